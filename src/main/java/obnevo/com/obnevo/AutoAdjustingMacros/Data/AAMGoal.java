/*
 * Represents a nutrition goal loaded either from a local database row or from a server JSON
 * object, together with its weigh-ins, body-fat entries, vacation days and macro-goal versions.
 * Both constructors prefer the newest goal_level_upd row for the goal speed and fall back to the
 * goal's own level. The last weigh-in serves as the last check-in, so progress, the seven-day
 * countdown and the vacation-day windows for a check-in all start from it. saveGoal writes the
 * goal and its child records locally and applies each saved macro goal, while
 * updateCurrentMacroGoals sends a macro change to the server and stores and applies the version it
 * returns.
 */
package obnevo.com.obnevo.AutoAdjustingMacros.Data;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;
import android.util.Pair;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.Data.Day;
import obnevo.com.obnevo.Data.GoalProfile;
import obnevo.com.obnevo.Extensions.CompletionHandler;
import obnevo.com.obnevo.Extensions.DateHelper;
import obnevo.com.obnevo.Extensions.MMPNetworkHelper;
import obnevo.com.obnevo.MyApplication;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class AAMGoal {
    // CONSTANTS
    private static SimpleDateFormat mDateFormatter;
    private static SimpleDateFormat mDisplayDateFormatter;
    private static String NOTIF_NEW_GOAL_APPLIED = "new-goal-applied-notification";

    // Look-back window in days, allowed vacation days within that window
    public static Pair<Integer, Integer> VacationThreshold = new Pair<>(14, 4);

    /**
     * Copied into every child row saved by saveGoal, and used as the key for the speed-update and
     * vacation-day lookups.
     */
    private int mGoalID;
    private boolean mIsMale;
    private boolean mIsMetric;
    private int mHeight;
    private int mAge;
    private AAMActivityLevel mJobActivityLevel;
    private AAMActivityLevelExercise mOverallActivityLevel;
    private AAMGoalType mGoalType;
    private AAMMAcroPreference mMacroPreference;
    private AAMProteinPreference mProteinPreference;
    private AAMGoalSpeed mGoalSpeed;
    private String mCreatedAt;
    /**
     * Oldest first, so index 0 is the first weigh-in and the last element is the latest check-in.
     */
    private AAMWeight[] mWeighIns;
    private AAMBodyFat[] mBodyFat;
    private AAMVacationDay[] mVacationDays;
    /**
     * Oldest first; the last element is the macro goal currently in force.
     */
    private AAMGoalMacro[] mMacroGoals;

    /**
     * The cursor must already sit on a goal row, and the caller still owns and closes it.
     * dbHandler must be open, because this runs separate queries for the speed update, weigh-ins,
     * body fat, vacation days and macro goals.
     */
    public AAMGoal(Cursor cursor, MMDBHandler dbHandler) {
        this.mGoalID = cursor.getInt(cursor.getColumnIndex("goal_id"));
        this.mIsMale = cursor.getInt(cursor.getColumnIndex("is_male")) != 0;
        this.mIsMetric = cursor.getInt(cursor.getColumnIndex("is_metric")) != 0;
        this.mHeight = cursor.getInt(cursor.getColumnIndex("height"));
        this.mAge = cursor.getInt(cursor.getColumnIndex("age"));
        this.mJobActivityLevel = AAMActivityLevel.forRawValue(cursor.getInt(cursor.getColumnIndex("activity_level_job")));
        this.mOverallActivityLevel = AAMActivityLevelExercise.forRawValue(cursor.getInt(cursor.getColumnIndex("activity_level_overall")));
        this.mGoalType = AAMGoalType.forRawValue(cursor.getInt(cursor.getColumnIndex("goal_type")));
        this.mMacroPreference = AAMMAcroPreference.forRawValue(cursor.getInt(cursor.getColumnIndex("macro_preference")));
        this.mProteinPreference = AAMProteinPreference.forRawValue(cursor.getInt(cursor.getColumnIndex("protein_preference")));
        AAMGoalSpeed mostUpdatedSpeed = getMostUpdatedGoalSpeed(mGoalID, dbHandler);
        // A row in goal_level_upd overrides the goal_level column, so a changed speed survives
        // without rewriting the goal row.
        this.mGoalSpeed = mostUpdatedSpeed == null ? AAMGoalSpeed.forRawValue(cursor.getInt(cursor.getColumnIndex("goal_level"))) :mostUpdatedSpeed;
        this.mCreatedAt = cursor.getString(cursor.getColumnIndex("created_at"));

        ArrayList<AAMWeight> weights = new ArrayList<>();
        // Ascending id order is what lets the other methods treat the first element as the oldest
        // entry and the last as the newest.
        Cursor weightsCursor = dbHandler.executeQuery("SELECT * FROM goal_weight WHERE goal_id = " + mGoalID + " ORDER BY weight_id ASC");
        while (weightsCursor.moveToNext()) {
            AAMWeight weight = new AAMWeight(weightsCursor);
            weights.add(weight);
        }
        weightsCursor.close();
        this.mWeighIns = new AAMWeight[weights.size()];
        this.mWeighIns = weights.toArray(this.mWeighIns);

        ArrayList<AAMBodyFat> bodyFat = new ArrayList<>();
        Cursor bodyFatCursor = dbHandler.executeQuery("SELECT * FROM goal_body_fat WHERE goal_id = " + mGoalID + " ORDER BY bf_id ASC");
        while (bodyFatCursor.moveToNext()) {
            AAMBodyFat bf = new AAMBodyFat(bodyFatCursor);
            bodyFat.add(bf);
        }
        bodyFatCursor.close();
        this.mBodyFat = new AAMBodyFat[bodyFat.size()];
        this.mBodyFat = bodyFat.toArray(this.mBodyFat);

        // Vacation days always come from the local database, even when the rest of the goal is
        // built from JSON.
        this.mVacationDays = AAMVacationDay.getDays(this.mGoalID, dbHandler);

        ArrayList<AAMGoalMacro> goalMacros = new ArrayList<>();
        Cursor gMCursor = dbHandler.executeQuery("SELECT * FROM goal_macro WHERE goal_id = " + mGoalID + " ORDER BY macro_id ASC");
        while (gMCursor.moveToNext()) {
            AAMGoalMacro gm = new AAMGoalMacro(gMCursor);
            goalMacros.add(gm);
        }
        gMCursor.close();
        this.mMacroGoals = new AAMGoalMacro[goalMacros.size()];
        this.mMacroGoals = goalMacros.toArray(this.mMacroGoals);
    }

    /**
     * dbHandler must be open for the speed override and the vacation days. The weigh_ins, body_fat
     * and macro_goals arrays must be present: optJSONArray returns null for a missing key, and
     * calling length() on it throws a NullPointerException.
     */
    public AAMGoal(JSONObject goal, MMDBHandler dbHandler) {
        this.mGoalID = goal.optInt("goal_id");
        // The flag is true only when the value reads exactly "1"; optString turns a numeric 1 into
        // "1" as well.
        this.mIsMale = goal.optString("is_male").equals("1");
        this.mIsMetric = goal.optString("is_metric").equals("1");
        this.mHeight = goal.optInt("height");
        this.mAge = goal.optInt("age");
        this.mJobActivityLevel = AAMActivityLevel.forRawValue(goal.optInt("activity_level_job"));
        // The overall activity level comes from the key "activityLevelOveral", not from the column
        // name that saveGoal writes.
        this.mOverallActivityLevel = AAMActivityLevelExercise.forRawValue(goal.optInt("activityLevelOveral"));
        this.mGoalType = AAMGoalType.forRawValue(goal.optInt("goal_type"));
        this.mMacroPreference = AAMMAcroPreference.forRawValue(goal.optInt("macro_preference"));
        this.mProteinPreference = AAMProteinPreference.forRawValue(goal.optInt("protein_preference"));
        AAMGoalSpeed mostUpdatedSpeed = getMostUpdatedGoalSpeed(mGoalID, dbHandler);
        this.mGoalSpeed = mostUpdatedSpeed == null ? AAMGoalSpeed.forRawValue(goal.optInt("goal_level")) :mostUpdatedSpeed;
        this.mCreatedAt = goal.optString("created_at");

        ArrayList<AAMWeight> weights = new ArrayList<>();
        JSONArray weightArr = goal.optJSONArray("weigh_ins");
        for(int i=0; i<weightArr.length();i++) {
            JSONObject weightObj = weightArr.optJSONObject(i);
            AAMWeight weight = new AAMWeight(weightObj);
            weights.add(weight);
        }
        this.mWeighIns = new AAMWeight[weights.size()];
        this.mWeighIns = weights.toArray(this.mWeighIns);

        ArrayList<AAMBodyFat> bodyFat = new ArrayList<>();
        JSONArray bodyFatArr = goal.optJSONArray("body_fat");
        for(int i=0; i<bodyFatArr.length(); i++) {
            JSONObject bodyFatObj = bodyFatArr.optJSONObject(i);
            AAMBodyFat bf = new AAMBodyFat(bodyFatObj);
            bodyFat.add(bf);
        }
        this.mBodyFat = new AAMBodyFat[bodyFat.size()];
        this.mBodyFat = bodyFat.toArray(this.mBodyFat);

        this.mVacationDays = AAMVacationDay.getDays(this.mGoalID, dbHandler);

        ArrayList<AAMGoalMacro> goalMacros = new ArrayList<>();
        JSONArray gMArr = goal.optJSONArray("macro_goals");
        for(int i=0; i<gMArr.length(); i++) {
            JSONObject gmObj = gMArr.optJSONObject(i);
            AAMGoalMacro gm = new AAMGoalMacro(gmObj);
            goalMacros.add(gm);
        }
        this.mMacroGoals = new AAMGoalMacro[goalMacros.size()];
        this.mMacroGoals = goalMacros.toArray(this.mMacroGoals);
    }

    /**
     * Opens and closes its own handler and returns the goal with the greatest created_at, or null
     * when the goal table is empty.
     */
    public static AAMGoal getActiveGoal() {
        MMDBHandler dbHandler = new MMDBHandler(MyApplication.getAppContext());
        dbHandler.createDatabase();
        dbHandler.open();

        AAMGoal activeGoal = null;

        Cursor goalCursor = dbHandler.executeQuery("SELECT * FROM goal ORDER BY created_at DESC LIMIT 0, 1");
        if(goalCursor.moveToNext()) {
            activeGoal = new AAMGoal(goalCursor, dbHandler);
        }
        goalCursor.close();
        dbHandler.close();
        return activeGoal;
    }

    public static SimpleDateFormat getDateFormatter() {
        if (AAMGoal.mDateFormatter == null) {
            AAMGoal.mDateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        return AAMGoal.mDateFormatter;
    }

    public static SimpleDateFormat getDisplayDateFormatter() {
        if (AAMGoal.mDisplayDateFormatter == null) {
            AAMGoal.mDisplayDateFormatter = new SimpleDateFormat("MM/dd/yyyy");
        }
        return AAMGoal.mDisplayDateFormatter;
    }

    /**
     * Returns null when the goal has no update rows, which signals the constructors to use the
     * goal's own level. When several rows exist, the highest version_id wins.
     */
    private static AAMGoalSpeed getMostUpdatedGoalSpeed(int goalID, MMDBHandler dbHandler) {
        AAMGoalSpeed goalSpeed = null;

        Cursor levelCursor = dbHandler.executeQuery("SELECT goal_level FROM goal_level_upd WHERE goal_id = " + goalID  +" ORDER BY version_id DESC LIMIT 0,1");
        if(levelCursor.moveToNext()) {
            int rawValue = levelCursor.getInt(levelCursor.getColumnIndex("goal_level"));
            goalSpeed = AAMGoalSpeed.forRawValue(rawValue);
        }
        levelCursor.close();

        return goalSpeed;
    }

    public static String getNotifNewGoalApplied() {
        return NOTIF_NEW_GOAL_APPLIED;
    }

    /**
     * Throws ArrayIndexOutOfBoundsException when there are no macro goals; getLastMacroGoal
     * returns null in that case instead.
     */
    public AAMGoalMacro activeMacroGoal() {
        return this.mMacroGoals[mMacroGoals.length - 1];
    }

    public Integer availableVacationDays(String currentDateString) {
        // Remaining vacation days allowed within the threshold window ending on currentDateString
        AAMVacationDay[] takenDays = usedVacationDays(currentDateString);
        // Example: with 4 allowed and 2 days taken in the window, this returns 2. With 5 days
        // taken it is clamped to 0.
        return Math.max(0, VacationThreshold.second - takenDays.length);
    }

    /**
     * The first value is false, paired with -1, when no days have been logged since the last
     * check-in. Otherwise the window ends on the last logged day.
     */
    public Pair<Boolean, Integer> availableVacationDaysForCurrentCheckin() {
        AAMGoalProgress progress = this.getProgressSinceLastCheckin();
        Day[] days = progress.getMacrosConsumed();
        if(days.length == 0) {
            return new Pair<>(false, -1);
        }

        // Spaces in the storage date become hyphens before the value is used as a window end,
        // because usedVacationDays parses it with the yyyy-MM-dd part of the storage pattern.
        String lastDay = days[days.length-1].getStorageDate().replace(" ", "-");
        return new Pair<>(true, this.availableVacationDays(lastDay));
    }

    /**
     * Returns the latest weigh-in minus the first, per week, so a loss is negative. Example: 80
     * then 78 fourteen days apart gives 2 weeks, so -2 / 2 = -1. With a single weigh-in the result
     * is 0. With no weigh-ins the result is -1.
     */
    public Float averageWeightLossPerWeek() {
        if(this.mWeighIns.length >= 1) {
            AAMWeight firstWeight = this.mWeighIns[0], lastWeight = this.mWeighIns[this.mWeighIns.length-1];

            Float weightLost = (float)(lastWeight.getWeight() - firstWeight.getWeight());
            Float daysBetween = (float)DateHelper.daysBetween(firstWeight.getCreatedAt(), lastWeight.getCreatedAt());

            Float weeksBetween = (daysBetween / 7.0f);
            // If both weigh-ins fall on the same day the week count is 0, and the raw difference
            // is returned undivided.
            if(weeksBetween > 0.0f)
                weightLost /= weeksBetween;

            return weightLost;
        }
        return -1f;
    }

    /**
     * Counts down a seven-day check-in cycle from the last weigh-in and requires at least one
     * weigh-in. Example: a daysBetween of 3 returns 4, and 7 or more returns 0.
     */
    public int daysUntilNextCheck() {
        // Current Date
        Calendar currentDate = new GregorianCalendar();
        // Both dates are cut to local midnight so the time of day does not change the day count.
        currentDate.set(Calendar.HOUR_OF_DAY, 0);
        currentDate.set(Calendar.MINUTE, 0);
        currentDate.set(Calendar.SECOND, 0);
        currentDate.set(Calendar.MILLISECOND, 0);
        Date today = currentDate.getTime();

        // Get local date of last check
        Calendar lastCheckin = new GregorianCalendar();
        lastCheckin.setTime(this.lastCheckin(true));
        lastCheckin.set(Calendar.HOUR_OF_DAY, 0);
        lastCheckin.set(Calendar.MINUTE, 0);
        lastCheckin.set(Calendar.SECOND, 0);
        lastCheckin.set(Calendar.MILLISECOND, 0);
        Date lastCheckinDate = lastCheckin.getTime();

        int daysBetween = DateHelper.daysBetween(lastCheckinDate, today);

        return Math.max(7 - daysBetween, 0);
    }

    /**
     * Days between the first and the latest weigh-in. It throws when there are no weigh-ins.
     */
    public int durationOfGoal() {
        AAMWeight firstWeighIn = this.mWeighIns[0];
        AAMWeight lastWeighIn = this.mWeighIns[this.mWeighIns.length-1];

        return DateHelper.daysBetween(firstWeighIn.getCreatedAt(), lastWeighIn.getCreatedAt());
    }

    public AAMBodyFat[] getBodyFat() {
        return mBodyFat;
    }

    public int getGoalID() {
        return mGoalID;
    }

    public AAMGoalSpeed getGoalSpeed() {
        return mGoalSpeed;
    }

    public AAMGoalType getGoalType() {
        return mGoalType;
    }

    public AAMGoalMacro getLastMacroGoal() {
        return this.mMacroGoals.length > 0 ? this.mMacroGoals[this.mMacroGoals.length - 1] : null;
    }

    public AAMGoalMacro[] getMacroGoals() {
        return mMacroGoals;
    }

    public AAMGoalProgress getProgressSinceLastCheckin() {
        Date lastCheckin = this.lastCheckin(true);
        // Progress starts at the local time of the latest weigh-in.
        return new AAMGoalProgress(lastCheckin);
    }

    public AAMWeight[] getWeighIns() {
        return mWeighIns;
    }

    public Boolean isMale() {
        return mIsMale;
    }

    public boolean isMetric() {
        return mIsMetric;
    }

    /**
     * Throws ArrayIndexOutOfBoundsException when there are no weigh-ins, and so do every caller
     * that relies on it.
     */
    public Date lastCheckin(Boolean inLocalTime) {
        AAMWeight lastWeighIn = this.mWeighIns[this.mWeighIns.length-1];
        return inLocalTime ? lastWeighIn.getCreatedAtLocal() : lastWeighIn.getCreatedAt();
    }

    /**
     * Opens its own handler and writes the goal row before any child rows, so the rows never point
     * to a goal that was not inserted.
     */
    public void saveGoal() {
        // Save Weight, Body Fat, Goal, and InitialMacroReceived
        MMDBHandler dbHandler = new MMDBHandler(MyApplication.getAppContext());
        dbHandler.open();

        ContentValues values = new ContentValues();
        values.put("goal_id", this.mGoalID);
        values.put("is_male", this.mIsMale ? 1 : 0);
        values.put("height", this.mHeight);
        values.put("is_metric", this.mIsMetric ? 1 : 0);
        values.put("activity_level_job", this.mJobActivityLevel.rawValue());
        values.put("activity_level_overall", this.mOverallActivityLevel.rawValue());
        values.put("goal_type", this.mGoalType.rawValue());
        values.put("goal_level", this.mGoalSpeed.rawValue());
        values.put("macro_preference", this.mMacroPreference.rawValue());
        values.put("protein_preference", this.mProteinPreference.rawValue());
        values.put("age", this.mAge);
        values.put("created_at", this.mCreatedAt);

        // If the goal row is not inserted, no weigh-ins, body fat or macros are written.
        if(!dbHandler.insert("goal", values)) {
            return;
        }

        // A failed child insert is only logged; the rest are still attempted.
        for(AAMBodyFat bf : this.mBodyFat) {
            if(!bf.save(dbHandler, this.mGoalID)) {
                Log.e("BF INSERT ERROR:", "");
            }
        }

        for(AAMWeight weight : this.mWeighIns) {
            if(!weight.save(dbHandler, this.mGoalID)) {
                Log.e("WEIGHT INSERT ERROR:", "");
            }
        }

        for(AAMGoalMacro gM : this.mMacroGoals) {
            if(!gM.save(dbHandler, this.mGoalID)) {
                Log.e("MACRO INSERT ERROR: ", "");
            } else {
                GoalProfile profile = new GoalProfile("", gM.getMacros().mProtein, gM.getMacros().getCarbs(), gM.getMacros().getTotalFat());
                // Each macro goal that saves is applied for the current storage date, in array
                // order, so the newest one is applied last.
                profile.applyGoal(MyApplication.getAppContext(), DateHelper.getCurrentStorageDateString());
            }
        }
    }

    /**
     * Returns PERIOD only when the user is not male, the goal is FATLOSS, there is at least one
     * weigh-in, the form has a weight and the progress share is below 0.7. Every other case
     * returns null.
     */
    public SubmissionDelay shouldAskDelayConditions(MMForm form) {
        if(!this.mIsMale) {
            // Is on a cutting goal and less than 70% progress
            if(mGoalType == AAMGoalType.FATLOSS && this.mWeighIns.length > 0) {

                Double weight = form.getCurrentWeight();
                AAMWeight lastWeighIn = this.mWeighIns[this.mWeighIns.length-1]; // Get last weight in goal

                if(weight != null && lastWeighIn != null) {
                    // This is the weight lost since the last check-in. Example: last weigh-in 70,
                    // form weight 69.5, difference 0.5.
                    Double difference = lastWeighIn.getWeight() - weight;

                    if(this.mGoalSpeed.percentageTowardsGoal(mGoalType, mIsMetric, difference.floatValue()) < 0.7) { return SubmissionDelay.PERIOD; }
                }
            }
        }
        return null;
    }

    /**
     * Completes through completion on OkHttp's callback thread, not on the caller's thread. The
     * goalID argument, not mGoalID, decides which goal the returned macro is saved under.
     */
    public void updateCurrentMacroGoals(int goalID, double protein, double carbs, final CompletionHandler completion) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .build();

        FormBody.Builder form = new FormBody.Builder();
        MMPNetworkHelper.addDeviceParameters(form, MyApplication.getAppContext());
        form.add("action", "update-goal-macros");
        // activeMacroGoal throws before any request is sent if this goal has no macro goals.
        form.add("macro_id", ""+activeMacroGoal().getMacroID());
        form.add("goal_id", String.valueOf(goalID));
        // Protein and carbs are joined with a bar, for example 150.0|200.0.
        form.add("goal_macro_update", ""+protein+"|"+carbs);

        FormBody body = form.build();
        Request request = new Request.Builder()
                .url("https://api.example/aam/AAM-Server/router.php")
                .post(body).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                completion.finished(false, "There was a problem processing your request. Please check your network connection and try again.", null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject object = MMPNetworkHelper.getResponseObject(response);
                // Success needs both a true success flag and an upd_m object. Anything else
                // reports error 933 and passes the raw response along.
                if(object.optBoolean("success") && object.has("upd_m")) {
                    JSONObject served = object.optJSONObject("upd_m");
                    MMDBHandler databaseHandler = new MMDBHandler(MyApplication.getAppContext());
                    databaseHandler.open();
                    AAMGoalMacro macro = new AAMGoalMacro(served);

                    // The returned version is stored first and applied only if the insert
                    // succeeds; a failed insert reports error 991.
                    if(macro.save(databaseHandler, goalID)) {
                        GoalProfile profile = new GoalProfile(macro);
                        profile.applyGoal(MyApplication.getAppContext(), MyApplication.getCurrentStorageDate());

                        completion.finished(true, "", null);
                    } else {
                        completion.finished(false, MMPNetworkHelper.genericError(991), null);
                    }
                } else {
                    completion.finished(false, MMPNetworkHelper.genericError(933), object);
                }
            }
        });
    }

    /**
     * Returns vacation days whose date lies between currentDateString minus
     * VacationThreshold.first days and currentDateString, with both ends included.
     * currentDateString must be in yyyy-MM-dd form; if it cannot be parsed, the error is printed
     * and an empty array is returned.
     */
    public AAMVacationDay[] usedVacationDays(String currentDateString) {
        ArrayList<AAMVacationDay> outDays = new ArrayList<>();
        try {
            // A time is appended so the date-only string matches the full storage pattern.
            Date currentDate = AAMGoal.getDateFormatter().parse(currentDateString + " 01:00:00");
            Date backwardsDate = DateHelper.dateByAddingDays(currentDate, -(VacationThreshold.first));
            String backDate = AAMGoal.getDateFormatter().format(backwardsDate);
            if(backDate.contains(" ")) {
                // Only the date part is kept, so the bounds compare as plain date strings against
                // each day's getDate value.
                backDate = backDate.split(" ")[0];
                for(AAMVacationDay vDay : this.mVacationDays) {
                    if(vDay.getDate().compareTo(backDate) >= 0 && vDay.getDate().compareTo(currentDateString) <= 0) {
                        outDays.add(vDay);
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outDays.toArray(new AAMVacationDay[outDays.size()]);
    }

    /**
     * Returns false with an empty array when nothing has been logged since the last check-in.
     * Otherwise the window ends on the last logged day, the same as
     * availableVacationDaysForCurrentCheckin.
     */
    public Pair<Boolean, AAMVacationDay[]> usedVacationDaysForCurrentCheckin() {
        AAMGoalProgress progress = this.getProgressSinceLastCheckin();
        Day[] days = progress.getMacrosConsumed();

        if(days.length == 0) {
            return new Pair<>(false, new AAMVacationDay[0]);
        }

        String lastDay = days[days.length - 1].getStorageDate().replace(" ", "-");
        return new Pair<>(true, usedVacationDays(lastDay));
    }
}
