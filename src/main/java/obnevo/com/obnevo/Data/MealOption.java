/*
 * Represents one meal category, with an id, a name and a display order, stored in the meal table
 * of the local database, and reads, seeds, renames and deletes those rows. Each database method
 * opens its own MMDBHandler with createDatabase and open, and closes it before returning; no
 * handler is shared between calls. A rename, or a delete that removes a row, hands the object to
 * SyncManager's queue, which reads it through toDictionary. delete sets mDeleted first, so the
 * queued dictionary carries a deleted flag. The Parcelable half carries the same four fields
 * between Android components, and updateLastTrackedMeal records the name in SharedPreferences.
 */
package obnevo.com.obnevo.Data;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.R;
import obnevo.com.obnevo.Sync_Manager.SyncManager;
import obnevo.com.obnevo.Sync_Manager.SyncProtocol;

public class MealOption implements SyncProtocol, Parcelable {

    /**
     * Row key in the meal table; -1 marks an option built from a name alone, which has no row
     * behind it yet.
     */
    private int mMealID;
    private String mMealName;
    /**
     * Position used when meals are listed by order instead of by name; -1 when it was never
     * loaded.
     */
    private int mMealOrder;

    /**
     * Set only by a delete that removed a row; it makes toDictionary add a deleted key and travels
     * through the parcel.
     */
    private boolean mDeleted;

    public MealOption(String mealName) {
        mMealName = mealName;
        mMealID = -1;
        mMealOrder = -1;
    }

    public MealOption(int mealID, String mealName, int mealOrder) {
        mMealID = mealID;
        mMealName = mealName;
        mMealOrder = mealOrder;
    }

    /**
     * Fills id and order from the first row with this name; if no row matches, both keep Java's
     * default of 0 rather than -1.
     */
    public MealOption(String mealName, MMDBHandler myDB) {
        mMealName = mealName;
        // Single quotes are doubled so the name stays inside the SQL string literal
        String query = "SELECT meal_id, meal_order FROM meal WHERE meal_name = '"
                + String.valueOf(mealName).replace("'", "''") + "'";
        Cursor c = myDB.executeQuery(query);

        if (c.moveToNext()) {
            int column = 0;
            mMealID = c.getInt(column++);
            mMealOrder = c.getInt(column++);
        }
        c.close();
    }

    // Database access
    public static ArrayList<MealOption> getAvailableMeals(Context context, boolean alpha) {
        // Sorts by name when alpha is true and by meal_order otherwise. An empty table is seeded
        // with six defaults whose id equals their order. Only seeds whose insert succeeded are
        // returned, so a failed insert shortens the list instead of failing the call.
        ArrayList<MealOption> mealNames = new ArrayList<>();

        MMDBHandler mmdbHandler = new MMDBHandler(context);
        mmdbHandler.createDatabase();
        mmdbHandler.open();
        {
            String orderCol = alpha ? "meal_name" : "meal_order";
            String orderString = orderCol + " ASC";
            String query = "SELECT meal_id, meal_name, meal_order FROM meal ORDER BY " + orderString;
            Cursor c = mmdbHandler.executeQuery(query);

            while (c.moveToNext()) {
                int column = 0;
                int mealID = c.getInt(column++);
                String mealName = c.getString(column++);
                int mealOrder = c.getInt(column++);

                mealNames.add(new MealOption(mealID, mealName, mealOrder));
            }
            c.close();

            // Add default meals if none were found and insert them
            if (mealNames.size() == 0) {
                ArrayList<String[]> mealsData = new ArrayList<>();
                mealsData.add(new String[]{"0", "Breakfast", "0"});
                mealsData.add(new String[]{"1", "Lunch", "1"});
                mealsData.add(new String[]{"2", "Dinner", "2"});
                mealsData.add(new String[]{"3", "Pre Workout", "3"});
                mealsData.add(new String[]{"4", "Post Workout", "4"});
                mealsData.add(new String[]{"5", "Snack", "5"});

                for (int i = 0; i < mealsData.size(); i++) {
                    String[] mealData = mealsData.get(i);

                    Integer mealID = Integer.valueOf(mealData[0]);
                    String mealName = mealData[1];
                    Integer mealOrder = Integer.valueOf(mealData[2]);

                    // Create a map
                    final ContentValues cv = new ContentValues();
                    cv.put("meal_id", mealID);
                    cv.put("meal_name", mealName);
                    cv.put("meal_order", mealOrder);

                    boolean success = mmdbHandler.insert("meal", cv);
                    if (success) {
                        mealNames.add(new MealOption(mealID, mealName, mealOrder));
                    }
                }
                // The seeds go in by id; sorted as the query above would have returned them.
                if (alpha) mealNames.sort((a, b) -> a.getMealName().compareTo(b.getMealName()));
            }
        }
        mmdbHandler.close();
        return mealNames;
    }

    /**
     * Joins on the meal name, so a logged name with no meal row is passed over; descending
     * eaten_timestamp with LIMIT 0,1 keeps only the newest. Returns null when no logged meal
     * matches.
     */
    public static MealOption lastUsedMealOption(Context context) {
        MMDBHandler mmdbHandler = new MMDBHandler(context);
        mmdbHandler.createDatabase();
        mmdbHandler.open();

        MealOption mealOption = null;

        // Get the Meal that was last logged
        {
            String query = "SELECT M.meal_id, M.meal_name, M.meal_order FROM daily_meals AS D "
                    + "JOIN meal AS M ON M.meal_name = D.meal_name "
                    + "ORDER BY D.eaten_timestamp DESC LIMIT 0,1";

            Cursor c = mmdbHandler.executeQuery(query);

            if (c.moveToNext()) {
                int column = 0;
                int mealID = c.getInt(column++);
                String mealName = c.getString(column++);
                int mealOrder = c.getInt(column++);
                mealOption = new MealOption(mealID, mealName, mealOrder);
            }
            c.close();
        }
        mmdbHandler.close();
        return mealOption;
    }

    // Variable modifiers
    public void updateLastTrackedMeal(Context context) {
        // The name goes under a key read from the string resources through the application
        // context; commit writes synchronously, and its boolean result is not used.
        SharedPreferences prefs = context.getSharedPreferences("obnevo.com.obnevo", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        Context appContext = context.getApplicationContext();
        edit.putString(appContext.getString(R.string.LastMealName), mMealName);
        edit.commit();
    }

    public void delete(Context context) {
        MMDBHandler mmdbHandler = new MMDBHandler(context);
        mmdbHandler.createDatabase();
        mmdbHandler.open();
        {
            // Matching on all three columns removes the row only while id, name and order still
            // equal this object's values; otherwise nothing is deleted and nothing is queued.
            String condition = "meal_id = " + this.mMealID + " AND meal_name = '"
                    + String.valueOf(this.mMealName).replace("'", "''") + "' AND meal_order = " + this.mMealOrder;
            int numberAffected = mmdbHandler.delete("meal", condition);

            if (numberAffected > 0) {
                this.mDeleted = true;
                SyncManager.getSharedInstance().addToSyncQueue(this, context);
            }
        }
        mmdbHandler.close();
    }

    public boolean updateMealName(String mealName, Context context) {
        MMDBHandler mmdbHandler = new MMDBHandler(context);
        mmdbHandler.createDatabase();
        mmdbHandler.open();

        // The field changes before the SQL is built, so both the update and the object queued for
        // sync carry the new name; meal_order is rewritten with its current value.
        this.mMealName = mealName;

        {
            String update = "UPDATE meal SET meal_name = '" + String.valueOf(this.mMealName).replace("'", "''")
                    + "', meal_order = " + this.mMealOrder +
                    " WHERE meal_id = " + this.mMealID;

            mmdbHandler.executeUpdate(update);
            SyncManager.getSharedInstance().addToSyncQueue(this, context);
        }
        mmdbHandler.close();
        // Returns true in every case, whatever executeUpdate did.
        return true;
    }

    // Parcelable protocol
    public static final Creator CREATOR = new Creator() {
        // Rebuilds instances through the private Parcel constructor, which must read the fields in
        // the order writeToParcel writes them.
        @Override
        public MealOption createFromParcel(Parcel source) {
            return new MealOption(source);
        }

        @Override
        public MealOption[] newArray(int size) {
            return new MealOption[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * mDeleted travels as the string "true" or "false", and parseBoolean turns it back into a
     * boolean.
     */
    private MealOption(Parcel in) {
        mMealID = in.readInt();
        mMealName = in.readString();
        mMealOrder = in.readInt();
        mDeleted = Boolean.parseBoolean(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mMealID);
        dest.writeString(this.mMealName);
        dest.writeInt(this.mMealOrder);
        dest.writeString(String.valueOf(this.mDeleted));
    }

    public int getMealID() {
        return mMealID;
    }

    public String getMealName() {
        return mMealName;
    }

    public int getMealOrder() {
        return mMealOrder;
    }

    // SyncProtocol methods
    @Override
    public Map<String, Object> toDictionary() {
        // Keys mirror the meal table's column names; deleted is present only after a successful
        // delete and is never sent as false.
        Map<String, Object> dictionary = new HashMap<>();
        dictionary.put("meal_id", this.mMealID);
        dictionary.put("meal_name", this.mMealName);
        dictionary.put("meal_order", this.mMealOrder);

        if (mDeleted) {
            dictionary.put("deleted", true);
        }
        return dictionary;
    }

    @Override
    public String associatedClassName() {
        // The tag the sync layer receives for this object; it differs from the Java class name.
        return "MealName";
    }
}
