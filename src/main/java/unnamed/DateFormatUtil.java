/*
 * Thin static helpers that format and parse dates with a pattern string and report the device's
 * 24-hour clock setting.
 */
package unnamed;

import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import lib.page.core.BaseApplication2;

public class DateFormatUtil {
    public static String formatMillis(String format, long millis) {
        Date date = new Date(millis);
        // A new SimpleDateFormat is built on each call and uses the default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }


    public static String formatDate(String format, Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);

    }

    public static long parseToMillis(String format, String strDate) {
        // A parse failure is printed and returns 0, the same value as the epoch instant itself.
        long millisecond = 0;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            Date date = simpleDateFormat.parse(strDate);
            millisecond = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millisecond;
    }


    public static boolean uses24HourFormat() {
        // Reads the device setting through the application context from BaseApplication2.
        return DateFormat.is24HourFormat(BaseApplication2.getAppContext());
    }
}
