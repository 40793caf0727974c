/*
 * Date arithmetic on calendar days in the device's time zone, plus today's date in the "yyyy MM
 * dd" storage form.
 */
package obnevo.com.obnevo.Extensions;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateHelper {

    /** Calendar days from start to end, negative when end comes first; the time of day is ignored. */
    public static int daysBetween(Date start, Date end) {
        return (int) (dayNumber(end) - dayNumber(start));
    }

    /**
     * Takes the local year, month and day and rebuilds them as midnight UTC. Dividing by a day's
     * milliseconds then gives a whole day count unaffected by daylight-saving shifts, so 23:00 on
     * one day and 01:00 on the next differ by 1.
     */
    private static long dayNumber(Date date) {
        Calendar local = Calendar.getInstance();
        local.setTime(date);
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
        return utc.getTimeInMillis() / (24L * 60 * 60 * 1000);
    }

    public static Date dateByAddingDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar rolls over month and year ends, so adding 1 to the last day of a month gives
        // the first day of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static String dateStringByAddingDays(SimpleDateFormat format, Date date, int days) {
        return format.format(dateByAddingDays(date, days));
    }

    /** Today in the storage form "yyyy MM dd". */
    public static String getCurrentStorageDateString() {
        return new SimpleDateFormat("yyyy MM dd", Locale.US).format(new Date());
    }
}
