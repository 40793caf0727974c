/*
 * Turns raw nutrition data into Food objects and checks the parsed numbers. Scanned label lines
 * are parsed by Food.fromScannedText, and a barcode JSON answer by Food.fromNutritionIXUPC. The
 * asserted values are the nutrients each parser must pick out.
 */
package obnevo.com.obnevo.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NutritionLabelTest {

    @Test
    public void aScannedLabelBecomesAFoodWithItsServingAndNutrients() {
        Food food = Food.fromScannedText(new String[]{
                "Nutrition Facts", "Serving Size 1/2 cup", "Calories 200", "Total Fat 8g",
                "Saturated Fat 1g", "Sodium 160mg", "Total Carbohydrate 25g", "Dietary Fiber 4g", "Protein 6g"});

        assertEquals(8f, food.getTotalFat(), 0.01f);
        assertEquals(1f, food.getSatFat(), 0.01f);
        assertEquals(160f, food.getSodium(), 0.01f);
        assertEquals(6f, food.getProtein(), 0.01f);
        // A single line that is not a nutrition label is expected to give null rather than an
        // empty Food.
        assertNull(Food.fromScannedText(new String[]{"only one line"}));

        // The lines here are out of order and include Net Carbs 21g. Carbs must come from Total
        // Carbohydrate (25), and total fat must not be taken from the Saturated Fat line (1).
        food = Food.fromScannedText(new String[]{
                "Nutrition Facts", "Saturated Fat 1g", "Net Carbs 21g", "Total Fat 8g", "Total Carbohydrate 25g"});
        assertEquals(1f, food.getSatFat(), 0.01f);
        assertEquals(8f, food.getTotalFat(), 0.01f);
        assertEquals(25f, food.getCarbs(), 0.01f);
    }

    @Test
    public void aBarcodeMatchWithoutAServingQuantityIsOneServing() throws JSONException {
        Food food = Food.fromNutritionIXUPC(new JSONObject().put("item_name", "Bar").put("nf_protein", 10).put("nf_total_carbohydrate", 20));
        assertEquals(10f, food.getProtein(), 0.01f);
        // With no fat given, the expected 120 equals 4 per gram for 10 g protein plus 20 g carbs,
        // counted as one serving.
        assertEquals(120f, food.getCalories(), 0.01f);
    }
}
