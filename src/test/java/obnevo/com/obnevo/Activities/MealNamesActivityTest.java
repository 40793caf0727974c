package obnevo.com.obnevo.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import obnevo.com.obnevo.Data.MealOption;
import obnevo.com.obnevo.R;

@RunWith(RobolectricTestRunner.class)
public class MealNamesActivityTest {

    private final ActivityController<MealNamesActivity> controller = Robolectric.buildActivity(MealNamesActivity.class).setup();
    private final MealNamesActivity activity = controller.get();
    private final ListView list = activity.findViewById(R.id.listView);

    /** The dialog the screen shows under the tag, after typing the text into it and tapping Save. */
    private AlertDialog answer(String tag, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getFragmentManager().findFragmentByTag(tag)).getDialog();
        EditText input = (EditText) shadowOf(dialog).getView();
        input.setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private String shownMessage(String tag) {
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getFragmentManager().findFragmentByTag(tag)).getDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aMealNameIsAddedAndRenamed() {
        assertEquals(6, list.getAdapter().getCount());

        activity.findViewById(R.id.addMealNameButton).performClick();
        answer("input_dialog", "Second Lunch");
        assertEquals(7, list.getAdapter().getCount());
        assertEquals("Second Lunch", ((MealOption) list.getAdapter().getItem(6)).getMealName());

        list.performItemClick(null, 6, 0);
        answer("error_dialog", "Brunch");
        assertEquals("Brunch", MealOption.getAvailableMeals(activity, false).get(6).getMealName());
    }

    @Test
    public void anEmptyOrDuplicateNameIsRefused() {
        activity.findViewById(R.id.addMealNameButton).performClick();
        answer("input_dialog", "");
        assertEquals("Please make sure that a meal name is provided.", shownMessage("error_alert"));

        activity.findViewById(R.id.addMealNameButton).performClick();
        answer("input_dialog", "lunch");
        assertTrue(shownMessage("error_alert").contains("already exists"));
        assertEquals(6, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        answer("error_dialog", "Dinner");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Meal Update Error: "));
        assertEquals("Breakfast", ((MealOption) list.getAdapter().getItem(0)).getMealName());
    }
}
