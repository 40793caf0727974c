/*
 * Drives the day options screen for one fixed day and checks each option against what ends up
 * stored or shown. The helpers log foods into that day's meals, start the screen with the date
 * extra, and tap an option row by its label. Each test then reads the outcome back through Day,
 * the activity's result, the next started intent or the dialog on screen. Every test that needs
 * meals logs them before calling start.
 */
package obnevo.com.obnevo.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import obnevo.com.obnevo.Activities.ReorderMeals.DailyMealNode;
import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.Data.Day;
import obnevo.com.obnevo.Data.Food;
import obnevo.com.obnevo.Data.GoalProfile;
import obnevo.com.obnevo.Data.MealOption;
import obnevo.com.obnevo.R;
import obnevo.com.obnevo.Ui;

@RunWith(RobolectricTestRunner.class)
public class DayOptionsActivityTest {

    /**
     * Day key in the form the screen and Day use; the copy test reads back a second key written
     * the same way.
     */
    private static final String DATE = "03-04-2025";
    private final Context context = RuntimeEnvironment.getApplication();
    private DayOptionsActivity activity;
    private ListView list;

    /**
     * Saves a new food, reloads it by the ID it was given, and adds one entry of it to the named
     * meal on DATE through an opened database handler.
     */
    private void log(String name, String meal) {
        Food food = new Food(name, 0f, 5f, 20f, 10f);
        food.saveNewFood(context, null);
        MMDBHandler db = new MMDBHandler(context);
        db.open();
        Food.foodWithID(food.getFoodID()).insertIntoDailyMeals(context, new MealOption(meal), DATE, db);
    }

    private void start() {
        // The date extra tells the screen which day its options act on, and setup runs the
        // activity through start-up so the options list is filled before any tap.
        activity = Robolectric.buildActivity(DayOptionsActivity.class, new Intent(context, DayOptionsActivity.class).putExtra("date", DATE)).setup().get();
        list = activity.findViewById(R.id.optionsListView);
    }

    /** Taps the option row with the text. */
    private void tap(String option) {
        // Rows are matched by the text their TableRowItem carries, not by position, and rows of
        // any other type are skipped.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof obnevo.com.obnevo.Data.TableData.TableRowItem && option.equals(((obnevo.com.obnevo.Data.TableData.TableRowItem) item).getObject())) {
                list.performItemClick(null, i, 0);
                Ui.idle();
                return;
            }
        }
        // A missing label fails the test at once instead of silently clicking nothing.
        throw new AssertionError("no option " + option);
    }

    @Test
    public void aGoalProfileIsAppliedToTheDay() {
        // The profile's first value, 150, is what getProtein reads back once the profile is
        // applied to the day.
        new GoalProfile("Cut", 150f, 200f, 50f).saveGoal(context);
        start();
        // Row 2 is tapped by position because it holds the saved profile rather than a fixed
        // label, and tapping it makes that profile the day's active goal.
        list.performItemClick(null, 2, 0);
        assertEquals(150f, new Day(DATE, context).getActiveGoal().getProtein(), 0f);
    }

    @Test
    public void addNewMacroGoalAsksTheCallerForANewGoal() {
        start();
        tap("Add New Macro Goal");
        // The request goes back through the activity result: RESULT_OK plus the
        // RESULT_ADD_GOAL_TAPPED flag set to true for the caller to read.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra(DayOptionsActivity.RESULT_ADD_GOAL_TAPPED, false));
    }

    @Test
    public void theDayIsSentByEmail() {
        log("Oats", "Breakfast");
        start();
        tap("Email Day");
        // Emailing starts an ACTION_SEND intent with an HTML body, and that body must include the
        // logged food's name, here Oats.
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("text/html", email.getType());
        assertTrue(email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("Oats"));
    }

    @Test
    public void theDayIsCopiedToAnotherDateButNotOntoItself() {
        log("Oats", "Breakfast");
        start();
        tap("Copy Day");
        // The picker passes a zero-based month, so (2025, 3, 2) gives month 04 and day 02, which
        // is the key read back on the next assertion.
        activity.onDateSet(null, 2025, 3, 2);
        assertEquals("Day Copied", shadowOf(Ui.dialog(activity, "error_alert")).getTitle().toString());
        assertEquals(1, new Day("04-02-2025", context).numberOfMeals());

        // Month index 2 and day 4 give DATE itself, so copying the day onto itself is refused with
        // Copy Error.
        activity.onDateSet(null, 2025, 2, 4);
        assertEquals("Copy Error", shadowOf(Ui.dialog(activity, "error_alert")).getTitle().toString());
    }

    @Test
    public void theDayIsDeletedAfterConfirmation() {
        log("Oats", "Breakfast");
        start();
        tap("Delete Day");
        // Nothing is deleted until the confirmation is accepted; after that the day has no tracked
        // data and the screen closes.
        Ui.confirm(activity, "confirmAlert");
        assertFalse(Day.hasTracked(DATE, context));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyDayHasNothingToCopyReorderOrDelete() {
        start();
        // All three options need at least one logged meal, so on an empty day each one shows the
        // same No Meals Tracked dialog.
        for (String option : new String[]{"Copy Day", "Reorder Meals", "Delete Day"}) {
            tap(option);
            assertEquals(option, "No Meals Tracked", shadowOf(Ui.dialog(activity, "error_alert")).getTitle().toString());
            // The dialog is dismissed before the next tap so that the next lookup by the same tag
            // finds the new dialog and not the old one.
            Ui.dialog(activity, "error_alert").dismiss();
            Ui.idle();
        }
    }

    @Test
    public void theMealsAreReorderedAndSaved() {
        // Meals are logged in the order Breakfast, Lunch, Dinner, so Dinner sits at row 2 of the
        // reorder list.
        log("Oats", "Breakfast");
        log("Rice", "Lunch");
        log("Steak", "Dinner");
        start();
        tap("Reorder Meals");
        Intent reorder = shadowOf(activity).getNextStartedActivity();
        // Robolectric records started activities without launching them, so the recorded intent is
        // used to build the reorder screen directly.
        ReorderMealsActivity reorderer = Robolectric.buildActivity(ReorderMealsActivity.class, reorder).setup().get();
        ((ListView) reorderer.findViewById(R.id.reorderListView)).performItemClick(null, 2, 0);
        Ui.idle();
        androidx.appcompat.app.AlertDialog choices = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Choice 0 moves the tapped meal, Dinner, to the front, so Breakfast, Lunch, Dinner
        // becomes Dinner, Breakfast, Lunch.
        choices.getListView().performItemClick(null, 0, 0);
        Ui.idle();
        reorderer.findViewById(R.id.saveBtn).performClick();

        ArrayList<String> order = new ArrayList<>();
        // The new order is checked both in the saved meal nodes and in a Day rebuilt from storage,
        // so the save has to reach both.
        for (DailyMealNode node : DailyMealNode.getMealNodes(DATE, context)) order.add(node.getMealName());
        assertEquals(java.util.Arrays.asList("Dinner", "Breakfast", "Lunch"), order);
        assertEquals("Dinner", new Day(DATE, context).getMeals().get(0).getName());
    }
}
