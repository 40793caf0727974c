/*
 * A named meal within one day: a Nutrition subclass that holds an in-memory list of Foods, a meal
 * order and a lazily loaded note. Static helpers choose meal orders and uniqueIDs for new
 * daily_meals rows. The delete methods remove rows and queue each one as a FoodLog marked deleted
 * with SyncManager. copyMeal inserts foods into another meal, optionally inside a sync
 * transaction. calculateTotalsOnMeal sums the foods into the inherited totals.
 */
package obnevo.com.obnevo.Data;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Random;

import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.Extensions.CursorHelper;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.Sync_Manager.SyncManager;

public class Meal extends Nutrition implements Parcelable {
    private String mName;
    private int mUniqueID;
    /**
     * In-memory only; the instance deleteFood removes from it, but deleteMeal and the static
     * deleteFood do not.
     */
    private ArrayList<Food> mFoods = new ArrayList<Food>();
    /**
     * Also used as the uniqueID of this meal's note in mm_note.
     */
    private Integer mMealOrder;
    private MMNote mMealNote;

    public Meal(String name, int id, Integer mealOrder) {
        mName = name;
        mUniqueID = id;
        mMealOrder = mealOrder;
    }

    /**
     * Leaves mUniqueID at 0.
     */
    public Meal(String name, Integer mealOrder) {
        mName = name;
        mMealOrder = mealOrder;
    }

    /**
     * Only the first daily_meals row for the food, meal and date is used; it becomes a FoodLog,
     * which is queued with mDeleted set only if the delete removed a row.
     */
    public static void deleteFood(Food food, String dateString, Context mContext, String mealName, MMDBHandler mHandler) {
        String escapedMealName = mealName == null ? null : mealName.replace("'", "''");
        String escapedDate = dateString == null ? null : dateString.replace("'", "''");
        Cursor foodFromMeal = mHandler.executeQuery("SELECT * FROM daily_meals WHERE uniqueID = " + food.getUniqueID() + " AND meal_name = '" + escapedMealName + "' AND date = '" + escapedDate + "'");

        if (foodFromMeal.moveToNext()) {
            FoodLog foodLog = new FoodLog(foodFromMeal);

            int ranDeletion = mHandler.delete("daily_meals", "uniqueId = " + foodLog.getUniqueID() + " AND meal_name = '" + escapedMealName + "' AND date = '" + escapedDate + "'");

            if (ranDeletion > 0) {
                foodLog.mDeleted = true;
                SyncManager.getSharedInstance().addToSyncQueue(foodLog, mContext);
            }
        }
    }

    /**
     * Reuses the order of an existing row for this meal on the date. Otherwise it adds a random
     * 0–998 to the highest order on the date, for example 1200 plus 40 gives 1240. If the date has
     * no rows, the random value is used alone.
     */
    public static Integer getMealOrder(MealOption mealOption, String currentDateString, MMDBHandler mMMHandler) {
        int randomInt = (new Random()).nextInt(999);
        Integer mealOrder = randomInt;
        String escapedDate = currentDateString == null ? null : currentDateString.replace("'", "''");
        Cursor cursor = mMMHandler.executeQuery("SELECT meal_order FROM daily_meals WHERE date = '" + escapedDate + "' AND meal_name = '" + mealOption.getMealName().replace("'", "''") + "' LIMIT 0,1");
        if (cursor.moveToNext()) {
            mealOrder = cursor.getInt(0);
        } else {
            cursor.close();
            cursor = mMMHandler.executeQuery("SELECT meal_order FROM daily_meals WHERE date = '" + escapedDate + "' ORDER BY meal_order DESC LIMIT 0,1");
            if (cursor.moveToNext()) {
                mealOrder += cursor.getInt(0);
            }
        }
        cursor.close();
        return mealOrder;
    }

    /**
     * Takes the meal's highest uniqueID on the date plus 1 and a random 0–998, so 500 plus 12 gives
     * 513. If the meal has no rows, the result is the random value alone.
     */
    public static Integer getNextUniqueID(MealOption mealOption, String currentDateString, MMDBHandler mHandler) {
        int randomInt = (new Random()).nextInt(999);
        Integer uniqueID;
        String escapedDate = currentDateString == null ? null : currentDateString.replace("'", "''");
        Cursor cursor = mHandler.executeQuery("SELECT uniqueID FROM daily_meals WHERE date = '" + escapedDate + "' AND meal_name = '" + mealOption.getMealName().replace("'", "''") + "' ORDER BY uniqueID DESC limit 0,1");
        if (cursor.moveToNext()) {
            uniqueID = cursor.getInt(0) + 1 + randomInt;
        } else {
            uniqueID = randomInt;
        }
        cursor.close();
        return uniqueID;
    }

    public void addFood(Food newFood) {
        mFoods.add(newFood);
    }

    /**
     * Zeroes the eleven inherited totals, then adds each food's values; an empty list leaves all
     * zero.
     */
    public void calculateTotalsOnMeal() {
        mSatFat = mCholesterol = mSodium = mMonoFat = mPolyFat = mSugar = mFiber = mTotalFat = mCarbs = mProtein = mCalories = 0f;

        for (Food f : mFoods) {
            mProtein += f.mProtein;
            mCarbs += f.mCarbs;
            mTotalFat += f.mTotalFat;
            mFiber += f.mFiber;
            mSugar += f.mSugar;
            mPolyFat += f.mPolyFat;
            mMonoFat += f.mMonoFat;
            mSodium += f.mSodium;
            mCholesterol += f.mCholesterol;
            mSatFat += f.mSatFat;
            mCalories += f.mCalories;
        }
    }

    /**
     * Creates the database if needed, opens a temporary handler for the copy and closes it
     * afterwards.
     */
    public void copyMeal(Food[] foods, MealOption target, String date, boolean wantsTransaction, Context mContext) {
        MMDBHandler tempDBH = new MMDBHandler(mContext);
        tempDBH.createDatabase();
        tempDBH.open();
        copyMeal(foods, target, date, wantsTransaction, mContext, tempDBH);
        tempDBH.close();
    }

    /**
     * Each food goes through insertIntoDailyMeals for the target meal and date. With
     * wantsTransaction, the queued sync changes are wrapped in one SyncManager transaction; pass
     * false when the caller already holds one.
     */
    public void copyMeal(Food[] foods, MealOption target, String date, boolean wantsTransaction, Context mContext, MMDBHandler tempDBH) {
        if (wantsTransaction) {
            SyncManager.getSharedInstance().startTransaction();
        }

        for (Food f : foods) {
            f.insertIntoDailyMeals(mContext, target, date, tempDBH);
        }

        if (wantsTransaction) {
            SyncManager.getSharedInstance().commitTransaction(mContext);
        }
    }

    /**
     * Same lookup and delete as the static version but keyed by mName; on success the food is also
     * removed from mFoods. Opens and closes its own handler.
     */
    public void deleteFood(Food food, String dateString, Context mContext) {
        MMDBHandler mHandler = new MMDBHandler(mContext);
        mHandler.createDatabase();
        mHandler.open();
        String escapedMealName = mName == null ? null : mName.replace("'", "''");
        String escapedDate = dateString == null ? null : dateString.replace("'", "''");
        Cursor foodFromMeal = mHandler.executeQuery("SELECT * FROM daily_meals WHERE uniqueID = " + food.getUniqueID() + " AND meal_name = '" + escapedMealName + "' AND date = '" + escapedDate + "'");

        if (foodFromMeal.moveToNext()) {
            FoodLog foodLog = new FoodLog(foodFromMeal);

            int ranDeletion = mHandler.delete("daily_meals", "uniqueId = " + foodLog.getUniqueID() + " AND meal_name = '" + escapedMealName + "' AND date = '" + escapedDate + "'");

            if (ranDeletion > 0) {
                mFoods.remove(food);
                foodLog.mDeleted = true;
                SyncManager.getSharedInstance().addToSyncQueue(foodLog, mContext);
            }
        }

        mHandler.close();
    }

    /**
     * Deletes every row of this meal on the date, queuing each removed FoodLog. A transaction is
     * started and committed here only when the caller is not already in one.
     */
    public void deleteMeal(String date, Context mContext, boolean alreadyInTransaction) {
        MMDBHandler mHandler = new MMDBHandler(mContext);
        mHandler.createDatabase();
        mHandler.open();

        if (!alreadyInTransaction) {
            SyncManager.getSharedInstance().startTransaction();
        }

        String escapedMealName = mName == null ? null : mName.replace("'", "''");
        String escapedDate = date == null ? null : date.replace("'", "''");
        Cursor cursor = mHandler.executeQuery("SELECT * FROM daily_meals WHERE meal_name = '" + escapedMealName + "' AND date = '" + escapedDate + "'");

        while (cursor.moveToNext()) {
            FoodLog foodLog = new FoodLog(cursor);

            int ranDeletion = mHandler.delete("daily_meals", "uniqueId = " + foodLog.getUniqueID() + " AND meal_name = '" + escapedMealName + "' AND date = '" + escapedDate + "'");

            if (ranDeletion > 0) {
                foodLog.mDeleted = true;
                SyncManager.getSharedInstance().addToSyncQueue(foodLog, mContext);
            }
        }

        if (!alreadyInTransaction) {
            SyncManager.getSharedInstance().commitTransaction(mContext);
        }

        mHandler.close();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside the food list; foodAtIndex behaves the
     * same.
     */
    public Food getFoodAtIndex(int index) {
        return mFoods.get(index);
    }

    // Parcelable

    private Meal(Parcel in) {
        // Inherited Nutrition fields come first and must mirror writeToParcel. mMealOrder and
        // mMealNote are not restored, so both are null afterwards.
        super.extractFromParcel(in);
        mName = in.readString();
        mUniqueID = in.readInt();
        mFoods = in.createTypedArrayList(Food.CREATOR);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
    {
        public Meal createFromParcel(Parcel in)
        {
            return new Meal(in);
        }

        public Meal[] newArray(int size)
        {
            return new Meal[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public String getName() {
        return mName;
    }

    public int numberOfFoods() {
        return mFoods.size();
    }

    public Food foodAtIndex(int index) {
        return mFoods.get(index);
    }

    public void removeFood(int index) {
    }

    /**
     * Cached after the first call, so later calls ignore the handler and dateString. With a null
     * handler, one is opened here and closed after the query. The note is looked up by date and
     * uniqueID equal to mMealOrder, with an empty note when no row matches.
     */
    public MMNote getNote(MMDBHandler mHandler, String dateString) {
        if (mMealNote == null) {
            Boolean shouldClose = false;
            if (mHandler == null) {
                shouldClose = true;
                mHandler = new MMDBHandler(MyApplication.getAppContext());
                mHandler.open();
            }

            String mealNoteTitle = mName + " Notes";
            String escapedDate = dateString == null ? null : dateString.replace("'", "''");
            Cursor cur = mHandler.executeQuery("SELECT * FROM mm_note WHERE date = '" + escapedDate + "' AND uniqueID = " + mMealOrder);

            if (cur.moveToNext()) {
                mMealNote = new MMNote(mealNoteTitle, CursorHelper.getString(cur, "note"), dateString, mMealOrder);
            } else {
                mMealNote = new MMNote(mealNoteTitle, "", dateString, mMealOrder);
            }

            if (shouldClose) {
                mHandler.close();
            }
        }

        return mMealNote;
    }

    public Integer getmMealOrder() {
        return mMealOrder;
    }

    public ArrayList<Food> getFoods() {
        return mFoods;
    }

    public int getUniqueID() {
        return mUniqueID;
    }

    /**
     * Order matches the Parcel constructor: Nutrition fields, name, ID, then the typed food list.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.fillParcel(dest);
        dest.writeString(mName);
        dest.writeInt(mUniqueID);
        dest.writeTypedList(mFoods);
    }
}
