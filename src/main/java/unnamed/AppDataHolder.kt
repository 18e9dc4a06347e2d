/*
 * Wraps the same few study numbers under several names. Mode.LEARN and saveModes.last both hold
 * StudyInfoTypes.Progress.counter.first, Mode.LEVEL and saveModes.index hold counter.second, and
 * Levels.all holds the same value as Levels.favorite().
 */
package unnamed

/**
 * Names of the stored study values: list types, list levels and modes.
 */
class AppDataHolder {

    object ListType {
        /** Studying the selected categories. */
        fun category(): Int = StudyInfoTypes.Progress.counter.first
    }

    /**
     * Enum arguments are evaluated once when the enum class initializes, while the companion
     * functions read bookmark() and wrongAnswers() again on every call.
     */
    enum class Levels(private val level: Int) {
        /** The favourite list, which the star on every card reads. */
        all(EditedItems.ItemLevels.bookmark());

        fun value(): Int = level

        companion object {
            fun favorite(): Int = EditedItems.ItemLevels.bookmark()
            fun wrong(): Int = EditedItems.ItemLevels.wrongAnswers()
        }
    }

    /** LEARN: the selected categories, walked item by item; LEVEL: a learn-level list walked by index. */
    enum class Mode(private val mode: Int) {
        LEARN(StudyInfoTypes.Progress.counter.first), LEVEL(StudyInfoTypes.Progress.counter.second);

        fun value(): Int = mode
    }

    /** last: the position is saved as the last category and item; index: as an index into the list. */
    enum class saveModes(private val mode: Int) {
        last(StudyInfoTypes.Progress.counter.first), index(StudyInfoTypes.Progress.counter.second);

        fun value(): Int = mode
    }
}
