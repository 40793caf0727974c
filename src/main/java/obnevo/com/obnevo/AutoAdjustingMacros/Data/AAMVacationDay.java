/*
 * Reads and writes the goal_vacation_day table, whose rows pair a goal ID with a date string.
 * getDays works on a handler the caller has already opened and leaves it open, while
 * saveNewVacationDays opens and closes its own.
 */
package obnevo.com.obnevo.AutoAdjustingMacros.Data;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Set;

import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.MyApplication;

/** A day ("yyyy-MM-dd") left out of a goal's check-in, as a day off the diet. */
public class AAMVacationDay {

    private final String mDate;

    private AAMVacationDay(String date) {
        mDate = date;
    }

    public static AAMVacationDay[] getDays(int goalID, MMDBHandler db) {
        ArrayList<AAMVacationDay> days = new ArrayList<>();
        // ORDER BY on yyyy-MM-dd text returns the dates in calendar order.
        Cursor c = db.executeQuery("SELECT date FROM goal_vacation_day WHERE goal_id = ? ORDER BY date", new String[]{String.valueOf(goalID)});
        while (c.moveToNext()) days.add(new AAMVacationDay(c.getString(0)));
        c.close();
        return days.toArray(new AAMVacationDay[0]);
    }

    public static boolean saveNewVacationDays(Set<String> dashDates, int goalID) {
        MMDBHandler db = new MMDBHandler(MyApplication.getAppContext());
        db.open();
        boolean saved = true;
        for (String date : dashDates) {
            ContentValues values = new ContentValues();
            values.put("goal_id", goalID);
            values.put("date", date);
            // The &= keeps the loop going after a failed insert, so every date is tried and the
            // result is false if any one failed; an empty set inserts nothing and returns true.
            saved &= db.insert("goal_vacation_day", values);
        }
        db.close();
        return saved;
    }

    public String getDate() {
        return mDate;
    }
}
