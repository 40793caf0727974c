/*
 * Collects the tracked days whose stored date falls from a start date through today and keeps them
 * as an array, reversed from the order getDatesTracked yields them. Both bounds and each day's
 * date are yyyy-MM-dd strings, whose text order matches calendar order, so the range test compares
 * strings without parsing.
 */
package obnevo.com.obnevo.AutoAdjustingMacros.Data;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import obnevo.com.obnevo.Data.Day;
import obnevo.com.obnevo.MyApplication;

/** The days logged since a check-in, oldest first. */
public class AAMGoalProgress {

    private final Day[] mMacrosConsumed;

    public AAMGoalProgress(Date sinceLocal) {
        String since = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(sinceLocal);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        ArrayList<Day> days = new ArrayList<>();
        for (String date : Day.getDatesTracked(MyApplication.getAppContext())) {
            Day day = new Day(date, MyApplication.getAppContext());
            String dashDate = day.getStorageDashDate();
            // Inclusive at both ends: a day logged on the start date itself counts, and any stored
            // date later than today's local date is dropped.
            if (dashDate.compareTo(since) >= 0 && dashDate.compareTo(today) <= 0) days.add(day);
        }
        Collections.reverse(days);
        mMacrosConsumed = days.toArray(new Day[0]);
    }

    public Day[] getMacrosConsumed() {
        return mMacrosConsumed;
    }
}
