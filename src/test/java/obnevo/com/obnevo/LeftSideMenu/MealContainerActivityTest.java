/*
 * Drives the app's launcher screen end to end under Robolectric. Each test first seeds today's log
 * through log(). launch() then resolves the MAIN/LAUNCHER activity, asserts it is
 * MealContainerActivity, and stores the activity and its daily list in the fields the other
 * helpers read, so it must run after seeding and before any row lookup. Rows are built straight
 * from the list adapter and searched for visible text or buttons. Taps queue intents on the shadow
 * activity, and Ui settles dialogs and posted work before each assertion.
 */
package obnevo.com.obnevo.LeftSideMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import obnevo.com.obnevo.Activities.CopyMeals.CopyMealActivity;
import obnevo.com.obnevo.Activities.InputFoodActivity;
import obnevo.com.obnevo.Activities.InputFoodToDailyMeals.AddItemActivity;
import obnevo.com.obnevo.Activities.Settings.MMTip;
import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.Data.Day;
import obnevo.com.obnevo.Data.Food;
import obnevo.com.obnevo.Data.GoalProfile;
import obnevo.com.obnevo.Data.Meal;
import obnevo.com.obnevo.Data.MealOption;
import obnevo.com.obnevo.R;
import obnevo.com.obnevo.Ui;

@RunWith(RobolectricTestRunner.class)
public class MealContainerActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * MM-dd-yyyy in US locale is the same date form the tests pass to Day, as in "01-15-2025".
     */
    private final String today = new SimpleDateFormat("MM-dd-yyyy", Locale.US).format(new Date());
    private ActivityController<MealContainerActivity> launcher;
    private MealContainerActivity activity;
    private ListView list;

    /**
     * The Food arguments run name, calories, fat, carbs, protein. The deletion test bears this
     * out: two such foods sum to 200 Cals, 10F and 40C.
     */
    private void log(String name, float protein, String meal) {
        Food food = new Food(name, 100f, 5f, 20f, protein);
        food.saveNewFood(context, null);
        MMDBHandler db = new MMDBHandler(context);
        db.open();
        // Reloads the food by the ID that saveNewFood assigned, then logs it under the named meal
        // for today using the opened handler.
        Food.foodWithID(food.getFoodID()).insertIntoDailyMeals(context, new MealOption(meal), today, db);
    }

    private void launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(main, 0);
        // Confirms that the manifest's first launcher is this activity, so the tests start the app
        // the way a device would.
        assertEquals(MealContainerActivity.class.getName(), launchers.get(0).activityInfo.name);
        // setup() runs create, start and resume, so the list is populated before it is read.
        launcher = Robolectric.buildActivity(MealContainerActivity.class, main).setup();
        activity = launcher.get();
        list = activity.findViewById(R.id.dailyMealsListView);
    }

    /** Every text shown in the day's list rows. */
    private List<String> rowTexts() {
        List<String> texts = new ArrayList<>();
        // getView is called with a null convertView, so each row is inflated fresh and rows cannot
        // share recycled views.
        for (int i = 0; i < list.getAdapter().getCount(); i++) collect(list.getAdapter().getView(i, null, list), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Only visible, non-empty TextViews count. Hidden labels and blank placeholders stay out
        // of the list that the assertions search.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void theLauncherShowsTodaysMealsAndTotals() {
        log("Oats", 10f, "Breakfast");
        log("Chicken", 30f, "Lunch");
        launch();

        List<String> texts = rowTexts();
        assertTrue(texts.contains("Breakfast"));
        assertTrue(texts.contains("Chicken"));
        // 40 grams is the protein total, 10 from Oats plus 30 from Chicken.
        assertTrue(texts.contains("40 grams"));
        // A Cholesterol total is expected even though no food logged here carries cholesterol.
        assertTrue(texts.contains("Cholesterol"));
        assertEquals("Today", ((TextView) activity.findViewById(R.id.currentDateLabel)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.remainingValuesLabel)).getText().toString().startsWith("40P"));
    }

    @Test
    public void withAGoalAndTheTipDismissedEveryDailyTotalIsShownOnce() {
        log("Oats", 10f, "Breakfast");
        // The goal of 150 protein, 200 carbs and 50 fat gives 150×4 + 200×4 + 50×9 = 1850, the
        // calorie figure asserted below.
        new GoalProfile("Cut", 150f, 200f, 50f).applyGoal(context, new Day(today, context).getStorageDate());
        // The tip is dismissed so that its row does not appear among the day's rows.
        MMTip.dismissTip("tip-daily-delete-food");
        launch();

        List<String> totals = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View totalRow = row(i);
            // Total rows are recognised by their tag rather than by position.
            if (totalRow.getTag() instanceof obnevo.com.obnevo.Custom_Views.ListViews.NutritionListView) {
                totals.add(((TextView) totalRow.findViewById(R.id.title_label)).getText().toString());
            }
        }
        List<String> expected = new ArrayList<>();
        for (obnevo.com.obnevo.Data.Nutrition.NutrientType type : obnevo.com.obnevo.Data.Nutrition.NutrientType.NUTRITION_LABEL_ORDER) expected.add(type.toString());
        // Comparing whole lists checks both the label order and that no nutrient appears twice.
        assertEquals(expected, totals);
        assertTrue(rowTexts().get(0).startsWith("Goal: 1850 Cals"));
    }

    @Test
    public void aFoodAndAMealAreDeletedFromTheList() {
        log("Oats", 10f, "Breakfast");
        log("Eggs", 12f, "Breakfast");
        log("Chicken", 30f, "Lunch");
        launch();

        // Row 0 is the Breakfast header, so row 1 is Oats. The remaining Eggs 12 + Chicken 30 give
        // the 42P below, and two foods of 100 Cals, 5 fat and 20 carbs give 200 Cals, 10F and 40C.
        row(1).findViewById(R.id.deleteButton).performClick();
        assertEquals(1, new Day(today, context).getMeals().get(0).numberOfFoods());
        assertEquals("42P  40C  10F  200 Cals", ((TextView) activity.findViewById(R.id.remainingValuesLabel)).getText().toString());
        int lunch = rowTexts().indexOf("Lunch");
        assertTrue(lunch > 0);
        // The meal delete only takes effect once the confirmAlert dialog is confirmed. After that
        // the day holds one meal and Lunch is gone from the list.
        row(3).findViewById(R.id.deleteMealButton).performClick();
        Ui.confirm(activity, "confirmAlert");
        assertEquals(1, new Day(today, context).numberOfMeals());
        assertFalse(rowTexts().contains("Lunch"));
    }

    @Test
    public void aTappedFoodOpensToBeUpdatedAndTheLogShowsItsNewAmount() {
        log("Oats", 10f, "Breakfast");
        launch();
        row(1).findViewById(R.id.foodRow).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // activity can be read exactly once.
        Intent update = shadowOf(activity).getNextStartedActivity();
        assertEquals("Breakfast", update.getStringExtra("m"));
        AddItemActivity editor = Robolectric.buildActivity(AddItemActivity.class, update).setup().get();
        editor.findViewById(R.id.servingSizeLabel).performClick();
        Ui.answer(editor, "serving-size-input", "3");
        // A serving size of 3 times the 100-calorie food gives the 300.0 Cals expected in the Oats
        // row.
        editor.findViewById(R.id.save_button).performClick();
        // Draining the main looper lets the list refresh that was posted after the save run before
        // the rows are read.
        Ui.idle();
        assertEquals("300.0 Cals", rowTexts().get(1));
    }

    @Test
    public void aCustomFoodSavedFromTheLeftMenuIsListedInTheLibrary() {
        launch();
        activity.findViewById(R.id.leftMenuCustomFoodButton).performClick();
        Intent form = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Pausing and stopping the screen matches what Android does when the form covers it.
        // restart().resume() below then runs the refresh that lists the new food.
        launcher.pause().stop();
        InputFoodActivity input = Robolectric.buildActivity(InputFoodActivity.class, form).setup().get();
        ((ListView) input.findViewById(R.id.foodListView)).performItemClick(null, 1, 0);
        Ui.answer(input, "input_alert", "Granola");
        input.findViewById(R.id.saveBtn).performClick();
        // The form's result code and intent are handed back to the main screen, as the system
        // would on returning.
        shadowOf(activity).receiveResult(form, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        launcher.restart().resume();
        assertEquals("Granola", ((ListView) activity.findViewById(R.id.leftMenuLibraryList)).getAdapter().getItem(0));
    }

    @Test
    public void aMealIsCopiedToAnotherDate() {
        log("Oats", 10f, "Breakfast");
        launch();
        row(0).findViewById(R.id.copyMealButton).performClick();
        Intent copy = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CopyMealActivity.class.getName(), copy.getComponent().getClassName());

        CopyMealActivity copier = Robolectric.buildActivity(CopyMealActivity.class, copy).setup().get();
        ((android.widget.DatePicker) copier.findViewById(R.id.copyDatePicker)).updateDate(2025, 0, 15);
        ListView meals = copier.findViewById(R.id.mealListView);
        // Position 3 in the copy screen's meal list is expected to be Pre Workout. Tapping it
        // finishes the copy with RESULT_OK.
        meals.performItemClick(null, 3, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(copier).getResultCode());
        Meal copied = new Day("01-15-2025", context).getMeals().get(0);
        assertEquals("Pre Workout", copied.getName());
        // The copied meal keeps the protein of the single 10-gram Oats entry.
        assertEquals(10f, copied.getProtein(), 0.01f);
    }

    @Test
    public void waterAddedFromTheHeaderShowsThere() {
        launch();
        activity.findViewById(R.id.addWaterButton).performClick();
        Ui.answer(activity, "water-input", "3");
        assertEquals("3 Cups of Water", ((TextView) activity.findViewById(R.id.waterTotalLabel)).getText().toString());
    }

    @Test
    public void trackNowOpensTheLeftMenuWhoseLibraryOpensAFoodToLog() {
        // The food is saved to the library but not logged, so today's list shows its empty state
        // with the track action in row 2.
        Food bar = new Food("Bar", 0f, 5f, 20f, 10f);
        bar.saveNewFood(context, null);
        launch();
        row(2).findViewById(R.id.emptyActionButton).performClick();
        Ui.idle();
        assertTrue(((androidx.drawerlayout.widget.DrawerLayout) activity.findViewById(R.id.drawerLayout)).isDrawerOpen(androidx.core.view.GravityCompat.START));
        ListView library = activity.findViewById(R.id.leftMenuLibraryList);
        // Library item 0 is Bar, the only saved food. Its add intent carries the food under "f"
        // and today's date under "d".
        library.performItemClick(null, 0, 0);
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals("Bar", ((Food) add.getParcelableExtra("f")).getFoodName());
        assertEquals(today, add.getStringExtra("d"));
    }

    @Test
    public void theLoginRowOpensTheLoginScreenWhileSignedOut() {
        launch();
        // While signed out, row 1 is expected to hold the login/register button.
        row(1).findViewById(R.id.loginRegisterButton).performClick();
        assertEquals(obnevo.com.obnevo.Activities.LoginRegisterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theToolbarAndTheHeaderOpenTheGoalAndTotalsScreens() {
        launch();
        // Menu item 4 opens the calculator for a result. Returning RESULT_OK with a new_goal makes
        // the screen start a second for-result screen that carries that goal.
        shadowOf(activity).clickMenuItem(4);
        Intent calculator = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(obnevo.com.obnevo.Activities.NutriGoals.NutritionCalculatorActivity.class.getName(), calculator.getComponent().getClassName());
        shadowOf(activity).receiveResult(calculator, Activity.RESULT_OK, new Intent().putExtra("new_goal", new GoalProfile("", 150f, 200f, 60f)));
        Intent review = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(review.hasExtra("NutritionCalculatorActivity"));
        assertEquals(150f, ((GoalProfile) review.getParcelableExtra("GoalProfile")).getProtein(), 0f);

        shadowOf(activity).clickMenuItem(1);
        Intent dayOptions = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(today, dayOptions.getStringExtra("date"));
        // A day-options result with "ragt" set to true leads on to ConfigureNutriGoalsActivity.
        shadowOf(activity).receiveResult(dayOptions, Activity.RESULT_OK, new Intent().putExtra("ragt", true));
        assertEquals(obnevo.com.obnevo.Activities.NutriGoals.ConfigureNutriGoalsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        activity.findViewById(R.id.setGoalsButton).performClick();
        // Opened from the header, the goals screen starts without any GoalProfile extra, unlike
        // the calculator path above.
        assertFalse(shadowOf(activity).getNextStartedActivityForResult().intent.hasExtra("GoalProfile"));

        shadowOf(activity).clickMenuItem(5);
        // The intent queue is consumed in order, so this reads only what menu item 5 started.
        assertEquals(today, shadowOf(activity).getNextStartedActivity().getStringExtra("target_date"));
        activity.findViewById(R.id.compose_btn).performClick();
        assertEquals(obnevo.com.obnevo.Activities.DailyTotals.DailyNutritionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
