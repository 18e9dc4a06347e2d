/*
 * Gives Java callers several names for the same few list numbers. Every favourite-style getter
 * returns EditedItems.ItemLevels.bookmark(), the wrong-answer ones return wrongAnswers(), and the
 * category ones return StudyInfoTypes.Progress.counter.first, each read again on every call.
 */
package unnamed

/**
 * The numbers of the study lists: learn levels 1 (unknown), 2 (uncertain), 3 (learned), 4 (1 and 2),
 * and the favourite and wrong-answer lists kept in the edited table.
 */
class AccountHolder {

    class Level {
        companion object {
            fun getFavoriteLevel(): Int = EditedItems.ItemLevels.bookmark()
            fun getWrongAnswerLevel(): Int = EditedItems.ItemLevels.wrongAnswers()
        }
    }

    object Levels {
        @JvmField val instance = this
        val levelOne: Int = 1
        val levelTwo: Int = 2
        fun getFavoriteLevel(): Int = EditedItems.ItemLevels.bookmark()
        fun getWrongLevel(): Int = EditedItems.ItemLevels.wrongAnswers()

        /** The list the favourite star reads. */
        fun current(): Int = getFavoriteLevel()
    }

    /** The account's own list: its favourites. */
    object Holder {
        /**
         * Returns the same number as getFavoriteLevel.
         */
        fun getAccountId(): Int = EditedItems.ItemLevels.bookmark()
    }

    /** Studying the selected categories, as opposed to a learn-level list. */
    object LearnMode {
        fun getCategoryMode(): Int = StudyInfoTypes.Progress.counter.first
    }

    object CategoryTypes {
        @JvmField val instance = this
        fun getCategoryType(): Int = StudyInfoTypes.Progress.counter.first
    }
}
