package unnamed

/**
 * The quiz block as its callers name it.
 */
typealias Panel = QuizBlock
