/*
 * Holds a named daily macro target (protein, carbs, fat in grams, plus an optional GoalProfileMore
 * of extra nutrients) and moves it between the calculator, the goal_profile table of saved
 * templates and the nutri_goals table of dated applied goals. calculateGoal builds a profile from
 * body stats. saveGoal, updateGoal and delete edit the saved templates, and applyGoal writes the
 * macros as the goal for a date. Every successful database change queues the affected objects
 * inside a SyncManager transaction and then commits it, so the template and its extra-nutrient row
 * go out together. Calories are never stored on the template; they are always derived as 4 per
 * gram of protein and carbs plus 9 per gram of fat.
 */
package obnevo.com.obnevo.Data;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import obnevo.com.obnevo.AutoAdjustingMacros.Data.AAMGoalMacro;
import obnevo.com.obnevo.Data.Activity_Enums.ActivityLevel;
import obnevo.com.obnevo.Data.Activity_Enums.MMMacroRatio;
import obnevo.com.obnevo.Data.Activity_Enums.WeightGoal;
import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.Extensions.CursorHelper;
import obnevo.com.obnevo.Extensions.MMPNetworkHelper;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.R;
import obnevo.com.obnevo.Sync_Manager.SyncManager;
import obnevo.com.obnevo.Sync_Manager.SyncProtocol;
import obnevo.com.obnevo.User_Profile.UserProfile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GoalProfile implements Parcelable, SyncProtocol {

  /**
   * Set only by calculateGoal when the computed target hit the calorie floor; it is carried
   * through parcels so the next screen can warn.
   */
  public boolean mShowLowCalWarning;
  private String mName;
  private Float mProtein;
  private Float mCarbs;
  private Float mFat;
  private GoalProfileMore moreGoals;
  private Integer mGoalID;
  private boolean mDeleted;
  /**
   * Shared-preferences key for whether goal display is on; written by updateShowGoalsOn and by the
   * first successful applyGoal.
   */
  private static final String GOALS_ON_KEY = "Show_Goals_On";

  public GoalProfile() {
    mName = "";
    mProtein = mCarbs = mFat = 0f;
  }

  public GoalProfile(String name, Float protein, Float carbs, Float fat) {
    mName = name;
    mProtein = protein;
    mCarbs = carbs;
    mFat = fat;
  }

  /**
   * Loads the newest nutri_goals row dated on or before the given date. LIMIT 0,1 means the loop
   * reads at most one row. If none matches, the macro fields stay null. The computed cals column
   * is selected but not read, and the name stays unset.
   */
  public GoalProfile(String date, MMDBHandler db) {
    Cursor c = db
        .executeQuery(
            "SELECT protein, carbs, fat, ((protein + carbs) * 4) + (fat * 9) AS cals from nutri_goals WHERE date <= '"
                + date.replace("'", "''") + "' ORDER BY date DESC LIMIT 0,1");
    while (c.moveToNext()) {
      mProtein = CursorHelper.getFloat(c, "protein");
      mCarbs = CursorHelper.getFloat(c, "carbs");
      mFat = CursorHelper.getFloat(c, "fat");
    }
    c.close();
  }

  /**
   * Copies only the three macros from the auto-adjusting goal; mGoalID is -1 and moreGoals stays
   * null.
   */
  public GoalProfile(AAMGoalMacro macro) {
    mDeleted = false;
    mGoalID = -1;
    mName = "";
    mProtein = macro.getMacros().getProtein();
    mCarbs = macro.getMacros().getCarbs();
    mFat = macro.getMacros().getTotalFat();
    mShowLowCalWarning = false;
  }

  /**
   * Reads fields in the exact order writeToParcel writes them, so the two must change together.
   * The int after the warning flag says whether a GoalProfileMore follows. mGoalID and mDeleted
   * are not parceled, so they come back as null and false.
   */
  public GoalProfile(Parcel in) {
    mName = in.readString();
    mProtein = in.readFloat();
    mCarbs = in.readFloat();
    mFat = in.readFloat();
    mShowLowCalWarning = in.readInt() == 1;
    if (in.readInt() == 1) {
      moreGoals = in.readParcelable(GoalProfileMore.class.getClassLoader());
    }
  }

  public static final Creator<GoalProfile> CREATOR = new Creator<GoalProfile>() {
    @Override
    public GoalProfile createFromParcel(Parcel in) {
      return new GoalProfile(in);
    }

    @Override
    public GoalProfile[] newArray(int size) {
      return new GoalProfile[size];
    }
  };

  /**
   * Estimates daily energy from weight, height, age and sex (10·kg + 6.25·cm − 5·age, then +5 for
   * men or −161 for women), scales it by the activity multiplier and shifts it for the weight
   * goal. It clamps the result to at least 1350 and splits it into grams by the ratio percentages.
   * Example: male, 80 kg, 180 cm, 30 years gives 1780; with a 1.2 multiplier and losing 1 lb a
   * week that is 2136 − 500 = 1636.
   */
  public static GoalProfile calculateGoal(
      Context appContext,
      boolean metric,
      Double weight,
      Integer age,
      Integer height,
      boolean isMale,
      ActivityLevel activityLevel,
      WeightGoal weightGoal,
      Double weightPerWeek,
      MMMacroRatio macroRatio) {

    Double heightCm = height.doubleValue();
    Double weightKg = weight.doubleValue();
    Double weightPerWeekLbs = weightPerWeek.doubleValue();
    // Imperial input is pounds and inches, so weight and height are converted to kg and cm. Metric
    // weekly change is in kg, so it is converted to pounds instead, because the 500-kcal rule
    // below works in pounds.
    if (!metric) {
      weightKg = weightKg * 0.453592;
      heightCm = heightCm * 2.54;
    } else {
      weightPerWeekLbs = weightPerWeek.doubleValue() * 2.20462;
    }
    Double bmr;
    if (isMale) {
      bmr = 10 * weightKg + 5 + 6.25 * heightCm - 5 * age;
    } else {
      bmr = 10 * weightKg + -161 + 6.25 * heightCm - 5 * age;
    }
    // now multiply by activity level modifier
    bmr *= activityLevel.getActivityMultiplier();

    Double calories = null;
    if (weightGoal == WeightGoal.LOSE) {
      // Each pound per week shifts the daily target by 500 kcal; metric input was converted to
      // pounds above. Maintain keeps the target at the estimate.
      calories = bmr - (weightPerWeekLbs * 500);
    } else if (weightGoal == WeightGoal.MAINTAIN) {
      calories = bmr;
    } else {
      calories = bmr + (weightPerWeekLbs * 500);
    }

    // Floor on the daily target; any lower estimate, including a negative one from a large weekly
    // loss, is raised to 1350.
    double finalCals = Math.max(calories, 1350);

    // Ratio values are percentages, so 30 becomes 0.3. Fat grams divide by 9 kcal and carbs and
    // protein by 4. For 1636 kcal at 40/30/30 carbs/protein/fat that is about 163.6 g carbs, 122.7
    // g protein and 54.5 g fat.
    double cRatio = macroRatio.getCarbs().floatValue() / 100.0;
    double pRatio = macroRatio.getProtein().floatValue() / 100.0;
    double fRatio = macroRatio.getFat().floatValue() / 100.0;

    Double fats = ((finalCals * fRatio) / 9);
    Double carbs = (finalCals * cRatio) / 4;
    Double protein = (finalCals * pRatio) / 4;

    GoalProfile profile = new GoalProfile("", protein.floatValue(),
        carbs.floatValue(), fats.floatValue());

    // Exact equality works because Math.max returns the literal 1350 whenever the estimate was at
    // or below it.
    if (finalCals == 1350.00) {
      profile.mShowLowCalWarning = true;
    }

    // Only for signed-in users, the inputs and result are posted asynchronously. The profile is
    // returned at once, without waiting, and a failed request is ignored.
    if (UserProfile.signedIn(appContext)) {

      OkHttpClient client = new OkHttpClient.Builder()
          .connectTimeout(60, TimeUnit.SECONDS)
          .readTimeout(60, TimeUnit.SECONDS).build();
      FormBody.Builder builder = new FormBody.Builder();

      // add device params
      MMPNetworkHelper.addDeviceParameters(builder, appContext);

      // add actual payload
      builder.add("protein", profile.getProtein().toString());
      builder.add("carbs", profile.getCarbs().toString());
      builder.add("fat", profile.getFat().toString());
      // Recomputed from the float macros, so it can differ slightly from finalCals through
      // rounding.
      Double cals =
          ((profile.getProtein() + profile.getCarbs()) * 4.0) + (profile.getFat() * 9.0);
      builder.add("calories", cals.toString());
      // Weight, height and weekly change are sent as entered, in the user's own units, not the
      // converted values.
      builder.add("weight", weight.toString());
      builder.add("age", age.toString());
      builder.add("height", height.toString());
      builder.add("isMale", String.valueOf(isMale));
      builder.add("activity", String.valueOf(
          activityLevel.getActivityMultiplier()));
      builder.add("lose",
          String.valueOf(weightGoal == WeightGoal.LOSE));
      builder.add("weightPer", weightPerWeek.toString());
      Map<String, String> macros = new HashMap<>();
      macros.put("protein", macroRatio.getProtein().toString());
      macros.put("carbs", macroRatio.getCarbs().toString());
      macros.put("fat", macroRatio.getFat().toString());
      builder.add("ratio", new Gson().toJson(macros));
      Request request = new Request.Builder()
          .url("https://app.example/vRdOmUR4Zq/Lz5lyT1/pushNutriCalc.php")
          .post(builder.build())
          .build();

      client.newCall(request).enqueue(new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
        }

        @Override
        public void onResponse(Call call, Response response)
            throws IOException {
          response.close();
        }
      });

    }

    return profile;
  }

  /**
   * Returns templates sorted case-insensitively by name. Each one loads its extra-nutrient goals
   * by name through the same open handler, before the handler is closed.
   */
  public static GoalProfile[] getAllGoalProfiles(Context appContext) {
    MMDBHandler h = new MMDBHandler(appContext);
    h.createDatabase();
    h.open();
    ArrayList<GoalProfile> profiles = new ArrayList<GoalProfile>();
    Cursor c = h.executeQuery(
        "SELECT name, protein, carbs, fat FROM goal_profile ORDER BY lower" +
            "(name) ASC");
    while (c.moveToNext()) {
      GoalProfile p = new GoalProfile(c.getString(0), c.getFloat(1),
          c.getFloat(2), c.getFloat(3));
      p.initializeChildMoreGoalProfile(h);
      profiles.add(p);
    }
    c.close();
    h.close();

    return profiles.toArray(new GoalProfile[0]);
  }

  /**
   * Loads every template, including its extra goals, and compares names with case-sensitive
   * equals, so names differing only in case count as different.
   */
  public static boolean goalExistsWithName(String name, Context appContext) {
    GoalProfile[] profiles = GoalProfile.getAllGoalProfiles(appContext);
    for (GoalProfile p : profiles) {
      if (p.getName().equals(name)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Checks whether at least one template row exists; it opens the database with the application
   * context rather than a caller's.
   */
  public static boolean hasCreatedAnyGoals() {
    MMDBHandler db = new MMDBHandler(MyApplication.getAppContext());
    db.open();
    Cursor cc = db.executeQuery(
        "SELECT * FROM goal_profile LIMIT 0,1");
    boolean didCreateGoal = cc.moveToNext();
    cc.close();
    db.close();
    return didCreateGoal;
  }

  private void initializeChildMoreGoalProfile(MMDBHandler db) {
    moreGoals = GoalProfileMore.newMoreProfile(mName, db);
  }

  public static boolean showGoalsOn(Context appContext) {
    SharedPreferences prefs = appContext
        .getSharedPreferences("obnevo.com.obnevo", Context.MODE_PRIVATE);
    return prefs.getBoolean(GoalProfile.GOALS_ON_KEY, false);
  }

  public static void updateShowGoalsOn(boolean val, Context appContext) {
    SharedPreferences prefs = appContext
        .getSharedPreferences("obnevo.com.obnevo", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean(GoalProfile.GOALS_ON_KEY, val);
    editor.commit();
  }

  public void addToCarbs(Float val) {
    mCarbs += val;
  }

  public void addToFat(Float val) {
    mFat += val;
  }

  public void addToProtein(Float val) {
    mProtein += val;
  }

  public boolean applyGoal(Context appContext, String date) {
    MMDBHandler db = new MMDBHandler(appContext);
    db.createDatabase();
    db.open();
    AppliedGoalProfile goal = null;
    boolean success = false;
    // Builds the new row id as a random 0–39 plus one more than the current highest id. For
    // example, a highest id of 57 and a draw of 12 give 70. With an empty table the id is just the
    // random draw.
    Integer newID = (new Random()).nextInt(40);
    Cursor c = db.executeQuery(
        "SELECT id FROM nutri_goals ORDER BY id DESC LIMIT 0,1");
    while (c.moveToNext()) {
      newID += (c.getInt(0) + 1);
    }
    c.close();
    ContentValues values = new ContentValues();
    Float cals = (mProtein * 4) + (mCarbs * 4) + (mFat * 9);
    values.put("calories", cals);
    values.put("protein", mProtein);
    values.put("carbs", mCarbs);
    values.put("fat", mFat);
    // A new row is inserted when no goal is found or the found goal's date sorts before the target
    // date as a string. Otherwise the row whose date equals the target is updated. If no row has
    // that exact date, update returns 0 and success stays false.
    goal = AppliedGoalProfile.getActiveGoal(date, db);
    if (goal == null || goal.getDate().compareTo(date) < 0) {
      values.put("id", newID);
      values.put("date", date);
      success = db.insert("nutri_goals", values);
      if (success) {
        // Re-read after writing so the queued object reflects the stored row.
        goal = AppliedGoalProfile.getActiveGoal(date, db);
      }
    } else {
      if ((db.update("nutri_goals", values, "date = '" + date.replace("'", "''") + "'")) > 0) {
        success = true;
        goal = AppliedGoalProfile.getActiveGoal(date, db);
      }
    }

    if (success && goal != null) {

      SyncManager.getSharedInstance().startTransaction();

      // queue up applied goal since we know an actual row was updated
      SyncManager.getSharedInstance().addToSyncQueue(goal, appContext);

      // Extra goals are written for the date when this profile has them or some already exist for
      // that date. If the user is not eligible, or this profile has none, an empty GoalProfileMore
      // is saved, which replaces the date's extra goals rather than leaving old ones in place.
      if (moreGoals != null ||
          GoalProfileMore.newMoreProfile(date, "", db) != null) {
        AppliedGoalProfileMore appliedMore = null;
        if (moreGoals != null && UserProfile.canHaveMoreMacroGoals()) {
          appliedMore =
              new AppliedGoalProfileMore(date, moreGoals);
        } else {
          appliedMore = new AppliedGoalProfileMore(date,
              new GoalProfileMore());
        }
        if (appliedMore.save(db)) {
          SyncManager.getSharedInstance()
              .addToSyncQueue(appliedMore, appContext);
        }
      }

      SyncManager.getSharedInstance().commitTransaction(appContext);

      // Sent only after the sync commit, so listeners see the new goal already queued.
      Intent intent = new Intent("meal-notification-responder");
      intent.putExtra("m", "meal-notification-responder");
      LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
    }
    db.close();

    SharedPreferences prefs = appContext
        .getSharedPreferences("obnevo.com.obnevo",
            Context.MODE_PRIVATE);
    // Only the first successful apply turns goal display on. Later applies leave the user's
    // display setting alone.
    if (success && !prefs.contains("has_applied_goal")) {
      SharedPreferences.Editor editor = prefs.edit();
      editor.putBoolean("has_applied_goal", true);
      editor.commit();
      // turn on goals
      GoalProfile.updateShowGoalsOn(true,
          MyApplication.getAppContext());
    }
    return success;
  }

  // date in format of MM-DD-YYYY
  public boolean applyGoalWithDisplayDate(Context appContext,
      String displayDate) {
    String[] split = displayDate.split("-");
    // Input with fewer than three dash-separated parts throws ArrayIndexOutOfBoundsException here.
    return applyGoal(appContext, split[2] + " " + split[0] + " " + split[1]);
  }

  @Override
  public String associatedClassName() {
    // Type tag SyncProtocol reports for this object when it is queued.
    return "GoalProfile";
  }

  /**
   * Deletes the template by name. mDeleted is set before queueing, so toDictionary sends the
   * deleted flag. Extra goals are removed and queued only when they were loaded.
   */
  public boolean delete(Context appContext) {
    MMDBHandler db = new MMDBHandler(appContext);
    db.createDatabase();
    db.open();
    String escapedName = mName.replace("'", "''");
    boolean success = false;
    if ((db
        .delete("goal_profile", "name = '" + escapedName + "'")) > 0) {
      success = true;
      mDeleted = true;

      SyncManager.getSharedInstance().startTransaction();

      SyncManager.getSharedInstance().addToSyncQueue(this, appContext);

      if (moreGoals != null) {
        if (moreGoals.delete(db)) {
          SyncManager.getSharedInstance().addToSyncQueue(moreGoals,
              appContext);
        }
      }

      // The handler is closed before commitTransaction, so the commit does not rely on this
      // connection.
      db.close();
      SyncManager.getSharedInstance().commitTransaction(appContext);

    } else {
      db.close();
    }
    return success;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public Float getCalories() {
    return ((mProtein + mCarbs) * 4) + (mFat * 9);
  }

  public Float getCarbs() {
    return mCarbs;
  }

  public Float getFat() {
    return mFat;
  }

  public Integer getGoalID() {
    return mGoalID;
  }

  /**
   * Format "0.#" keeps at most one decimal, so 54.54 shows as "54.5" and 120.0 as "120".
   */
  public String getMacroDisplayString() {
    DecimalFormat format = new DecimalFormat("0.#");
    return "P:" + format.format(mProtein) + " | C:" + format.format(mCarbs) + " | F:" + format.format(mFat);
  }

  public GoalProfileMore getMoreGoals() {
    return moreGoals;
  }

  public String getName() {
    return mName;
  }

  /**
   * Colors each number together with its letter. Example: "120P  •  80.5C  •  50F" colors 0–4 for
   * protein. The carb span starts 6 characters after "P  •", the start of "80.5" at 9, and runs
   * for its length plus the C, ending at 14. The fat span starts 6 characters after "C  •", at 19.
   */
  public Spannable getPrettyMacroDisplayString() {
    DecimalFormat format = new DecimalFormat("0.#");
    String p = format.format(this.getProtein());
    String c = format.format(this.getCarbs());
    String f = format.format(this.getFat());
    String full = p + "P  \u2022  " + c + "C  \u2022  " + f + "F";
    Spannable span = new SpannableString(full);
    span.setSpan(new ForegroundColorSpan(
            MyApplication.getAppColor(R.color.protein)),
        0, p.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    span.setSpan(new ForegroundColorSpan(
            MyApplication.getAppColor(R.color.carb)),
        full.indexOf("P  \u2022") + 6,
        full.indexOf("P  \u2022") + 6 + (c.length() + 1),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    span.setSpan(new ForegroundColorSpan(
            MyApplication.getAppColor(R.color.fat)),
        full.indexOf("C  \u2022") + 6,
        full.indexOf("C  \u2022") + 6 + (f.length() + 1),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return span;
  }

  public Float getProtein() {
    return mProtein;
  }

  /**
   * Protein, carbs, fat and calories come from this object. Every other nutrient reads moreGoals
   * and yields 0 when no extra goals are loaded.
   */
  public Float getValue(Nutrition.NutrientType type) {
    switch (type) {
      case TOTAL_FAT:
        return mFat;
      case SAT_FAT:
        if (moreGoals != null) {
          return moreGoals.satFat;
        }
        return Float.valueOf(0);
      case MONO_FAT:
        if (moreGoals != null) {
          return moreGoals.monoFat;
        }
        return Float.valueOf(0);
      case POLY_FAT:
        if (moreGoals != null) {
          return moreGoals.polyFat;
        }
        return Float.valueOf(0);
      case CARBS:
        return mCarbs;
      case FIBER:
        if (moreGoals != null) {
          return moreGoals.fiber;
        }
        return Float.valueOf(0);
      case SUGAR:
        if (moreGoals != null) {
          return moreGoals.sugar;
        }
        return Float.valueOf(0);
      case PROTEIN:
        return mProtein;
      case SODIUM:
        if (moreGoals != null) {
          return moreGoals.sodium;
        }
        return Float.valueOf(0);
      case CHOLESTEROL:
        if (moreGoals != null) {
          return moreGoals.cholesterol;
        }
        return Float.valueOf(0);
      case NETCARBS:
        if (moreGoals != null) {
          return moreGoals.netCarbs;
        }
        return Float.valueOf(0);
      case CALORIES:
        return getCalories();
    }
    return Float.valueOf(0);
  }

  /**
   * Call before setValue on the extra nutrients; without moreGoals those writes are silently
   * dropped.
   */
  public void initializeEmptyMoreGoals() {
    moreGoals = new GoalProfileMore();
  }

  // returns true on success
  public boolean saveGoal(Context appContext) {
    MMDBHandler db = new MMDBHandler(appContext);
    db.open();
    ContentValues goalValues = new ContentValues();
    goalValues.put("name", mName);
    goalValues.put("protein", mProtein);
    goalValues.put("carbs", mCarbs);
    goalValues.put("fat", mFat);
    boolean success = db.insert("goal_profile", goalValues);
    if (success) {

      SyncManager.getSharedInstance().startTransaction();

      SyncManager.getSharedInstance().addToSyncQueue(this, appContext);

      // attempt to save more goals if user is eligible
      if (UserProfile.canHaveMoreMacroGoals() && moreGoals != null) {
        // Extra goals are only stored when some are set. The template name is copied onto them
        // because they are linked by name.
        if (moreGoals.hasAnyMoreGoals()) {
          moreGoals.name = mName;
          if (moreGoals.save(db)) {
            SyncManager.getSharedInstance()
                .addToSyncQueue(moreGoals, appContext);
          }
        }
      }

      SyncManager.getSharedInstance().commitTransaction(appContext);

    }
    db.close();
    return success;
  }

  public void setCarbs(Float carbs) {
    mCarbs = carbs;
  }

  public void setDeleted(boolean deleted) {
    mDeleted = deleted;
  }

  public void setFat(Float fat) {
    mFat = fat;
  }

  public void setGoalID(Integer goalID) {
    mGoalID = goalID;
  }

  public void setName(String name) {
    mName = name;
  }

  public void setProtein(Float protein) {
    mProtein = protein;
  }

  /**
   * Mirror of getValue. Extra-nutrient types change nothing while moreGoals is null, and types
   * without a case fall to the no-op default.
   */
  public void setValue(Float val, Nutrition.NutrientType type) {
    switch (type) {
      case TOTAL_FAT:
        mFat = val;
        break;
      case SAT_FAT:
        if (moreGoals != null) {
          moreGoals.satFat = val;
        }
        break;
      case MONO_FAT:
        if (moreGoals != null) {
          moreGoals.monoFat = val;
        }
        break;
      case POLY_FAT:
        if (moreGoals != null) {
          moreGoals.polyFat = val;
        }
        break;
      case CARBS:
        mCarbs = val;
        break;
      case FIBER:
        if (moreGoals != null) {
          moreGoals.fiber = val;
        }
        break;
      case SUGAR:
        if (moreGoals != null) {
          moreGoals.sugar = val;
        }
        break;
      case PROTEIN:
        mProtein = val;
        break;
      case SODIUM:
        if (moreGoals != null) {
          moreGoals.sodium = val;
        }
        break;
      case CHOLESTEROL:
        if (moreGoals != null) {
          moreGoals.cholesterol = val;
        }
        break;
      case NETCARBS:
        if (moreGoals != null) {
          moreGoals.netCarbs = val;
        }
        break;
      default:
        // do nothing
    }
  }

  @Override
  public Map<String, Object> toDictionary() {
    Map<String, Object> dict = new HashMap<String, Object>();
    dict.put("name", mName);
    dict.put("protein", mProtein);
    dict.put("carbs", mCarbs);
    dict.put("fat", mFat);
    if (mDeleted) {
      dict.put("deleted", true);
    }
    return dict;
  }

  /**
   * Finds the row by its old name so a rename and macro edits happen in one update. Unlike
   * saveGoal, the extra goals are saved whenever present and the user is eligible, even if all are
   * empty, and they get the new name.
   */
  public boolean updateGoal(String originalName, Context c) {
    boolean success = false;
    MMDBHandler db = new MMDBHandler(c);
    db.createDatabase();
    db.open();
    ContentValues values = new ContentValues();
    values.put("name", mName);
    values.put("protein", mProtein);
    values.put("fat", mFat);
    values.put("carbs", mCarbs);
    if ((db.update("goal_profile", values,
        "name = '" + originalName.replace("'", "''") + "'")) > 0) {
      success = true;

      SyncManager.getSharedInstance().startTransaction();

      SyncManager.getSharedInstance().addToSyncQueue(this, c);

      // if the more macros data is there, save it
      if (UserProfile.canHaveMoreMacroGoals() && getMoreGoals() != null) {
        getMoreGoals().name = mName;
        if (moreGoals.save(db)) {
          SyncManager.getSharedInstance().addToSyncQueue(moreGoals, c);
        }
      }

      SyncManager.getSharedInstance().commitTransaction(c);

    }
    db.close();
    return success;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(mName);
    dest.writeFloat(mProtein);
    dest.writeFloat(mCarbs);
    dest.writeFloat(mFat);
    dest.writeInt(mShowLowCalWarning ? 1 : 0);
    if (moreGoals != null) {
      dest.writeInt(1);
      dest.writeParcelable(moreGoals, 0);
    } else {
      dest.writeInt(0);
    }
  }
}
