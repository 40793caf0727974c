package obnevo.com.obnevo.Activities.Settings;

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

public class AppNutriSetingsActivity extends AppCompatActivity {

    AlertDialog mAlertDialog;

    private ListView mListView;

    private Nutrition.NutrientType[] mNutrientTypes;

    private final AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            TableRowItem clickedItem = (TableRowItem)mListView.getAdapter().getItem(i);

            if(clickedItem.getObject() != null && clickedItem.getObject() instanceof Nutrition.NutrientType){

                // Every nutrient name is offered, built from the clicked row's type. Net carbs is
                // appended only while net carbs display is turned on.
                List<String> availableNutrients = new ArrayList<String>(Arrays.asList(Nutrition.NutrientType.getAllNames(new Nutrition.NutrientType[] { (Nutrition.NutrientType)clickedItem.getObject()})));

                if(MMAppNutriManager.isShowingNetCarbs()){
                    availableNutrients.add(Nutrition.NutrientType.NETCARBS.toString());
                }

                // The first row is the section header, so meal slots start at index 1
                final int mealIndexToChange = i - 1;
                // The lambda indexes this same array, so the tapped index maps back to the exact
                // list shown on the card.
                final String[] availableNutrientsArr = availableNutrients.toArray(new String[0]);

                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(AppNutriSetingsActivity.this);
                View cardView = ActionCard.getBottomSheetDialog(AppNutriSetingsActivity.this);
                ActionCard.styleView(AppNutriSetingsActivity.this, cardView, "Select Nutrient Type", null, availableNutrientsArr, (dialogInterface, index) -> {
                    bottomSheetDialog.hide();
                    // Only the name string comes back from the card. Each NutrientType toString
                    // must therefore resolve back through getAssociatedType.
                    Nutrition.NutrientType chosenNutrient = Nutrition.NutrientType.getAssociatedType(availableNutrientsArr[index]);
                    MMAppNutriManager.updateNutriMealToShow(AppNutriSetingsActivity.this, mealIndexToChange, chosenNutrient);

                    // Re-read the stored types and build a new adapter, because the adapter copies
                    // mNutrientTypes into its rows when it is constructed.
                    mNutrientTypes = MMAppNutriManager.mealNutriTypesToShow(AppNutriSetingsActivity.this);
                    mListView.setAdapter(new AppNutriSettingsAdapter());

                    mAlertDialog = null;
                        });
                ActionCard.showCard(bottomSheetDialog, cardView);
            }

            else if(clickedItem.getViewItemID().equals(TableRowItem.ItemIDDefaultSmall)){
                AlertDialogFragment customAlert = new AlertDialogFragment();

                customAlert.setTitle("Confirm Logout");
                customAlert.setMessage("Are you sure you wish to logout of your account? All of your data will be removed from this device.");
                customAlert.setNegativeTitle("Cancel");
                customAlert.setPositiveTitle("Logout");

                customAlert.setPositiveOnClickListener((dialog, which) -> {
                    if(!UserProfile.currentUser.logout(AppNutriSetingsActivity.this)){
                        AlertDialogFragment.displayGenericErrorDialog("Logout Error", "There was a problem logging out of your account. Your data may have been corrupted. Please delete the app and clear your cached app data to proceed in logging out.", getFragmentManager());
                    }

                    // The caller reads this extra as the string "true", not as a boolean.
                    Intent refreshSettings = new Intent();
                    refreshSettings.putExtra("settings_should_refresh", "true");
                    setResult(RESULT_OK, refreshSettings);

                    finish();
                });

                customAlert.show(AppNutriSetingsActivity.this.getFragmentManager(), "confirmAlert");
            }

            else if(clickedItem.getObject() != null && clickedItem.getObject() instanceof String && clickedItem.getObject().equals(AppNutriSettingsAdapter.reloadMacrosIncTitle)){
                AlertDialogFragment customAlert = new AlertDialogFragment();

                customAlert.setTitle("Reload all the Macros Inc foods?");
                customAlert.setMessage("Are you sure you wish to reload all the Macros Inc. branded foods?\n\nDoing so will update consumed nutrition values of previously tracked foods if they have been updated.");
                customAlert.setNegativeTitle("Cancel");
                customAlert.setPositiveTitle("Reload");

                customAlert.setPositiveOnClickListener((dialog, which) -> {
                    MMDBHandler dbHandler = new MMDBHandler(AppNutriSetingsActivity.this);
                    dbHandler.open();
                    // All statements run in order on one open handle, which is closed after the
                    // last one.
                    for(String insertSQL : ((AppNutriSettingsAdapter)mListView.getAdapter()).currentMacrosIncBrandedFoodSQL()){
                        dbHandler.executeRawSQL(insertSQL);
                    }
                    dbHandler.close();

                    AlertDialogFragment.displayGenericErrorDialog("Update Complete", "Head to the 'By Brands' food list and you will see all the Macros Inc. branded foods right at the top.", AppNutriSetingsActivity.this.getFragmentManager());
                });

                customAlert.show(AppNutriSetingsActivity.this.getFragmentManager(), "confirmAlert");
            }

            else if(clickedItem.getObject() instanceof WaterUnit){
                // Each unit name must parse back through WaterUnit.unitFromString, since only the
                // chosen string is returned.
                String[] availableWaterUnits = new String[]{WaterUnit.CUP.toString(), WaterUnit.MILLILITER.toString(), WaterUnit.FLOZ.toString(), WaterUnit.GALLON.toString()};

                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(AppNutriSetingsActivity.this);
                View cardView = ActionCard.getBottomSheetDialog(AppNutriSetingsActivity.this);
                ActionCard.styleView(AppNutriSetingsActivity.this, cardView, "Set Preferred Unit", null, availableWaterUnits, (dialogInterface, index) -> {

                    bottomSheetDialog.hide();
                    MMWater.setPreferredUnit(WaterUnit.unitFromString(availableWaterUnits[index]));

                    // The action and the extra carry the same name. Receivers registered for that
                    // action with LocalBroadcastManager refresh the water list inside this
                    // process.
                    Intent refreshWaterList = new Intent("water-list-refresh-notification-responder");
                    refreshWaterList.putExtra("m", "water-list-refresh-notification-responder");

                    LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(refreshWaterList);

                    // The unit row captures getPreferredUnit when the adapter is built, so a new
                    // adapter is needed to show the change.
                    mListView.setAdapter(new AppNutriSettingsAdapter());
                    mAlertDialog = null;
                });
                ActionCard.showCard(bottomSheetDialog, cardView);

            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout_2.activity_app_nutri_setings);

        getWindow().setStatusBarColor(MyApplication.getAppColor(R.color.navigationBG));

        Toolbar topToolbar = findViewById(R.id.topToolbar);
        // 0xFFFFFFFF is ARGB with alpha FF, which is fully opaque white.
        topToolbar.setTitleTextColor(0xFFFFFFFF);
        topToolbar.setSubtitleTextColor(0xFFFFFFFF);
        setSupportActionBar(topToolbar);
        setTitle("App Settings");

        mNutrientTypes = MMAppNutriManager.mealNutriTypesToShow(AppNutriSetingsActivity.this);

        mListView = (ListView)findViewById(R.id.settingsListView);
        mListView.setDivider(null);
        mListView.setDividerHeight(0);
        mListView.setAdapter(new AppNutriSettingsAdapter());
        mListView.setOnItemClickListener(mOnItemClickListener);

    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mAlertDialog != null) mAlertDialog.dismiss();
    }

    /**
     * This is an inner class because it reads mNutrientTypes from the activity, once, at
     * construction.
     */
    private class AppNutriSettingsAdapter extends BaseAdapter{

        /**
         * This constant labels the reload row and identifies it again on click.
         */
        static final String reloadMacrosIncTitle = "Reload Macros Inc. Foods";
        private final TableRowItem[] rowItems;

        public AppNutriSettingsAdapter(){

            // The four meal rows must stay at positions 1 to 4. The click handler maps position to
            // meal slot 0 to 3, and mNutrientTypes must hold at least four entries.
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

            // Client options are added only when a current user exists and has worked with Macros
            // Inc.
            if(UserProfile.currentUser != null && UserProfile.currentUser.hasWorkedWithMacrosInc()) {
                items.add(new TableRowItem(TableRowItem.ItemIDHeader, "Macros Inc. Client Options"));
                items.add(new TableRowItem(TableRowItem.ItemIDDefault, reloadMacrosIncTitle));
                items.add(TableRowItem.spacerItem());
            }

            SharedPreferences sharedPreferences = AppNutriSetingsActivity.this.getSharedPreferences("obnevo.com.obnevo", MODE_PRIVATE);

            // Because && short-circuits, signedIn is evaluated before currentUser is dereferenced.
            // With the preference missing, logout shows only for Macros Inc clients.
            if(UserProfile.signedIn(AppNutriSetingsActivity.this) && (sharedPreferences.getBoolean("show_logout_option", false) || UserProfile.currentUser.hasWorkedWithMacrosInc()))
                items.add(new TableRowItem(TableRowItem.ItemIDDefaultSmall, "Logout Of Account"));

            // The rows are fixed once built. Any setting change needs a new adapter instance.
            rowItems = items.toArray(new TableRowItem[0]);

        }
    }


}
