/*
 * Collects weight, age, height, sex, activity level, a weight goal, a weekly change and a macro
 * ratio in one ListView, then turns them into a GoalProfile that it returns to the caller. Each
 * click, dialog or stepper change writes an activity field and then calls notifyDataSetChanged, so
 * getView always redraws from those fields. Rows are laid out by position: 14 fixed preset rows,
 * then one row per macro ratio, then an "Enter Custom Ratio" row, then a footer. The custom ratio
 * row opens CustomRatioActivity, and a RESULT_OK from it reloads the ratio list. The save button
 * checks the fields in order, calls GoalProfile.calculateGoal, puts the goal in the "new_goal"
 * extra and finishes.
 */
package obnevo.com.obnevo.Activities.NutriGoals;

import android.content.Context;
import android.content.DialogInterface;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;

import obnevo.com.obnevo.ActionCard.ActionCard;
import obnevo.com.obnevo.Activities.Adapters.SpacerViewHolder;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultFooterTextListView;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultHeaderListView;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultInputListView;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultListView;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultStepperListView;
import obnevo.com.obnevo.Custom_Views.ListViews.GenderListView;
import obnevo.com.obnevo.Custom_Views.ListViews.StepperListViewDelegate;
import obnevo.com.obnevo.Custom_Views_Popups.AlertDialogFragment;
import obnevo.com.obnevo.Data.Activity_Enums.ActivityLevel;
import obnevo.com.obnevo.Data.Activity_Enums.MMMacroRatio;
import obnevo.com.obnevo.Data.Activity_Enums.WeightGoal;
import obnevo.com.obnevo.Data.BodyWeight;
import obnevo.com.obnevo.Data.GoalProfile;
import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.R;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * The activity implements the stepper delegate because the adapter passes mContext, which is this
 * activity, into the stepper row, so stepper taps reach stepperValueChanged.
 */
public class NutritionCalculatorActivity extends AppCompatActivity implements StepperListViewDelegate {

    private Toolbar mToolbar;

    /**
     * Set once in onCreate from the unit of the last logged weight. It only changes the unit
     * labels and is passed to calculateGoal; no entered value is converted.
     */
    private Boolean mIsMetric;

    /**
     * Weight, age and height start at 0 (weight may come from the last log), and the save handler
     * reads 0 as "not entered". mActivityLevel and mWeightGoal stay null until chosen, and the
     * save handler rejects null.
     */
    private Double mWeight;
    private Integer mAge;
    private Integer mHeight;
    private Boolean mMale;
    private ActivityLevel mActivityLevel;
    private WeightGoal mWeightGoal;
    /**
     * Weekly weight change. stepperValueChanged moves it in steps of 0.1 and keeps it at 0 or
     * above.
     */
    private Double mWeightDelta;

    /**
     * Index into mMacroRatios of the checked ratio. A row's offset past the preset rows equals
     * this index when that row is checked.
     */
    private int mActiveRatioIndex;

    /**
     * The two fixed presets come first, then the custom ratios in the order getAllCustomRatios
     * returns them. Adapter rows after the preset rows map one to one onto this list.
     */
    private ArrayList<MMMacroRatio> mMacroRatios;

    private BodyWeight mLastLoggedWeight;
    private ListView mListView;

    /**
     * Kept as a field so the positive listener can read its input and onPause can dismiss it.
     */
    private AlertDialogFragment mAlertDialog;

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // Positions 0-13 are the preset rows. Inputs are 1-3, activity level is 5 and goals
            // are 8-10. Spacers, headers, the sex row and the stepper have no click action here,
            // because the sex and stepper rows report changes through their own delegates.
            final NutriCalculatorAdapter adapter = (NutriCalculatorAdapter)mListView.getAdapter();

            // onItemClick Preset Item
            if (position < adapter.mPresetItems.length) {
                // Clicked on an ListView Item in the inputs section
                if (position >= 1 && position < 4) {
                    // The dialog title comes from the parallel mPresetText array, so row 2 gives
                    // "Enter Age".
                    final String label = adapter.mPresetText[position];

                    mAlertDialog = new AlertDialogFragment();
                    mAlertDialog.setTitle("Enter "+label);
                    mAlertDialog.setPlaceholderText(" ");
                    mAlertDialog.setPositiveTitle("Save");

                    // If we are editing the weight item then display a decimal input
                    // Otherwise we display a number input for any of the other input types
                    if (label.equalsIgnoreCase("weight") == true) {
                        // Only the weight row gets decimal input, because age and height are
                        // stored as Integer.
                        mAlertDialog.setForDecimalValue(true);
                    }
                    else {
                        mAlertDialog.setForNumberValue(true);
                    }

                    mAlertDialog.setPositiveOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // An empty input closes the dialog and changes nothing. Non-numeric
                            // text shows an error dialog and keeps the old value.
                            String input = mAlertDialog.getInputText();
                            if ((input.length() > 0)) {
                                if (NumberUtils.isNumber(input) == true) {
                                    // Save weight differently since we need a decimal number
                                    if (position == 1) {
                                        // position is the final row index from onItemClick, so
                                        // this listener writes the field of the row that was
                                        // tapped.
                                        mWeight = Double.parseDouble(input);
                                    }
                                    // Save age and height as int
                                    else {
                                        // Age and height are truncated, not rounded. For example,
                                        // "170.6" becomes "170", which parses to 170.
                                        if (input.contains(".") == true) {
                                            input = input.substring(0, input.indexOf("."));
                                        }

                                        if (position == 2) {
                                            mAge = Integer.parseInt(input);
                                        }
                                        else if (position == 3) {
                                            mHeight = Integer.parseInt(input);
                                        }
                                    }
                                    // Force list refresh
                                    adapter.notifyDataSetChanged();
                                }
                                else {
                                    AlertDialogFragment errorDialog = new AlertDialogFragment();
                                    errorDialog.setTitle("Input Error");
                                    errorDialog.setMessage("Make sure that you entered a valid number.");
                                    errorDialog.show(getFragmentManager(),"error_alert");
                                }
                            }
                        }
                    });

                    // Displays the input dialog for the chosen value
                    mAlertDialog.show(getFragmentManager(), "input-alert");
                }
                // Clicked on the Activity Level item
                else if (position == 5) {
                    // Show bottomsheet for user to choose their desired Activity Level
                    final BottomSheetDialog dialog = new BottomSheetDialog(NutritionCalculatorActivity.this);
                    // Opens a bottom sheet with four exercise levels. The chosen level is shown
                    // later in row 5's title.
                    View sheetView = ActionCard.getBottomSheetDialog(NutritionCalculatorActivity.this);
                    String[] items = {"No Exercise", "1-3 Times Per Week", "3-5 Times Per Week", "5-7 Times Per Week"};
                    ActionCard.styleView(NutritionCalculatorActivity.this, sheetView, "Select Your Exercise Level", null, items, new ActionCard.ActionCardDelegate() {
                        @Override
                        public void itemTapped(Object item, int position) {
                            // Here position is the index of the tapped sheet item (0-3), which
                            // hides the row position. It maps to levels in the same order as the
                            // items array, and any other index leaves mActivityLevel unchanged.
                            dialog.dismiss();

                            switch (position) {
                                case 0:
                                    mActivityLevel = ActivityLevel.SEDENTARY;
                                    break;
                                case 1:
                                    mActivityLevel = ActivityLevel.LIGHT;
                                    break;
                                case 2:
                                    mActivityLevel = ActivityLevel.MODERATE;
                                    break;
                                case 3:
                                    mActivityLevel = ActivityLevel.VERYACTIVE;
                                    break;
                                default:
                            }

                            // Refresh the activity level listItem
                            adapter.notifyDataSetChanged();
                        }
                    });
                    ActionCard.showCard(dialog, sheetView);
                }
                else if (position == 8 || position == 9 || position == 10) {
                    // Only mWeightGoal is set here. getView draws the checkmark by matching row
                    // titles to this value, and the notifyDataSetChanged at the end of onItemClick
                    // shows it.
                    if (position == 8) {
                        mWeightGoal = WeightGoal.LOSE;
                    } // Weight Loss Goal
                    if (position == 9) {
                        mWeightGoal = WeightGoal.GAIN;
                    } // Weight Gain Goal
                    if (position == 10) {
                        mWeightGoal = WeightGoal.MAINTAIN;
                    } // Weight Maintain Goal
                }
            }
            // Clicked on an item to choose preset ratios / custom ratios
            else {
                // Offset into the ratio section. With 3 ratios, rows 14-16 are ratios (offsets
                // 0-2), row 17 is the custom entry (offset 3) and row 18 is the footer (offset 4,
                // no action).
                int offset = position - adapter.mPresetItems.length;

                // Clicked on Preset Ratio or Custom Ratio
                if (offset < mMacroRatios.size()) {
                    mActiveRatioIndex = offset;
                    // Refresh adapter to force change in checkmark item
                    adapter.notifyDataSetChanged();
                }

                // Clicked on Custom Ratio Item to open up editor
                else if (offset == mMacroRatios.size()) {
                    Intent customRatioActivity = new Intent(NutritionCalculatorActivity.this, CustomRatioActivity.class);
                    // onActivityResult does not check request code 1; it reloads the ratios on any
                    // RESULT_OK.
                    startActivityForResult(customRatioActivity, 1);
                }
            }

            // Notify adapter that view was tapped
            adapter.notifyDataSetChanged();
        }
    };

    // Initializes the ArrayList for all the macro ratios
    // that the user can choose from, includes all the custom
    // ratios were saved to the DATABASE
    private void initializeMacroRatios() {
        // The list is rebuilt from scratch on each call, so reloading after an edit adds no
        // duplicates. mActiveRatioIndex is not reset and keeps pointing at the same slot.
        mMacroRatios = new ArrayList<>();

        // Preset ratios
        mMacroRatios.add(new MMMacroRatio(40, 40, 20));
        mMacroRatios.add(new MMMacroRatio(30, 50, 20));

        // Custom Ratios
        for (MMMacroRatio tempRatio: MMMacroRatio.getAllCustomRatios(NutritionCalculatorActivity.this)) {
            mMacroRatios.add(tempRatio);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the custom ratio editor returns RESULT_OK, the ratios are reloaded from storage so
        // new entries appear as rows and getCount grows.
        if (resultCode == RESULT_OK) {
            // Reset macro ratio list values
            initializeMacroRatios();

            // Force list refresh
            ((NutriCalculatorAdapter)mListView.getAdapter()).notifyDataSetChanged();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nutrition_calculator2);
        getWindow().setStatusBarColor(MyApplication.getAppColor(R.color.navigationBG));

        mToolbar = findViewById(R.id.topToolbar);
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setSubtitleTextColor(Color.WHITE);
        setSupportActionBar(mToolbar);

        setTitle("Calculator");

        Button saveButton = findViewById(R.id.saveButton);
        saveButton.setOnClickListener(savedButtonClicked);
        saveButton.setTypeface(MMPFont.semiBoldFont());

        // Setup initial values for the BodyWeight and other integers
        // Whatever is the lastest in the DATABASE
        BodyWeight weight = BodyWeight.getMostRecentWeight(this);
        // Starts the weight input from the latest logged weight, or 0 when that weight is not
        // positive, which makes save ask for a weight.
        mWeight = weight.getWeight() > 0 ? weight.getWeight() : 0;
        mAge = 0;
        mHeight = 0;
        mMale = true;
        mWeightDelta = 0.0; // weekly weight change

        // Unit check is lower-cased, so "KG" and "kg" both mean metric. Any other unit is treated
        // as imperial.
        mLastLoggedWeight = BodyWeight.getMostRecentWeight(NutritionCalculatorActivity.this);
        mIsMetric = mLastLoggedWeight.getUnit().toLowerCase().equals("kg");

        // Set default values and initialize the list-view
        mActiveRatioIndex = 0;

        // Initialize the macro ratios to use, preset and custom
        initializeMacroRatios();

        // Setup the list view
        mListView = findViewById(R.id.calculatorListView);
        mListView.setDivider(null);
        mListView.setDividerHeight(0);
        // The adapter is set after initializeMacroRatios because getCount and getView read
        // mMacroRatios right away.
        mListView.setAdapter(new NutriCalculatorAdapter(NutritionCalculatorActivity.this));
        mListView.setOnItemClickListener(mItemClickListener);
    }

    // ListView Adapter Class for NutritionCalculator
    private class NutriCalculatorAdapter extends BaseAdapter {

        private Context mContext;
        /**
         * Shows the weekly change with one decimal, for example "0.3".
         */
        private DecimalFormat formatter = new DecimalFormat("0.0");

        /**
         * Row kind ids, 0-7. getItemId returns them and getView branches on them.
         */
        Integer ITEM_ID_INPUT = 0;
        Integer ITEM_ID_DEFAULT_CENTER = 1;
        Integer ITEM_ID_DEFAULT = 2;
        Integer ITEM_ID_SPACER = 3;
        Integer ITEM_ID_HEADER = 4;
        Integer ITEM_ID_FOOTER = 5;
        Integer ITEM_ID_STEPPER = 6;
        Integer ITEM_ID_GENDER = 7;


        /**
         * One entry per preset row, indexed by list position. It must stay the same length and
         * order as mPresetText and the hard-coded positions in onItemClick and getView; its length
         * (14) is where the ratio section starts.
         */
        Integer [] mPresetItems = {
                ITEM_ID_SPACER,
                ITEM_ID_INPUT, // Weight
                ITEM_ID_INPUT, // Age
                ITEM_ID_INPUT, // Height
                ITEM_ID_GENDER,
                ITEM_ID_DEFAULT_CENTER,
                ITEM_ID_SPACER,
                ITEM_ID_HEADER,
                ITEM_ID_DEFAULT, // Loss
                ITEM_ID_DEFAULT, // Gain
                ITEM_ID_DEFAULT, // Maintain
                ITEM_ID_STEPPER,
                ITEM_ID_SPACER,
                ITEM_ID_HEADER
        };

        // Custom Titles for items are not stored in the objects
        String [] mPresetText = {
                "", "Weight","Age", "Height", "Sex", "Activity Level", "", "Choose Your Goal","Lose Weight","Gain Weight","Maintain Weight","lbs / week", "", "Desired P:C:F Ratio"
        };

        public NutriCalculatorAdapter(Context c) {
            mContext = c;
        }

        // Access the MacroRatio from the sorted array, based on the index
        private MMMacroRatio ratioAtPosition(int position) {
            // Takes a list position, not an offset. It is only valid for rows from 14 up to 14 +
            // mMacroRatios.size() - 1.
            int offset = position - mPresetItems.length;
            return mMacroRatios.get(offset);
        }

        @Override
        public int getCount() {
            // With the two presets and one custom ratio this gives 14 + 3 + 2 = 19 rows.
            return mPresetItems.length + mMacroRatios.size() + 2; // Always 2 additional rows for the custom ratio entry and the footer
        }

        @Override
        public Object getItem(int position) {
            if (position < mPresetItems.length) {
                return mPresetItems[position];
            }
            else {
                int offset = position - mPresetItems.length;
                // Preset Ratio Option Items
                if (offset < mMacroRatios.size()) {
                    // ratioAtPosition gets the raw position and subtracts the preset count itself.
                    return ratioAtPosition(position);
                }

                // Both the custom entry row and the footer row return this string.
                return "Enter Custom Ratio";
            }
        }

        @Override
        public long getItemId(int position) {
            // For preset rows the id is the row kind itself.
            if (position < mPresetItems.length) {
                return mPresetItems[position];
            }
            else {
                // Ratio rows and the custom entry row both render as default rows. Only the last
                // row is the footer; with 3 ratios that is position 14 + 3 + 1 = 18.
                Integer tempItemId = ITEM_ID_DEFAULT;

                // Footer row
                if (position == (mPresetItems.length + mMacroRatios.size() + 1)) {
                    tempItemId = ITEM_ID_FOOTER;
                }

                return tempItemId; // Use the preset or custom MacroRatio values
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Each branch reuses convertView only when its tag holds that branch's holder class.
            // Otherwise it inflates a new view, because a recycled view can come from a different
            // row kind.
            int itemId = (int) getItemId(position);

            // Gender Picker List Item View
            if (itemId == ITEM_ID_GENDER) {
                if (convertView == null || convertView.getTag() instanceof GenderListView == false) {
                    LayoutInflater inflater = LayoutInflater.from(NutritionCalculatorActivity.this);
                    convertView = inflater.inflate(R.layout.gender_list_item, null);
                    GenderListView viewHolder = new GenderListView(convertView);
                    convertView.setTag(viewHolder);
                }

                GenderListView header = (GenderListView)convertView.getTag();
                // The sex toggle writes mMale directly without refreshing the list. The save
                // handler reads it from there.
                header.configure(mMale, new GenderListView.GenderListViewDelegate() {
                    @Override
                    public void genderChanged(Boolean male) {
                        mMale = male;
                    }
                });
            }

            // Default List Item Row View
            else if (itemId == ITEM_ID_DEFAULT || itemId == ITEM_ID_DEFAULT_CENTER) {
                if (convertView == null || convertView.getTag() instanceof DefaultListView == false) {
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    convertView = inflater.inflate(R.layout.default_list_item, null);

                    // Initialize view holder
                    DefaultListView listText = new DefaultListView(convertView);
                    convertView.setTag(listText);
                }

                DefaultListView listText = (DefaultListView)convertView.getTag();
                listText.showBottomBorder(true);
                listText.setBackgroundColor(MyApplication.getAppColor(R.color.white));
                listText.titleLabel.setTypeface(MMPFont.regularFont());

                // Preset Section Items
                if (position < mPresetItems.length) {
                    // Row 5 shows the chosen level's title instead of its fixed text, and falls
                    // back to "Activity Level" while none is chosen.
                    String tempTitle = mPresetText[position];

                    // Modify the Activity Level Title
                    if (position == 5) {
                        // Show the placeholder text when no level was chosen
                        if (mActivityLevel == null) {
                            listText.configure("Activity Level");
                        }
                        // Otherwise, use the associated activity level title instead
                        else {
                            listText.configure(mActivityLevel.getAssociatedTitle());
                        }
                    }
                    else {
                        listText.configure(tempTitle);
                    }

                    // Cleared first because a recycled row may still show a checkmark from the row
                    // it last drew.
                    listText.setChecked(false);

                    // Goal checkmarks match on title text, so renaming "Lose Weight", "Gain
                    // Weight" or "Maintain Weight" in mPresetText would stop the checkmark from
                    // showing.
                    if (mWeightGoal != null) {
                        // Set checkmark for Goals
                        if (tempTitle.equals("Lose Weight") && mWeightGoal == WeightGoal.LOSE ||
                                tempTitle.equals("Gain Weight") && mWeightGoal == WeightGoal.GAIN ||
                                tempTitle.equals("Maintain Weight") && mWeightGoal == WeightGoal.MAINTAIN) {

                            listText.setChecked(true);
                        }
                    }

                }

                // Macro ratio items that can be chosen, preset and custom
                else {
                    int offset = position - mPresetItems.length;

                    // Preset Ratio Option Items & Custom Ratio Items
                    if (offset < mMacroRatios.size()) {
                        listText.configure(ratioAtPosition(position).getDisplayString());
                        // Exactly one ratio row is checked, the one whose offset equals
                        // mActiveRatioIndex.
                        listText.setChecked(offset == mActiveRatioIndex);
                    }
                    // Custom Ratio
                    else {
                        listText.configure("Enter Custom Ratio");
                    }
                }
            }

            // Section View Header View
            else if (itemId == ITEM_ID_HEADER) {
                if (convertView == null || convertView.getTag() instanceof DefaultHeaderListView == false) {
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    convertView = inflater.inflate(R.layout.default_header_list_item, null);

                    // Initialize view holder
                    DefaultHeaderListView listText = new DefaultHeaderListView(convertView, null);
                    convertView.setTag(listText);
                }

                DefaultHeaderListView header = (DefaultHeaderListView)convertView.getTag();
                header.smallStyle();
                header.setBackgroundColor(MyApplication.getAppColor(R.color.zxing_transparent));

                // Headers only appear at preset positions 7 and 13, so their text always comes
                // from mPresetText.
                header.configure(mPresetText[position]);
            }

            // Spacer View
            else if (itemId == ITEM_ID_SPACER) {
                // The spacer shows no per-row data, so it is only styled when inflated.
                if (convertView == null || convertView.getTag() instanceof SpacerViewHolder == false) {
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    convertView = inflater.inflate(R.layout.spacer_list_item, null);

                    // Initialize view holder
                    SpacerViewHolder spacer = new SpacerViewHolder(convertView);
                    spacer.setSpacerBackgroundColor(MyApplication.getAppColor(R.color.zxing_transparent));

                    convertView.setTag(spacer);
                }
            }

            // Stepper View
            else if (itemId == ITEM_ID_STEPPER) {

                if (convertView == null || convertView.getTag() instanceof DefaultStepperListView == false) {
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    convertView = inflater.inflate(R.layout.default_stepper_listview, null);

                    // Initialize view holder
                    DefaultStepperListView listText = new DefaultStepperListView(convertView);
                    convertView.setTag(listText);
                }

                DefaultStepperListView stepperListView = (DefaultStepperListView)convertView.getTag();
                stepperListView.setBackgroundColor(MyApplication.getAppColor(R.color.white));
                // With the MAINTAIN goal the label shows 0.0, but mWeightDelta itself is kept and
                // still passed to calculateGoal.
                Double weightDelta = mWeightDelta;
                if (mWeightGoal == WeightGoal.MAINTAIN) {
                    weightDelta = 0.0;
                }
                // Builds a label such as "lbs / Week (0.5)". The "lbs / week" entry in mPresetText
                // is not used for this row.
                stepperListView.configure((mIsMetric ? "kg" : "lbs" )+" / Week (" +formatter.format(weightDelta) + ")", (StepperListViewDelegate)mContext);
            }

            // Input View Used to get Age, Weight, Height
            else if (itemId == ITEM_ID_INPUT) {
                if (convertView == null || convertView.getTag() instanceof DefaultInputListView == false) {
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    convertView = inflater.inflate(R.layout.default_input_list_item, null);

                    // Initialize view holder
                    DefaultInputListView listText = new DefaultInputListView(convertView, null);
                    convertView.setTag(listText);
                }

                DefaultInputListView inputListView = (DefaultInputListView)convertView.getTag();
                inputListView.setBackgroundColor(MyApplication.getAppColor(R.color.white));
                inputListView.showBottomBorder(true);

                // Weight
                if (position == 1) {
                    // Up to two decimals with no trailing zeros: 72.456 shows as "72.46" and 80.0
                    // as "80".
                    DecimalFormat df = new DecimalFormat("#.##");
                    String tempText = ("Weight ("+ (mIsMetric ? "kg" : "lbs")+")" );
                    inputListView.configure(tempText, df.format(mWeight));
                }
                // Age
                else if (position == 2) {
                    inputListView.configure("Age", mAge.toString());
                }
                else if (position == 3) {
                    inputListView.configure("Height ("+ (mIsMetric ? "cm" : "in") + ")", mHeight.toString());
                }
            }

            // Footer View
            else if (itemId == ITEM_ID_FOOTER) {
                if (convertView == null || convertView.getTag() instanceof DefaultFooterTextListView == false) {
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    convertView = inflater.inflate(R.layout.default_footer_text_list_item, null);

                    // Initialize view holder
                    DefaultFooterTextListView listText = new DefaultFooterTextListView(convertView);
                    convertView.setTag(listText);
                }

                DefaultFooterTextListView footer = (DefaultFooterTextListView)convertView.getTag();
                footer.setBackgroundColor(MyApplication.getAppColor(R.color.zxing_transparent));
                footer.setSmallStyle();
                footer.setTypeFace(MMPFont.regularFont());
                footer.configure("All of the information here is provided for informational purposes, please consultant a trained medical professional for further dietary suggestions.\n\nThe Mifflin-St Jeor formula is used to calculate caloric needs.");
            }

            return convertView;
        }

        @Override
        public int getViewTypeCount() {
            // Matches the number of branches in getView: gender, default, header, spacer, stepper,
            // input and footer.
            return 7;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Dismisses the input dialog when the activity pauses. A later save from it would
        // otherwise act on a paused screen.
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }

    /*
        Click Listeners with Delegate Methods
     */

    private View.OnClickListener savedButtonClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            //
            // Determine if we have valid values for the user settings
            //

            String error = "";

            // The first failing check sets the message and the rest are skipped. The Double and
            // Integer fields are unboxed, so 0 and 0.0 both count as missing.
            if (mWeight == 0) {
                error = "Please enter a value for your current weight.";
            }
            else if (mAge == 0) {
                error = "Please enter a value for your current age.";
            }
            else if (mHeight == 0) {
                error = "Please enter a value for your height.";
            }
            else if (mActivityLevel == null) {
                error = "Please select your current level of activity.";
            }
            else if (mWeightGoal == null) {
                error = "Please select if your goal is to Lose or Gain weight.";
            }
            else if (mActiveRatioIndex < 0) {
                error = "Please select your desired macronutrient ratio.";
            }
            else if (mAge < 13 || mAge > 80) {
                // Age must be from 13 to 80 inclusive, so 12 and 81 are rejected. This runs after
                // the zero check, so a missing age gets the "enter a value" message instead.
                error = "Please make sure the age is between 13-80.";
            }


            // Calculate the goal and return it to the calling activity
            if (error.length() == 0) {
                // Values are passed in the units the user entered, with mIsMetric telling which.
                // The ratio is the checked entry of mMacroRatios.
                GoalProfile goal = GoalProfile.calculateGoal(NutritionCalculatorActivity.this,
                        mIsMetric,
                        mWeight,
                        mAge,
                        mHeight,
                        mMale,
                        mActivityLevel,
                        mWeightGoal,
                        mWeightDelta,
                        mMacroRatios.get(mActiveRatioIndex));

                // If calculateGoal returns null, the screen stays open and shows no message.
                if (goal != null) {
                    // The caller reads the goal from the "new_goal" extra of the RESULT_OK intent.
                    Intent intent = new Intent();
                    intent.putExtra("new_goal", goal);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
            // Display alert for user if there was any error
            else {
                AlertDialogFragment errorDialog = new AlertDialogFragment();
                errorDialog.setTitle("Input Alert");
                errorDialog.setMessage(error);
                errorDialog.show(getFragmentManager(),"error_alert");
            }

        }
    };

    @Override
    public void stepperValueChanged(DefaultStepperListView stepper, boolean increase) {
        // Each tap moves the weekly change by 0.1. Three increases give 0.30000000000000004, which
        // the "0.0" formatter shows as 0.3.
        if (increase == true) {
            mWeightDelta += 0.1;
        }
        else {
            mWeightDelta -= 0.1;
        }

        // Clamped at zero: 0.0 minus 0.1 gives -0.1, which resets to 0.0, so the stored change
        // never goes negative. The list is then refreshed so the stepper label shows the new
        // value.
        if (mWeightDelta < 0 ) {
            mWeightDelta = 0.0;
        }

        // Update stepper text
        ((NutriCalculatorAdapter)mListView.getAdapter()).notifyDataSetChanged();
    }
}
