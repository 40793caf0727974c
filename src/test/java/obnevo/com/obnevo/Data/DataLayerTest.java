/*
 * Tests the storage layer directly against the app's SQLite database. It covers logged foods read
 * back as days and meals with totals, deletion and its sync queue entries, custom food IDs and
 * serving step sizes, copying days, meal names, notes, water and weight, recipes, goal profiles,
 * the goal calculator, and the batching of sync items. The helpers savedFood, log and count wrap
 * the database calls, and log sets the serving count on the passed food itself before inserting
 * it. Days and meals use month-day-year date strings, while weights and applied goals use a
 * space-separated year-month-day form.
 */
package obnevo.com.obnevo.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import obnevo.com.obnevo.Activities.Recipe.Data.MMRecipe;
import obnevo.com.obnevo.Activities.Water.MMWater;
import obnevo.com.obnevo.Activities.Water.WaterUnit;
import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.Sync_Manager.SyncManager;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** A custom food of one serving, saved to the library. */
    private Food savedFood(String name, float protein, float carbs, float fat) {
        // Calories are 4 per gram of protein and carbs plus 9 per gram of fat, and the constructor
        // takes calories, fat, carbs and protein in that order; oats at 5, 27 and 3 give 20 + 108
        // + 27 = 155.
        Food food = new Food(name, protein * 4 + carbs * 4 + fat * 9, fat, carbs, protein);
        assertTrue(food.saveNewFood(context, null));
        return food;
    }

    private void log(Food food, float servings, String meal, String date) {
        // Changes the passed food itself, so later reads of that object see this serving count.
        food.changeToServingSize(servings);
        MMDBHandler db = new MMDBHandler(context);
        db.open();
        food.insertIntoDailyMeals(context, new MealOption(meal), date, db);
        // Each log opens and closes its own handler.
        db.close();
    }

    /**
     * Runs a single-value query such as count(*) and returns the first column of the first row.
     */
    private int count(String sql) {
        MMDBHandler db = new MMDBHandler(context);
        db.open();
        Cursor c = db.executeQuery(sql);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    @Test
    public void foodsLoggedIntoTwoMealsComeBackAsTheDayWithMealAndDayTotals() {
        // Oats at 2 servings and egg at 1 go to breakfast, and rice to lunch; toast goes to
        // another day that must not be counted.
        log(savedFood("Oats", 5, 27, 3), 2, "Breakfast", "03-04-2025");
        log(savedFood("Egg", 6, 0, 5), 1, "Breakfast", "03-04-2025");
        log(savedFood("Rice", 4, 45, 0), 1, "Lunch", "03-04-2025");
        log(savedFood("Toast", 3, 15, 1), 1, "Breakfast", "03-05-2025");

        Day day = new Day("03-04-2025", context);
        assertEquals(2, day.numberOfMeals());
        Meal breakfast = day.getMeals().get(0);
        assertEquals("Breakfast", breakfast.getName());
        assertEquals(2, breakfast.numberOfFoods());
        // Breakfast protein is 5 × 2 + 6 = 16 and carbs 27 × 2 + 0 = 54.
        assertEquals(16f, breakfast.getProtein(), 0.01f);
        assertEquals(54f, breakfast.getCarbs(), 0.01f);
        assertEquals("Lunch", day.getMeals().get(1).getName());
        // With lunch added, protein is 16 + 4 = 20, carbs 54 + 45 = 99 and fat 3 × 2 + 5 + 0 = 11.
        assertEquals(20f, day.getProtein(), 0.01f);
        assertEquals(99f, day.getCarbs(), 0.01f);
        assertEquals(11f, day.getTotalFat(), 0.01f);
        assertFalse(day.hasGoals());
        // hasTracked works per date: the toast's day counts and the day after it does not.
        assertTrue(Day.hasTracked("03-05-2025", context));
        assertFalse(Day.hasTracked("03-06-2025", context));
        // The toast's day is listed first among the tracked dates.
        assertEquals("03-05-2025", Day.getDatesTracked(context)[0]);
    }

    @Test
    public void aDeletedFoodOrMealLeavesTheDayAndIsQueuedAsDeleted() {
        log(savedFood("Oats", 5, 27, 3), 1, "Breakfast", "03-04-2025");
        log(savedFood("Egg", 6, 0, 5), 1, "Breakfast", "03-04-2025");
        log(savedFood("Rice", 4, 45, 0), 1, "Lunch", "03-04-2025");

        Day day = new Day("03-04-2025", context);
        Meal breakfast = day.getMeals().get(0);
        // Deletes the first breakfast food, the oats, and then the whole lunch meal.
        breakfast.deleteFood(breakfast.getFoods().get(0), "03-04-2025", context);
        day.getMeals().get(1).deleteMeal("03-04-2025", context, false);

        // The day is rebuilt from storage so the deletions show.
        day = new Day("03-04-2025", context);
        assertEquals(1, day.numberOfMeals());
        assertEquals("Egg", day.getMeals().get(0).getFoods().get(0).getFoodName());
        // Each delete queues one sync item marked deleted, two in all.
        assertEquals(2, count("SELECT count(*) FROM sync_queue WHERE items LIKE '%\"deleted\":true%'"));
    }

    @Test
    public void aCustomFoodIsSavedUpdatedHiddenAndFavourited() {
        Food first = savedFood("Bar", 10, 20, 5);
        Food second = savedFood("Shake", 30, 5, 2);
        // Custom foods get negative IDs, each new one below the last.
        assertTrue(first.getFoodID() < 0);
        assertTrue(second.getFoodID() < first.getFoodID());

        second.setName("Protein Shake");
        // After this update the stored food reports a serving size of 1 and protein of 30 / 2 =
        // 15, so its values are divided by the two servings set here.
        second.setServing(2f, "Scoop");
        second.updateFood();
        Food stored = Food.foodWithID(second.getFoodID());
        assertEquals("Protein Shake", stored.getFoodName());
        assertEquals(1f, stored.getServingSize(), 0f);
        assertEquals(15f, stored.getProtein(), 0.01f);

        // Calling this twice turns the favourite on and then off again.
        stored.alternateFavoritedStatus(context);
        MMDBHandler db = new MMDBHandler(context);
        db.open();
        assertTrue(Food.allFavoriteIDs(db).contains(second.getFoodID()));
        stored.alternateFavoritedStatus(context);
        assertFalse(Food.allFavoriteIDs(db).contains(second.getFoodID()));

        // After deletion, one quick_add row refers to the ID and one deleted FoodItem entry is
        // queued for sync.
        stored.deleteFood();
        assertEquals(1, count("SELECT count(*) FROM quick_add WHERE food_id = " + second.getFoodID()));
        assertEquals(1, count("SELECT count(*) FROM sync_queue WHERE items LIKE '%\"class\":\"FoodItem\"%\"deleted\":true%'"));
    }

    @Test
    public void aFoodLoggedMostlyInPartServingsStepsByATenth() {
        Food bar = savedFood("Bar", 10, 20, 5);
        // The bar is fetched again for each log, so every log starts from the stored food; two of
        // its three logs are part servings.
        log(Food.foodWithID(bar.getFoodID()), 1.5f, "Lunch", "03-04-2025");
        log(Food.foodWithID(bar.getFoodID()), 0.5f, "Lunch", "03-05-2025");
        log(Food.foodWithID(bar.getFoodID()), 1f, "Lunch", "03-06-2025");
        Food egg = savedFood("Egg", 6, 0, 5);
        log(Food.foodWithID(egg.getFoodID()), 2f, "Lunch", "03-04-2025");
        MMDBHandler db = new MMDBHandler(context);
        db.open();
        // The bar, logged mostly in part servings, steps by 0.1; the egg, only ever logged in
        // whole servings, steps by 1.
        assertEquals(0.1d, bar.getStepperDelta(db), 0d);
        assertEquals(1.0d, egg.getStepperDelta(db), 0d);
    }

    @Test
    public void aNewCustomFoodIdIsBelowEveryStoredOne() {
        MMDBHandler db = new MMDBHandler(context);
        db.open();
        // A stored positive ID must not lift new custom IDs above zero.
        db.executeRawSQL("INSERT INTO nutri_food (food_id, food_name) VALUES (5, 'Built in')");
        // The check repeats 200 times, so it must hold on every call and not only on one.
        for (int i = 0; i < 200; i++) {
            assertTrue(Food.getNewCustomFoodID(db) < 0);
        }
        // Once -7 is stored, each new ID must be below it.
        db.executeRawSQL("INSERT INTO nutri_food (food_id, food_name) VALUES (-7, 'Custom')");
        for (int i = 0; i < 200; i++) {
            assertTrue(Food.getNewCustomFoodID(db) < -7);
        }
    }

    /** -1 is among the ids a new custom food gets, and its insert is still a success. */
    @Test
    public void aFoodWithTheIdMinusOneIsSaved() {
        MMDBHandler db = new MMDBHandler(context);
        db.open();
        ContentValues food = new ContentValues();
        food.put("food_id", -1);
        food.put("food_name", "First Custom");
        // insert reports whether the row was added, and the count then confirms the row is stored.
        assertTrue(db.insert("nutri_food", food));
        assertEquals(1, count("SELECT count(*) FROM nutri_food WHERE food_id = -1"));
    }

    @Test
    public void aDayIsCopiedToAnotherDateAndDeleted() {
        log(savedFood("Oats", 5, 27, 3), 2, "Breakfast", "03-04-2025");
        log(savedFood("Rice", 4, 45, 0), 1, "Lunch", "03-04-2025");

        // Copies every meal to the new date, keeping the same total calories.
        new Day("03-04-2025", context).copyDay("04-01-2025", context);
        Day copy = new Day("04-01-2025", context);
        assertEquals(2, copy.numberOfMeals());
        assertEquals(new Day("03-04-2025", context).getCalories(), copy.getCalories(), 0.01f);

        // Deleting the copy leaves the source date tracked.
        copy.deleteDay(context);
        assertFalse(Day.hasTracked("04-01-2025", context));
        assertTrue(Day.hasTracked("03-04-2025", context));
    }

    @Test
    public void theMealNamesAreSeededOnceAndOneIsRenamed() {
        // Six meal names are seeded on the first read; the two reads pass false and then true as
        // the flag.
        ArrayList<MealOption> meals = MealOption.getAvailableMeals(context, false);
        assertEquals(6, meals.size());
        assertEquals("Breakfast", meals.get(0).getMealName());

        assertTrue(meals.get(5).updateMealName("Late Snack", context));
        meals = MealOption.getAvailableMeals(context, true);
        assertEquals(6, meals.size());
        // The renamed meal appears at index 2 in the second read's order.
        assertEquals("Late Snack", meals.get(2).getMealName());

        MMDBHandler db = new MMDBHandler(context);
        db.open();
        // Looks up a meal option by name through an open handler.
        assertEquals("Lunch", new MealOption("Lunch", db).getMealName());
    }

    @Test
    public void aDayNoteIsSavedAndReadBackAndAnEditReplacesIt() {
        MMNote note = new MMNote("03-04-2025");
        // valueOf followed by replace turns both null and an empty note into "", so either
        // starting state passes.
        assertEquals("", String.valueOf(note.getNote()).replace("null", ""));
        note.setNote("Felt great");
        note.saveNote("03-04-2025", -1);
        note.setNote("Felt tired");
        // Saving again for the same date replaces the text and keeps a single row.
        note.saveNote("03-04-2025", -1);

        assertEquals("Felt tired", new MMNote("03-04-2025").getNote());
        assertEquals(1, count("SELECT count(*) FROM mm_note"));
    }

    @Test
    public void waterAndBodyWeightAreKeptPerDate() {
        MMWater.addWater("03-04-2025", 2f, WaterUnit.CUP);
        MMWater.addWater("03-04-2025", 250f, WaterUnit.MILLILITER);
        MMWater.addWater("03-05-2025", 1f, WaterUnit.GALLON);
        // 2 cups plus 250 mL must total 723.18 mL, which makes one cup 236.59 mL.
        assertEquals(723.18f, MMWater.getTotalWaterTracked("03-04-2025", WaterUnit.MILLILITER), 0.01f);
        MMWater.setPreferredUnit(WaterUnit.GALLON);
        // Day reports water in the preferred unit, so one gallon reads back as 1.
        assertEquals(1f, new Day("03-05-2025", context).getWater(), 0.001f);

        // With no weight stored, a weight of 0 is returned rather than a failure.
        assertEquals(0.0, BodyWeight.getMostRecentWeight(context).getWeight(), 0);
        MMDBHandler db = new MMDBHandler(context);
        db.open();
        // Raw rows give date, weight and unit in the table's column order.
        db.executeRawSQL("INSERT INTO weight VALUES ('2025 03 01', 180.5, 'lbs')");
        db.executeRawSQL("INSERT INTO weight VALUES ('2025 03 09', 179.0, 'lbs')");
        assertEquals(179.0, BodyWeight.getMostRecentWeight(context).getWeight(), 0);
        // Picks the latest weight dated before the given date and skips the later one.
        assertEquals(180.5, BodyWeight.getMostRecentWeightBefore("2025 03 05", db).getWeight(), 0);
    }

    @Test
    public void aRecipeIsSavedAndLoadedWithItsNutrition() {
        MMRecipe recipe = new MMRecipe();
        recipe.setName("Chili");
        Food beans = savedFood("Beans", 8, 20, 1);
        // Three servings of beans give protein 8 × 3 = 24; the beef is added without ever being
        // saved.
        beans.changeToServingSize(3);
        recipe.addIngredient(beans);
        Food notStored = new Food("Beef", 0f, 10f, 0f, 26f);
        recipe.addIngredient(notStored);
        // Four servings for the whole recipe.
        recipe.mServingSize = 4f;
        recipe.saveNewRecipe();

        MMRecipe loaded = new MMRecipe(recipe.getRecipeID());
        assertEquals("Chili", loaded.getName());
        assertEquals(2, loaded.getFoodItems().size());
        // Total protein is 24 + 26 = 50, and per serving 50 / 4 = 12.5, with the food made from
        // the recipe set to one serving.
        assertEquals(50f, loaded.getProtein(), 0.01f);
        Food perServing = new Food(loaded);
        assertEquals(12.5f, perServing.getProtein(), 0.01f);
        assertEquals(1f, perServing.getServingSize(), 0f);
    }

    @Test
    public void aSavedGoalProfileAppliedToADateIsTheActiveGoalFromThatDayOn() {
        // Protein, carbs and fat in grams, so calories are 180 × 4 + 150 × 4 + 50 × 9 = 1770.
        GoalProfile cut = new GoalProfile("Cut", 180f, 150f, 50f);
        assertTrue(cut.saveGoal(context));
        assertTrue(GoalProfile.goalExistsWithName("Cut", context));
        GoalProfile stored = GoalProfile.getAllGoalProfiles(context)[0];
        assertEquals("Cut", stored.getName());

        // Applied from a display-format date, while the second profile below takes the
        // space-separated storage format.
        assertTrue(stored.applyGoalWithDisplayDate(context, "03-04-2025"));
        new GoalProfile("Bulk", 200f, 300f, 80f).applyGoal(context, "2025 03 20");

        // Days before the first applied date have no goals.
        assertFalse(new Day("03-03-2025", context).hasGoals());
        Day day = new Day("03-04-2025", context);
        assertTrue(day.hasGoals());
        assertEquals(180f, day.getActiveGoal().getProtein(), 0f);
        assertEquals(1770f, day.getActiveGoal().getCalories(), 0.01f);
        // The first goal holds up to the day before the second is applied, and the second holds
        // from then on.
        assertEquals(150f, new Day("03-19-2025", context).getActiveGoal().getCarbs(), 0f);
        assertEquals(300f, new Day("03-21-2025", context).getActiveGoal().getCarbs(), 0f);
    }

    @Test
    public void theCalculatorTurnsTheWeeklyChangeIntoCaloriesInEitherUnit() {
        obnevo.com.obnevo.Data.Activity_Enums.MMMacroRatio ratio = new obnevo.com.obnevo.Data.Activity_Enums.MMMacroRatio(40, 40, 20);
        obnevo.com.obnevo.Data.Activity_Enums.ActivityLevel none = obnevo.com.obnevo.Data.Activity_Enums.ActivityLevel.SEDENTARY;
        // A man of 80 kg, 180 cm and 30: 1780 kcal at rest, 2136 with no exercise.
        GoalProfile maintain = GoalProfile.calculateGoal(context, true, 80.0, 30, 180, true, none,
                obnevo.com.obnevo.Data.Activity_Enums.WeightGoal.MAINTAIN, 0.5, ratio);
        // 2136 is the 1780 resting figure × 1.2, the factor for no exercise.
        assertEquals(2136f, maintain.getCalories(), 1f);
        GoalProfile loseKg = GoalProfile.calculateGoal(context, true, 80.0, 30, 180, true, none,
                obnevo.com.obnevo.Data.Activity_Enums.WeightGoal.LOSE, 0.5, ratio);
        // Losing 0.5 kg a week takes 0.5 × 2.20462 lb × 500 kcal, about 551 less, to roughly 1585.
        assertEquals(2136f - 0.5f * 2.20462f * 500f, loseKg.getCalories(), 1f);
        GoalProfile gainLbs = GoalProfile.calculateGoal(context, false, 176.37, 30, 71, true, none,
                obnevo.com.obnevo.Data.Activity_Enums.WeightGoal.GAIN, 1.0, ratio);
        // The same man in pounds and inches; gaining 1 lb a week adds 500.
        assertEquals(2138.55f + 500f, gainLbs.getCalories(), 1f);
        GoalProfile floor = GoalProfile.calculateGoal(context, true, 50.0, 60, 150, false, none,
                obnevo.com.obnevo.Data.Activity_Enums.WeightGoal.LOSE, 1.0, ratio);
        // A woman of 50 kg, 150 cm and 60 losing 1 kg a week would fall below 1350, so the result
        // is held at 1350 and the low-calorie warning flag is set.
        assertEquals(1350f, floor.getCalories(), 1f);
        assertTrue(floor.mShowLowCalWarning);
    }

    @Test
    public void itemsAddedInOneTransactionAreQueuedAsOneBatch() throws Exception {
        SyncManager sync = SyncManager.getSharedInstance();
        // Transactions nest: the second start needs its own commit before anything is written.
        sync.startTransaction();
        sync.addToSyncQueue(new FastTrackItem(1), context);
        sync.startTransaction();
        sync.addToSyncQueue(new FavoriteFood(2, true), context);
        sync.commitTransaction(context);
        // After one commit for two starts, nothing has been queued yet.
        assertEquals(0, count("SELECT count(*) FROM sync_queue"));
        sync.addToSyncQueue(new FastTrackItem(3), context);
        // This commit closes the outer transaction and writes items 1 to 3 as one batch.
        sync.commitTransaction(context);
        // Outside a transaction an item is queued at once as its own batch.
        sync.addToSyncQueue(new FastTrackItem(4), context);

        MMDBHandler db = new MMDBHandler(context);
        db.open();
        Cursor c = db.executeQuery("SELECT items FROM sync_queue ORDER BY batch_id");
        c.moveToFirst();
        // Each batch is stored as one JSON array of items, and each item carries a class name.
        JSONArray batch = new JSONArray(c.getString(0));
        assertEquals(3, batch.length());
        assertEquals("FavoriteFood", batch.getJSONObject(1).getString("class"));
        c.moveToNext();
        assertEquals(1, new JSONArray(c.getString(0)).length());
        // Boxed Float equality treats NaN as equal to NaN, so this checks that addFloat does not
        // return NaN when given NaN.
        assertNotEquals(Float.NaN, SyncManager.addFloat(Float.NaN));
    }
}
