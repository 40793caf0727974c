/*
 * Builds an app settings screen as one ListView whose rows come from a fixed array, and turns taps
 * on those rows into changes to stored preferences, the local food database or the account. The
 * activity loads the meal nutrient types before it creates the adapter, and the adapter reads them
 * from the outer field, so each visible change refetches that field and installs a fresh adapter.
 * One shared click listener picks an action from the tapped row's payload and view id: pick a
 * nutrient for a meal slot, log out, rewrite a batch of branded foods in the database, or choose a
 * preferred water unit. The net carbs switch saves its state from the row's own toggle listener,
 * and that state later decides whether the nutrient picker offers net carbs.
 */
package obnevo.com.obnevo.Activities.Settings;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import obnevo.com.obnevo.Activities.Adapters.SpacerViewHolder;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultFooterTextListView;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultHeaderListView;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultImageListView;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultListView;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultToggleListView;
import obnevo.com.obnevo.Extensions.MMPFont;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import obnevo.com.obnevo.ActionCard.ActionCard;
import obnevo.com.obnevo.Activities.Water.MMWater;
import obnevo.com.obnevo.Activities.Water.WaterUnit;
import obnevo.com.obnevo.Custom_Views_Popups.AlertDialogFragment;
import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.Data.MMAppNutriManager;
import obnevo.com.obnevo.Data.Nutrition;
import obnevo.com.obnevo.Data.TableData.TableRowItem;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.R;
import obnevo.com.obnevo.User_Profile.UserProfile;

/**
 * Activity behind the settings list. It owns the list view, the cached nutrient types shown in the
 * first section and a dialog reference that onPause dismisses when set. In this class only the
 * logout path calls setResult, returning RESULT_OK with a refresh flag just before it finishes.
 * Every other path changes stored settings and redraws the list in place without ending the
 * activity.
 */
public class AppNutriSetingsActivity extends AppCompatActivity {

    /**
     * Dismissed in onPause when non-null and set back to null after each bottom sheet choice. It
     * has package access rather than private, so other classes in this package can reach it. The
     * pickers in this class show BottomSheetDialogs, and those are not stored in this field.
     */
    AlertDialog mAlertDialog;

    /**
     * The list that shows the adapter rows. The click listener reads the current adapter back from
     * this view to map a tapped position to its TableRowItem. The position given to onItemClick is
     * therefore the same number as the index into the adapter's rowItems array.
     */
    private ListView mListView;

    /**
     * Snapshot of the nutrient type shown for each meal slot. It is filled from MMAppNutriManager
     * in onCreate and fetched again after each change. The adapter constructor reads indices 0 to
     * 3 directly, so the array must hold at least four entries before any adapter is built. With
     * fewer entries the constructor throws ArrayIndexOutOfBoundsException.
     */
    private Nutrition.NutrientType[] mNutrientTypes;

    /**
     * One handler for every row. It tests the tapped row in a fixed order: a NutrientType payload,
     * then the ItemIDDefaultSmall view id, then the reload title string, then a WaterUnit payload.
     * A row matches at most one branch. Headers, the footer and the switch row carry plain strings
     * that match none of these, so tapping them does nothing here; the switch changes through its
     * own toggle listener instead.
     */
    private final AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        // i is the list position of the tapped row and is also the index into rowItems. l is the
        // value from getItemId, which is 0 for every row of this adapter, so this handler ignores
        // it.
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // The cast holds because each adapter this class installs on mListView is an
            // AppNutriSettingsAdapter, and its getItem returns the TableRowItem stored at that
            // position.
            TableRowItem clickedItem = (TableRowItem)mListView.getAdapter().getItem(i);

            // Nutrient rows sit at positions 1 to 4 and carry a Nutrition.NutrientType payload.
            // Tapping one opens a picker, and the choice replaces the nutrient shown for that meal
            // slot. The instanceof test is false for a null payload, so rows without an object
            // skip this branch.
            if(clickedItem.getObject() != null && clickedItem.getObject() instanceof Nutrition.NutrientType){

                // Builds the candidate names by calling getAllNames with a one-element array that
                // holds the tapped row's current type. Arrays.asList returns a fixed-size list, so
                // the names are copied into an ArrayList; otherwise adding the optional net carbs
                // entry below would throw UnsupportedOperationException.
                List<String> availableNutrients = new ArrayList<String>(Arrays.asList(Nutrition.NutrientType.getAllNames(new Nutrition.NutrientType[] { (Nutrition.NutrientType)clickedItem.getObject()})));

                // Net carbs is offered only while the Show Net Carbs switch is on. Changing that
                // switch changes the options this picker lists the next time a nutrient row is
                // tapped, even though no list rebuild happens at the moment of the toggle.
                if(MMAppNutriManager.isShowingNetCarbs()){
                    // Appended after the names from getAllNames, so when present it is the last
                    // option in the sheet. The text is the enum's toString, and getAssociatedType
                    // must map that text back to NETCARBS when the user picks it.
                    availableNutrients.add(Nutrition.NutrientType.NETCARBS.toString());
                }

                // The first row is the section header, so meal slots start at index 1
                final int mealIndexToChange = i - 1;
                // Turned into an array because styleView takes a String array. The callback below
                // indexes this same array, so the order of options on screen and the order used
                // for lookup are the same. The variable is final so the lambda can capture it.
                final String[] availableNutrientsArr = availableNutrients.toArray(new String[0]);

                // The sheet is created before styleView so the selection lambda can capture it and
                // hide it once a choice is made.
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(AppNutriSetingsActivity.this);
                // ActionCard supplies the card view. styleView fills it with the title and the
                // option list, and showCard places it inside the sheet.
                View cardView = ActionCard.getBottomSheetDialog(AppNutriSetingsActivity.this);
                // The callback receives the position of the tapped option within
                // availableNutrientsArr. For example, tapping the first option gives index 0,
                // which reads availableNutrientsArr[0] and converts that name back to a
                // NutrientType. The null argument is passed in the slot after the title.
                ActionCard.styleView(AppNutriSetingsActivity.this, cardView, "Select Nutrient Type", null, availableNutrientsArr, (dialogInterface, index) -> {
                    // Hides the sheet first, so it leaves the screen before the list under it is
                    // rebuilt.
                    bottomSheetDialog.hide();
                    // Converts the displayed string back to the enum value that MMAppNutriManager
                    // stores. This relies on each offered name being a string getAssociatedType
                    // recognises.
                    Nutrition.NutrientType chosenNutrient = Nutrition.NutrientType.getAssociatedType(availableNutrientsArr[index]);
                    // Saves the choice for slot mealIndexToChange. The adapter shows
                    // mNutrientTypes[k] at position k + 1, so a tap on position 3 updates slot 2,
                    // and a tap on position 1 updates slot 0.
                    MMAppNutriManager.updateNutriMealToShow(AppNutriSetingsActivity.this, mealIndexToChange, chosenNutrient);

                    // Fetches the snapshot again after the write, because the adapter reads
                    // mNutrientTypes only in its constructor. Without this step the rebuilt list
                    // would still show the old nutrient for the changed slot.
                    mNutrientTypes = MMAppNutriManager.mealNutriTypesToShow(AppNutriSetingsActivity.this);
                    // Builds a new adapter instead of notifying the old one, because rowItems is
                    // final and filled once per adapter. The new instance also picks up any change
                    // to the net carbs switch, the water unit and the sign-in or Macros Inc. state
                    // that decide the optional rows.
                    mListView.setAdapter(new AppNutriSettingsAdapter());

                    // Clears the dialog reference after the choice, so a later onPause has nothing
                    // left to dismiss.
                    mAlertDialog = null;
                        });
                // Shows the sheet that holds the styled card. The selection callback above runs
                // later, and only when the user taps an option.
                ActionCard.showCard(bottomSheetDialog, cardView);
            }

            else if(clickedItem.getViewItemID().equals(TableRowItem.ItemIDDefaultSmall)){
                // Reached for the row with view id ItemIDDefaultSmall, which the adapter adds only
                // for the logout entry. A confirmation dialog asks before anything happens, and
                // all the work sits in its positive listener.
                AlertDialogFragment customAlert = new AlertDialogFragment();

                // These setters give the dialog its wording. In this code only the positive button
                // gets a listener.
                customAlert.setTitle("Confirm Logout");
                customAlert.setMessage("Are you sure you wish to logout of your account? All of your data will be removed from this device.");
                customAlert.setNegativeTitle("Cancel");
                // The positive button is titled Logout, and its listener below does the logout,
                // sets the result and finishes.
                customAlert.setPositiveTitle("Logout");

                customAlert.setPositiveOnClickListener((dialog, which) -> {
                    // Calls logout on the current user with this activity as its context, and
                    // shows an error dialog when it returns false. Whether logout succeeds or
                    // fails, the code goes on to set the result and finish the activity.
                    if(!UserProfile.currentUser.logout(AppNutriSetingsActivity.this)){
                        // Uses this activity's platform FragmentManager from getFragmentManager,
                        // the same manager that shows the confirmation dialogs.
                        AlertDialogFragment.displayGenericErrorDialog("Logout Error", "There was a problem logging out of your account. Your data may have been corrupted. Please delete the app and clear your cached app data to proceed in logging out.", getFragmentManager());
                    }

                    // The result Intent has no action. It only carries the string extra
                    // settings_should_refresh set to "true" for the activity that started this one
                    // for a result.
                    Intent refreshSettings = new Intent();
                    refreshSettings.putExtra("settings_should_refresh", "true");
                    // RESULT_OK and the refresh extra are set before finish, so the caller gets
                    // them in its result callback once this activity closes.
                    setResult(RESULT_OK, refreshSettings);

                    // Ends the settings screen straight after the result is set; finish is what
                    // delivers that result to the caller.
                    finish();
                });

                // The tag confirmAlert is also used by the reload confirmation below. Both dialogs
                // are shown through this activity's platform fragment manager.
                customAlert.show(AppNutriSetingsActivity.this.getFragmentManager(), "confirmAlert");
            }

            else if(clickedItem.getObject() != null && clickedItem.getObject() instanceof String && clickedItem.getObject().equals(AppNutriSettingsAdapter.reloadMacrosIncTitle)){
                // Runs when the tapped row's payload equals the reload title string, and the
                // adapter adds that row only when the current user reports work with Macros Inc.
                // The check compares string content, so any row whose payload is that same text
                // would take this path.
                AlertDialogFragment customAlert = new AlertDialogFragment();

                // Wording for the reload confirmation. The database is changed only in the
                // positive listener, so Cancel leaves it untouched.
                customAlert.setTitle("Reload all the Macros Inc foods?");
                customAlert.setMessage("Are you sure you wish to reload all the Macros Inc. branded foods?\n\nDoing so will update consumed nutrition values of previously tracked foods if they have been updated.");
                customAlert.setNegativeTitle("Cancel");
                customAlert.setPositiveTitle("Reload");

                customAlert.setPositiveOnClickListener((dialog, which) -> {
                    // A fresh MMDBHandler is created for this batch, opened here and closed once
                    // every statement has run.
                    MMDBHandler dbHandler = new MMDBHandler(AppNutriSetingsActivity.this);
                    dbHandler.open();
                    // Runs each statement from currentMacrosIncBrandedFoodSQL in array order. The
                    // cast holds because every adapter set on mListView in this class is an
                    // AppNutriSettingsAdapter. The statements use SQLite's REPLACE, so a row that
                    // clashes with an existing one on a primary key or unique index is deleted and
                    // inserted again instead of added twice. Whether food_id is such a key depends
                    // on the nutri_food schema.
                    for(String insertSQL : ((AppNutriSettingsAdapter)mListView.getAdapter()).currentMacrosIncBrandedFoodSQL()){
                        // Each statement is run by its own executeRawSQL call. This happens inside
                        // the dialog's click callback on the main thread, so the screen waits
                        // until the whole batch has run.
                        dbHandler.executeRawSQL(insertSQL);
                    }
                    // Closes the handler once the loop ends. Opening and closing both happen
                    // within this one callback.
                    dbHandler.close();

                    // The success note is shown through displayGenericErrorDialog, used here as a
                    // plain message dialog with a completion title. It is shown only after the
                    // last statement has run.
                    AlertDialogFragment.displayGenericErrorDialog("Update Complete", "Head to the 'By Brands' food list and you will see all the Macros Inc. branded foods right at the top.", AppNutriSetingsActivity.this.getFragmentManager());
                });

                // Shows the reload confirmation. Nothing touches the database until the user
                // presses Reload.
                customAlert.show(AppNutriSetingsActivity.this.getFragmentManager(), "confirmAlert");
            }

            else if(clickedItem.getObject() instanceof WaterUnit){
                // Handles the preferred-unit row, whose payload is a WaterUnit. The options are
                // listed in a fixed order, and the chosen position is turned back into a unit
                // through unitFromString. For this to work, each toString result listed here must
                // be accepted by unitFromString.
                String[] availableWaterUnits = new String[]{WaterUnit.CUP.toString(), WaterUnit.MILLILITER.toString(), WaterUnit.FLOZ.toString(), WaterUnit.GALLON.toString()};

                // Same bottom sheet pattern as the nutrient picker: the sheet is created first so
                // the callback can capture and hide it.
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(AppNutriSetingsActivity.this);
                View cardView = ActionCard.getBottomSheetDialog(AppNutriSetingsActivity.this);
                ActionCard.styleView(AppNutriSetingsActivity.this, cardView, "Set Preferred Unit", null, availableWaterUnits, (dialogInterface, index) -> {

                    // Hides the sheet before the unit is saved and the list redrawn.
                    bottomSheetDialog.hide();
                    // Converts the chosen text back to a unit and stores it. For example, picking
                    // position 1 reads MILLILITER's string from availableWaterUnits and saves
                    // MILLILITER as the preferred unit.
                    MMWater.setPreferredUnit(WaterUnit.unitFromString(availableWaterUnits[index]));

                    // Local broadcast with the action water-list-refresh-notification-responder,
                    // for receivers registered for that action. The extra "m" repeats the action
                    // string.
                    Intent refreshWaterList = new Intent("water-list-refresh-notification-responder");
                    refreshWaterList.putExtra("m", "water-list-refresh-notification-responder");

                    // Sent through the LocalBroadcastManager of the application context, so it
                    // reaches only receivers registered with that manager in this app's process.
                    LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(refreshWaterList);

                    // Rebuilds the rows, so the unit row's stored payload is fetched from MMWater
                    // again. getView also reads the unit from MMWater when it binds, so the label
                    // shows the new unit after this rebuild.
                    mListView.setAdapter(new AppNutriSettingsAdapter());
                    // Clears the dialog reference after the choice, as the nutrient picker does.
                    mAlertDialog = null;
                });
                // Shows the unit sheet. Its callback runs only if the user taps one of the four
                // options.
                ActionCard.showCard(bottomSheetDialog, cardView);

            }

        }
    };

    /**
     * onCreate sets up the toolbar and the list. The order matters: the adapter reads
     * mNutrientTypes while it is being built, so the nutrient types are fetched before setAdapter
     * is called.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout, which must contain the views with ids topToolbar and
        // settingsListView that are looked up below.
        setContentView(R.layout.activity_app_nutri_setings);

        // Colours the status bar with the navigationBG colour through MyApplication.
        getWindow().setStatusBarColor(MyApplication.getAppColor(R.color.navigationBG));

        Toolbar topToolbar = findViewById(R.id.topToolbar);
        // Title and subtitle text are set to white before the toolbar becomes the action bar.
        topToolbar.setTitleTextColor(Color.WHITE);
        topToolbar.setSubtitleTextColor(Color.WHITE);
        // Installs the toolbar as the support action bar, so the setTitle call that follows shows
        // its text on this toolbar.
        setSupportActionBar(topToolbar);
        setTitle("App Settings");

        // Must run before the adapter is created below, because the adapter constructor reads
        // mNutrientTypes[0] to [3].
        mNutrientTypes = MMAppNutriManager.mealNutriTypesToShow(AppNutriSetingsActivity.this);

        mListView = findViewById(R.id.settingsListView);
        // Removes the list's own dividers with a null drawable and zero height. The row holders
        // draw their own bottom borders through showBottomBorder instead.
        mListView.setDivider(null);
        mListView.setDividerHeight(0);
        // Sets the first set of rows. Later changes install new adapter instances rather than
        // changing this one.
        mListView.setAdapter(new AppNutriSettingsAdapter());
        // The listener field is attached once. Later calls to setAdapter replace only the adapter,
        // so this listener keeps handling taps.
        mListView.setOnItemClickListener(mOnItemClickListener);

    }

    /**
     * onPause dismisses the tracked dialog if one is set, so it does not stay on screen while the
     * activity is no longer in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // The null check is needed because the field is cleared after each picker choice.
        if(mAlertDialog != null) mAlertDialog.dismiss();
    }

    /**
     * Inner, non-static adapter, so it reads the outer mNutrientTypes and uses the outer activity
     * for inflation and preferences. Its rows are fixed when the constructor runs, so every
     * visible change goes through a new instance.
     */
    private class AppNutriSettingsAdapter extends BaseAdapter{

        /**
         * A compile-time constant, which is why this inner class may declare it static. It is the
         * text of the reload row and also the value that both the click listener and getView
         * compare against, so changing it here keeps all three uses in step.
         */
        static final String reloadMacrosIncTitle = "Reload Macros Inc. Foods";
        /**
         * Rows in display order. The field is final and assigned once in the constructor, so the
         * row count and order stay fixed for the life of this adapter.
         */
        private final TableRowItem[] rowItems;

        /**
         * Builds the rows. The meal totals section takes positions 0 to 5, then come a spacer at
         * 6, the net carbs switch at 7, a spacer at 8, the preferred units header and unit row at
         * 9 and 10, and a spacer at 11. Optional Macros Inc. rows and an optional logout row
         * follow, for 12 to 16 rows in all.
         */
        public AppNutriSettingsAdapter(){

            // Position 0 is the header, so mNutrientTypes[k] lands at position k + 1; the click
            // listener subtracts one to get the meal slot. The unit row stores the value of
            // MMWater.getPreferredUnit() as it was when the adapter was built.
            List<TableRowItem> items = new ArrayList<>(Arrays.asList(
                        new TableRowItem(TableRowItem.ItemIDHeader, "Change Meal Totals Display"),
                        new TableRowItem(TableRowItem.ItemIDDefaultImage, mNutrientTypes[0]),
                        new TableRowItem(TableRowItem.ItemIDDefaultImage, mNutrientTypes[1]),
                        new TableRowItem(TableRowItem.ItemIDDefaultImage, mNutrientTypes[2]),
                        new TableRowItem(TableRowItem.ItemIDDefaultImage, mNutrientTypes[3]),
                        new TableRowItem(TableRowItem.ItemIDFooter, "Select which nutrient types that you want displayed at the bottom\nof each meal on your daily meal log"),
                        TableRowItem.spacerItem(),
                        new TableRowItem(TableRowItem.ItemIDSwitch, "Show Net Carbs"),
                        TableRowItem.spacerItem(),
                        new TableRowItem(TableRowItem.ItemIDHeader, "Preferred Units"),
                        new TableRowItem(TableRowItem.ItemIDDefault, MMWater.getPreferredUnit()),
                        TableRowItem.spacerItem()
                        ));

            // Checks currentUser for null before calling hasWorkedWithMacrosInc. When the check
            // passes, the Macros Inc. section adds a header, the reload row and a spacer at
            // positions 12 to 14, which moves any logout row to 15.
            if(UserProfile.currentUser != null && UserProfile.currentUser.hasWorkedWithMacrosInc()) {
                items.add(new TableRowItem(TableRowItem.ItemIDHeader, "Macros Inc. Client Options"));
                // The payload is the reload title string itself; the click listener recognises
                // this row by that text.
                items.add(new TableRowItem(TableRowItem.ItemIDDefault, reloadMacrosIncTitle));
                items.add(TableRowItem.spacerItem());
            }

            // Opens the app's private preferences file named obnevo.com.obnevo. Only the
            // show_logout_option flag is read from it, and it defaults to false when the key is
            // absent.
            SharedPreferences sharedPreferences = AppNutriSetingsActivity.this.getSharedPreferences("obnevo.com.obnevo", MODE_PRIVATE);

            // The logout row is added only when signedIn returns true and either the
            // show_logout_option flag is set or the user has worked with Macros Inc. Because ||
            // stops at the first true value, hasWorkedWithMacrosInc is not called when the flag is
            // true. Example: a signed-in user without the flag and without Macros Inc. work gets
            // no logout row.
            if(UserProfile.signedIn(AppNutriSetingsActivity.this) && (sharedPreferences.getBoolean("show_logout_option", false) || UserProfile.currentUser.hasWorkedWithMacrosInc()))
                items.add(new TableRowItem(TableRowItem.ItemIDDefaultSmall, "Logout Of Account"));

            // Copies the list into the array that getCount, getItem and getView all index.
            rowItems = items.toArray(new TableRowItem[0]);

        }

        /**
         * Returns a new array of SQL statements on each call. Each statement inserts or replaces
         * one Macros Inc. branded food in nutri_food using the same column list. All values are
         * written as quoted literals, with serving_size '1.0', an empty food_type and the brand
         * 'Macros Inc.'.
         */
        private String[] currentMacrosIncBrandedFoodSQL() {
            // Each row gives its nutrient values for one serving named in serving_name. For
            // example, food_id 220201 uses serving_name 'g' with calories '1.65', while 220342
            // uses 'egg' with calories '62.8'. Some food names appear under more than one food_id,
            // such as 'Beans - Black Beans, Drained' at 220221, 220232 and 232002, so replacing by
            // key keeps those as separate rows.
            return new String[]{

                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220201', 'Pasta - White - Any shape/kind, cooked', 'g', '1.0', '1.65', '0.06', '0.01', '0.0', '0.0', '0.0', '0.0', '0.33', '0.02', '0.0', '1.31', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220202', 'Pasta - Whole Wheat - Any shape/kind, cooked', 'g', '1.0', '1.675', '0.055', '0.015', '0.0', '0.0', '0.0', '0.0', '0.33', '0.046', '0.0', '0.1', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220203', 'Pasta - Whole Wheat - Any shape/kind, dry', 'g', '1.0', '3.703', '0.135', '0.027', '0.0', '0.0', '0.0', '0.0', '0.73', '0.101', '0.0', '0.11', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220204', 'Paste - White - Any shape/kind, dry', 'g', '1.0', '3.6087', '0.1228', '0.0175', '0.0', '0.0', '0.0', '0.0', '0.74', '0.018', '0.0', '0.07', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220205', 'Nutritional Yeast', 'g', '1.0', '3.7661', '0.5333', '0.0333', '0.0', '0.0', '0.0', '0.0', '0.3333', '0.2', '0.0', '1.67', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220206', 'Spirulina - Raw', 'g', '1.0', '0.3711', '0.06', '0.0039', '0.0', '0.0', '0.0', '0.0', '0.024', '0.004', '0.0', '1.0', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220207', 'Spirulina - Dried', 'g', '1.0', '3.9508', '0.575', '0.0772', '0.0', '0.0', '0.0', '0.0', '0.239', '0.036', '0.0', '10.48', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220208', 'Tempeh', 'g', '1.0', '2.076', '0.2', '0.108', '0.0', '0.0', '0.0', '0.0', '0.076', '0.0', '0.0', '0.09', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220209', 'Textured Soy Protein', 'g', '1.0', '3.64', '0.52', '0.04', '0.0', '0.0', '0.0', '0.0', '0.3', '0.04', '0.0', '0.15', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220210', 'Quorn - Meatless Grounds', 'g', '1.0', '1.0727272727273', '0.13636363636364', '0.018181818181818', '0.0', '0.0', '0.0', '0.0', '0.090909090909091', '0.063636363636364', '0.0', '0.45454545454545', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220211', 'Seitan ', 'g', '1.0', '3.74', '0.75', '0.02', '0.0', '0.0', '0.0', '0.0', '0.14', '0.006', '0.0', '0.29', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220212', 'Tofu - Soft', 'g', '1.0', '0.6793', '0.075', '0.0369', '0.0', '0.0', '0.0', '0.0', '0.0118', '0.002', '0.0', '0.08', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220213', 'Tofu - Firm', 'g', '1.0', '0.848', '0.09', '0.044', '0.0', '0.0', '0.0', '0.0', '0.023', '0.008', '0.0', '0.0', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220214', 'Fruit - Cranberries, dried, sweetened', 'g', '1.0', '3.4169', '0.0017', '0.0109', '0.0', '0.0', '0.0', '0.0', '0.828', '0.053', '0.0', '0.05', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220215', 'Pork - Pork Chops - Roasted/Grilled', 'G', '1.0', '1.485', '0.27', '0.045', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220216', 'Pork - Pork Chop, Bls/Skls Raw', 'G', '1.0', '1.2', '0.21', '0.04', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220217', 'Pork - Shoulder, Smoked Or Roasted', 'G', '1.0', '2.58', '0.24', '0.18', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220218', 'Pork - Rib Meat Cooked, No Sauce', 'G', '1.0', '2.72', '0.23', '0.2', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220219', 'Pork - Tenderloin - Raw ', 'G', '1.0', '1.088', '0.2', '0.032', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220220', 'Pork - Tenderloin - Roasted/Baked/Grilled', 'G', '1.0', '1.4', '0.26', '0.04', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220221', 'Beans - Black Beans, Drained', 'G', '1.0', '1.365', '0.09', '0.005', '0.0', '0.0', '0.0', '0.0', '0.24', '0.09', '0.0', '0.0', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220222', 'Chicken Wing - Fried And Sauced', 'Wing', '1.0', '170.0', '10.0', '10.0', '0.0', '0.0', '0.0', '450.0', '10.0', '0.0', '0.0', '0.0', '', 'Macros Inc.', 'Fat')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220223', 'Beans - Edamame, Cooked', 'G', '1.0', '1.308', '0.12', '0.052', '0.0', '0.0', '0.0', '0.0', '0.09', '0.052', '0.0', '0.0', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220224', 'Rice - Wid Rice, Dry', 'G', '1.0', '3.6882', '0.1473', '0.011', '0.0', '0.0', '0.0', '0.0', '0.75', '0.062', '0.0', '0.0', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220225', 'Rice - Wild Rice, Cooked', 'G', '1.0', '1.067', '0.04', '0.003', '0.0', '0.0', '0.0', '0.0', '0.22', '0.018', '0.0', '0.0', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220226', 'Rice - Brown, Cooked', 'G', '1.0', '1.224', '0.0275', '0.01', '0.0', '0.0', '0.0', '0.0', '0.256', '0.016', '0.0', '0.0', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220227', 'Nuts And Seeds - Pistachio', 'G', '1.0', '5.961', '0.201', '0.453', '0.0', '0.0', '0.0', '0.0', '0.27', '0.105', '0.0', '0.01', '', 'Macros Inc.', 'Fat')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220228', 'Nuts And Seeds - Macadamia Nuts', 'G', '1.0', '7.675', '0.08', '0.755', '0.0', '0.0', '0.0', '0.0', '0.14', '0.09', '0.0', '0.05', '', 'Macros Inc.', 'Fat')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220229', 'Nuts And Seeds - Almonds', 'G', '1.0', '6.18', '0.21', '0.5', '0.0', '0.0', '0.0', '0.0', '0.21', '0.12', '0.0', '0.01', '', 'Macros Inc.', 'Fat')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220230', 'Veg - Capsicum - Any Colour', 'G', '1.0', '0.326', '0.01', '0.002', '0.0', '0.0', '0.0', '0.0', '0.067', '0.012', '0.0', '0.02', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220231', 'Chicken - Thigh, Bls/Skls, Raw', 'Serving', '1.0', '1.151', '0.2', '0.039', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.86', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220232', 'Beans - Black Beans, Drained', 'Gram', '1.0', '1.05328', '0.0655738', '0.00409836', '0.0', '0.0', '0.0', '0.0', '0.188525', '0.0491803', '0.0', '4.5082', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220233', 'Beef - Ground 95/5', 'Gram', '1.0', '1.31', '0.215', '0.05', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.6', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220234', 'Beef - Ground 90/10', 'Gram', '1.0', '1.7', '0.2', '0.1', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.6', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220235', 'Beef - Ground 85/15', 'Gram', '1.0', '2.094', '0.186', '0.15', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.6', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220236', 'Beef - Ground 80/20', 'Gram', '1.0', '2.488', '0.172', '0.2', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.6', '', 'Macros Inc.', 'Fat')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220237', 'Beef - Brisket Point, Smoked/Roasted', 'Gram', '1.0', '3.08', '0.32', '0.2', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220238', 'Beef - Jerky, Plain', 'Gram', '1.0', '2.73214', '0.357143', '0.0178571', '0.0', '0.0', '0.0', '0.0', '0.285714', '0.0', '0.0', '17.8571', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220239', 'Beef - Brisket Flat, Smoked/Roasted', 'Gram', '1.0', '2.18', '0.32', '0.1', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220240', 'Beans - Red Kidney Beans', 'Gram', '1.0', '0.863', '0.053', '0.003', '0.0', '0.0', '0.0', '0.0', '0.156', '0.064', '0.0', '3.41', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220241', 'Beans - Lentils, Any Colour', 'Gram', '1.0', '1.196', '0.09', '0.004', '0.0', '0.0', '0.0', '0.0', '0.2', '0.079', '0.0', '0.02', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220242', 'Rice - White, Cooked', 'Gram', '1.0', '1.144', '0.022', '0.0', '0.0', '0.0', '0.0', '0.0', '0.264', '0.0073', '0.0', '0.0', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220243', 'Rice - White, Dry', 'Gram', '1.0', '3.46', '0.07', '0.0', '0.0', '0.0', '0.0', '0.0', '0.8', '0.02', '0.0', '0.0', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220244', 'Chicken - Chicken Breast Raw', 'Gram', '1.0', '1.02', '0.21', '0.02', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '1.61', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220245', 'Couscous - Raw', 'g', '1.0', '3.683', '0.13', '0.007', '0.0', '0.0', '0.0', '0.0', '0.775', '0.05', '0.0', '0.1', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220246', 'Beans - Chickpeas, Drained', 'Gram', '1.0', '1.67', '0.09', '0.03', '0.0', '0.0', '0.0', '0.0', '0.27', '0.08', '0.0', '0.07', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220247', 'Chicken - Ground 95/5', 'Gram', '1.0', '1.52', '0.32', '0.03', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '3.57', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220248', 'Chicken - Thigh, Bls/Skls, Roasted/Grilled', 'Gram', '1.0', '1.7335', '0.25', '0.0815', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '1.06', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220249', 'Chicken Thighs Boneless Skinless', 'Gram', '1.0', '1.65', '0.24', '0.08', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '1.77', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220250', 'Turkey - Ground, Extra Lean 99% - Cooked', 'g', '1.0', '1.55', '0.32', '0.03', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.61', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220251', 'Turkey - Ground - Extra Lean 93% - Cooked', 'g', '1.0', '2.13', '0.27', '0.12', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.9', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220252', 'Turkey - Ground - Extra lean 85% - Cooked', 'g', '1.0', '2.5749', '0.2511', '0.1745', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.85', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220253', 'Turkey - Breast Meat - Roasted or Grilled', 'g', '1.0', '1.36', '0.295', '0.02', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '1.2', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220254', 'Turkey - Breast Meat - Raw', 'g', '1.0', '1.165', '0.235', '0.025', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220255', 'Turkey - Jerky', 'g', '1.0', '2.762', '0.36', '0.018', '0.0', '0.0', '0.0', '0.0', '0.29', '0.0', '0.0', '12.5', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220256', 'Turkey - Ground, Extra Lean 99% - Raw', 'g', '1.0', '0.92', '0.19', '0.02', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.63', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220257', 'Turkey - Ground - Extra Lean 93% - Raw', 'g', '1.0', '1.4', '0.19', '0.07', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.76', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220258', 'Turkey - Ground - Extra lean 85% - Raw', 'g', '1.0', '2.03', '0.17', '0.15', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.85', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220259', 'Tortilla - Corn', 'g', '1.0', '2.298', '0.057', '0.03', '0.0', '0.0', '0.0', '0.0', '0.45', '0.065', '0.0', '0.45', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220260', 'Tortilla - Whole Wheat ', 'g', '1.0', '3.122', '0.1', '0.098', '0.0', '0.0', '0.0', '0.0', '0.46', '0.1', '0.0', '6.17', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220261', 'Tortilla - White', 'g', '1.0', '3.06', '0.09', '0.08', '0.0', '0.0', '0.0', '0.0', '0.5', '0.0', '0.0', '7.35', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220262', 'Tahini - Most kinds', 'g', '1.0', '6.38', '0.17', '0.54', '0.0', '0.0', '0.0', '0.0', '0.21', '0.093', '0.0', '1.15', '', 'Macros Inc.', 'Fat')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220263', 'Sugar - White', 'g', '1.0', '3.972', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.993', '0.0', '0.0', '0.0', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220264', 'Sugar - Brown', 'g', '1.0', '3.9228', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.9807', '0.0', '0.0', '0.0', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220265', 'Squash - Zucchini - Raw or Cooked', 'g', '1.0', '0.199', '0.012', '0.003', '0.0', '0.0', '0.0', '0.0', '0.031', '0.01', '0.0', '0.08', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220266', 'Squash - Spaghetti - Raw or Cooked ', 'g', '1.0', '0.353', '0.007', '0.005', '0.0', '0.0', '0.0', '0.0', '0.07', '0.015', '0.0', '0.17', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220267', 'Squash - Pumpkin - Raw or Cooked', 'g', '1.0', '0.329', '0.01', '0.001', '0.0', '0.0', '0.0', '0.0', '0.07', '0.005', '0.0', '0.1', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220268', 'Squash - Butternut - Raw or Cooked', 'g', '1.0', '0.517', '0.01', '0.001', '0.0', '0.0', '0.0', '0.0', '0.117', '0.02', '0.0', '0.04', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220269', 'Squash - Acorn - Raw or Cooked', 'g', '1.0', '0.4562', '0.0078', '0.001', '0.0', '0.0', '0.0', '0.0', '0.104', '0.015', '0.0', '0.03', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220270', 'Sour Cream - 4%', 'g', '1.0', '1.261', '0.032', '0.097', '0.0', '0.0', '0.0', '0.0', '0.065', '0.0', '0.0', '0.65', '', 'Macros Inc.', 'Fat')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220271', 'Sour Cream - 14%', 'g', '1.0', '1.918', '0.032', '0.17', '0.0', '0.0', '0.0', '0.0', '0.065', '0.0', '0.0', '0.5', '', 'Macros Inc.', 'Fat')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220272', 'Seafood - Squid / Calamari - Fried', 'g', '1.0', '2.36', '0.17', '0.12', '0.0', '0.0', '0.0', '0.0', '0.15', '0.0', '0.0', '3.82', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220273', 'Seafood - Squid - Steamed or boiled', 'g', '1.0', '1.7284', '0.31', '0.0276', '0.0', '0.0', '0.0', '0.0', '0.06', '0.0', '0.0', '4.3', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220274', 'Seafood - Squid - Raw', 'g', '1.0', '0.8722', '0.156', '0.0138', '0.0', '0.0', '0.0', '0.0', '0.031', '0.0', '0.0', '0.45', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220275', 'Seafood - Shrimp - Raw', 'g', '1.0', '0.849', '0.201', '0.005', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '1.19', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220276', 'Seafood - Shrimp - Cooked', 'g', '1.0', '0.9924', '0.2398', '0.0028', '0.0', '0.0', '0.0', '0.0', '0.002', '0.0', '0.0', '1.11', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220277', 'Seafood - Scallops - Raw', 'g', '1.0', '0.6514', '0.1206', '0.005', '0.0', '0.0', '0.0', '0.0', '0.031', '0.0', '0.0', '3.92', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220278', 'Seafood - Scallops - Cooked', 'g', '1.0', '0.388', '0.025', '0.008', '0.0', '0.0', '0.0', '0.0', '0.054', '0.0', '0.0', '6.67', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220279', 'Seafood - Octopus  - Cooked', 'g', '1.0', '1.533', '0.292', '0.021', '0.0', '0.0', '0.0', '0.0', '0.044', '0.0', '0.0', '4.6', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220280', 'Seafood - Octopus  - Raw', 'g', '1.0', '0.7776', '0.149', '0.0104', '0.0', '0.0', '0.0', '0.0', '0.022', '0.0', '0.0', '2.2998', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220281', 'Seafood - Lobster meat - most varieties - raw', 'g', '1.0', '1.0523', '0.206', '0.0147', '0.0', '0.0', '0.0', '0.0', '0.024', '0.0', '0.0', '1.77', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220282', 'Seafood - Lobster meat - most varieties - cooked', 'g', '1.0', '1.3', '0.26', '0.02', '0.0', '0.0', '0.0', '0.0', '0.02', '0.0', '0.0', '2.3', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220283', 'Seafood - Crab meat - most varieties - raw', 'g', '1.0', '0.8462', '0.185', '0.0118', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '5.4', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220284', 'Seafood - Crab meat - most varieties - cooked', 'g', '1.0', '1.0398', '0.223', '0.0122', '0.0', '0.0', '0.0', '0.0', '0.0095', '0.0', '0.0', '4.0', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220285', 'Salsa - Restaurant Style - most varieties', 'g', '1.0', '0.342', '0.015', '0.002', '0.0', '0.0', '0.0', '0.0', '0.066', '0.019', '0.0', '7.11', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220286', 'Quinoa  - Dry', 'g', '1.0', '3.6711', '0.1412', '0.0607', '0.0', '0.0', '0.0', '0.0', '0.64', '0.07', '0.0', '0.05', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220287', 'Quinoa  - Cooked', 'g', '1.0', '1.187', '0.044', '0.019', '0.0', '0.0', '0.0', '0.0', '0.21', '0.026', '0.0', '0.07', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220288', 'Premier Protein Shake - Any', '11 oz/325ml', '1.0', '109.0', '20.0', '1.0', '0.0', '0.0', '0.0', '0.0', '5.0', '3.0', '0.0', '210.0', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220289', 'Oil - Vegetable Oil', 'g', '1.0', '9.0', '0.0', '1.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '', 'Macros Inc.', 'Fat')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220290', 'Oil - Sesame Oil', 'g', '1.0', '9.0', '0.0', '1.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '', 'Macros Inc.', 'Fat')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220291', 'Oil - Olive Oil', 'g', '1.0', '9.0', '0.0', '1.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '', 'Macros Inc.', 'Fat')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220292', 'Oil - Coconut oil', 'g', '1.0', '9.0', '0.0', '1.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '', 'Macros Inc.', 'Fat')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220293', 'Oil - Avocado OIl', 'g', '1.0', '9.0', '0.0', '1.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '', 'Macros Inc.', 'Fat')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220294', 'Oatmeal - Peaches and Cream Instant Oats (30g package)', 'package', '1.0', '117.5', '3.0', '1.5', '0.0', '0.0', '0.0', '0.0', '23.0', '2.0', '0.0', '150.0', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220295', 'Oatmeal - Apples and Cinnamon Instant Oats (33g package)', 'package', '1.0', '128.87', '3.0', '1.43', '0.0', '0.0', '0.0', '0.0', '26.0', '2.0', '0.0', '150.0', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220296', 'Oatmeal - Regular Instant Oats (28g package)', 'package', '1.0', '110.0', '4.0', '2.0', '0.0', '0.0', '0.0', '0.0', '19.0', '2.0', '0.0', '100.0', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220297', 'Oatmeal - Brown Sugar Instant Oats (43g package)', 'package', '1.0', '166.0', '4.0', '2.0', '0.0', '0.0', '0.0', '0.0', '33.0', '2.0', '0.0', '190.0', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220298', 'Oatmeal - Steel Cut Oats', 'g', '1.0', '4.075', '0.125', '0.075', '0.0', '0.0', '0.0', '0.0', '0.725', '0.1', '0.0', '0.0', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220299', 'Oatmeal - Quick Oats', 'g', '1.0', '3.8', '0.133333', '0.0666667', '0.0', '0.0', '0.0', '0.0', '0.666667', '0.1', '0.0', '0.0', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220300', 'Nut Butter - Soynut', 'g', '1.0', '6.07', '0.19', '0.47', '0.0', '0.0', '0.0', '0.0', '0.27', '0.048', '0.0', '2.83', '', 'Macros Inc.', 'Fat')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220301', 'Nut Butter - Peanut butter - any kind', 'g', '1.0', '6.11', '0.22', '0.47', '0.0', '0.0', '0.0', '0.0', '0.25', '0.063', '0.0', '3.65', '', 'Macros Inc.', 'Fat')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220302', 'Nut Butter - Cashew', 'g', '1.0', '6.45', '0.12', '0.53', '0.0', '0.0', '0.0', '0.0', '0.3', '0.03', '0.0', '2.95', '', 'Macros Inc.', 'Fat')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220303', 'Nut Butter - Almond', 'g', '1.0', '6.64', '0.21', '0.56', '0.0', '0.0', '0.0', '0.0', '0.19', '0.1', '0.0', '0.07', '', 'Macros Inc.', 'Fat')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220304', 'Milk - Almond - Vanilla Unsweetened', 'g', '1.0', '0.165', '0.004', '0.013', '0.0', '0.0', '0.0', '0.0', '0.008', '0.004', '0.0', '0.761', '', 'Macros Inc.', 'Fat')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220305', 'Milk - Almond - Vanilla Sweetened', 'g', '1.0', '0.363', '0.004', '0.011', '0.0', '0.0', '0.0', '0.0', '0.062', '0.002', '0.0', '0.66', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220306', 'Milk - Almond - Plain Unsweetened', 'g', '1.0', '0.049', '0.005', '0.001', '0.0', '0.0', '0.0', '0.0', '0.005', '0.003', '0.0', '0.66', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220307', 'Milk - Almond - Plain Sweetened', 'g', '1.0', '0.234', '0.004', '0.01', '0.0', '0.0', '0.0', '0.0', '0.032', '0.003', '0.0', '0.039', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220308', 'Milk - 3.25%', 'g', '1.0', '0.6158', '0.0317', '0.033', '0.0', '0.0', '0.0', '0.0', '0.048', '0.0', '0.0', '0.43', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220309', 'Milk - 2%', 'g', '1.0', '0.621', '0.033', '0.033', '0.0', '0.0', '0.0', '0.0', '0.048', '0.0', '0.0', '0.43', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220310', 'Milk - 1%', 'g', '1.0', '0.426', '0.034', '0.01', '0.0', '0.0', '0.0', '0.0', '0.05', '0.0', '0.0', '0.44', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220311', 'Milk - 0% Skim', 'g', '1.0', '0.345', '0.034', '0.001', '0.0', '0.0', '0.0', '0.0', '0.05', '0.0', '0.0', '0.42', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220312', 'Mayonaise - Light', 'g', '1.0', '2.77333', '0.0266667', '0.266667', '0.0', '0.0', '0.0', '0.0', '0.0666667', '0.0', '0.0', '9.0', '', 'Macros Inc.', 'Fat')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220313', 'Mayonaise ', 'g', '1.0', '6.02667', '0.00666667', '0.666667', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '6.33333', '', 'Macros Inc.', 'Fat')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220314', 'Ketchup', 'g', '1.0', '1.21', '0.01', '0.01', '0.0', '0.0', '0.0', '0.0', '0.27', '0.003', '0.0', '9.07', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220315', 'Ketchup - No Sugar Added', 'g', '1.0', '0.292', '0.01', '0.0', '0.0', '0.0', '0.0', '0.0', '0.063', '0.003', '0.0', '11.88', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220316', 'Hummus', 'g', '1.0', '2.6384', '0.071', '0.214', '0.0', '0.0', '0.0', '0.0', '0.1071', '0.036', '0.0', '4.5', '', 'Macros Inc.', 'Fat')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220317', 'Honey', 'g', '1.0', '3.308', '0.003', '0.0', '0.0', '0.0', '0.0', '0.0', '0.824', '0.0', '0.0', '0.04', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220318', 'Greek Yogurt  - Plain - 0%', 'g', '1.0', '0.813', '0.081', '0.001', '0.0', '0.0', '0.0', '0.0', '0.12', '0.006', '0.0', '0.33', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220319', 'Fruit - Watermelon', 'g', '1.0', '0.337', '0.006', '0.001', '0.0', '0.0', '0.0', '0.0', '0.076', '0.004', '0.0', '0.01', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220320', 'Fruit - Apple - All varieties, fresh, frozen, or cooked', 'g', '1.0', '0.59', '0.003', '0.002', '0.0', '0.0', '0.0', '0.0', '0.14', '0.024', '0.0', '0.0', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220321', 'Fruit - Strawberry - Fresh or Frozen', 'g', '1.0', '0.389', '0.004', '0.001', '0.0', '0.0', '0.0', '0.0', '0.091', '0.021', '0.0', '0.02', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220322', 'Fruit - Raspberry - Fresh or frozen', 'g', '1.0', '0.591', '0.012', '0.007', '0.0', '0.0', '0.0', '0.0', '0.12', '0.065', '0.0', '0.01', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220323', 'Fruit - Raisins', 'g', '1.0', '3.329', '0.031', '0.005', '0.0', '0.0', '0.0', '0.0', '0.79', '0.037', '0.0', '0.11', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220324', 'Fruit - Pomegranate', 'g', '1.0', '0.936', '0.017', '0.012', '0.0', '0.0', '0.0', '0.0', '0.19', '0.04', '0.0', '0.02', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220325', 'Fruit - Pineapple - Fresh or frozen', 'g', '1.0', '0.549', '0.005', '0.001', '0.0', '0.0', '0.0', '0.0', '0.13', '0.014', '0.0', '0.01', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220326', 'Fruit - Pear', 'g', '1.0', '0.625', '0.004', '0.001', '0.0', '0.0', '0.0', '0.0', '0.15', '0.031', '0.0', '0.01', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220327', 'Fruit - Peach ', 'g', '1.0', '0.443', '0.009', '0.003', '0.0', '0.0', '0.0', '0.0', '0.095', '0.015', '0.0', '0.02', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220328', 'Fruit - Orange - All varieties', 'g', '1.0', '0.591', '0.008', '0.003', '0.0', '0.0', '0.0', '0.0', '0.133', '0.018', '0.0', '0.02', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220329', 'Fruit - Mango - Fresh or frozen', 'g', '1.0', '0.668', '0.008', '0.004', '0.0', '0.0', '0.0', '0.0', '0.15', '0.015', '0.0', '0.01', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220330', 'Fruit - Kumquat', 'g', '1.0', '0.81', '0.02', '0.01', '0.0', '0.0', '0.0', '0.0', '0.16', '0.065', '0.0', '0.1', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220331', 'Fruit - Grapes - Fresh or frozen', 'g', '1.0', '0.766', '0.007', '0.002', '0.0', '0.0', '0.0', '0.0', '0.18', '0.009', '0.0', '0.02', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220332', 'Fruit - Fig', 'g', '1.0', '0.819', '0.008', '0.003', '0.0', '0.0', '0.0', '0.0', '0.19', '0.029', '0.0', '0.01', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220333', 'Fruit - Blueberry - Fresh or frozen', 'g', '1.0', '0.635', '0.007', '0.003', '0.0', '0.0', '0.0', '0.0', '0.145', '0.024', '0.0', '0.01', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220334', 'Fruit - Blackberry - Fresh or frozen', 'g', '1.0', '0.485', '0.014', '0.005', '0.0', '0.0', '0.0', '0.0', '0.096', '0.053', '0.0', '0.01', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220335', 'Fruit - Banana - Fresh or frozen', 'g', '1.0', '1.009', '0.011', '0.005', '0.0', '0.0', '0.0', '0.0', '0.23', '0.026', '0.0', '0.01', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220336', 'Flour - Whole Wheat', 'g', '1.0', '3.625', '0.13', '0.025', '0.0', '0.0', '0.0', '0.0', '0.72', '0.11', '0.0', '0.02', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220337', 'Flour - White', 'g', '1.0', '3.53', '0.1', '0.01', '0.0', '0.0', '0.0', '0.0', '0.76', '0.027', '0.0', '0.02', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220338', 'Fish - Tuna - Albacore - canned in oil, drained', 'g', '1.0', '1.86', '0.24', '0.1', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '3.95', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220339', 'Fish - Tuna - Albacore - canned in water, drained', 'g', '1.0', '1.15', '0.23', '0.03', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '3.5', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220340', 'Fish - Tuna - Bluefin - Raw', 'g', '1.0', '1.39', '0.235', '0.05', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.39', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220341', 'Fish - Tuna - Ahi (Yellowfin) - Raw', 'g', '1.0', '1.02', '0.23', '0.01', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.37', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220342', 'Egg - 1 Medium Egg', 'egg', '1.0', '62.8', '5.5', '4.4', '0.0', '0.0', '0.0', '0.0', '0.3', '0.0', '0.0', '61.6', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220343', 'Egg - 1 Large Egg', 'egg', '1.0', '71.8', '6.3', '5.0', '0.0', '0.0', '0.0', '0.0', '0.4', '0.0', '0.0', '70.0', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220344', 'Fish - Tilapia - Raw', 'g', '1.0', '1.28', '0.26', '0.03', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.56', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220345', 'Fish - Salmon - Farm Raised - Raw', 'g', '1.0', '2.02', '0.2', '0.13', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.6', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220346', 'Fish - Salmon - Wild - Raw', 'g', '1.0', '1.36', '0.2', '0.06', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.44', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220347', 'Fish - Halibut - Raw', 'g', '1.0', '1.064', '0.23', '0.016', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.82', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220348', 'Fish - Cod - Raw', 'g', '1.0', '1.001', '0.23', '0.009', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.78', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220349', 'Fish - Catfish - Raw', 'g', '1.0', '1.368', '0.18', '0.072', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '1.19', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220350', 'Egg - 1 Large Egg - Typically 50g', 'g', '1.0', '1.436', '0.126', '0.1', '0.0', '0.0', '0.0', '0.0', '0.008', '0.0', '0.0', '1.4', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220351', 'Egg Whites, Liquid', 'g', '1.0', '0.486', '0.11', '0.002', '0.0', '0.0', '0.0', '0.0', '0.007', '0.0', '0.0', '1.66', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220352', 'Cream Cheese - Regular', 'G', '1.0', '3.528', '0.062', '0.34', '0.0', '0.0', '0.0', '0.0', '0.055', '0.0', '0.0', '3.14', '', 'Macros Inc.', 'Fat')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220353', 'Cream Cheese - Light', 'G', '1.0', '1.99', '0.079', '0.15', '0.0', '0.0', '0.0', '0.0', '0.081', '0.0', '0.0', '3.59', '', 'Macros Inc.', 'Fat')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220354', 'Cottage Cheese - Fat Free', 'G', '1.0', '0.7008', '0.12', '0.0032', '0.0', '0.0', '0.0', '0.0', '0.048', '0.0', '0.0', '2.96', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220355', 'Cottage Cheese - 1%', 'G', '1.0', '0.844', '0.128', '0.012', '0.0', '0.0', '0.0', '0.0', '0.056', '0.0', '0.0', '3.36', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220356', 'Cottage Cheese - 4%', 'G', '1.0', '1.032', '0.128', '0.04', '0.0', '0.0', '0.0', '0.0', '0.04', '0.0', '0.0', '3.44', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220357', 'Cottage Cheese - 2%', 'G', '1.0', '0.852', '0.12', '0.02', '0.0', '0.0', '0.0', '0.0', '0.048', '0.0', '0.0', '3.36', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220358', 'Veg - Yam, Raw, boiled or steamed', 'G', '1.0', '1.158', '0.015', '0.002', '0.0', '0.0', '0.0', '0.0', '0.27', '0.041', '0.0', '0.1', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220359', 'Veg - White Potato - Raw, boiled or steamed', 'G', '1.0', '0.933', '0.021', '0.001', '0.0', '0.0', '0.0', '0.0', '0.21', '0.01', '0.0', '0.16', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220360', 'Veg - Water Chestnuts', 'G', '1.0', '0.317', '0.009', '0.001', '0.0', '0.0', '0.0', '0.0', '0.068', '0.016', '0.0', '0.32', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220361', 'Veg - Turnips - Raw,  boiled or steamed', 'G', '1.0', '0.241', '0.007', '0.001', '0.0', '0.0', '0.0', '0.0', '0.051', '0.02', '0.0', '0.16', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220362', 'Veg - Tomato - Raw', 'G', '1.0', '0.188', '0.009', '0.0', '0.0', '0.0', '0.0', '0.0', '0.038', '0.012', '0.0', '0.05', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220363', 'Veg - Sweet Potato - Raw, boiled or steamed', 'G', '1.0', '0.926', '0.02', '0.002', '0.0', '0.0', '0.0', '0.0', '0.207', '0.033', '0.0', '0.36', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220364', 'Veg - Spinach ', 'G', '1.0', '0.299', '0.03', '0.003', '0.0', '0.0', '0.0', '0.0', '0.038', '0.024', '0.0', '0.7', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220365', 'Veg - Rhubarb - Raw, steamed or frozen', 'G', '1.0', '0.234', '0.009', '0.002', '0.0', '0.0', '0.0', '0.0', '0.045', '0.018', '0.0', '0.04', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220366', 'Veg - Raddish - Raw, boiled or steamed', 'G', '1.0', '0.173', '0.007', '0.001', '0.0', '0.0', '0.0', '0.0', '0.034', '0.016', '0.0', '0.39', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220367', 'Veg - Peppers - Yellow', 'G', '1.0', '0.3252', '0.0098', '0.002', '0.0', '0.0', '0.0', '0.0', '0.067', '0.01', '0.0', '0.03', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220368', 'Veg - Peppers - Orange', 'G', '1.0', '0.322', '0.009', '0.002', '0.0', '0.0', '0.0', '0.0', '0.067', '0.012', '0.0', '0.02', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220369', 'Veg - Peppers - Red', 'G', '1.0', '0.322', '0.009', '0.002', '-0.0001', '0.0', '0.0', '0.0', '0.067', '0.012', '0.0', '0.02', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220370', 'Veg - Peppers - Jalapeno', 'G', '1.0', '0.332', '0.009', '0.004', '0.0', '0.0', '0.0', '0.0', '0.065', '0.028', '0.0', '0.03', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220371', 'Veg - Peppers - Green', 'G', '1.0', '0.322', '0.009', '0.002', '0.0', '0.0', '0.0', '0.0', '0.067', '0.012', '0.0', '0.02', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220373', 'Veg - Onion - White or Red ', 'G', '1.0', '0.474', '0.014', '0.002', '0.0', '0.0', '0.0', '0.0', '0.1', '0.014', '0.0', '0.03', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220374', 'Veg - Mushrooms - Regular White', 'G', '1.0', '0.318', '0.022', '0.002', '0.0', '0.0', '0.0', '0.0', '0.053', '0.022', '0.0', '0.03', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220375', 'Veg - Mushrooms - Portobello', 'G', '1.0', '0.353', '0.033', '0.005', '0.0', '0.0', '0.0', '0.0', '0.044', '0.022', '0.0', '0.11', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220376', 'Veg - Lettuce - Romain', 'G', '1.0', '0.207', '0.012', '0.003', '0.0', '0.0', '0.0', '0.0', '0.033', '0.021', '0.0', '0.08', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220377', 'Veg - Lettuce - Iceberg', 'G', '1.0', '0.165', '0.009', '0.001', '0.0', '0.0', '0.0', '0.0', '0.03', '0.012', '0.0', '0.1', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220378', 'Veg - Lettuce Spring Mix', 'G', '1.0', '0.332', '0.022', '0.004', '0.0', '0.0', '0.0', '0.0', '0.052', '0.02', '0.0', '0.46', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220379', 'Veg - Kholrabi (German Turnip)', 'G', '1.0', '0.325', '0.017', '0.001', '0.0', '0.0', '0.0', '0.0', '0.062', '0.036', '0.0', '0.2', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220380', 'Veg - Green Onions/Scallions', 'G', '1.0', '0.382', '0.018', '0.002', '0.0', '0.0', '0.0', '0.0', '0.073', '0.026', '0.0', '0.16', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220381', 'Veg - Green Beans - Fresh, boiled/steamed or frozen', 'g', '1.0', '0.37', '0.018', '0.002', '0.0', '0.0', '0.0', '0.0', '0.07', '0.027', '0.0', '0.06', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220382', 'Veg - Eggplant', 'G', '1.0', '0.3928', '0.0067', '0.002', '0.0', '0.0', '0.0', '0.0', '0.087', '0.025', '0.0', '0.01', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220383', 'Veg - Cucumber', 'G', '1.0', '0.181', '0.007', '0.001', '0.0', '0.0', '0.0', '0.0', '0.036', '0.005', '0.0', '0.02', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220384', 'Veg - Corn - Raw, frozen or canned', 'G', '1.0', '0.76', '0.023', '0.012', '0.0', '0.0', '0.0', '0.0', '0.14', '0.02', '0.0', '2.0', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220385', 'Veg - Cilantro', 'G', '1.0', '0.277', '0.021', '0.005', '0.0', '0.0', '0.0', '0.0', '0.037', '0.028', '0.0', '0.46', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220386', 'Veg - Celery - Raw or boiled/steamed', 'g', '1.0', '0.17', '0.008', '0.002', '0.0', '0.0', '0.0', '0.0', '0.03', '0.015', '0.0', '0.91', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220387', 'Veg - Cauliflower - Raw, boiled/steamed or frozen', 'G', '1.0', '0.303', '0.019', '0.003', '0.0', '0.0', '0.0', '0.0', '0.05', '0.02', '0.0', '0.3', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220388', 'Veg - Cauliflower Rice', 'G', '1.0', '0.303', '0.019', '0.003', '0.0', '0.0', '0.0', '0.0', '0.05', '0.02', '0.0', '0.3', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220389', 'Veg - Carrots - Raw, boiled/steamed or frozen', 'G', '1.0', '0.442', '0.01', '0.002', '0.0', '0.0', '0.0', '0.0', '0.096', '0.028', '0.0', '0.69', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220390', 'Veg - Cabbage - Raw, boiled or steamed', 'g', '1.0', '0.37', '0.014', '0.002', '0.0', '0.0', '0.0', '0.0', '0.074', '0.021', '0.0', '0.27', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220391', 'Veg - Brussels Sprouts - Raw, boiled/steamed or frozen', 'G', '1.0', '0.429', '0.025', '0.005', '0.0', '0.0', '0.0', '0.0', '0.071', '0.026', '0.0', '0.21', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220392', 'Veg - Broccolini - Raw, boiled/steamed or frozen', 'G', '1.0', '0.361', '0.019', '0.005', '0.0', '0.0', '0.0', '0.0', '0.06', '0.03', '0.0', '0.4', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220393', 'Veg - Broccoli, Raw, boiled/steamed or frozen', 'G', '1.0', '0.42', '0.024', '0.004', '0.0', '0.0', '0.0', '0.0', '0.072', '0.033', '0.0', '0.41', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220394', 'Veg - Beets - Raw, boiled/steamed, or canned', 'G', '1.0', '0.462', '0.015', '0.002', '0.0', '0.0', '0.0', '0.0', '0.096', '0.028', '0.0', '1.06', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220395', 'Veg - Asparagus - Raw, boiled, or steamed', 'G', '1.0', '0.28', '0.02', '0.0', '0.0', '0.0', '0.0', '0.0', '0.04', '0.02', '0.0', '0.14', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220396', 'Veg - Corn - Raw, frozen or canned', 'g', '1.0', '0.76', '0.02', '0.01', '0.0', '0.0', '0.0', '0.0', '0.14', '0.02', '0.0', '2.05', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220397', 'Cheese String', 'Stick', '1.0', '66.0', '6.0', '4.0', '0.0', '0.0', '0.0', '0.0', '1.5', '0.0', '0.0', '150.0', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220398', 'Cheese - Processed Cheese Slice', 'Slice', '1.0', '56.0', '3.0', '4.0', '0.0', '0.0', '0.0', '0.0', '2.0', '0.0', '0.0', '330.0', '', 'Macros Inc.', 'Fat')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220399', 'Cheese - Parmesan', 'G', '1.0', '4.109', '0.379', '0.273', '0.0', '0.0', '0.0', '0.0', '0.034', '0.0', '0.0', '16.96', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220400', 'Cheese - Mozzarella - Whole Milk', 'G', '1.0', '2.992', '0.222', '0.224', '0.0', '0.0', '0.0', '0.0', '0.022', '0.0', '0.0', '6.27', '', 'Macros Inc.', 'Fat')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220401', 'Cheese - Mozzarella - Partly Skimmed', 'G', '1.0', '2.515', '0.243', '0.159', '0.0', '0.0', '0.0', '0.0', '0.028', '0.0', '0.0', '6.19', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220402', 'Cheese - Feta ', 'G', '1.0', '2.649', '0.142', '0.213', '0.0', '0.0', '0.0', '0.0', '0.041', '0.0', '0.0', '11.16', '', 'Macros Inc.', 'Fat')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220404', 'Butter - Vegan', 'G', '1.0', '7.294', '0.001', '0.81', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '7.5', '', 'Macros Inc.', 'Fat')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220405', 'Butter - Regular', 'G', '1.0', '7.368', '0.01', '0.812', '0.0', '0.0', '0.0', '0.0', '0.005', '0.0', '0.0', '0.1', '', 'Macros Inc.', 'Fat')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220406', 'Bread - White', 'G', '1.0', '2.69167', '0.166667', '0.025', '0.0', '0.0', '0.0', '0.0', '0.45', '0.0333333', '0.0', '4.83333', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220407', 'Bread - Wheat', 'G', '1.0', '2.43333', '0.1', '0.0333333', '0.0', '0.0', '0.0', '0.0', '0.433333', '0.05', '0.0', '4.66667', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220408', 'Bread - Sourdough', 'G', '1.0', '2.9625', '0.11875', '0.025', '0.0', '0.0', '0.0', '0.0', '0.565625', '0.01875', '0.0', '6.5', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220409', 'Bread - Rye', 'G', '1.0', '2.58438', '0.084375', '0.034375', '0.0', '0.0', '0.0', '0.0', '0.484375', '0.0625', '0.0', '2.5625', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220410', 'Alcohol - Red/White Wine - 5oz', '5 Oz Glass', '1.0', '148.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '37.0', '0.0', '0.0', '0.0', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220411', 'Alcohol - Whiskey', 'Oz', '1.0', '80.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '20.0', '0.0', '0.0', '0.0', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220412', 'Alcohol - Vodka', 'Oz', '1.0', '80.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '20.0', '0.0', '0.0', '0.0', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220413', 'Alcohol - Tequila', 'Oz', '1.0', '80.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '20.0', '0.0', '0.0', '0.0', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220414', 'Alcohol - Scotch', 'Oz', '1.0', '80.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '20.0', '0.0', '0.0', '0.0', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220415', 'Alcohol - Rum', 'Oz', '1.0', '80.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '20.0', '0.0', '0.0', '0.0', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220416', 'Alcohol - Gin', 'Oz', '1.0', '80.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '20.0', '0.0', '0.0', '0.0', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220417', 'Alcohol - Cider - 12 Oz', '12 Oz Glass', '1.0', '188.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '47.0', '0.0', '0.0', '0.0', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220418', 'Alcohol - Champagne - 4oz', '4 Oz Glass', '1.0', '100.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '25.0', '0.0', '0.0', '0.0', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220419', 'Alcohol - Bourbon', 'Oz', '1.0', '80.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '20.0', '0.0', '0.0', '0.0', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220420', 'Alcohol - 5.5% Beer - 12oz', '12 Oz', '1.0', '172.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '43.0', '0.0', '0.0', '0.0', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220421', 'Alcohol - 3.3% Light Beer - 12oz', '12 Oz', '1.0', '112.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '28.0', '0.0', '0.0', '0.0', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220422', 'Alcohol - 10% Craft Beer - 12 Oz', '12 Oz Beer', '1.0', '220.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '55.0', '0.0', '0.0', '0.0', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220423', 'Chicken - Chicken Breast Grilled - Plain', 'Gram', '1.0', '1.51', '0.3054', '0.0317', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220424', 'Chicken - Chicken Breast Raw', 'Gram', '1.0', '1.14', '0.225', '0.0262', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220425', 'Beef - Sirloin, Raw', 'Gram', '1.0', '1.6', '0.2064', '0.0855', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220426', 'Fish - Salmon, Smoked', 'Gram', '1.0', '1.12', '0.1828', '0.0432', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220427', 'Fish - Sea Bass, Raw', 'Gram', '1.0', '0.92', '0.184', '0.02', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '0.0', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220428', 'Fruit - Apricot', 'Gram', '1.0', '0.54', '0.014', '0.0039', '0.0', '0.0', '0.0', '0.0', '0.1112', '0.02', '0.0', '0.0', '', 'Macros Inc.', 'Carbs')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220429', 'Fruit - Avocado', 'Gram', '1.0', '1.81', '0.0196', '0.1541', '0.0', '0.0', '0.0', '0.0', '0.086', '0.068', '0.0', '0.0', '', 'Macros Inc.', 'Fat')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220430', 'Fruit - Cherries', 'Gram', '1.0', '0.7', '0.0106', '0.002', '0.0', '0.0', '0.0', '0.0', '0.1601', '0.021', '0.0', '0.0', '', 'Macros Inc.', 'Carbs')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220431', 'Fruit - Grapefruit', 'Gram', '1.0', '0.4', '0.005', '0.001', '0.0', '0.0', '0.0', '0.0', '0.092', '0.0', '0.0', '0.0', '', 'Macros Inc.', 'Carbs')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220432', 'Fruit - Melon - Cantaloupe Or Honeydew', 'Gram', '1.0', '0.3787', '0.0084', '0.0019', '0.0', '0.0', '0.0', '0.0', '0.082', '0.009', '0.0', '0.16', '', 'Macros Inc.', 'Carbs')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220433', 'Fruit - Kiwi', 'Gram', '1.0', '0.71', '0.0135', '0.0068', '0.0', '0.0', '0.0', '0.0', '0.1486', '0.027', '0.0', '0.0', '', 'Macros Inc.', 'Carbs')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220434', 'Fruit - Tangerine', 'Gram', '1.0', '0.59', '0.0081', '0.0031', '0.0', '0.0', '0.0', '0.0', '0.1334', '0.018', '0.0', '0.0', '', 'Macros Inc.', 'Carbs')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220435', 'Fruit - Plum', 'Gram', '1.0', '0.51', '0.007', '0.0028', '0.0', '0.0', '0.0', '0.0', '0.1142', '0.014', '0.0', '0.0', '', 'Macros Inc.', 'Carbs')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220436', 'Veg - Asparagus', 'Gram', '1.0', '0.25', '0.022', '0.0012', '0.0', '0.0', '0.0', '0.0', '0.0388', '0.021', '0.0', '0.0', '', 'Macros Inc.', 'Carbs')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220437', 'Veg - Bean Sprouts', 'Gram', '1.0', '0.38', '0.0353', '0.0059', '0.0', '0.0', '0.0', '0.0', '0.0471', '0.006', '0.0', '0.0', '', 'Macros Inc.', 'Carbs')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220438', 'Beans - Fava/Broad Beans', 'Gram', '1.0', '0.93', '0.02', '0.01', '0.0', '0.0', '0.0', '0.0', '0.19', '0.01', '0.0', '0.0', '', 'Macros Inc.', 'Carbs')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220439', 'Beans - Soy Beans', 'Gram', '1.0', '1.4', '0.1062', '0.0475', '0.0', '0.0', '0.0', '0.0', '0.1375', '0.035', '0.0', '0.0', '', 'Macros Inc.', 'Carbs')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220440', 'Veg - Parsnips', 'Gram', '1.0', '0.79', '0.012', '0.003', '0.0', '0.0', '0.0', '0.0', '0.1799', '0.049', '0.0', '0.0', '', 'Macros Inc.', 'Carbs')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220441', 'Veg - Green Peas, Raw, Frozen, Or Boiled/Steamed', 'Gram', '1.0', '0.83', '0.0542', '0.004', '0.0', '0.0', '0.0', '0.0', '0.1445', '0.057', '0.0', '0.0', '', 'Macros Inc.', 'Carbs')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220442', 'Veg - Snap Peas', 'Gram', '1.0', '0.76', '0.0562', '0.0', '0.0', '0.0', '0.0', '0.0', '0.1348', '0.045', '0.0', '0.0', '', 'Macros Inc.', 'Carbs')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220443', 'Veg - Kale', 'Gram', '1.0', '0.43', '0.0292', '0.0149', '0.0', '0.0', '0.0', '0.0', '0.0442', '0.041', '0.0', '0.0', '', 'Macros Inc.', 'Carbs')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220444', 'Veg - Leek', 'Gram', '1.0', '0.65', '0.015', '0.003', '0.0', '0.0', '0.0', '0.0', '0.1415', '0.018', '0.0', '0.0', '', 'Macros Inc.', 'Carbs')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220445', 'Veg - Shallot', 'Gram', '1.0', '0.78', '0.025', '0.001', '0.0', '0.0', '0.0', '0.0', '0.168', '0.032', '0.0', '0.0', '', 'Macros Inc.', 'Carbs')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220446', 'Rice - Brown, Dry', 'Gram', '1.0', '3.64', '0.0754', '0.032', '0.0', '0.0', '0.0', '0.0', '0.7625', '0.036', '0.0', '0.0', '', 'Macros Inc.', 'Carbs')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220447', 'Couscous - Cooked', 'Gram', '1.0', '1.0952', '0.038', '0.0016', '0.0', '0.0', '0.0', '0.0', '0.2322', '0.015', '0.0', '0.0', '', 'Macros Inc.', 'Carbs')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220448', 'Nuts And Seeds - Cashews', 'Gram', '1.0', '6.04', '0.1786', '0.4643', '0.0', '0.0', '0.0', '0.0', '0.2857', '0.036', '0.0', '0.0', '', 'Macros Inc.', 'Fat')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220449', 'Nuts And Seeds - Hazlenut', 'Gram', '1.0', '5.73', '0.1333', '0.4', '0.0', '0.0', '0.0', '0.0', '0.4', '0.067', '0.0', '0.0', '', 'Macros Inc.', 'Fat')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220450', 'Nuts And Seeds - Peanuts', 'Gram', '1.0', '6.34', '0.25', '0.5', '0.0', '0.0', '0.0', '0.0', '0.21', '0.071', '0.0', '0.0', '', 'Macros Inc.', 'Fat')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220451', 'Nuts And Seeds - Walnuts', 'Gram', '1.0', '7.01', '0.15', '0.65', '0.0', '0.0', '0.0', '0.0', '0.14', '0.07', '0.0', '0.0', '', 'Macros Inc.', 'Fat')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220452', 'Nuts And Seeds - Sesame Seeds', 'Gram', '1.0', '6.12', '0.1773', '0.4967', '0.0', '0.0', '0.0', '0.0', '0.2345', '0.118', '0.0', '0.0', '', 'Macros Inc.', 'Fat')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220453', 'Nuts And Seeds - Pumpkin Seeds', 'Gram', '1.0', '5.89', '0.25', '0.4643', '0.0', '0.0', '0.0', '0.0', '0.1786', '0.036', '0.0', '0.0', '', 'Macros Inc.', 'Fat')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220454', 'Nuts And Seeds - Sunflower Seeds', 'Gram', '1.0', '6.23', '0.2', '0.5143', '0.0', '0.0', '0.0', '0.0', '0.2', '0.086', '0.0', '0.0', '', 'Macros Inc.', 'Fat')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220455', 'Nuts And Seeds - Brazil Nuts', 'Gram', '1.0', '7.11', '0.1429', '0.6786', '0.0', '0.0', '0.0', '0.0', '0.1071', '0.071', '0.0', '0.0', '', 'Macros Inc.', 'Fat')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220456', 'Nuts And Seeds - Pecans', 'Gram', '1.0', '7.23', '0.1', '0.7', '0.0', '0.0', '0.0', '0.0', '0.1333', '0.1', '0.0', '0.0', '', 'Macros Inc.', 'Fat')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('220457', 'Nuts And Seeds - Psyllium Husks', 'Gram', '1.0', '3.76', '0.05', '0.0625', '0.0', '0.0', '0.0', '0.0', '0.75', '0.1', '0.0', '0.0', '', 'Macros Inc.', 'Carbs')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('232000', 'Pasta - White - Any shape/kind, dry', 'g', '1.0', '3.61', '0.12', '0.02', '0.0', '0.0', '0.0', '0.0', '0.74', '0.02', '0.0', '0.07', '', 'Macros Inc.', 'Carb')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('232001', 'Seafood - Scallops - Cooked', 'Gram', '1.0', '1.0905882352941', '0.2', '0.0082352941176471', '0.0', '0.0', '0.0', '0.0', '0.054117647058824', '0.0', '0.0', '0.0', '', 'Macros Inc.', 'Protein')",
                    "REPLACE INTO nutri_food (food_id, food_name, serving_name, serving_size, calories, protein, total_fat, saturated_fat, mono_fat, poly_fat, cholesterol, carbs, fiber, sugar, sodium, food_type, brand, macro) VALUES ('232002', 'Beans - Black Beans, Drained', 'Gram', '1.0', '1.37', '0.09', '0.01', '0.0', '0.0', '0.0', '0.0', '0.24', '0.09', '0.0', '0.0', '', 'Macros Inc.', 'Carb')",


            };
        }
        /**
         * The count is fixed when the adapter is built: 12 base rows plus up to four optional
         * ones, so between 12 and 16.
         */
        @Override
        public int getCount() {
            // Reads the final array, so the count cannot change while this adapter is installed.
            return rowItems.length;
        }

        /**
         * Returns the TableRowItem itself, which the click listener casts back.
         */
        @Override
        public Object getItem(int position) {
            // Positions outside 0 to getCount() - 1 throw ArrayIndexOutOfBoundsException. The
            // ListView only asks for positions within getCount().
            return rowItems[position];
        }

        /**
         * Every row reports id 0, so the id passed to onItemClick cannot tell rows apart.
         * BaseAdapter's hasStableIds returns false by default, so the list does not rely on these
         * ids.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * getView picks a layout and holder class from the row's view id. This adapter does not
         * override getViewTypeCount, so the ListView treats all rows as one type and may pass back
         * a recycled view of any kind. Each branch therefore checks the tag's class and inflates a
         * new view when it does not match.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The row at this position decides which branch, layout and holder are used.
            TableRowItem rowItem = rowItems[position];

            if (rowItem.getViewItemID().equals(TableRowItem.ItemIDHeader)) {

                // Reuses convertView only when its tag is already a DefaultHeaderListView. A null
                // view, or one left from another kind of row, is replaced by a newly inflated
                // header layout.
                if (convertView == null || !(convertView.getTag() instanceof DefaultHeaderListView)) {
                    // Inflated without a parent and then tagged with its holder, so later
                    // recycling can tell what kind of view it is.
                    convertView = LayoutInflater.from(AppNutriSetingsActivity.this).inflate(R.layout.default_header_list_item, null);
                    DefaultHeaderListView viewHolder = new DefaultHeaderListView(convertView, null);
                    convertView.setTag(viewHolder);
                }

                DefaultHeaderListView holder = (DefaultHeaderListView) convertView.getTag();
                // Header styling is applied again on every bind, not only right after inflation.
                holder.setBackgroundColor(MyApplication.getAppColor(R.color.white));
                holder.smallStyle();
                holder.hideHintButton();

                // Both header rows carry string payloads, so this cast matches what the
                // constructor adds.
                holder.configure((String) rowItem.getObject());
            } else if (rowItem.getViewItemID().equals(TableRowItem.ItemIDDefaultSmall)) {

                // default list item
                if (convertView == null || !(convertView.getTag() instanceof DefaultListView)) {
                    // The logout row and the default rows share the DefaultListView holder, so a
                    // recycled view from either kind can pass the tag check for the other.
                    convertView = LayoutInflater.from(AppNutriSetingsActivity.this).inflate(R.layout.default_list_item, null);
                    DefaultListView viewHolder = new DefaultListView(convertView);
                    // Background and bottom border are set only when the view is created; both
                    // kinds of row using this holder want the same values.
                    viewHolder.setBackgroundColor(Color.WHITE);
                    viewHolder.showBottomBorder(true);
                    convertView.setTag(viewHolder);
                }

                DefaultListView holder = (DefaultListView) convertView.getTag();
                // Text size is set on every bind, 14 here and 18 for default rows, so a view
                // recycled from the other kind is resized.
                holder.setTextSize(14);
                // The label is set here directly, so the payload text "Logout Of Account" stored
                // in the row is not what is displayed.
                holder.configure("Logout (Beta)");
            } else if (rowItem.getViewItemID().equals(TableRowItem.ItemIDDefault)) {

                // default list item
                if (convertView == null || !(convertView.getTag() instanceof DefaultListView)) {
                    // Same creation path as the logout row, since both use DefaultListView.
                    convertView = LayoutInflater.from(AppNutriSetingsActivity.this).inflate(R.layout.default_list_item, null);
                    DefaultListView viewHolder = new DefaultListView(convertView);
                    viewHolder.setBackgroundColor(Color.WHITE);
                    viewHolder.showBottomBorder(true);
                    convertView.setTag(viewHolder);
                }

                DefaultListView holder = (DefaultListView) convertView.getTag();
                // Sets the size back to 18 in case this view last showed the smaller logout row.
                holder.setTextSize(18);

                // Tells the two rows that use ItemIDDefault apart: the reload row carries the
                // reload title string, and any other such row is treated as the unit row.
                if (rowItem.getObject() instanceof String && rowItem.getObject().equals(reloadMacrosIncTitle)) {
                    holder.configure(reloadMacrosIncTitle);
                } else {
                    // Reads the current unit from MMWater at bind time, not the payload stored in
                    // the row.
                    holder.configure(MMWater.getPreferredUnit().toString());
                }

                // Shows the disclosure indicator on both default rows, since tapping either opens
                // a dialog or a sheet.
                holder.showDisclosure();
            } else if (rowItem.getViewItemID().equals(TableRowItem.ItemIDDefaultImage)) {
                // Reused only when the recycled view is tagged with a DefaultImageListView;
                // otherwise a new image row is inflated and styled once.
                if (convertView == null || !(convertView.getTag() instanceof DefaultImageListView)) {
                    convertView = LayoutInflater.from(AppNutriSetingsActivity.this).inflate(R.layout.default_image_list_view, null);
                    DefaultImageListView viewHolder = new DefaultImageListView(convertView);
                    viewHolder.setBackgroundColor(Color.WHITE);
                    viewHolder.showBottomBorder(true);
                    convertView.setTag(viewHolder);
                }

                DefaultImageListView holder = (DefaultImageListView) convertView.getTag();

                // Passes the NutrientType stored when the adapter was built. That is why a
                // nutrient change needs a fresh mNutrientTypes and a new adapter to show up.
                holder.configure((Nutrition.NutrientType) rowItem.getObject());
                // The font is set on every bind through the holder's public titleLabel field.
                holder.titleLabel.setTypeface(MMPFont.regularFont());
                // Shows the disclosure indicator, since tapping a nutrient row opens the picker.
                holder.showDisclosure();

            } else if (rowItem.getViewItemID().equals(TableRowItem.ItemIDFooter)) {

                // default footer list item
                if (convertView == null || !(convertView.getTag() instanceof DefaultFooterTextListView)) {
                    // The footer view is styled once, when it is created. Only the footer row uses
                    // this holder, so no other kind of row can leave different styling on a
                    // recycled footer view.
                    convertView = LayoutInflater.from(AppNutriSetingsActivity.this).inflate(R.layout.default_footer_text_list_item, null);
                    DefaultFooterTextListView viewHolder = new DefaultFooterTextListView(convertView);
                    viewHolder.setSmallStyle();
                    viewHolder.setTypeFace(MMPFont.regularFont());
                    viewHolder.setBackgroundColor(MyApplication.getAppColor(R.color.white));
                    convertView.setTag(viewHolder);
                }

                DefaultFooterTextListView holder = (DefaultFooterTextListView) convertView.getTag();
                // The footer payload is the explanatory string, including its embedded newline,
                // passed straight to configure.
                holder.configure((String) rowItem.getObject());

            } else if (rowItem.getViewItemID().equals(TableRowItem.ItemIDSwitch)) {
                // The net carbs switch row is the only row using DefaultToggleListView.
                if (convertView == null || !(convertView.getTag() instanceof DefaultToggleListView)) {
                    convertView = LayoutInflater.from(AppNutriSetingsActivity.this).inflate(R.layout.default_toggle_list_view, null);
                    // The change listener is attached once, when the view is created, and saves
                    // the button's checked state through MMAppNutriManager.setShowNetCarbs. The
                    // nutrient picker reads that same setting before offering net carbs.
                    DefaultToggleListView viewHolder = new DefaultToggleListView(convertView, (compoundButton, b) -> {
                        MMAppNutriManager.setShowNetCarbs(compoundButton.isChecked());
                    });
                    convertView.setTag(viewHolder);
                }

                DefaultToggleListView holder = (DefaultToggleListView) convertView.getTag();
                // Background is applied again on every bind.
                holder.setBackgroundColor(MyApplication.getAppColor(R.color.white));
                // Sets the label and the checked state from the stored setting on every bind, so a
                // recycled switch view shows the current value.
                holder.configure("Show Net Carbs", MMAppNutriManager.isShowingNetCarbs());
                // The bottom border is turned on at each bind, matching the other bordered rows.
                holder.showBottomBorder(true);

            } else {
                // Any view id not handled above, including the spacer rows, is drawn as a spacer.
                // A recycled view is kept only if it already carries a SpacerViewHolder.
                if (convertView == null || !(convertView.getTag() instanceof SpacerViewHolder)) {
                    convertView = LayoutInflater.from(AppNutriSetingsActivity.this).inflate(R.layout.spacer_list_item, null);
                    SpacerViewHolder viewHolder = new SpacerViewHolder(convertView);
                    convertView.setTag(viewHolder);
                    // The spacer colour is set once, at creation. The view is tagged first, but
                    // the order does not change the result.
                    viewHolder.setSpacerBackgroundColor(MyApplication.getAppColor(R.color.white));
                }
            }

            // Returns the reused or newly inflated view, now bound for this row.
            return convertView;
        }
    }


}
