package lib.lannovik.quiz

import unnamed.RatingPolicy

/**
 * NON means "not loaded yet". Difficulty and mode are read lazily from RatingPolicy on first
 * access.
 */
object QuizSettings {
    @JvmField val instance = this

    private var enabled = false
    private var quizType = QuizType.NON
    private var difficulty = Difficulty.NON
    private var mode = QuizMode.NON

    fun getDifficulty(): Difficulty {
        // If the stored value is itself NON, it is loaded again on every call.
        if (difficulty == Difficulty.NON) {
            difficulty = RatingPolicy.loadQuizDifficulty()
        }
        return difficulty
    }

    fun getQuizType(): QuizType {
        return quizType
    }

    fun getMode(): QuizMode {
        if (mode == QuizMode.NON) {
            mode = RatingPolicy.loadQuizMode()
        }
        return mode
    }

    val isEnabled: Boolean
        get() {
            return enabled
        }

    /**
     * Saves through the lazy getters, so a value never read or set is saved as loaded, never NON.
     */
    fun saveSettings() {
        RatingPolicy.saveQuizDifficulty(getDifficulty())
        RatingPolicy.saveQuizMode(getMode())
    }

    /**
     * A retry (enabled by a wrong answer) does not count toward the combo again.
     */
    fun isComboEnabled(): Boolean {
        return !enabled
    }

    fun setDifficulty(difficulty: Difficulty) {
        this.difficulty = difficulty
    }

    fun setQuizType(type: QuizType) {
        this.quizType = type
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setMode(mode: QuizMode) {
        this.mode = mode
    }

    /**
     * NON is the default until setQuizType is called. Unlike difficulty and mode, the quiz type is
     * never loaded from RatingPolicy.
     */
    enum class QuizType {
        x1CHOICE, x1CHOICE_SWITCH, SPELLING, ORDERING_TALK, ORDERING_PATTERN, RANDOM, NON
    }

    enum class Difficulty {
        EASY, NORMAL, HARD, NON
    }

    enum class QuizMode {
        NORMAL, SWITCH, RANDOM, NON
    }
}
