package obnevo.com.obnevo.Activities.ReorderMeals;

import android.database.Cursor;

import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.Data.FoodLog;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.Sync_Manager.SyncManager;

/** Saves a day's new meal order. */
public class ReorderMealsManager {

    /**
     * Gives the i-th meal of the new order the i-th of the day's order values, moving each meal's
     * note with it, and queues the day's logged foods with their new orders as one batch.
     */
    public static void reorderMeals(DailyMealNode[] newOrder, Integer[] orderValues, String date) {
        MMDBHandler db = new MMDBHandler(MyApplication.getAppContext());
        db.createDatabase();
        db.open();
        // Notes are keyed by the meal order: park them on unused keys first so none is overwritten.
        for (int i = 0; i < newOrder.length; i++) {
            db.executeUpdate("UPDATE mm_note SET uniqueID = ? WHERE date = ? AND uniqueID = ?",
                    new Object[]{-1000000 - orderValues[i], date, newOrder[i].getMealOrder()});
            db.executeUpdate("UPDATE daily_meals SET meal_order = ? WHERE date = ? AND meal_name = ?",
                    new Object[]{orderValues[i], date, newOrder[i].getMealName()});
        }
        db.executeUpdate("UPDATE mm_note SET uniqueID = -1000000 - uniqueID WHERE date = ? AND uniqueID <= -1000000", new Object[]{date});

        SyncManager.getSharedInstance().startTransaction();
        Cursor c = db.executeQuery("SELECT * FROM daily_meals WHERE date = ?", new String[]{date});
        while (c.moveToNext()) SyncManager.getSharedInstance().addToSyncQueue(new FoodLog(c), MyApplication.getAppContext());
        c.close();
        SyncManager.getSharedInstance().commitTransaction(MyApplication.getAppContext());
        db.close();
    }
}
