/*
 * Form for creating or editing a custom food, built as one ListView of fixed rows served by the
 * inner CustomFoodAdapter. onCreate picks one of three modes from the intent extras: editing a
 * parcelled Food under INTENT_EDIT, prefilling from a parcelled Food under INTENT_LABEL, or
 * starting a blank Food with serving name "Serving". Tapping a row either selects a food type or
 * opens an AlertDialogFragment whose callbacks write into mCustomFood and refresh the adapter. The
 * save button validates the food, then inserts or updates it and returns a result. mCustomFood,
 * mSelectedType and hasEditedPositions are shared by the adapter, the listeners and instance-state
 * saving.
 */
package obnevo.com.obnevo.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.HashSet;

import obnevo.com.obnevo.Activities.Adapters.SpacerViewHolder;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultFooterTextListView;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultHeaderListView;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultInputListView;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultListView;
import obnevo.com.obnevo.Custom_Views_Popups.AlertDialogFragment;
import obnevo.com.obnevo.Data.Food;
import obnevo.com.obnevo.Data.FoodType;
import obnevo.com.obnevo.Data.Nutrition;
import obnevo.com.obnevo.Data.TableData.TableRowItem;
import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.R;

import org.apache.commons.lang3.math.NumberUtils;

public class InputFoodActivity extends AppCompatActivity
{
    public static final Integer INPUTFOOD_INTENT = 23;
    public static final String INTENT_EDIT = "edit_food";
    public static final String INPUTFOOD_NEW_FOOD = "new-food-added";
    public static final String INTENT_LABEL = "from_nutri_label";

    /**
     * Set from the "upc" extra, and only in blank-food mode.
     */
    private String mFoodUPC;
    /**
     * True only in INTENT_EDIT mode; it makes the save button update the existing food instead of
     * inserting a new one.
     */
    private boolean mForUpdate;
    /**
     * The most recently opened input dialog; each row tap replaces it, and onPause dismisses it.
     */
    private AlertDialogFragment mAlertDialog;
    private Food mCustomFood;
    private ListView mListView;
    /**
     * The single chosen food type; getView checks the type row whose ID matches it, and save
     * writes it into the food as its Type attribute.
     */
    private FoodType mSelectedType;
    /**
     * List positions treated as user-edited; getView passes membership as the edited flag for
     * nutrient rows. Both prefilled modes preload positions 0 to 99, and dialog saves add the
     * tapped position.
     */
    private HashSet<Integer> hasEditedPositions = new HashSet<>();
    /**
     * Serving name captured at the start of an edit; on save it decides whether the food must be
     * reinserted under a new ID.
     */
    private String mPreEditServingName;
    /**
     * Set only in INTENT_LABEL mode; onResume uses it to show the one-time scan notice.
     */
    private boolean fromScannedLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_input_food);

        // set bar color
        this.getWindow().setStatusBarColor(MyApplication.getAppColor(R.color.navigationBG));
        this.getWindow().setNavigationBarColor(MyApplication.getAppColor(R.color.saveParentBGColor));

        if (this.getIntent() != null && this.getIntent().getExtras() != null && this.getIntent().getExtras().containsKey(INTENT_EDIT))
        {
            this.mCustomFood = this.getIntent().getExtras().getParcelable(INTENT_EDIT);
            this.mPreEditServingName = this.mCustomFood.getServingName();
            // Matches the food's type by name. The scan keeps the last match, and if nothing
            // matches, mSelectedType stays null and no type row is checked.
            for (FoodType type : FoodType.getAllFoodTypes(this))
            {
                if (type.getType().equals(this.mCustomFood.getFoodType()))
                {
                    this.mSelectedType = type;
                }
            }

            // Marks every position below 100 as edited, so every nutrient row is configured with
            // the edited flag set to true for the food being edited.
            for(int i = 0; i < 100; i++)
            {
                this.hasEditedPositions.add(i);
            }
            this.mForUpdate = true;
        }
        else if (this.getIntent() != null && this.getIntent().getExtras() != null && this.getIntent().getExtras().containsKey(INTENT_LABEL))
        {
            // Not flagged for update, so saving a scanned label always inserts a new food.
            this.mCustomFood = this.getIntent().getExtras().getParcelable(INTENT_LABEL);
            this.mForUpdate = false;
            this.fromScannedLabel = true;

            for(int i = 0; i < 100; i++)
            {
                this.hasEditedPositions.add(i);
            }
        }
        else
        {
            // A blank food starts with a serving name so that the required serving-name check can
            // pass without input.
            this.mCustomFood = new Food();
            this.mCustomFood.mServingName = "Serving";
            this.mForUpdate = false;

            if (this.getIntent() != null && this.getIntent().getExtras() != null && this.getIntent().getExtras().containsKey("upc"))
            {
                this.mFoodUPC = this.getIntent().getExtras().getString("upc");
            }
        }

        Toolbar toolbar = this.findViewById(R.id.topToolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        this.setSupportActionBar(toolbar);
        this.setTitle("Add Custom Food");

        Button buttonSave = this.findViewById(R.id.saveBtn);
        buttonSave.setTypeface(MMPFont.semiBoldFont());
        buttonSave.setOnClickListener(this.mSaveButtonClickListener);

        // create list view
        this.mListView = this.findViewById(R.id.foodListView);
        this.mListView.setDivider(null);
        this.mListView.setDividerHeight(0);
        // The adapter builds its rows once, here; getView reads mCustomFood on each bind, so a
        // food replaced later (as in onRestoreInstanceState) still shows.
        this.mListView.setAdapter(new CustomFoodAdapter());
        this.mListView.setOnItemClickListener(this.mItemClickListener);
    }

    /**
     * Requires a non-empty name, a non-empty serving name and a serving size above 0, otherwise
     * shows "Missing Input" and changes nothing. Both save paths run the same calorie and
     * single-serving adjustments first.
     */
    View.OnClickListener mSaveButtonClickListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            if (InputFoodActivity.this.mCustomFood.getFoodName().length() > 0 && InputFoodActivity.this.mCustomFood.getServingName().length() > 0 && InputFoodActivity.this.mCustomFood.getServingSize() > 0)
            {
                if (InputFoodActivity.this.mSelectedType != null)
                {
                    // The type attribute is written only when a type row was chosen; otherwise the
                    // food keeps whatever type it already had.
                    InputFoodActivity.this.mCustomFood.setFoodAttribute(Nutrition.FoodAttributeType.Type, InputFoodActivity.this.mSelectedType.getType());
                }
                InputFoodActivity.this.mCustomFood.confirmSavedCalories(100f);
                InputFoodActivity.this.mCustomFood.convertFoodToSingle();
                boolean refreshIDs = false;

                // save food
                if (InputFoodActivity.this.mForUpdate == true)
                {
                    // If the serving name changed and the old name has been tracked before, the
                    // food is inserted again under a new ID and the stored one deleted, rather than
                    // updated in place. A failed insert keeps the stored food and shows an error.
                    if (!InputFoodActivity.this.mCustomFood.getServingName().equals(InputFoodActivity.this.mPreEditServingName) && InputFoodActivity.this.mCustomFood.hasTrackedBefore(InputFoodActivity.this.mPreEditServingName))
                    {
                        // ServingName has changed & food is in use
                        Food storedFood = Food.foodWithID(InputFoodActivity.this.mCustomFood.getFoodID());
                        if (!InputFoodActivity.this.mCustomFood.saveNewFood(InputFoodActivity.this, null))
                        {
                            InputFoodActivity.this.mCustomFood.setFoodID(storedFood.getFoodID());
                            AlertDialogFragment.displayGenericErrorDialog("Input Error", "Error inserting new food", InputFoodActivity.this.getFragmentManager());
                            return;
                        }
                        storedFood.deleteFood();
                        refreshIDs = true;
                    }
                    else
                    {
                        InputFoodActivity.this.mCustomFood.updateFood();
                    }

                    // notify meal responders
                    Intent intent = new Intent("meal-notification-responder");
                    intent.putExtra("m", "meal-notification-responder");
                    LocalBroadcastManager.getInstance(InputFoodActivity.this).sendBroadcast(intent);

                    // return result
                    if (refreshIDs)
                    {
                        intent = new Intent();
                        intent.putExtra("reloadWithNewID", InputFoodActivity.this.mCustomFood.getFoodID());
                        InputFoodActivity.this.setResult(RESULT_OK, intent);
                    }
                    else
                    {
                        InputFoodActivity.this.setResult(RESULT_OK);
                    }
                    InputFoodActivity.this.finish();
                }
                else
                {
                    // On success the saved Food is returned parcelled under INPUTFOOD_NEW_FOOD. On
                    // failure the screen stays open with an alert, so the user can retry.
                    if (InputFoodActivity.this.mCustomFood.saveNewFood(InputFoodActivity.this, null))
                    {
                        // return result
                        Intent intent = new Intent();
                        intent.putExtra(INPUTFOOD_NEW_FOOD, InputFoodActivity.this.mCustomFood);
                        InputFoodActivity.this.setResult(RESULT_OK, intent);
                        InputFoodActivity.this.finish();
                    }

                    // display an error if there was one
                    else
                    {
                        AlertDialogFragment alert = new AlertDialogFragment();
                        alert.setTitle("Input Error");
                        alert.setMessage("Error inserting new food");
                        alert.show(InputFoodActivity.this.getFragmentManager(), "error_alert");
                    }
                }
            }
            else
            {
                AlertDialogFragment alert = new AlertDialogFragment();
                alert.setTitle("Missing Input");
                alert.setMessage("Make sure there is a value for all of the required fields");
                alert.show(InputFoodActivity.this.getFragmentManager(), "error_alert");
            }
        }
    };

    /**
     * Dispatches by row object. FoodType rows replace the selection and redraw, so the previous
     * check mark clears. Input rows with a String title open a text dialog, and nutrient rows open
     * a decimal dialog. Spacer, header and footer rows do nothing.
     */
    AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener()
    {
        public void onItemClick(AdapterView<?> p, View v, final int position, long id)
        {
            CustomFoodAdapter adapter = (CustomFoodAdapter) InputFoodActivity.this.mListView.getAdapter();
            TableRowItem item = (TableRowItem) adapter.getItem(position);

            if (item.getObject() instanceof FoodType)
            {
                InputFoodActivity.this.mSelectedType = (FoodType) item.getObject();
                adapter.notifyDataSetChanged();
            }

            else if (item.getViewItemID().equals(adapter.ITEM_ID_INPUT))
            {
                Object obj = item.getObject();

                if (obj instanceof String && ((String) obj).length() > 0)
                {
                    // input custom value
                    final String key = (String) item.getObject();

                    InputFoodActivity.this.mAlertDialog = new AlertDialogFragment();
                    InputFoodActivity.this.mAlertDialog.setTitle("Input " + key);
                    // The serving-size row is recognised by its title, which matches the
                    // R.string.ServingSize label the adapter used for it.
                    if (key.equals(InputFoodActivity.this.getString(R.string.ServingSize)))
                    {
                        InputFoodActivity.this.mAlertDialog.setForDecimalValue(true);
                    }
                    else
                    {
                        InputFoodActivity.this.mAlertDialog.capitalizeWords = true;
                    }
                    InputFoodActivity.this.mAlertDialog.setPlaceholderText(" ");
                    InputFoodActivity.this.mAlertDialog.setPositiveTitle("Save");
                    // Save marks the row as edited and applies the text with showError true, so
                    // empty or non-numeric input produces an alert here.
                    InputFoodActivity.this.mAlertDialog.setPositiveOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                            InputFoodActivity.this.hasEditedPositions.add(position);
                            updateTopLevelValue(InputFoodActivity.this.mAlertDialog.getInputText(), position, true);
                        }
                    });

                    // no real time editing for Serving Size
                    if (position != 3)
                    {
                        InputFoodActivity.this.mAlertDialog.setOnValueChangeListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {}

                            @Override
                            public void afterTextChanged(Editable s)
                            {
                                updateTopLevelValue(s.toString(), position, false);
                            }
                        });
                    }

                    InputFoodActivity.this.mAlertDialog.show(InputFoodActivity.this.getFragmentManager(), "input_alert");
                }

                else if (obj instanceof Nutrition.NutrientType)
                {
                    // save value
                    final Nutrition.NutrientType currentType = (Nutrition.NutrientType) item.getObject();

                    InputFoodActivity.this.mAlertDialog = new AlertDialogFragment();
                    InputFoodActivity.this.mAlertDialog.setTitle("Input " + currentType.toString() + " value");
                    InputFoodActivity.this.mAlertDialog.setPlaceholderText(" ");
                    InputFoodActivity.this.mAlertDialog.setPositiveTitle("Save");
                    InputFoodActivity.this.mAlertDialog.setForDecimalValue(true);
                    // Save marks the position as edited even when the text is rejected. Only input
                    // that NumberUtils.isNumber accepts is parsed; "12.5" stores 12.5f for this
                    // nutrient and redraws. The field is then cleared, so onPause will not dismiss
                    // a dialog that has already closed.
                    InputFoodActivity.this.mAlertDialog.setPositiveOnClickListener(new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                            InputFoodActivity.this.hasEditedPositions.add(position);
                            if (InputFoodActivity.this.mAlertDialog != null)
                            {
                                if (InputFoodActivity.this.mAlertDialog.getInputText() != null && NumberUtils.isNumber(InputFoodActivity.this.mAlertDialog.getInputText()))
                                {
                                    InputFoodActivity.this.mCustomFood.setAssociatedValue(currentType, Float.parseFloat(InputFoodActivity.this.mAlertDialog.getInputText()));
                                    adapter.notifyDataSetChanged();
                                }
                                InputFoodActivity.this.mAlertDialog = null;
                            }
                        }
                    });

                    InputFoodActivity.this.mAlertDialog.show(InputFoodActivity.this.getFragmentManager(), "input_alert");
                }
            }
        }

        // Applies dialog text to the food field for a fixed list position: 1 name, 2 brand, 3
        // serving size, 4 serving name. Serving size and serving name are set together, each
        // keeping the other's current value. For example, "2" at position 3 calls setServing(2.0f,
        // current name), while "abc" leaves the food unchanged and sets an error. Empty or null
        // text changes nothing and sets the "No input provided" error. Errors are shown only when
        // showError is true, and the adapter redraws whenever the text is non-empty.
        private void updateTopLevelValue(String text, int position, boolean showError)
        {
            String errorMessage = null;
            if (text != null && text.length() > 0)
            {
                if (position == 1)
                {
                    InputFoodActivity.this.mCustomFood.setName(text);
                }
                else if (position == 2)
                {
                    InputFoodActivity.this.mCustomFood.setBrand(text);
                }
                else if (position == 3)
                {
                    if (NumberUtils.isNumber(text) == true)
                        InputFoodActivity.this.mCustomFood.setServing(Float.parseFloat(text), InputFoodActivity.this.mCustomFood.getServingName());
                    else
                        errorMessage = "Invalid input provided. Please provide a numerical value for serving size.";
                }
                else if (position == 4)
                {
                    InputFoodActivity.this.mCustomFood.setServing(InputFoodActivity.this.mCustomFood.getServingSize(), text);
                }

                BaseAdapter adapter = (BaseAdapter) InputFoodActivity.this.mListView.getAdapter();
                adapter.notifyDataSetChanged();
            }
            else
                errorMessage = "No input provided. Please provide a value before tapping Save";

            if (showError == true && errorMessage != null && errorMessage.length() > 0)
            {
                AlertDialogFragment alert = new AlertDialogFragment();
                alert.setTitle("Input Error");
                alert.setMessage(errorMessage);
                alert.show(InputFoodActivity.this.getFragmentManager(), "error-alert");
            }
        }
    };

    @Override
    protected void onPause()
    {
        super.onPause();

        // dismiss alert dialog
        if (this.mAlertDialog != null)
        {
            // The field is not cleared here. The nutrient dialog's Save handler clears it, and the
            // text dialogs leave it set.
            this.mAlertDialog.dismiss();
        }
    }

    /**
     * Runs after onCreate has rebuilt the mode fields from the same intent, so it only needs to
     * restore what the user changed: the type from its "t_i"/"t_t" pair and the parcelled food
     * under "f". Both keys are required for the type, matching what onSaveInstanceState writes.
     */
    @Override
    protected void onRestoreInstanceState(Bundle bundle)
    {
        if (bundle.containsKey("t_i") && bundle.containsKey("t_t"))
        {
            this.mSelectedType = new FoodType(bundle.getInt("t_i"), bundle.getString("t_t"));
        }
        if (bundle.containsKey("f"))
        {
            this.mCustomFood = bundle.getParcelable("f");
        }
        super.onRestoreInstanceState(bundle);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // The notice is shown once per app data: the preference flag is stored before the dialog
        // is displayed, so it will not show again even if this screen closes at once.
        if (this.fromScannedLabel == true)
        {
            SharedPreferences mPrefs = this.getApplicationContext().getSharedPreferences("obnevo.com.obnevo", MODE_PRIVATE);
            boolean hasShownNotice = mPrefs.getBoolean("text.recognizer.showed.req", false);
            if (hasShownNotice == false)
            {
                SharedPreferences.Editor editor = mPrefs.edit();
                editor.putBoolean("text.recognizer.showed.req", true);
                editor.apply();
                AlertDialogFragment.displayGenericErrorDialog("New Label Scanned", "The Nutrition Label scanner is a great way to quickly input custom foods.\n\nWith that said, give a quick double check to the values scanned to confirm their accuracy.", this.getFragmentManager());
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle)
    {
        // The type is stored as its ID and name, so onRestoreInstanceState can rebuild it with the
        // FoodType constructor instead of looking it up.
        if (this.mSelectedType != null)
        {
            bundle.putInt("t_i", this.mSelectedType.getTypeID());
            bundle.putString("t_t", this.mSelectedType.getType());
        }
        if (this.mCustomFood != null)
        {
            bundle.putParcelable("f", this.mCustomFood);
        }
        super.onSaveInstanceState(bundle);
    }

    /**
     * Rows are fixed at construction: spacer, name, brand, serving size, serving name, spacer,
     * nutrition header, one input row per nutrient in NUTRITION_LABEL_ORDER, calorie footer,
     * spacer, food-type header, one row per food type, and a final spacer. The listeners and
     * getView depend on positions 1 to 4 staying in that order.
     */
    private class CustomFoodAdapter extends BaseAdapter
    {
        public ArrayList<TableRowItem> mListItems;

        /**
         * Row kinds are boxed Integers, so every comparison uses equals rather than ==.
         */
        final Integer ITEM_ID_SPACER = 0;
        final Integer ITEM_ID_INPUT = 1;
        final Integer ITEM_ID_HEADER = 2;
        final Integer ITEM_ID_FOOTER = 3;
        final Integer ITEM_ID_TYPE = 4;

        public CustomFoodAdapter()
        {
            this.mListItems = new ArrayList<>();
            this.mListItems.add(new TableRowItem(this.ITEM_ID_SPACER, ""));

            // add rows
            this.mListItems.add(new TableRowItem(this.ITEM_ID_INPUT, InputFoodActivity.this.getApplicationContext().getString(R.string.FoodName)));
            this.mListItems.add(new TableRowItem(this.ITEM_ID_INPUT, InputFoodActivity.this.getApplicationContext().getString(R.string.Brand)));
            this.mListItems.add(new TableRowItem(this.ITEM_ID_INPUT, InputFoodActivity.this.getApplicationContext().getString(R.string.ServingSize)));
            this.mListItems.add(new TableRowItem(this.ITEM_ID_INPUT, InputFoodActivity.this.getApplicationContext().getString(R.string.ServingName)));
            this.mListItems.add(new TableRowItem(this.ITEM_ID_SPACER, ""));

            // nutrition information
            this.mListItems.add(new TableRowItem(this.ITEM_ID_HEADER, "Nutrition Information"));
            for(Nutrition.NutrientType type : Nutrition.NutrientType.NUTRITION_LABEL_ORDER)
            {
                this.mListItems.add(new TableRowItem(this.ITEM_ID_INPUT, type));
            }
            this.mListItems.add(new TableRowItem(this.ITEM_ID_FOOTER, "Leave calorie input blank for calories to be\nauto calculated for you"));
            this.mListItems.add(new TableRowItem(this.ITEM_ID_SPACER, ""));

            // food types
            this.mListItems.add(new TableRowItem(this.ITEM_ID_HEADER, "Food Types"));
            FoodType[] types = FoodType.getAllFoodTypes(InputFoodActivity.this);
            for(FoodType type : types)
            {
                this.mListItems.add(new TableRowItem(this.ITEM_ID_TYPE, type));
            }
            this.mListItems.add(new TableRowItem(this.ITEM_ID_SPACER, ""));
        }

        public int getCount()
        {
            return this.mListItems.size();
        }
        public Object getItem(int position)
        {
            return this.mListItems.get(position);
        }
        /**
         * Every row reports ID 0; the click listener identifies rows by position instead.
         */
        public long getItemId(int position)
        {
            return 0;
        }
        /**
         * getItemViewType is not overridden, so BaseAdapter reports type 0 for every row and
         * recycled views of any kind can be passed in. Each branch of getView checks the tag's
         * holder class and inflates a fresh layout when it does not match.
         */
        public int getViewTypeCount()
        {
            return 5;
        }
        public View getView(int position, View convertView, ViewGroup p)
        {
            TableRowItem currentItem = (TableRowItem) this.getItem(position);

            if (currentItem.getViewItemID().equals(this.ITEM_ID_SPACER))
            {
                // Spacers need no per-row binding, so only a new view is configured.
                if (convertView == null || !(convertView.getTag() instanceof SpacerViewHolder))
                {
                    convertView = LayoutInflater.from(InputFoodActivity.this).inflate(R.layout.spacer_list_item, null);
                    SpacerViewHolder holder = new SpacerViewHolder(convertView);
                    holder.setSpacerBackgroundColor(Color.WHITE);
                    convertView.setTag(holder);
                }
            }

            else if (currentItem.getViewItemID().equals(this.ITEM_ID_HEADER))
            {
                if (convertView == null || !(convertView.getTag() instanceof DefaultHeaderListView))
                {
                    convertView = LayoutInflater.from(InputFoodActivity.this).inflate(R.layout.default_header_list_item, null);
                    DefaultHeaderListView cellView = new DefaultHeaderListView(convertView, null);
                    cellView.setBackgroundColor(Color.WHITE);

                    convertView.setTag(cellView);
                }

                DefaultHeaderListView cell = (DefaultHeaderListView) convertView.getTag();
                cell.configure((String) currentItem.getObject());
            }

            else if (currentItem.getViewItemID().equals(this.ITEM_ID_FOOTER))
            {
                if (convertView == null || !(convertView.getTag() instanceof DefaultFooterTextListView))
                {
                    convertView = LayoutInflater.from(InputFoodActivity.this).inflate(R.layout.default_footer_text_list_item, null);
                    DefaultFooterTextListView footerView = new DefaultFooterTextListView(convertView);
                    convertView.setTag(footerView);
                }
                ((DefaultFooterTextListView) convertView.getTag()).configure((String) currentItem.getObject(), R.color.textColor150);
            }

            else if (currentItem.getViewItemID().equals(this.ITEM_ID_INPUT))
            {
                if (convertView == null || !(convertView.getTag() instanceof DefaultInputListView))
                {
                    convertView = LayoutInflater.from(InputFoodActivity.this).inflate(R.layout.default_input_list_item, null);
                    DefaultInputListView cellView = new DefaultInputListView(convertView, null);
                    cellView.setBackgroundColor(Color.WHITE);
                    cellView.expandLabel();

                    convertView.setTag(cellView);
                }

                DefaultInputListView cell = (DefaultInputListView) convertView.getTag();
                // Recycled cells may carry settings from another row, so the border is set on
                // every bind.
                cell.showBottomBorder(true);
                if (currentItem.getObject() == null)
                {
                    cell.configure("", "");
                }
                else if (currentItem.getObject() instanceof Nutrition.NutrientType)
                {
                    Nutrition.NutrientType currentType = (Nutrition.NutrientType) currentItem.getObject();
                    // Nutrient cells get the food's current value, whether this position is in
                    // hasEditedPositions, and the food itself.
                    cell.configureForNutrientInput(currentType, InputFoodActivity.this.mCustomFood.getAssociatedValue(currentType), InputFoodActivity.this.hasEditedPositions.contains(position), InputFoodActivity.this.mCustomFood);
                }
                else
                {
                    // Text rows read their value by position. The serving size is shown with
                    // float-to-string formatting, so a size of 1 appears as "1.0".
                    cell.setInputPlaceholder("required");
                    final String currentTitle = (String) currentItem.getObject();
                    String inputValue = "";

                    if (position == 1)
                    {
                        inputValue = InputFoodActivity.this.mCustomFood.getFoodName();
                    }
                    else if (position == 2)
                    {
                        inputValue = InputFoodActivity.this.mCustomFood.getBrand();
                    }
                    else if (position == 3)
                    {
                        inputValue = InputFoodActivity.this.mCustomFood.getServingSize() + "";
                    }
                    else if (position == 4)
                    {
                        inputValue = InputFoodActivity.this.mCustomFood.getServingName();
                    }
                    cell.configure(currentTitle, inputValue);
                    cell.setInputTextAlignment(Gravity.LEFT);
                }
            }

            else if (currentItem.getViewItemID().equals(this.ITEM_ID_TYPE))
            {
                if (convertView == null || !(convertView.getTag() instanceof DefaultListView))
                {
                    convertView = LayoutInflater.from(InputFoodActivity.this).inflate(R.layout.default_list_item, null);
                    DefaultListView cellView = new DefaultListView(convertView);
                    cellView.setBackgroundColor(Color.WHITE);

                    convertView.setTag(cellView);
                }

                DefaultListView cell = (DefaultListView) convertView.getTag();
                cell.showBottomBorder(true);
                if (currentItem.getObject() instanceof FoodType)
                {
                    FoodType type = (FoodType) currentItem.getObject();
                    cell.configure(type.getType());
                    boolean checked = false;
                    // Only the row whose type ID equals the selection is checked, which makes the
                    // type list behave as a single choice.
                    if ((InputFoodActivity.this.mSelectedType != null && type.getTypeID().equals(InputFoodActivity.this.mSelectedType.getTypeID())))
                    {
                        checked = true;
                    }
                    cell.setChecked(checked);
                }
            }

            return convertView;
        }
    }
}
