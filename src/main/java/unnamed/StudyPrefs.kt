package unnamed

/**
 * Study options read by the learning views.
 */
object StudyPrefs {
    /** Words are read aloud when they are shown. */
    val isTtsEnabled: Boolean
        get() = SettingPrefs.getAutoTts()
}
