/*
 * Checks the meal names screen, which lists the available meal names and lets the user add or
 * rename them. The activity is built in field initialisers, and JUnit makes a new instance for
 * each test, so each test gets its own screen. Six names are listed at the start, and new names
 * are added at the end of the list.
 */
package obnevo.com.obnevo.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import obnevo.com.obnevo.Data.MealOption;
import obnevo.com.obnevo.R;
import obnevo.com.obnevo.Ui;

@RunWith(RobolectricTestRunner.class)
public class MealNamesActivityTest {

    private final ActivityController<MealNamesActivity> controller = Robolectric.buildActivity(MealNamesActivity.class).setup();
    private final MealNamesActivity activity = controller.get();
    private final ListView list = activity.findViewById(R.id.listView);

    private void answer(String tag, String text) {
        Ui.answer(activity, tag, text);
    }

    private String shownMessage(String tag) {
        return Ui.message(activity, tag);
    }

    @Test
    public void aMealNameIsAddedAndRenamed() {
        // Six meal names are listed before anything is added.
        assertEquals(6, list.getAdapter().getCount());

        activity.findViewById(R.id.addMealNameButton).performClick();
        answer("input_dialog", "Second Lunch");
        assertEquals(7, list.getAdapter().getCount());
        assertEquals("Second Lunch", ((MealOption) list.getAdapter().getItem(6)).getMealName());

        // Tapping a row brings up a rename prompt under the error_dialog tag, and the new name
        // replaces the old one at the same index in the stored list.
        list.performItemClick(null, 6, 0);
        answer("error_dialog", "Brunch");
        assertEquals("Brunch", MealOption.getAvailableMeals(activity, false).get(6).getMealName());
    }

    @Test
    public void anEmptyOrDuplicateNameIsRefused() {
        activity.findViewById(R.id.addMealNameButton).performClick();
        // An empty name is refused with its own message.
        answer("input_dialog", "");
        assertEquals("Please make sure that a meal name is provided.", shownMessage("error_alert"));

        activity.findViewById(R.id.addMealNameButton).performClick();
        // The duplicate check ignores case, so lunch matches the existing Lunch and the list keeps
        // its six rows.
        answer("input_dialog", "lunch");
        assertTrue(shownMessage("error_alert").contains("already exists"));
        assertEquals(6, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        // Renaming to a name that already exists fails with a toast prefixed Meal Update Error and
        // leaves row 0 as Breakfast.
        answer("error_dialog", "Dinner");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Meal Update Error: "));
        assertEquals("Breakfast", ((MealOption) list.getAdapter().getItem(0)).getMealName());
    }
}
