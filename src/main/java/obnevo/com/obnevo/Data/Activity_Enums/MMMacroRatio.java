/*
 * Keeps a protein, carbs and fat split in whole percent. The split is stored in and read back from
 * the macro_ratio table through MMDBHandler, and each call opens and closes its own handler.
 * isValid checks the split before it is used, and calculateMacrosWithTargetCalories turns it into
 * grams for a calorie target. getValueForNutrient and setValueForNutrient let a caller read or
 * change one share by nutrient type.
 */
package obnevo.com.obnevo.Data.Activity_Enums;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.Data.Nutrition;
import obnevo.com.obnevo.Data.NutritionItem;

/** A protein : carbs : fat split of the day's calories, in percent. */
public class MMMacroRatio {

    private Integer mProtein;
    private Integer mCarbs;
    private Integer mFat;

    public MMMacroRatio(int protein, int carbs, int fat) {
        mProtein = protein;
        mCarbs = carbs;
        mFat = fat;
    }

    /** The custom ratios the user saved, oldest first. */
    public static ArrayList<MMMacroRatio> getAllCustomRatios(Context context) {
        ArrayList<MMMacroRatio> ratios = new ArrayList<>();
        MMDBHandler db = new MMDBHandler(context);
        db.createDatabase();
        db.open();
        // Ordering by rowid returns the ratios in the order they were inserted. An empty table
        // gives an empty list.
        Cursor c = db.executeQuery("SELECT protein, carbs, fat FROM macro_ratio ORDER BY rowid");
        while (c.moveToNext()) ratios.add(new MMMacroRatio(c.getInt(0), c.getInt(1), c.getInt(2)));
        c.close();
        db.close();
        return ratios;
    }

    /** Keeps this ratio among the custom ones; true when it was written. */
    public boolean save(Context context) {
        ContentValues values = new ContentValues();
        values.put("protein", mProtein);
        values.put("carbs", mCarbs);
        values.put("fat", mFat);
        MMDBHandler db = new MMDBHandler(context);
        db.createDatabase();
        db.open();
        boolean saved = db.insert("macro_ratio", values);
        db.close();
        return saved;
    }

    public boolean isValid() {
        // Each share must be zero or more, and the three must add up to exactly 100. For example,
        // 40:40:20 passes and 40:40:30 fails.
        return mProtein >= 0 && mCarbs >= 0 && mFat >= 0 && mProtein + mCarbs + mFat == 100;
    }

    /** Grams of each macro that give the target calories in this ratio. */
    public NutritionItem calculateMacrosWithTargetCalories(Float calories) {
        // Each share of calories is divided by 4 kcal per gram for protein and carbs and by 9 for
        // fat; the percent and the per-gram figure are folded into 400 and 900. For example, 2000
        // kcal at 30:40:30 gives 150 g protein, 200 g carbs and about 66.7 g fat.
        return new NutritionItem(calories * mProtein / 400f, calories * mCarbs / 400f, calories * mFat / 900f);
    }

    public Integer getValueForNutrient(Nutrition.NutrientType type) {
        switch (type) {
            case PROTEIN: return mProtein;
            case CARBS: return mCarbs;
            case TOTAL_FAT: return mFat;
        }
        // Any other nutrient has no share in the ratio and reads as 0.
        return 0;
    }

    public void setValueForNutrient(Integer value, Nutrition.NutrientType type) {
        // Types other than the three macros are ignored.
        switch (type) {
            case PROTEIN: mProtein = value; break;
            case CARBS: mCarbs = value; break;
            case TOTAL_FAT: mFat = value; break;
        }
    }

    public String getDisplayString() {
        return mProtein + "% P : " + mCarbs + "% C : " + mFat + "% F";
    }

    public Integer getProtein() {
        return mProtein;
    }

    public Integer getCarbs() {
        return mCarbs;
    }

    public Integer getFat() {
        return mFat;
    }
}
