/*
 * Exercises the food entry form in three ways: creating a custom food, editing a stored one, and
 * refusing a save that has no name. Each test fills rows by their list positions in the form,
 * saves, and reads the food back by ID from the activity result or from storage. The last test
 * also checks that editing a food already logged to a meal stores a new food and queues the old
 * one's deletion for sync.
 */
package obnevo.com.obnevo.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.Data.Food;
import obnevo.com.obnevo.Data.MealOption;
import obnevo.com.obnevo.R;
import obnevo.com.obnevo.Ui;

@RunWith(RobolectricTestRunner.class)
public class InputFoodActivityTest {

    private InputFoodActivity activity;
    private ListView list;

    /**
     * Each call builds a fresh activity, so one test can start the form twice with different
     * intents.
     */
    private void start(Intent intent) {
        activity = Robolectric.buildActivity(InputFoodActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.foodListView);
    }

    /**
     * Tapping a row brings up its prompt, which is then answered with the text; positions follow
     * the form's row order.
     */
    private void enter(int position, String value) {
        list.performItemClick(null, position, 0);
        Ui.answer(activity, "input_alert", value);
    }

    @Test
    public void aCustomFoodIsCreatedWithItsTypeAndKeptPerServing() {
        start(new Intent());
        enter(1, "Homemade Granola");
        enter(3, "2");
        enter(4, "Cup");
        // The values entered describe 2 servings and are stored per serving: protein 10 / 2 = 5,
        // and the asserted 230 calories match (4·10 + 4·60 + 9·20) / 2 = 460 / 2.
        enter(15, "10");
        enter(12, "60");
        enter(8, "20");
        // Row 23 is a type choice, and tapping it sets the type that is read back as Dairy.
        list.performItemClick(null, 23, 0);
        activity.findViewById(R.id.saveBtn).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The created food comes back as a parcel, but its fields are checked on the copy reloaded
        // from storage by its ID.
        Food created = shadowOf(activity).getResultIntent().getParcelableExtra(InputFoodActivity.INPUTFOOD_NEW_FOOD);
        Food stored = Food.foodWithID(created.getFoodID());
        assertEquals("Homemade Granola", stored.getFoodName());
        assertEquals("Dairy", stored.getFoodType());
        assertEquals(1f, stored.getServingSize(), 0f);
        assertEquals(5f, stored.getProtein(), 0.01f);
        assertEquals(230f, stored.getCalories(), 0.01f);
    }

    @Test
    public void anEditedFoodKeepsItsIdAndTypeAndAMissingNameIsRefused() {
        Food food = new Food("Bar", 200f, 8f, 20f, 10f);
        food.setFoodAttribute(obnevo.com.obnevo.Data.Nutrition.FoodAttributeType.Type, "Snacks");
        food.saveNewFood(org.robolectric.RuntimeEnvironment.getApplication(), null);
        // INTENT_EDIT carries the stored food, so saving updates that same ID instead of creating
        // a new food, and the unchanged type Snacks is kept.
        start(new Intent().putExtra(InputFoodActivity.INTENT_EDIT, Food.foodWithID(food.getFoodID())));
        enter(1, "Oat Bar");
        activity.findViewById(R.id.saveBtn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Oat Bar", Food.foodWithID(food.getFoodID()).getFoodName());
        assertEquals("Snacks", Food.foodWithID(food.getFoodID()).getFoodType());

        // A fresh form with no name is refused with an error message and stays open.
        start(new Intent());
        activity.findViewById(R.id.saveBtn).performClick();
        assertTrue(Ui.message(activity, "error_alert").startsWith("Make sure there is a value"));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aLoggedFoodWithARenamedServingIsSavedAnewAndTheStoredOneDeleted() {
        Context app = RuntimeEnvironment.getApplication();
        Food food = new Food("Bar", 200f, 8f, 20f, 10f);
        food.saveNewFood(app, null);
        MMDBHandler db = new MMDBHandler(app);
        db.open();
        // Logging the food to a meal first is what makes the serving rename below save a new food
        // rather than change this one.
        Food.foodWithID(food.getFoodID()).insertIntoDailyMeals(app, new MealOption("Lunch"), "03-04-2025", db);
        start(new Intent().putExtra(InputFoodActivity.INTENT_EDIT, Food.foodWithID(food.getFoodID())));
        enter(4, "Piece");
        activity.findViewById(R.id.saveBtn).performClick();

        // The replacement's ID comes back under reloadWithNewID; it must be negative and different
        // from the original ID.
        int newID = shadowOf(activity).getResultIntent().getIntExtra("reloadWithNewID", 0);
        assertTrue(newID < 0 && newID != food.getFoodID());
        assertEquals("Piece", Food.foodWithID(newID).getServingName());
        // Exactly one sync_queue entry is marked deleted, and it must name the original food_id.
        Cursor deleted = db.executeQuery("SELECT items FROM sync_queue WHERE items LIKE '%\"deleted\":true%'");
        assertEquals(1, deleted.getCount());
        deleted.moveToFirst();
        assertTrue(deleted.getString(0).contains("\"food_id\":" + food.getFoodID()));
        deleted.close();
    }
}
