package obnevo.com.obnevo.Activities.ReorderMeals;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import obnevo.com.obnevo.Data.Database.MMDBHandler;

/** A meal tracked on a date, with its place in the day's order. */
public class DailyMealNode {

    private final String mMealName;
    private final Integer mMealOrder;

    private DailyMealNode(String mealName, Integer mealOrder) {
        mMealName = mealName;
        mMealOrder = mealOrder;
    }

    /** The meals tracked on the date ("MM-dd-yyyy"), in the day's order. */
    public static ArrayList<DailyMealNode> getMealNodes(String date, Context context) {
        ArrayList<DailyMealNode> nodes = new ArrayList<>();
        MMDBHandler db = new MMDBHandler(context);
        db.createDatabase();
        db.open();
        Cursor c = db.executeQuery("SELECT meal_name, MIN(meal_order) FROM daily_meals WHERE date = ? GROUP BY meal_name ORDER BY MIN(meal_order), meal_name", new String[]{date});
        while (c.moveToNext()) nodes.add(new DailyMealNode(c.getString(0), c.getInt(1)));
        c.close();
        db.close();
        return nodes;
    }

    public String getMealName() {
        return mMealName;
    }

    public Integer getMealOrder() {
        return mMealOrder;
    }
}
