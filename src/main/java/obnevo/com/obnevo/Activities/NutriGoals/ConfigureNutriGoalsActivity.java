/*
 * Lets the user create or edit a nutrition goal profile through a list of input rows, and saves it
 * when the save button is tapped. onCreate reads the intent to pick one of three cases: editing a
 * passed profile, reviewing a profile passed along with the NutritionCalculatorActivity extra, or
 * starting a blank one. getActiveGoal then hands the chosen profile to both the list adapter and
 * the save listener. ConfigureGoalAdapter builds its rows from its own flags and writes typed
 * values straight into that profile, or into its own ratio and calorie fields while ratio entry is
 * shown. The save listener validates, persists through GoalProfile, returns the profile under the
 * "profile" extra with RESULT_OK and finishes.
 */
package obnevo.com.obnevo.Activities.NutriGoals;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.text.DecimalFormat;
import java.util.ArrayList;

import obnevo.com.obnevo.Activities.Adapters.SpacerViewHolder;
import obnevo.com.obnevo.Custom_Views.ListViews.ByRatioViewHolder;
import obnevo.com.obnevo.Custom_Views.ListViews.ByRatioViewHolderDelegate;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultFooterTextListView;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultHeaderListView;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultListView;
import obnevo.com.obnevo.Custom_Views.ListViews.InputViewHolder;
import obnevo.com.obnevo.Custom_Views_Popups.AlertDialogFragment;
import obnevo.com.obnevo.Data.Activity_Enums.MMMacroRatio;
import obnevo.com.obnevo.Data.GoalProfile;
import obnevo.com.obnevo.Data.Nutrition;
import obnevo.com.obnevo.Data.NutritionItem;
import obnevo.com.obnevo.Data.TableData.TableRowItem;
import obnevo.com.obnevo.Data.User.FeatureFlags;
import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.R;

import org.apache.commons.lang3.math.NumberUtils;

public class ConfigureNutriGoalsActivity extends AppCompatActivity
{
    /**
     * Profile being built when no existing one is edited; onCreate sets it in the calculated and
     * blank cases and leaves it null when editing.
     */
    private GoalProfile mTemporaryProfile;
    /**
     * Profile passed in for editing, set only in the edit case; its being non-null makes
     * getActiveGoal return it and sends save down the update path.
     */
    private GoalProfile mGoalProfileToUpdate;
    private ListView mListView;

    /**
     * Read once when the activity is created; when false, no More Goals row is built and
     * showingMoreGoals can never become true.
     */
    private final boolean allowMoreGoals = FeatureFlags.shared.allowMoreGoals;
    /**
     * Whether the eleven expanded nutrient rows are shown; each new adapter takes a copy of it, so
     * changing this field alone does not redraw the list.
     */
    private boolean showingMoreGoals = false;

    /**
     * Name of the edited profile as it arrived, captured before the name row can rename that same
     * object through setName, and handed to updateGoal on save.
     */
    private String previousGoalName;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configure_nutri_goals);

        getWindow().setStatusBarColor(MyApplication.getAppColor(R.color.navigationBG));
        getWindow().setNavigationBarColor(MyApplication.getAppColor(R.color.BackgroundPrimary));

        Toolbar myToolbar = findViewById(R.id.topToolbar);
        myToolbar.setTitleTextColor(Color.WHITE);
        myToolbar.setSubtitleTextColor(Color.WHITE);
        setSupportActionBar(myToolbar);

        Button saveButton = findViewById(R.id.saveButton);
        saveButton.setTypeface(MMPFont.semiBoldFont());
        saveButton.setOnClickListener(this.saveButtonClickListener);

        boolean allowEnterMacroInRatio = true;

        // The edit case needs the GoalProfile extra without the calculator extra, and the
        // calculated case needs both; anything else, including the calculator extra on its own,
        // starts a blank profile.
        if(getIntent().hasExtra("GoalProfile") && !getIntent().hasExtra("NutritionCalculatorActivity"))
        {
            mGoalProfileToUpdate = getIntent().getParcelableExtra("GoalProfile");
            // Fills in an empty more-goals object when the passed profile has none, so the check
            // below can call hasAnyMoreGoals on it.
            if(this.allowMoreGoals)
            {
                if(mGoalProfileToUpdate.getMoreGoals() == null)
                {
                    mGoalProfileToUpdate.initializeEmptyMoreGoals();
                }
            }
            previousGoalName = mGoalProfileToUpdate.getName();
            setTitle("Update " + mGoalProfileToUpdate.getName());
            saveButton.setText("Update");

            // Opens the expanded rows at once when the edited profile already holds any extra
            // goals, so they are visible without tapping More Goals.
            if(this.allowMoreGoals)
            {
                if (mGoalProfileToUpdate.getMoreGoals() != null)
                {
                    if (mGoalProfileToUpdate.getMoreGoals().hasAnyMoreGoals()) {
                        showingMoreGoals = true;
                    }
                }
            }
            // With ratio entry off, the by-ratio switch row is never built, so save always takes
            // the by-grams path for an edit.
            allowEnterMacroInRatio = false;
        }
        else if(getIntent().hasExtra("GoalProfile") && getIntent().hasExtra("NutritionCalculatorActivity"))
        {
            mTemporaryProfile = getIntent().getParcelableExtra("GoalProfile");
            // Unlike the edit case, the calculated profile only gets its more-goals object filled
            // in here; nothing checks it to open the expanded rows.
            if(this.allowMoreGoals && mTemporaryProfile.getMoreGoals() == null)
            {
                mTemporaryProfile.initializeEmptyMoreGoals();
            }

            setTitle("Calculated Goal Profile");
            allowEnterMacroInRatio = false;
        }
        else
        {
            // A blank profile gets an empty more-goals object whatever allowMoreGoals says, and it
            // is the only case that keeps ratio entry allowed.
            mTemporaryProfile = new GoalProfile();
            mTemporaryProfile.initializeEmptyMoreGoals();
            setTitle(getString(R.string.new_goal_profile_title));
        }

        mListView = findViewById(R.id.goalListView);
        mListView.setDivider(null);
        mListView.setDividerHeight(0);
        // The adapter owns the entry mode, the ratios and the target calories, while the profile
        // itself is fetched through getActiveGoal each time a row is drawn.
        mListView.setAdapter(new ConfigureGoalAdapter(this.showingMoreGoals, allowEnterMacroInRatio));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                ConfigureGoalAdapter adapter = (ConfigureGoalAdapter)mListView.getAdapter();

                // Only the More Goals row reacts to a tap; the instanceof check guards the cast,
                // and every other row is edited through its own input field.
                if(adapter.getItem(position) instanceof TableRowItem &&
                        ((TableRowItem)adapter.getItem(position)).getViewItemID().equals(TableRowItem.ItemIDMoreGoals))
                {
                    showingMoreGoals = !showingMoreGoals;
                    // Replacing the adapter resets its state. Entry goes back to by-grams, the
                    // ratios go back to 40/40/20 and the target calories back to 0. Ratio entry is
                    // allowed, as in onCreate, only for a new profile that was not calculated.
                    mListView.setAdapter(new ConfigureGoalAdapter(showingMoreGoals, mGoalProfileToUpdate == null && !getIntent().hasExtra("NutritionCalculatorActivity")));
                }
            }
        });
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        // Closes the dialog held in mAlertDialogFragment, if one is set, and clears the field so a
        // later pause does not dismiss it again.
        if(this.mAlertDialogFragment != null)
        {
            this.mAlertDialogFragment.dismiss();
            this.mAlertDialogFragment = null;
        }
    }

    //region Goal Data
    protected GoalProfile getActiveGoal()
    {
        // Returns the edited profile whenever one was passed for editing, and the temporary
        // profile set by onCreate otherwise.
        return this.mGoalProfileToUpdate == null ? mTemporaryProfile : mGoalProfileToUpdate;
    }
    //endregion

    //region TableViewAdapter
    private class ConfigureGoalAdapter extends BaseAdapter
    {
        /**
         * Formats gram values with at most one decimal and no grouping, e.g. 150.0 as "150" and
         * 12.34 as "12.3"; zero comes out as "0", which getView turns into an empty field.
         */
        private final DecimalFormat doubleFormatter = new DecimalFormat("##0.#");

        /**
         * Protein, carbs and fat percentages for ratio entry; they start at 40/40/20, are changed
         * in place by the three ratio rows, and are turned into grams on save.
         */
        private final MMMacroRatio mRatios;
        /**
         * Calories typed in ratio mode; because it starts at 0, save rejects ratio mode until at
         * least 1300 has been entered.
         */
        private Float mRatioTargetCalories;
        // whether or not to show interface that enters macros by grams or by ratio
        private boolean showingInputByGrams = true;
        /**
         * Fixed for each adapter; onItemClick flips it by replacing the whole adapter.
         */
        private final boolean showingMoreGoals;
        /**
         * When true, the switch and a spacer head the list, shifting every other row down by two
         * positions.
         */
        private final boolean allowRatio;

        /**
         * Row kinds in display order, rebuilt by updateRowItems; getCount, getItem and getView
         * read only this array.
         */
        private TableRowItem[] mRowItems;

        /**
         * Builds the first set of rows right away, so the list has content as soon as the adapter
         * is attached.
         */
        public ConfigureGoalAdapter(boolean showingMoreGoals, boolean allowRatio)
        {
            this.showingMoreGoals = showingMoreGoals;
            this.allowRatio = allowRatio;
            mRowItems = new TableRowItem[0];
            mRatios = new MMMacroRatio(40, 40, 20);
            mRatioTargetCalories = 0f;

            updateRowItems();
        }


        /**
         * Rebuilds the rows for the current mode and tells the list to redraw. Ratio mode has 9
         * rows; by-grams mode has 6 without the more-goals feature, 7 when collapsed and 15 when
         * expanded, each plus 2 when allowRatio is set.
         */
        private void updateRowItems()
        {
            ArrayList<TableRowItem> rowItems = new ArrayList<>();

            // Ratio rows carry their nutrient type as the row object, whereas getView works out
            // the nutrient of a gram row from its position.
            if(this.showingInputByGrams == false)
            {
                rowItems.add(new TableRowItem(TableRowItem.ItemIDFoodName));
                rowItems.add(TableRowItem.spacerItem());
                rowItems.add(new TableRowItem(TableRowItem.ItemIDHeader, "Enter Target Calories"));
                rowItems.add(new TableRowItem(TableRowItem.ItemIDDailyTotals));
                rowItems.add(new TableRowItem(TableRowItem.ItemIDHeader, "Enter Your Desired Macro Ratios"));
                rowItems.add(new TableRowItem(TableRowItem.ItemIDInputHorizontal, Nutrition.NutrientType.PROTEIN));
                rowItems.add(new TableRowItem(TableRowItem.ItemIDInputHorizontal, Nutrition.NutrientType.CARBS));
                rowItems.add(new TableRowItem(TableRowItem.ItemIDInputHorizontal, Nutrition.NutrientType.TOTAL_FAT));
                rowItems.add(new TableRowItem(TableRowItem.ItemIDFooter));
            }
            else
            {
                // The three gram input rows carry no nutrient; getView maps their positions 2, 3
                // and 4, after the switch offset, to protein, carbs and fat.
                if(!allowMoreGoals)
                {
                    rowItems.add(new TableRowItem(TableRowItem.ItemIDFoodName));
                    rowItems.add(TableRowItem.spacerItem());
                    rowItems.add(new TableRowItem(TableRowItem.ItemIDInputHorizontal));
                    rowItems.add(new TableRowItem(TableRowItem.ItemIDInputHorizontal));
                    rowItems.add(new TableRowItem(TableRowItem.ItemIDInputHorizontal));
                    rowItems.add(new TableRowItem(TableRowItem.ItemIDFooter));
                }
                else if(showingMoreGoals == false)
                {
                    rowItems.add(new TableRowItem(TableRowItem.ItemIDFoodName));
                    rowItems.add(TableRowItem.spacerItem());
                    rowItems.add(new TableRowItem(TableRowItem.ItemIDInputHorizontal));
                    rowItems.add(new TableRowItem(TableRowItem.ItemIDInputHorizontal));
                    rowItems.add(new TableRowItem(TableRowItem.ItemIDInputHorizontal));
                    rowItems.add(new TableRowItem(TableRowItem.ItemIDMoreGoals));
                    rowItems.add(new TableRowItem(TableRowItem.ItemIDFooter));
                }
                else
                {
                    // The expanded layout has eleven input rows, one for each entry of
                    // NUTRITION_LABEL_ORDER, which getView indexes by position.
                    rowItems.add(new TableRowItem(TableRowItem.ItemIDFoodName));
                    rowItems.add(TableRowItem.spacerItem());
                    rowItems.add(new TableRowItem(TableRowItem.ItemIDInputHorizontal));
                    rowItems.add(new TableRowItem(TableRowItem.ItemIDInputHorizontal));
                    rowItems.add(new TableRowItem(TableRowItem.ItemIDInputHorizontal));
                    rowItems.add(new TableRowItem(TableRowItem.ItemIDInputHorizontal));
                    rowItems.add(new TableRowItem(TableRowItem.ItemIDInputHorizontal));
                    rowItems.add(new TableRowItem(TableRowItem.ItemIDInputHorizontal));
                    rowItems.add(new TableRowItem(TableRowItem.ItemIDInputHorizontal));
                    rowItems.add(new TableRowItem(TableRowItem.ItemIDInputHorizontal));
                    rowItems.add(new TableRowItem(TableRowItem.ItemIDInputHorizontal));
                    rowItems.add(new TableRowItem(TableRowItem.ItemIDInputHorizontal));
                    rowItems.add(new TableRowItem(TableRowItem.ItemIDInputHorizontal));
                    rowItems.add(new TableRowItem(TableRowItem.ItemIDMoreGoals));
                    rowItems.add(new TableRowItem(TableRowItem.ItemIDFooter));
                }
            }
            // Inserting the spacer and then the switch at index 0 leaves the switch first and the
            // spacer second.
            if(this.allowRatio)
            {
                rowItems.add(0, TableRowItem.spacerItem());
                rowItems.add(0, new TableRowItem(TableRowItem.ItemIDSwitch));
            }

            mRowItems = rowItems.toArray(new TableRowItem[0]);
            // Both notifications go to the ListView so it re-reads getCount and redraws after the
            // array has been swapped.
            this.notifyDataSetInvalidated();
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() { return mRowItems.length; }

        @Override
        public Object getItem(int position) { return mRowItems[position]; }

        /**
         * The id is the row's kind, so rows of the same kind share an id.
         */
        @Override
        public long getItemId(int position) { return mRowItems[position].getViewItemID().intValue(); }

        @Override
        public int getViewTypeCount() {return 3;}

        /**
         * Picks a branch by the row's kind, reuses convertView only when its tag holds the holder
         * class that branch needs, and binds the holder to either the active profile or the
         * adapter's ratio fields.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            View view = convertView;
            final TableRowItem rowItem = mRowItems[position];

            if(rowItem.getViewItemID().equals(TableRowItem.ItemIDSwitch))
            {
                // The switch holder gets the current mode and the adapter's delegate, whose taps
                // flip showingInputByGrams and rebuild the rows.
                if (view == null || !(view.getTag() instanceof ByRatioViewHolder))
                {
                    view = LayoutInflater.from(ConfigureNutriGoalsActivity.this).inflate(R.layout.list_item_byratio, null);
                    view.setTag(new ByRatioViewHolder(view));
                }

                ((ByRatioViewHolder)view.getTag()).configure(this.showingInputByGrams, this.ratioHolderDelegate);
            }
            else if(rowItem.getViewItemID().equals(TableRowItem.ItemIDHeader))
            {
                if(view == null || !(view.getTag() instanceof DefaultHeaderListView))
                {
                    view = LayoutInflater.from(ConfigureNutriGoalsActivity.this).inflate(R.layout.default_header_list_item, null);
                    // Styling is applied once, at inflation; a recycled header keeps it and only
                    // has its text set below.
                    DefaultHeaderListView holder = new DefaultHeaderListView(view, null);
                    holder.styleWhite();
                    holder.smallStyle();
                    view.setTag(holder);
                }

                DefaultHeaderListView holder = (DefaultHeaderListView)view.getTag();
                // Only a String row object sets the header text, and every header built in
                // updateRowItems carries one.
                if(rowItem.getObject() instanceof String)
                {
                    holder.configure((String)rowItem.getObject());
                }
            }
            else if (rowItem.getViewItemID().equals(TableRowItem.ItemIDFoodName))
            {
                if (view == null || !(view.getTag() instanceof InputViewHolder))
                {
                    view = LayoutInflater.from(ConfigureNutriGoalsActivity.this).inflate(R.layout.list_item_input, null);
                    view.setTag(new InputViewHolder(view));
                }

                // The delegate writes the name straight into the active profile, so an edited
                // profile's name changes in memory before save runs.
                final GoalProfile activeProfile = getActiveGoal();

                InputViewHolder holder = (InputViewHolder) view.getTag();
                holder.configure(activeProfile.getName(), "Enter Goal Name", new InputViewHolder.InputHolderDelegate() {
                    @Override
                    public void inputViewHolderEnteredText(InputViewHolder holder, InputViewHolder.InputHolderStatus status, String enteredText) {
                        if (status == InputViewHolder.InputHolderStatus.ON) {
                            activeProfile.setName(enteredText);
                        }
                    }
                });
                holder.setInputType(InputViewHolder.MMInputType.WORDS);
            }
            else if(rowItem.getViewItemID().equals(TableRowItem.ItemIDDailyTotals))
            {
                // This row always inflates a fresh view instead of reusing convertView.
                view = LayoutInflater.from(ConfigureNutriGoalsActivity.this).inflate(R.layout.list_item_input, null);
                view.setTag(new InputViewHolder(view));

                InputViewHolder holder = (InputViewHolder)view.getTag();
                // A stored 2000f shows as "2000.0"; zero or less shows an empty field with the
                // Calories hint.
                holder.configure(this.mRatioTargetCalories > 0 ? this.mRatioTargetCalories.toString() : "", "Calories", new InputViewHolder.InputHolderDelegate() {
                    @Override
                    public void inputViewHolderEnteredText(InputViewHolder holder, InputViewHolder.InputHolderStatus status, String enteredText)
                    {
                        if(status == InputViewHolder.InputHolderStatus.ON)
                        {
                            // Empty input is ignored and keeps the last value, and text that
                            // NumberUtils rejects raises a toast and also keeps it.
                            if(enteredText.length() > 0)
                            {
                                if(NumberUtils.isNumber(enteredText))
                                {
                                    mRatioTargetCalories = Float.parseFloat(enteredText);
                                }
                                else
                                {
                                    Toast.makeText(ConfigureNutriGoalsActivity.this, "Please enter in a valid value for your calorie goals.", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                });
                holder.setInputType(InputViewHolder.MMInputType.INTEGER);
            }
            else if(rowItem.getViewItemID().equals(TableRowItem.ItemIDInputHorizontal))
            {
                // Nutrient rows in both modes share this holder type, so a recycled nutrient view
                // is rebound for whichever mode is active.
                if (view == null || !(view.getTag() instanceof InputViewHolderNutrient))
                {
                    view = LayoutInflater.from(ConfigureNutriGoalsActivity.this).inflate(R.layout.list_item_input_nutrient, null);
                    view.setTag(new InputViewHolderNutrient(view));
                }

                InputViewHolderNutrient holder = (InputViewHolderNutrient)view.getTag();
                holder.showBottomBorder(false);

                if(this.showingInputByGrams == false)
                {
                    // In ratio mode the nutrient comes from the row object set in updateRowItems,
                    // and the field shows its current percentage.
                    final Nutrition.NutrientType activeType = (Nutrition.NutrientType) rowItem.getObject();
                    holder.configure(activeType, mRatios.getValueForNutrient(activeType).toString(), new InputViewHolder.InputHolderDelegate()
                    {
                        @Override
                        public void inputViewHolderEnteredText(InputViewHolder holder, InputViewHolder.InputHolderStatus status, String enteredText)
                        {
                            if(status == InputViewHolder.InputHolderStatus.ON) {
                                if(enteredText.length() > 0)
                                {
                                    // A value is stored only when NumberUtils accepts it and
                                    // Integer.parseInt also parses it, so whole numbers such as
                                    // "35" pass.
                                    if(NumberUtils.isNumber(enteredText))
                                    {
                                        try
                                        {
                                            Integer value = Integer.parseInt(enteredText);
                                            mRatios.setValueForNutrient(value, activeType);
                                        }
                                        catch (NumberFormatException e)
                                        {
                                            // numeric but not a whole number, e.g. "33.5"
                                            Toast.makeText(ConfigureNutriGoalsActivity.this, enteredText + " is not proper input for the " + activeType.toString() + " ratio.", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    else
                                    {
                                        Toast.makeText(ConfigureNutriGoalsActivity.this, enteredText + " is not proper input for the " + activeType.toString() + " ratio.", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    });
                }
                else
                {
                    // In gram mode the row object holds no nutrient, so the position, less the two
                    // leading rows when the switch is shown, decides it.
                    final GoalProfile activeProfile = getActiveGoal();
                    final Nutrition.NutrientType activeNutrientType;

                    // With the switch and its spacer on top, position 4 is the first gram row;
                    // without them, position 2 is.
                    int switchAdjuster = allowRatio ? 2 : 0;
                    int extraGoals = 2;

                    if(!showingMoreGoals)
                    {
                        // Positions 2, 3 and 4 after the offset are the three input rows; e.g.
                        // with allowRatio set, position 5 becomes 3, which selects carbs.
                        switch(position - switchAdjuster)
                        {
                            case 2:
                                activeNutrientType = Nutrition.NutrientType.PROTEIN;
                                break;
                            case 3:
                                activeNutrientType = Nutrition.NutrientType.CARBS;
                                break;
                            case 4:
                                activeNutrientType = Nutrition.NutrientType.TOTAL_FAT;
                                break;
                            default:
                                activeNutrientType = Nutrition.NutrientType.CALORIES; // just to have something
                                break;
                        }
                    }
                    else
                    {
                        // extraGoals skips the name and spacer rows; e.g. with the switch shown,
                        // position 4 gives index 0, total fat, and position 14 gives index 10, net
                        // carbs. Math.max keeps the index from going negative.
                        activeNutrientType = NUTRITION_LABEL_ORDER[Math.max(0, position - (switchAdjuster + extraGoals))];
                    }

                    // A stored 0 shows as an empty field so the hint stays visible; e.g. 150.0
                    // shows as "150".
                    String amount = doubleFormatter.format(activeProfile.getValue(activeNutrientType));
                    amount = amount.equals("0") ? "" : amount;
                    holder.configureAbbreviateNonMajor(activeNutrientType, amount, new InputViewHolder.InputHolderDelegate() {
                        @Override
                        public void inputViewHolderEnteredText(
                                InputViewHolder holder,
                                InputViewHolder.InputHolderStatus status,
                                String enteredText)
                        {
                            if (status == InputViewHolder.InputHolderStatus.ON) {
                                if (enteredText.length() > 0) {
                                    // Decimals such as "12.5" are stored as floats here, even
                                    // though the field is set to integer input.
                                    if (NumberUtils.isNumber(enteredText)) {
                                        Float value = Float.parseFloat(enteredText);
                                        activeProfile.setValue(value, activeNutrientType);
                                    } else {
                                        Toast.makeText(ConfigureNutriGoalsActivity.this, enteredText + " is not proper input for the " + activeNutrientType.toString() + " value.", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    });
                    holder.setInputType(InputViewHolder.MMInputType.INTEGER);
                }
            }
            else if(rowItem.getViewItemID().equals(TableRowItem.ItemIDSpacer))
            {
                // Spacer holders are set up only at inflation; a reused spacer view needs nothing
                // more.
                if (view == null || !(view.getTag() instanceof SpacerViewHolder))
                {
                    view = LayoutInflater.from(ConfigureNutriGoalsActivity.this).inflate(R.layout.spacer_list_item, null);
                    view.setTag(new SpacerViewHolder(view));
                    SpacerViewHolder holder = (SpacerViewHolder)view.getTag();
                    holder.setSpacerBackgroundColor(MyApplication.getAppColor(R.color.zxing_transparent));
                }
            }
            else if(rowItem.getViewItemID().equals(TableRowItem.ItemIDFooter))
            {
                if(view == null || !(view.getTag() instanceof DefaultFooterTextListView))
                {
                    view = LayoutInflater.from(ConfigureNutriGoalsActivity.this).inflate(R.layout.default_footer_text_list_item, null);
                    view.setTag(new DefaultFooterTextListView(view));
                }

                DefaultFooterTextListView holder = (DefaultFooterTextListView)view.getTag();
                holder.setSmallStyle();
                holder.setTypeFace(MMPFont.regularFont());
                holder.setBackgroundColor(MyApplication.getAppColor(R.color.zxing_transparent));

                // The active profile's low-calorie flag picks between the general help text and
                // the warning that calculated calories were rounded up.
                if(getActiveGoal().mShowLowCalWarning == false)
                {
                    holder.configure("Macro Goals allow for quick selection of which goal to apply to the current day.\n\nTap on the pencil icon on the swipeable header view located on the daily meals page to choose which one to apply to the current day.");
                }
                else
                {
                    holder.configure("Please be advised, your calculated calories were under 1350 which we consider to be dangerously low.  Therefor we have rounded them up to 1350 in calculating your targets.  Please seek trained medical advice for further assistance.\n\nIn order to save your calculated goal nutrition, please enter a name for this goal and hit save.");
                }
            }
            else if(rowItem.getViewItemID().equals(TableRowItem.ItemIDMoreGoals))
            {
                // Always inflated fresh; its label reads "Add Less" when expanded and "Add More"
                // when collapsed, and taps on it are handled by onItemClick.
                view = LayoutInflater.from(ConfigureNutriGoalsActivity.this).inflate(R.layout.default_list_item, null);
                view.setTag(new DefaultListView(view));

                DefaultListView defaultListView = (DefaultListView)view.getTag();
                defaultListView.setBackgroundColor(Color.TRANSPARENT);
                defaultListView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                defaultListView.setTextSize(14f);
                defaultListView.configure("Add " + (showingMoreGoals ? "Less" : "More") + " Nutrition Goals");
            }

            return view;
        }

        /**
         * Attached only to the switch row, which exists only when allowRatio is set, so ratio mode
         * can be entered only for a blank profile. Each tap hides the keyboard and rebuilds the
         * rows for the new mode.
         */
        private final ByRatioViewHolderDelegate ratioHolderDelegate = new ByRatioViewHolderDelegate() {
            @Override
            public void tappedToShowByGrams() {
                showingInputByGrams = true;
                MyApplication.hideCurrentKeyboard(ConfigureNutriGoalsActivity.this);
                updateRowItems();
            }

            @Override
            public void tappedToShowByRatio() {
                showingInputByGrams = false;
                MyApplication.hideCurrentKeyboard(ConfigureNutriGoalsActivity.this);
                updateRowItems();
            }
        };

        /**
         * Order of the expanded gram rows, indexed by position in getView; its eleven entries
         * match the eleven input rows built in the expanded layout.
         */
        private final Nutrition.NutrientType[] NUTRITION_LABEL_ORDER =
                {
                        Nutrition.NutrientType.TOTAL_FAT,
                        Nutrition.NutrientType.SAT_FAT,
                        Nutrition.NutrientType.MONO_FAT,
                        Nutrition.NutrientType.POLY_FAT,
                        Nutrition.NutrientType.CARBS,
                        Nutrition.NutrientType.FIBER,
                        Nutrition.NutrientType.SUGAR,
                        Nutrition.NutrientType.PROTEIN,
                        Nutrition.NutrientType.SODIUM,
                        Nutrition.NutrientType.CHOLESTEROL,
                        Nutrition.NutrientType.NETCARBS,
                };
    }

    //endregion

    //region Events
    private View.OnClickListener saveButtonClickListener = new View.OnClickListener()
    {
        // Builds and shows a new alert on each call; a null or empty title falls back to "Goal
        // Error".
        private void presentError(String errorMessage, String title)
        {
            AlertDialogFragment dialog = new AlertDialogFragment();
            dialog.setTitle(title != null && title.length() > 0 ? title : "Goal Error");
            dialog.setMessage(errorMessage);
            dialog.show(getFragmentManager(), "error_alert");
        }

        @Override
        public void onClick(View view)
        {
            // The checks run in order and the first failure shows an alert and stops; only a
            // successful save or update sets the result and finishes.
            final GoalProfile activeProfile = getActiveGoal();

            // Display error when name is not set
            if (activeProfile.getName().length() <= 0) {
                this.presentError("Please make sure all fields are filled out.", "Invalid Input");
                return;
            }

            ConfigureGoalAdapter adapter = (ConfigureGoalAdapter)mListView.getAdapter();

            // Ratio mode is reachable only when the switch row exists, which means a blank profile
            // that was not calculated, so this branch has no update case.
            if (adapter.showingInputByGrams == false)
            {

                if(GoalProfile.goalExistsWithName(activeProfile.getName(), ConfigureNutriGoalsActivity.this))
                {
                    this.presentError("You already have a goal saved with this name.", "Goal Alert");
                    return;
                }
                else if (adapter.mRatioTargetCalories < 1300)
                {
                    this.presentError("Please make sure your goal calories are at least 1300 calories before continuing.", "Invalid Input");
                    return;
                }
                else if(adapter.mRatios.isValid() == false)
                {
                    this.presentError("Please make sure the ratios of Protein:Carb:Fat is equal to 100", "Invalid Input");
                    return;
                }

                // Only the name comes from the active profile; the three macros are worked out
                // from the ratios and the target calories and go into a new GoalProfile.
                NutritionItem newItem = adapter.mRatios.calculateMacrosWithTargetCalories(adapter.mRatioTargetCalories);

                GoalProfile goalToSave = new GoalProfile(activeProfile.getName(),
                        newItem.getProtein(),
                        newItem.getCarbs(),
                        newItem.getTotalFat());

                boolean didSave = goalToSave.saveGoal(ConfigureNutriGoalsActivity.this);

                if (didSave)
                {
                    Intent intent = new Intent();
                    // The result carries the goal saved, with the grams worked out from the ratio.
                    intent.putExtra("profile", goalToSave);
                    setResult(RESULT_OK, intent);
                    ConfigureNutriGoalsActivity.this.finish();
                }
                else
                {
                    this.presentError("There was a problem saving your goal. Please contact customer service for assistance.", null);
                }
            }
            else
            {
                // Editing existing profile
                if (mGoalProfileToUpdate != null)
                {
                    // An edit skips the zero-macro and duplicate-name checks and passes updateGoal
                    // the name the profile had when the screen opened.
                    boolean didUpdate = activeProfile.updateGoal(previousGoalName, ConfigureNutriGoalsActivity.this);

                    if (didUpdate)
                    {
                        Intent intent = new Intent();
                        intent.putExtra("profile", activeProfile);
                        setResult(RESULT_OK, intent);
                        ConfigureNutriGoalsActivity.this.finish();
                    }
                    else
                    {
                        this.presentError("There was a problem updating your goal. Please contact customer service for assistance.", null);
                    }
                }
                else
                {
                    // Display error when macro values are equal to 0
                    if(activeProfile.getProtein() == 0 || activeProfile.getCarbs() == 0 || activeProfile.getFat() == 0)
                    {
                        this.presentError("Please make sure that goals are provided for Protein, Carbs and Fat.", "Invalid Input");
                        return;
                    }
                    else if(GoalProfile.goalExistsWithName(activeProfile.getName(), ConfigureNutriGoalsActivity.this))
                    {
                        this.presentError("You already have a goal saved with this name.", "Goal Alert");
                        return;
                    }

                    // The active profile itself is saved and returned, carrying every value the
                    // rows wrote into it.
                    boolean didSave = activeProfile.saveGoal(ConfigureNutriGoalsActivity.this);
                    if (didSave)
                    {
                        Intent intent = new Intent();
                        intent.putExtra("profile", activeProfile);
                        setResult(RESULT_OK, intent);
                        ConfigureNutriGoalsActivity.this.finish();
                    }
                    else
                    {
                        this.presentError("There was a problem saving your goal. Please contact customer service for assistance.", null);
                    }
                }
            }
        }

    };
    //endregion

    private AlertDialogFragment mAlertDialogFragment;
}
