/*
 * Checks the screen that adds a food or a recipe to a meal on one fixed day. It covers choosing
 * the meal, setting the amount eaten, updating or moving an entry already logged, and the
 * favourite, grams and hide actions. Foods are saved first and passed in by extra, and results are
 * read back through Day. The extras are d for the date, f for a food, m and for_update for an
 * entry being edited, and r_id for a recipe.
 */
package obnevo.com.obnevo.Activities.InputFoodToDailyMeals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import obnevo.com.obnevo.Activities.Recipe.Data.MMRecipe;
import obnevo.com.obnevo.Data.Day;
import obnevo.com.obnevo.Data.Food;
import obnevo.com.obnevo.Data.Meal;
import obnevo.com.obnevo.Data.MealOption;
import obnevo.com.obnevo.R;
import obnevo.com.obnevo.Ui;

@RunWith(RobolectricTestRunner.class)
public class AddItemActivityTest {

    private static final String DATE = "03-04-2025";
    private final Context context = RuntimeEnvironment.getApplication();
    private AddItemActivity activity;

    @Before
    public void mealNamesAreSeeded() {
        // Runs before each test so the available meal names exist before the picker is used; the
        // chooseMeal indices depend on that list.
        MealOption.getAvailableMeals(context, true);
    }

    private Food savedFood(String name, String servingName) {
        Food food = new Food(name, 0f, 5f, 20f, 10f);
        // Sets one serving under the given name, so the amounts eaten below are multiples of the
        // food's base values.
        food.setServing(1f, servingName);
        food.saveNewFood(context, null);
        return Food.foodWithID(food.getFoodID());
    }

    private void start(Intent extras) {
        // The caller's extras are merged in, and the date is always added under key d.
        activity = Robolectric.buildActivity(AddItemActivity.class, new Intent(context, AddItemActivity.class).putExtras(extras).putExtra("d", DATE)).setup().get();
    }

    /** Picks the meal by its place in the alphabetical meal list. */
    private void chooseMeal(int index) {
        activity.findViewById(R.id.top_meal_btn).performClick();
        // In the tests below, index 0 is Breakfast, 1 Dinner, 2 Lunch and 5 Snack.
        Ui.tapCard(index);
    }

    private Meal onlyMeal() {
        Day day = new Day(DATE, context);
        // Fails unless exactly one meal is logged, which shows that moves and updates do not
        // duplicate entries.
        assertEquals(1, day.numberOfMeals());
        return day.getMeals().get(0);
    }

    @Test
    public void aFoodIsLoggedToTheChosenMealWithTheAmountEaten() {
        start(new Intent().putExtra("f", savedFood("Oats", "Cup")));
        chooseMeal(2);
        activity.findViewById(R.id.servingSizeLabel).performClick();
        // 2.5 servings of a food with 10 protein per serving gives the 25 asserted below.
        Ui.answer(activity, "serving-size-input", "2.5");
        activity.findViewById(R.id.save_button).performClick();

        assertTrue(activity.isFinishing());
        Meal lunch = onlyMeal();
        assertEquals("Lunch", lunch.getName());
        assertEquals(2.5f, lunch.getFoods().get(0).getServingSize(), 0f);
        assertEquals(25f, lunch.getProtein(), 0.01f);
    }

    @Test
    public void withoutAMealNothingIsLogged() {
        start(new Intent().putExtra("f", savedFood("Oats", "Cup")));
        // Saving without a chosen meal shows an error that names the food and writes nothing for
        // the day.
        activity.findViewById(R.id.save_button).performClick();
        assertEquals("Please select the meal you wish to add Oats to", Ui.message(activity, "error-alert"));
        assertFalse(Day.hasTracked(DATE, context));
    }

    @Test
    public void aLoggedFoodIsUpdatedInItsMealOrMovedToAnother() {
        start(new Intent().putExtra("f", savedFood("Oats", "Cup")));
        chooseMeal(0);
        activity.findViewById(R.id.save_button).performClick();
        Food logged = onlyMeal().getFoods().get(0);

        // for_update together with m marks this as an edit of the entry already in Breakfast, so
        // saving replaces its amount instead of adding a second food.
        start(new Intent().putExtra("f", logged).putExtra("m", "Breakfast").putExtra("for_update", true));
        activity.findViewById(R.id.servingSizeLabel).performClick();
        Ui.answer(activity, "serving-size-input", "3");
        activity.findViewById(R.id.save_button).performClick();
        assertEquals(3f, onlyMeal().getFoods().get(0).getServingSize(), 0f);

        start(new Intent().putExtra("f", onlyMeal().getFoods().get(0)).putExtra("m", "Breakfast").putExtra("for_update", true));
        // Choosing another meal while updating moves the entry, so Breakfast disappears and Snack
        // holds the single food.
        chooseMeal(5);
        activity.findViewById(R.id.save_button).performClick();
        assertEquals("Snack", onlyMeal().getName());
        assertEquals(1, onlyMeal().numberOfFoods());
    }

    @Test
    public void aRecipeIsLoggedAsOneItemOrAsItsIngredients() {
        MMRecipe recipe = new MMRecipe();
        recipe.setName("Chili");
        recipe.addIngredient(savedFood("Beans", "Cup"));
        recipe.addIngredient(savedFood("Beef", "Oz"));
        // Two servings, so the ingredients' combined 20 protein works out to 10 per serving.
        recipe.mServingSize = 2f;
        recipe.saveNewRecipe();

        start(new Intent().putExtra("r_id", recipe.getRecipeID()));
        chooseMeal(1);
        activity.findViewById(R.id.save_button).performClick();
        // Item 1 of the choice dialog logs the recipe as one food named after it, carrying one
        // serving's 10 protein.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Meal dinner = onlyMeal();
        assertEquals(1, dinner.numberOfFoods());
        assertEquals("Chili", dinner.getFoods().get(0).getFoodName());
        assertEquals(10f, dinner.getProtein(), 0.01f);

        start(new Intent().putExtra("r_id", recipe.getRecipeID()));
        chooseMeal(1);
        activity.findViewById(R.id.save_button).performClick();
        // Item 0 logs the ingredients instead, each scaled to one serving (5 + 5), so together
        // with the earlier Chili entry the meal holds 3 foods and 20 protein.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(3, onlyMeal().numberOfFoods());
        assertEquals(20f, onlyMeal().getProtein(), 0.01f);
    }

    @Test
    public void theFoodIsFavouritedConvertedToGramsAndHidden() {
        Food steak = savedFood("Steak", "Oz");
        start(new Intent().putExtra("f", steak));
        // The star adds the food to the favourites, which is checked through allFavoriteIDs.
        activity.findViewById(R.id.starButton).performClick();
        assertTrue(isFavourite(steak));

        activity.findViewById(R.id.editButton).performClick();
        // Card 0 of the edit menu converts the serving to grams once confirmed, so 10 protein per
        // ounce becomes 10 × 0.03527396 per gram.
        Ui.tapCard(0);
        Ui.confirm(activity, "confirm-alert");
        Food grams = Food.foodWithID(steak.getFoodID());
        assertEquals("Gram", grams.getServingName());
        assertEquals(10f * 0.03527396f, grams.getProtein(), 0.001f);

        activity.findViewById(R.id.editButton).performClick();
        // Card 3 hides the food: the screen closes and a search for its name returns nothing.
        Ui.tapCard(3);
        assertTrue(activity.isFinishing());
        assertEquals(0, new obnevo.com.obnevo.Activities.Search.MMNutriSearch("Steak", false).numberOfSearchItems());
    }

    private boolean isFavourite(Food food) {
        obnevo.com.obnevo.Data.Database.MMDBHandler db = new obnevo.com.obnevo.Data.Database.MMDBHandler(context);
        db.open();
        return Food.allFavoriteIDs(db).contains(food.getFoodID());
    }
}
