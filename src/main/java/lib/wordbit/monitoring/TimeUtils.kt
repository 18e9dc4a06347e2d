/*
 * Both helpers use the device clock and the default time zone, so their results can be compared
 * directly with each other.
 */
package lib.wordbit.monitoring

import java.util.Calendar

/**
 * Clock times for the quiet-hours check in ScreenReceiver, all as epoch milliseconds of today.
 */
object TimeUtils {

    fun getCurrentTime(): Long {
        return System.currentTimeMillis()
    }

    /**
     * "HH:mm" as that time today. A start counts from the first millisecond of its minute and an
     * end up to the last one, so both ends of a range are inclusive.
     */
    fun parseTime(time: String, isStart: Boolean): Long {
        val calendar = Calendar.getInstance()
        // Reads fixed positions: hours from characters 0–1 and minutes from 3–4, so "07:30" gives
        // 7 and 30. Shorter input or non-digit input throws. The date fields keep today's values.
        calendar.set(Calendar.HOUR_OF_DAY, time.substring(0, 2).toInt())
        calendar.set(Calendar.MINUTE, time.substring(3, 5).toInt())
        // For example, "22:00" gives 22:00:00.000 as a start and 22:00:59.999 as an end.
        calendar.set(Calendar.SECOND, if (isStart) 0 else 59)
        calendar.set(Calendar.MILLISECOND, if (isStart) 0 else 999)
        return calendar.timeInMillis
    }
}
