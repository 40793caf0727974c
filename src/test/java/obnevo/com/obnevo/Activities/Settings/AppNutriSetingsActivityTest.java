/*
 * Exercises the nutrition display settings screen and checks each change where it takes effect: in
 * the stored settings and in the daily meal log. One test changes the nutrient shown, the net
 * carbs switch and the water unit, then logs a food for today and reads the labels of the meal
 * log's rows. The other registers and logs in an account through the login form, reloads a set of
 * branded foods into local storage and logs out from the settings list. Rows are reached by
 * position through the list adapter, so both tests depend on the settings list's row order.
 */
package obnevo.com.obnevo.Activities.Settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import obnevo.com.obnevo.Activities.LoginRegisterActivity;
import obnevo.com.obnevo.Activities.Water.MMWater;
import obnevo.com.obnevo.Activities.Water.WaterUnit;
import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.Data.MMAppNutriManager;
import obnevo.com.obnevo.Data.Nutrition;
import obnevo.com.obnevo.R;
import obnevo.com.obnevo.Ui;
import obnevo.com.obnevo.User_Profile.UserProfile;

@RunWith(RobolectricTestRunner.class)
public class AppNutriSetingsActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private AppNutriSetingsActivity activity;
    private ListView list;

    /**
     * The client test calls this only after logging in, because its reload and log-out rows are
     * counted from the end of the list this builds.
     */
    private void start() {
        activity = Robolectric.buildActivity(AppNutriSetingsActivity.class).setup().get();
        list = activity.findViewById(R.id.settingsListView);
    }

    private String rowTitle(int position) {
        // Assumes the row at this position has a title label; any other row throws here.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.title_label)).getText().toString();
    }

    @Test
    public void eachDisplaySettingChangesWhatTheLogShows() {
        start();
        assertEquals("Protein", rowTitle(1));
        // Row 1 opens a chooser for the first nutrient shown in meals.
        list.performItemClick(null, 1, 0);
        // Taps the last option card. Its index is the length of the name list built with protein
        // passed in, minus one.
        Ui.tapCard(Nutrition.NutrientType.getAllNames(new Nutrition.NutrientType[]{Nutrition.NutrientType.PROTEIN}).length - 1);
        Nutrition.NutrientType chosen = MMAppNutriManager.mealNutriTypesToShow(context)[0];
        // The newly chosen nutrient replaces protein as the first one shown and as the row's
        // title.
        assertFalse(chosen == Nutrition.NutrientType.PROTEIN);
        assertEquals(chosen.toString(), rowTitle(1));

        ((Switch) list.getAdapter().getView(7, null, list).findViewById(R.id.toggle_switch)).setChecked(true);
        assertTrue(MMAppNutriManager.isShowingNetCarbs());

        // Row 10 opens the water unit chooser, and its second card is milliliters.
        list.performItemClick(null, 10, 0);
        Ui.tapCard(1);
        assertEquals(WaterUnit.MILLILITER, MMWater.getPreferredUnit());
        assertEquals("Milliliters", rowTitle(10));

        obnevo.com.obnevo.Data.Food oats = new obnevo.com.obnevo.Data.Food("Oats", 0f, 3f, 27f, 5f);
        oats.saveNewFood(context, null);
        MMDBHandler db = new MMDBHandler(context);
        db.open();
        // Logs the food under today's date in month-day-year form, so the meal log opened next has
        // a row to label.
        obnevo.com.obnevo.Data.Food.foodWithID(oats.getFoodID()).insertIntoDailyMeals(context, new obnevo.com.obnevo.Data.MealOption("Breakfast"),
                new java.text.SimpleDateFormat("MM-dd-yyyy", java.util.Locale.US).format(new java.util.Date()), db);
        obnevo.com.obnevo.LeftSideMenu.MealContainerActivity log = Robolectric.buildActivity(obnevo.com.obnevo.LeftSideMenu.MealContainerActivity.class).setup().get();
        ListView meals = log.findViewById(R.id.dailyMealsListView);
        java.util.List<String> shown = new java.util.ArrayList<>();
        // Gathers every meal sublabel and title label from the log's rows into one list; a row
        // lacking a label adds nothing.
        for (int i = 0; i < meals.getAdapter().getCount(); i++) {
            android.view.View row = meals.getAdapter().getView(i, null, meals);
            TextView name = row.findViewById(R.id.mealTotalSublabelOne);
            if (name != null) shown.add(name.getText().toString());
            TextView total = row.findViewById(R.id.title_label);
            if (total != null) shown.add(total.getText().toString());
        }
        // The log shows at most the first nine characters of the nutrient's name, so longer names
        // are cut to match.
        String shortName = chosen.toString().length() > 9 ? chosen.toString().substring(0, 9) : chosen.toString();
        assertTrue(shown.contains(shortName));
        assertTrue(shown.contains("Net Carbs"));
        // No water is logged today, and the total is given in the milliliter unit chosen above.
        assertEquals("0 Milliliters of Water", ((TextView) log.findViewById(R.id.waterTotalLabel)).getText().toString());
    }

    /** Registers an account under the e-mail that the stand-in server holds as a client's, then logs in with it. */
    private void logInAsClient() throws InterruptedException {
        // The clock's nanoseconds modulo one billion make the username, so each run registers a
        // new name.
        String username = "client" + System.nanoTime() % 1000000000L;
        LoginRegisterActivity form = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        ListView rows = form.findViewById(R.id.loginRegisterListView);
        String[] entries = {username, "client@macrosinc.example", "pass1"};
        // Register-mode rows 4 to 6 each open an input dialog, answered in turn with username,
        // e-mail and password; entries[row - 4] maps row 4 to index 0.
        for (int row = 4; row <= 6; row++) {
            rows.performItemClick(null, row, 0);
            Ui.answer(form, "input_dialog", entries[row - 4]);
        }
        form.findViewById(R.id.saveButton).performClick();
        // The form closes itself once registration completes asynchronously.
        Ui.waitFor(form::isFinishing);
        // Logging out after registering makes the login below start from a signed-out state.
        UserProfile.currentUser.logout(context);

        LoginRegisterActivity login = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        // Login mode changes the rows, so the list is looked up again; rows 0 and 1 are then the
        // username and password fields.
        login.findViewById(R.id.loginRadioButton).performClick();
        rows = login.findViewById(R.id.loginRegisterListView);
        ((EditText) rows.getAdapter().getView(0, null, rows).findViewById(R.id.input_field)).setText(username);
        ((EditText) rows.getAdapter().getView(1, null, rows).findViewById(R.id.input_field)).setText("pass1");
        login.findViewById(R.id.saveButton).performClick();
        Ui.waitFor(login::isFinishing);
    }

    @Test
    public void aClientReloadsTheBrandedFoodsAndLogsOut() throws Exception {
        logInAsClient();
        start();
        // The reload row is third from the end, and the last row is log out.
        int reload = list.getAdapter().getCount() - 3;
        assertEquals("Reload Macros Inc. Foods", rowTitle(reload));
        list.performItemClick(null, reload, 0);
        Ui.confirm(activity, "confirmAlert");
        MMDBHandler db = new MMDBHandler(context);
        db.open();
        // Counts the foods stored under the brand that the confirmed reload adds.
        Cursor c = db.executeQuery("SELECT count(*) FROM nutri_food WHERE brand = 'Macros Inc.'");
        c.moveToFirst();
        assertEquals(258, c.getInt(0));
        c.close();

        // After confirmation the last row logs out, finishing with RESULT_OK and a refresh flag
        // string for the caller.
        list.performItemClick(null, list.getAdapter().getCount() - 1, 0);
        Ui.confirm(activity, "confirmAlert");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("true", shadowOf(activity).getResultIntent().getStringExtra("settings_should_refresh"));
        // The signed-out state shows both in the stored sign-in check and in the cleared static
        // current user.
        assertFalse(UserProfile.signedIn(context));
        assertNull(UserProfile.currentUser);
    }
}
