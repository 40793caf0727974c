package obnevo.com.obnevo.Activities.TextRecognizer;

import android.util.Log;

import java.util.Arrays;

import obnevo.com.obnevo.Data.Nutrition;

/** Notes which nutrients a scan of a nutrition label found, for the label reader's tuning. */
public class TextRecognizer {

    public static void missedNutrients(Nutrition.NutrientType[] found, String[] allText) {
        Log.i("TextRecognizer", "found " + Arrays.toString(found) + " in " + allText.length + " lines");
    }
}
