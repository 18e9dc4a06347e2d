/*
 * Keeps a partner button's state in four preference keys. The stage defaults to 4. setStage(4)
 * also zeroes the click count, and markClicked records today's date, counts the click and then
 * either steps the stage down or drops it to 0 at the limit, which is 15 unless setLimit stored
 * another value. The properties and the second names for functions are aliases meant for Java
 * callers.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import lib.page.core.PrefsHelper

/**
 * State of the partner ("coupang") button: its stage (4 = fresh for the day and announced, 2..3 =
 * shown, below 2 = hidden), the day of the last click and the daily click limit.
 */
object CoupangPrefs {
    private const val KEY_STAGE = "coupang_stage"
    private const val KEY_LAST_DAY = "coupang_last_day"
    private const val KEY_LIMIT = "coupang_limit"
    private const val KEY_CLICKS = "coupang_clicks"

    fun getStage(): Int = PrefsHelper.get(KEY_STAGE, 4)

    fun setStage(stage: Int) {
        PrefsHelper.set(KEY_STAGE, stage)
        // A new stage 4 starts a new day's count.
        if (stage == 4) PrefsHelper.set(KEY_CLICKS, 0)
    }

    var step: Int
        @JvmName("stepValue") get() = getStage()
        @JvmName("stepAssign") set(value) = setStage(value)

    /**
     * Returns the stage, not the number of clicks.
     */
    val count: Int
        get() = getStage()

    /** The day of the last click as yyyyMMdd ("0" before the first). */
    fun getLastDay(): String = PrefsHelper.get(KEY_LAST_DAY, "0")

    val lastDay: String
        @JvmName("lastDayValue") get() = getLastDay()

    fun setLimit(limit: Int) {
        PrefsHelper.set(KEY_LIMIT, limit)
    }

    fun setMaxCount(limit: Int) {
        setLimit(limit)
    }

    /** The notice shows while the button is fresh for the day. */
    fun shouldShowNotice(): Boolean = getStage() >= 4

    val showNotice: Boolean
        get() = shouldShowNotice()

    /** A click is dated today and lowers the stage; reaching the daily limit hides the button. */
    fun markClicked() {
        PrefsHelper.set(KEY_LAST_DAY, SimpleDateFormat("yyyyMMdd").format(Date()))
        val clicks = PrefsHelper.get(KEY_CLICKS, 0) + 1
        PrefsHelper.set(KEY_CLICKS, clicks)
        // Example with limit 15 and stage 4: clicks 1 to 14 set the stage to 3, then 2, then 2
        // again, and the 15th sets 0. A stage already below 2 is lifted back to 2 by maxOf while
        // the limit is not reached. The count resets only through setStage(4).
        PrefsHelper.set(KEY_STAGE, if (clicks >= PrefsHelper.get(KEY_LIMIT, 15)) 0 else maxOf(getStage() - 1, 2))
    }

    fun recordClick() {
        markClicked()
    }
}
