package obnevo.com.obnevo.AutoAdjustingMacros.Data;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONObject;

import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.MyApplication;

/**
 * A check-in as the server answers it: the weigh-in ("weigh_in"), the body fat when measured
 * ("body_fat") and the new macro goal ("new_macro").
 */
public class AAMCheckin {

    private final AAMWeight mWeighIn;
    private final AAMBodyFat mBodyFat;
    private final AAMGoalMacro mNewMacroGoal;

    public AAMCheckin(JSONObject checkin) {
        mWeighIn = new AAMWeight(checkin.optJSONObject("weigh_in"));
        JSONObject bodyFat = checkin.optJSONObject("body_fat");
        mBodyFat = bodyFat == null ? null : new AAMBodyFat(bodyFat);
        mNewMacroGoal = new AAMGoalMacro(checkin.optJSONObject("new_macro"));
    }

    /** Saves the weigh-in, body fat and macro goal, and a new goal speed when one was asked for. */
    public boolean save(int goalID, AAMCheckinGoalModifiers modifiers) {
        MMDBHandler db = new MMDBHandler(MyApplication.getAppContext());
        db.open();
        boolean saved = mWeighIn.save(db, goalID) && mNewMacroGoal.save(db, goalID);
        if (saved && mBodyFat != null) saved = mBodyFat.save(db, goalID);
        if (saved && modifiers != null && modifiers.getNewGoalSpeed() != null) {
            Cursor c = db.executeQuery("SELECT IFNULL(MAX(version_id), 0) + 1 FROM goal_level_upd WHERE goal_id = ?", new String[]{String.valueOf(goalID)});
            c.moveToFirst();
            ContentValues values = new ContentValues();
            values.put("goal_id", goalID);
            values.put("version_id", c.getInt(0));
            values.put("goal_level", modifiers.getNewGoalSpeed().rawValue());
            c.close();
            saved = db.insert("goal_level_upd", values);
        }
        db.close();
        return saved;
    }

    public AAMGoalMacro getNewMacroGoal() {
        return mNewMacroGoal;
    }
}
