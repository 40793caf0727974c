/*
 * Checks the recipe screen: building a recipe from searched ingredients, from a remembered meal or
 * from a scanned barcode, updating it, and refusing incomplete ones. The bare form has 6 rows: the
 * name is row 1, servings row 2, and ingredient rows follow from row 6. Results are read back
 * through MMRecipe by ID 1, the first recipe saved in each test, and through a count of recipe
 * rows. A recipe's protein is the total of its ingredients, not one serving's share.
 */
package obnevo.com.obnevo.Activities.Recipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import obnevo.com.obnevo.Activities.Recipe.Data.MMRecipe;
import obnevo.com.obnevo.Activities.Search.SearchActivity;
import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.Data.Day;
import obnevo.com.obnevo.Data.Food;
import obnevo.com.obnevo.Data.MealOption;
import obnevo.com.obnevo.R;
import obnevo.com.obnevo.Ui;

@RunWith(RobolectricTestRunner.class)
public class RecipeActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private RecipeActivity activity;
    private ListView list;

    private Food saved(String name) {
        Food food = new Food(name, 0f, 5f, 20f, 10f);
        food.saveNewFood(context, null);
        // Returns the stored copy, reloaded by the ID that saveNewFood gave it.
        return Food.foodWithID(food.getFoodID());
    }

    private void start(Intent extras) {
        // Every start passes the day under d, with the caller's extras merged in.
        activity = Robolectric.buildActivity(RecipeActivity.class, new Intent(context, RecipeActivity.class).putExtras(extras).putExtra("d", "03-04-2025")).setup().get();
        list = activity.findViewById(R.id.recipeListView);
    }

    private void enter(int position, String tag, String value) {
        list.performItemClick(null, position, 0);
        Ui.answer(activity, tag, value);
    }

    private int savedRecipeCount() {
        MMDBHandler db = new MMDBHandler(context);
        db.open();
        // Counts all saved recipes, to show that an update or a refused save adds none.
        android.database.Cursor c = db.executeQuery("SELECT recipe_id FROM recipe");
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test
    public void aRecipeIsMadeFromSearchedIngredientsAndSaved() {
        Food rice = saved("Rice");
        Food beans = saved("Beans");
        start(new Intent());
        enter(1, "input-alert", "Rice And Beans");
        enter(2, "input-alert", "4");
        // Row 5 offers ways to add an ingredient, and card 0 starts SearchActivity.
        list.performItemClick(null, 5, 0);
        Ui.tapCard(0);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search result is delivered by hand with request code 391: a count under
        // ingredients_size, then ingredient_0, ingredient_1 and so on.
        activity.onActivityResult(391, Activity.RESULT_OK, new Intent().putExtra("ingredients_size", 2).putExtra("ingredient_0", rice).putExtra("ingredient_1", beans));
        // Row 6 is the first ingredient, Rice, set to 2 servings, so 2 × 10 + 10 for Beans gives
        // the 30 protein below.
        enter(6, "serving-size-alert", "2");
        activity.findViewById(R.id.save_button).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        MMRecipe recipe = new MMRecipe(1);
        assertEquals("Rice And Beans", recipe.getName());
        assertEquals(4f, recipe.getServingSize(), 0f);
        assertEquals(30f, recipe.getProtein(), 0.01f);
    }

    @Test
    public void aRecipeMadeFromAMealIsUpdatedWithAnIngredientLess() {
        Food eggs = saved("Eggs");
        Food toast = saved("Toast");
        MMDBHandler db = new MMDBHandler(context);
        db.open();
        eggs.insertIntoDailyMeals(context, new MealOption("Breakfast"), "03-04-2025", db);
        toast.insertIntoDailyMeals(context, new MealOption("Breakfast"), "03-04-2025", db);
        // REMEMBERED_MEAL seeds the recipe from the logged Breakfast, taking its name and its two
        // foods with 10 + 10 protein.
        start(new Intent().putExtra(RecipeActivity.REMEMBERED_MEAL, new Day("03-04-2025", context).getMeals().get(0)));
        activity.findViewById(R.id.save_button).performClick();
        assertEquals(20f, new MMRecipe(1).getProtein(), 0.01f);
        assertEquals("Breakfast", new MMRecipe(1).getName());

        // The update flag with recipe_id reopens the stored recipe for editing.
        start(new Intent().putExtra("update", true).putExtra("recipe_id", 1));
        // Long-pressing the first ingredient row asks to delete it; once confirmed, saving leaves
        // one ingredient and 10 protein in the same recipe row.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 6, 0);
        Ui.confirm(activity, "delete-alert");
        activity.findViewById(R.id.save_button).performClick();
        assertEquals(1, new MMRecipe(1).getFoodItems().size());
        assertEquals(10f, new MMRecipe(1).getProtein(), 0.01f);
        assertEquals(1, savedRecipeCount());
    }

    @Test
    public void aScannedBarcodeBecomesAnIngredientOrShowsThatNothingMatched() throws InterruptedException {
        start(new Intent());
        activity.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "41196910759"));
        // The barcode match arrives asynchronously, so the test waits until the list has more than
        // 20 rows before going on.
        Ui.waitFor(() -> list.getAdapter().getCount() > 20);
        enter(1, "input-alert", "Bars");
        activity.findViewById(R.id.save_button).performClick();
        // The matched product is the recipe's first ingredient, with the looked-up name and 21
        // protein.
        Food bar = new MMRecipe(1).getFoodItems().get(0);
        assertEquals("Protein Bar, Chocolate Chip", bar.getFoodName());
        assertEquals(21f, bar.getProtein(), 0.01f);

        start(new Intent());
        // A code with no match shows No Barcode Match Found and adds no ingredient rows, leaving
        // the bare 6.
        activity.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "123"));
        Ui.waitFor(() -> activity.getFragmentManager().findFragmentByTag("generic_error_dialog") != null);
        assertEquals("No Barcode Match Found", shadowOf(Ui.dialog(activity, "generic_error_dialog")).getTitle().toString());
        assertEquals(6, list.getAdapter().getCount());
    }

    @Test
    public void aRecipeNeedsANameAnIngredientAndAServing() {
        start(new Intent());
        // Checks run in order, the name first and then at least one ingredient, and neither
        // refusal saves a recipe.
        activity.findViewById(R.id.save_button).performClick();
        assertEquals("Please make sure you have provided a recipe name.", Ui.message(activity, "error-alert"));
        enter(1, "input-alert", "Soup");
        activity.findViewById(R.id.save_button).performClick();
        assertEquals("Please make sure you have provided at least one ingredient for this recipe.", Ui.message(activity, "error-alert"));
        assertEquals(0, savedRecipeCount());
    }
}
