/*
 * Keeps two display settings: a net-carbs boolean and an ordered list of nutrient types for meals,
 * stored as a Gson JSON array. The list getter writes a four-entry default on first read.
 * updateNutriMealToShow reads the list, replaces one slot, writes it back and broadcasts a local
 * intent so listeners can refresh. The net-carbs methods use the application context, while the
 * list methods use the caller's.
 */
package obnevo.com.obnevo.Data;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import obnevo.com.obnevo.MyApplication;

/**
 * Reads and writes display settings in the "obnevo.com.obnevo" preferences file.
 */
public class MMAppNutriManager {
    /**
     * Preference keys; both settings share one preferences file.
     */
    private static String APP_NUTRI_NETCARBS_KEY = "show-net-carbs-setting";
    private static String MEAL_NUTRI_TYPE_KEY = "meal-nutri-type-container";

    /**
     * Reports false until setShowNetCarbs has stored a value.
     */
    public static boolean isShowingNetCarbs() {
        Context appContext = MyApplication.getAppContext();
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("obnevo.com.obnevo", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(APP_NUTRI_NETCARBS_KEY, false);
    }

    /**
     * On first call, stores protein, carbs, total fat and calories; commit writes synchronously,
     * so the read below sees them.
     */
    public static Nutrition.NutrientType[] mealNutriTypesToShow(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("obnevo.com.obnevo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (!sharedPreferences.contains(MEAL_NUTRI_TYPE_KEY)) {
            Nutrition.NutrientType[] nTypes = {
                    Nutrition.NutrientType.PROTEIN,
                    Nutrition.NutrientType.CARBS,
                    Nutrition.NutrientType.TOTAL_FAT,
                    Nutrition.NutrientType.CALORIES};
            String nutrientJSONString = new Gson().toJson(nTypes);
            editor.putString(MEAL_NUTRI_TYPE_KEY, nutrientJSONString);
            editor.commit();
        }

        String retrievedArrayListOfNutrients = sharedPreferences.getString(MEAL_NUTRI_TYPE_KEY, "");

        // An empty stored string means no types are shown and gives an empty array rather than a
        // Gson parse.
        if (retrievedArrayListOfNutrients.length() == 0) {
            return new Nutrition.NutrientType[0];
        }

        return new Gson().fromJson(retrievedArrayListOfNutrients, Nutrition.NutrientType[].class);
    }

    public static void setShowNetCarbs(boolean isShowingNetCarbs) {
        Context appContext = MyApplication.getAppContext();
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("obnevo.com.obnevo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(APP_NUTRI_NETCARBS_KEY, isShowingNetCarbs);
        editor.commit();
    }

    /**
     * The index must be inside the current list, and the length never changes. With the four
     * defaults, index 0 with FIBER gives FIBER, carbs, total fat, calories. Index 4 makes List.set
     * throw IndexOutOfBoundsException before anything is written.
     */
    public static void updateNutriMealToShow(Context context, int indexOfNutriToUpdate, Nutrition.NutrientType newNutriType) {
        Nutrition.NutrientType[] nutriToBe = mealNutriTypesToShow(context);
        List<Nutrition.NutrientType> nutriToBeList = new ArrayList<>(Arrays.asList(nutriToBe));
        nutriToBeList.set(indexOfNutriToUpdate, newNutriType);
        SharedPreferences sharedPreferences = context.getSharedPreferences("obnevo.com.obnevo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(
                MEAL_NUTRI_TYPE_KEY,
                new Gson().toJson(nutriToBeList.toArray(new Nutrition.NutrientType[nutriToBeList.size()]))
        );
        editor.commit();

        // Sent after commit, so receivers that reread the list see the new value.
        Intent intent = new Intent("meal-notification-responder");
        intent.putExtra("m", "meal-notification-responder");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
