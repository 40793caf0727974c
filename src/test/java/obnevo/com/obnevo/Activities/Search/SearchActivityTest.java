/*
 * Drives the food search screen under Robolectric against foods saved to the local library
 * beforehand. It checks the result rows, what a chosen row opens or returns, global search with
 * its brand filter, and suggestions built from past meals. Each test saves its foods first and
 * then calls start, which builds the activity and keeps the list that search and rowText read.
 * Rows are read by building views straight from the list adapter. turnOnGlobalSearch flips a
 * setting on a separate settings activity and then tells the running search activity that its
 * settings returned.
 */
package obnevo.com.obnevo.Activities.Search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import obnevo.com.obnevo.Activities.InputFoodToDailyMeals.AddItemActivity;
import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.Data.Food;
import obnevo.com.obnevo.Data.MealOption;
import obnevo.com.obnevo.R;
import obnevo.com.obnevo.Ui;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Robolectric's application context, shared by the helpers that save foods and by the intents
     * that start the activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private SearchActivity activity;
    private ListView list;

    /**
     * Every food saved here has the same nutrition and differs only in name and brand. The copy
     * read back by its new ID is returned, not the object that was saved, so tests work with what
     * storage holds.
     */
    private Food saved(String name, String brand) {
        Food food = new Food(name, 0f, 5f, 20f, 10f);
        food.setBrand(brand);
        food.saveNewFood(context, null);
        return Food.foodWithID(food.getFoodID());
    }

    private void start(Intent extras) {
        // The caller's extras are merged with a fixed date string under "d". setup() takes the
        // activity through create, start and resume, so its views exist before findViewById.
        activity = Robolectric.buildActivity(SearchActivity.class, new Intent(context, SearchActivity.class).putExtras(extras).putExtra("d", "03-04-2025")).setup().get();
        list = activity.findViewById(R.id.searchListView);
    }

    /** Searches for the keyword and waits until the first row shows what is expected there. */
    private void search(String keyword, String firstRow) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.searchTextField)).setText(keyword);
        // In these tests, clicking this button is what runs the search on the typed keyword.
        activity.findViewById(R.id.cancelSearchBtn).performClick();
        // Results arrive asynchronously, so the first row is polled until it matches; the idle
        // call then lets queued main-thread work finish before any assertion.
        Ui.waitFor(() -> firstRow.equals(rowText(0)));
        Ui.idle();
    }

    /** The first text of the row: a food's name, or the row's message. */
    private String rowText(int position) {
        // Past the end of the adapter this returns null, which lets waitFor keep polling while the
        // list is still short or empty.
        if (position >= list.getAdapter().getCount()) return null;
        // A fresh row view is built from the adapter each time, rather than reading what the
        // ListView has drawn.
        android.view.View row = list.getAdapter().getView(position, null, list);
        TextView label = row.findViewById(R.id.food_name_label);
        // Rows use different layouts: a food row has a name label, a message row a title label,
        // and the closing row a footer label. A row with none of the three throws a
        // NullPointerException below.
        if (label == null) label = row.findViewById(R.id.title_label);
        if (label == null) label = row.findViewById(R.id.footer_label);
        return label.getText().toString();
    }

    private void turnOnGlobalSearch() {
        // Setup builds the settings rows. The first row's switch is the global search toggle, as
        // the later searchesGlobally check shows.
        Activity settings = Robolectric.buildActivity(SearchSettingsActivity.class).setup().get();
        ((Switch) ((android.view.ViewGroup) settings.findViewById(R.id.settingsRows)).getChildAt(0).findViewById(R.id.toggle_switch)).setChecked(true);
        // The search activity is told directly that its settings screen returned OK, so it picks
        // up the changed setting; null is passed because no data comes back.
        activity.onActivityResult(SearchSettings.SEARCH_SETTINGS_TAG, Activity.RESULT_OK, null);
    }

    @Test
    public void aLocalSearchListsTheLibraryAndOpensTheChosenFoodToLog() throws InterruptedException {
        saved("Oat Bran", "");
        saved("Rolled Oats", "Quaker");
        saved("Rice", "");
        start(new Intent());
        // Masking with TYPE_MASK_CLASS keeps only the class bits, so the check holds whatever
        // variation or flag bits the field also has.
        assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) activity.findViewById(R.id.searchTextField)).getInputType() & InputType.TYPE_MASK_CLASS);
        search("oat", "Oat Bran");

        // Two matching foods plus one closing row carrying a hint message; the food without "oat"
        // is left out.
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(rowText(2).startsWith("Can't find what you're looking for?"));
        // Position 1 is the second food, so the started intent must carry that food under "f".
        list.performItemClick(null, 1, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddItemActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Rolled Oats", ((Food) opened.getParcelableExtra("f")).getFoodName());

        // A keyword with no match leaves a single message row.
        search("zzz", "No Search Results");
        // With the keyboard put away, typing a fourth letter searches and brings it back.
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        EditText field = activity.findViewById(R.id.searchTextField);
        // Hiding the keyboard first sets up the later check that it is shown again.
        keyboard.hideSoftInputFromWindow(field.getWindowToken(), 0);
        // No button is clicked here, so the four-letter text change alone must start the search.
        field.setText("rice");
        Ui.waitFor(() -> "Rice".equals(rowText(0)));
        Ui.idle();
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
    }

    /**
     * With global search on, two server foods are listed ahead of the one saved locally.
     */
    @Test
    public void aGlobalSearchFindsTheServersFoodsAndFiltersThemByBrand() throws InterruptedException {
        saved("Yogurt Parfait", "Home");
        start(new Intent());
        turnOnGlobalSearch();
        assertTrue(SearchSettings.getSharedSettings().searchesGlobally());
        search("yogurt", "Greek Yogurt, Plain Nonfat");

        // The two server results come first and the local food is at position 2.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Yogurt Parfait", rowText(2));

        activity.findViewById(R.id.brandBtn).performClick();
        // Taps the second option card of the brand dialog that the button opened.
        Ui.tapCard(1);
        assertEquals("Brand (Chobani)", ((Button) activity.findViewById(R.id.brandBtn)).getText().toString());
        // With the brand filter on, one server food remains and the button label names the chosen
        // brand.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Greek Yogurt, Honey", rowText(0));

        list.performItemClick(null, 0, 0);
        Food chosen = shadowOf(activity).getNextStartedActivity().getParcelableExtra("f");
        // The chosen food is looked up by ID in local storage, so picking a server food must have
        // stored it there along with its brand.
        assertEquals("Chobani", Food.foodWithID(chosen.getFoodID()).getBrand());
    }

    @Test
    public void inRecipeModeTheChosenFoodsAreReturned() throws InterruptedException {
        Food bran = saved("Oat Bran", "");
        saved("Rolled Oats", "");
        // Recipe mode starts with one ingredient already selected, passed as ingredients_size plus
        // indexed ingredient_N extras.
        start(new Intent().putExtra("for_recipe", true).putExtra("ingredients_size", 1).putExtra("ingredient_0", bran));
        search("oat", "Oat Bran");
        // Clicking the unselected second food adds it, and clicking the preselected first one
        // removes it, so one ingredient remains.
        list.performItemClick(null, 1, 0);
        list.performItemClick(null, 0, 0);
        activity.findViewById(R.id.save_button).performClick();

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(1, result.getIntExtra("ingredients_size", 0));
        assertEquals("Rolled Oats", ((Food) result.getParcelableExtra("ingredient_0")).getFoodName());
        // In this mode a click selects a food instead of opening the logging screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void smartSearchAssistListsWhatIsOftenEatenWithTheLoggedFood() throws InterruptedException {
        Food eggs = saved("Eggs", "");
        Food toast = saved("Toast", "");
        saved("Juice", "");
        MMDBHandler db = new MMDBHandler(context);
        db.open();
        // Eggs and toast are logged to the same meal on two different days; juice is saved but
        // never logged.
        for (String date : new String[]{"03-01-2025", "03-02-2025"}) {
            eggs.insertIntoDailyMeals(context, new MealOption("Breakfast"), date, db);
            toast.insertIntoDailyMeals(context, new MealOption("Breakfast"), date, db);
        }
        start(new Intent());
        // Hands back the eggs under "f" with request code 3294, the way a returning screen's
        // result arrives.
        activity.onActivityResult(3294, Activity.RESULT_OK, new Intent().putExtra("f", eggs));
        // The list is replaced on a background thread and the filters are turned off after, on
        // the main thread, so both are waited for.
        Ui.waitFor(() -> "Toast".equals(rowText(0)) && !activity.findViewById(R.id.brandBtn).isEnabled());
        // Only toast is suggested; juice, never eaten alongside eggs, is not listed.
        assertEquals(1, list.getAdapter().getCount());
        assertFalse(activity.findViewById(R.id.brandBtn).isEnabled());
    }
}
