/*
 * Builds or edits a recipe on one ListView whose rows are worked out from their position. The rows
 * are a spacer, three input rows (name, total servings, serving name), an Ingredients header and
 * an add-ingredient row, then one row per ingredient. Once there is at least one ingredient, a
 * footer, a spacer, a nutrition header and eleven per-serving nutrient rows follow. Taps and long
 * presses find the row kind by building a throwaway view for that position and checking its tag
 * class. Ingredients come back from the search, chooser, custom-food and scanner screens through
 * onActivityResult, and every path then refreshes the adapter. All of this reads and changes the
 * single mRecipe, which onCreate loads by id, builds from a remembered meal, or leaves new.
 */
package obnevo.com.obnevo.Activities.Recipe;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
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
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.HashMap;
import java.util.LinkedHashMap;

import obnevo.com.obnevo.ActionCard.ActionCard;
import obnevo.com.obnevo.Activities.Adapters.FoodItemViewHolder;
import obnevo.com.obnevo.Activities.Adapters.SpacerViewHolder;
import obnevo.com.obnevo.Activities.InputFoodActivity;
import obnevo.com.obnevo.Activities.Recipe.Data.MMRecipe;
import obnevo.com.obnevo.Activities.Search.SearchActivity;
import obnevo.com.obnevo.BarcodeScanner.BarcodeScannerManager;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultFooterTextListView;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultHeaderListView;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultInputListView;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultListView;
import obnevo.com.obnevo.Custom_Views.ListViews.NutritionListView;
import obnevo.com.obnevo.Custom_Views_Popups.AlertDialogFragment;
import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.Data.Food;
import obnevo.com.obnevo.Data.Meal;
import obnevo.com.obnevo.Data.Nutrition;
import obnevo.com.obnevo.Extensions.BarcodeScanCompletionBlock;
import obnevo.com.obnevo.Extensions.BarcodeScanResult;
import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.R;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class RecipeActivity extends AppCompatActivity {

    /**
     * Intent extra key; when present and the screen is not in update mode, onCreate seeds the
     * recipe from the parceled Meal.
     */
    public static final String REMEMBERED_MEAL = "remembered_meal";
    private ListView mRecipeListView;
    public static final int REQUEST_CODE_CREATE_RECIPE = 219;
    public static final int REQUEST_CODE_UPDATE_RECIPE = 932;

    /**
     * Taken from the launch extra "d" and passed unchanged to the search and chooser screens.
     */
    private String mCurrentDate;
    /**
     * Holds the last input or serving dialog created; its positive listeners read the typed text
     * back through this field, and onPause dismisses it.
     */
    private AlertDialogFragment mAlertDialog;
    /**
     * Request code for InputFoodActivity, whose result carries the new food under
     * "new-food-added".
     */
    private final int RequestCodeAddCustomIngredient = 9324;
    /**
     * Positions of the name, total servings and serving name input rows; boxed so
     * ArrayUtils.contains can match the int position.
     */
    private static final Integer[] INPUT_POSITIONS = {1, 2, 3};

    /**
     * Set in onCreate only when both the update flag and a recipe_id arrive; it makes the save
     * button call updateRecipe instead of saveNewRecipe.
     */
    private boolean mForUpdate = false;

    /**
     * The adapter and every listener share this model; onCreate may replace it before the adapter
     * is attached, and the adapter reads the field on each call.
     */
    private MMRecipe mRecipe = new MMRecipe();

    /**
     * Posts the addition and the list refresh to the UI thread so this can be called from the
     * barcode lookup callback as well as from onActivityResult.
     */
    private void addNewlyCreatedFood(Food f) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRecipe.addIngredient(f);
                ((RecipeListAdapter) mRecipeListView.getAdapter()).notifyDataSetChanged();
            }
        });
    }

    /**
     * Called from the barcode lookup callback when it fails or has no result, so the alert is
     * posted to the UI thread.
     */
    private void cantFindViaUPCAlert() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialogFragment.displayGenericErrorDialog(
                        "No Barcode Match Found",
                        "We're unable to find a match for that food item.\n\nWe would suggest searching with global search on to find the food you are looking for.",
                        getFragmentManager());
            }
        });
    }

    private void handleRecipeScannerResults(int requestCode, int resultCode, Intent intent) {
        // ZXing returns null for results that are not its scan, and getContents is null when
        // nothing was scanned, so both cases add nothing.
        IntentResult scanContent = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        if (scanContent != null && scanContent.getContents() != null) {

            // pad the scanned code to 13 digits
            String codeToUse = scanContent.getContents();
            // Left-pads with zeros, so a 12-digit "012345678905" becomes "0012345678905"; codes of
            // 13 or more characters are unchanged.
            while (codeToUse.length() < 13) {
                codeToUse = "0" + codeToUse;
            }

            // The lookup answers through this callback; a match with a result is added as an
            // ingredient, and anything else shows the no-match alert.
            BarcodeScannerManager.newMatch(codeToUse, new BarcodeScanCompletionBlock() {
                @Override
                public void completed(Boolean success, String message, BarcodeScanResult result) {
                    if (success && result != null) {
                        addNewlyCreatedFood(result.food);
                    } else {
                        cantFindViaUPCAlert();
                    }
                }
            });

        }
    }


    /**
     * The upc extra is attached only when it is non-empty; the only caller here passes null, so
     * the form opens blank, and its result returns under RequestCodeAddCustomIngredient.
     */
    private void presentCustomFoodInput(String upc) {
        Intent i = new Intent(this, InputFoodActivity.class);

        if (upc != null && upc.length() > 0) {
            i.putExtra("upc", upc);
        }

        this.startActivityForResult(i, RequestCodeAddCustomIngredient);
    }

    private void presentIngredientScanner() {

        // Accepts every barcode format on camera 0, with no beep and no saved image; the scan
        // comes back through the last branch of onActivityResult.
        IntentIntegrator scanIntegrator = new IntentIntegrator(this);
        scanIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        scanIntegrator.setPrompt("Scan Your Ingredients Barcode");
        scanIntegrator.setCameraId(0);
        scanIntegrator.setBeepEnabled(false);
        scanIntegrator.setBarcodeImageEnabled(false);
        scanIntegrator.initiateScan();

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Results that are not RESULT_OK skip every branch and only reach super.
        if (resultCode == RESULT_OK){

            // Search and the custom/favorites chooser both answer under REQUEST_CODE_SEARCH with
            // the full ingredient list, which replaces the recipe's ingredients instead of adding
            // to them.
            if (requestCode == SearchActivity.REQUEST_CODE_SEARCH && intent.hasExtra("ingredients_size")){

                // Keyed on food id plus food user id, so repeats of the same food collapse to the
                // last parcel, while LinkedHashMap keeps the order in which keys first appeared.
                HashMap<String, Food> ingredients = new LinkedHashMap<>();

                // An index with no parcel is skipped, so a gap in ingredient_0..size-1 just drops
                // that slot.
                for (int i = 0; i < intent.getExtras().getInt("ingredients_size"); i++){
                    if (intent.getExtras().containsKey("ingredient_" + i)){
                        Food ingredient = intent.getExtras().getParcelable("ingredient_" + i);
                        String key = ingredient.getFoodID() + "|" + ingredient.getFoodUserID();
                        ingredients.put(key, ingredient);
                    }
                }
                mRecipe.setIngredients(ingredients);
                ((RecipeListAdapter) mRecipeListView.getAdapter()).notifyDataSetChanged();

            } else if (requestCode == RequestCodeAddCustomIngredient){

                if (intent.hasExtra("new-food-added")) {

                    Food f = intent.getParcelableExtra("new-food-added");

                    if (f != null) {
                        addNewlyCreatedFood(f);
                    }
                }

            } else {
                // Every other request code goes to the scanner parser, which ignores results it
                // does not own.
                handleRecipeScannerResults(requestCode, resultCode, intent);
            }
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }


    /**
     * Checks the name, then the ingredients, then the serving size and serving name, and reports
     * only the first that fails; on success it saves or updates, sets RESULT_OK and finishes.
     */
    View.OnClickListener saveRecipeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            MyApplication.hideCurrentKeyboard(RecipeActivity.this);

            String errorMessage = "";

            if (mRecipe.getName().length() > 0){

                if (mRecipe.getFoodItems().size() > 0) {

                    // Needs a non-zero serving size and a non-empty serving name before anything
                    // is written.
                    if (mRecipe.getServingSize() != 0.0f && mRecipe.getServingName().length() != 0) {
                        if (!mForUpdate) {
                            mRecipe.saveNewRecipe();
                        } else {
                            mRecipe.updateRecipe();
                        }

                        setResult(RESULT_OK);
                        finish();

                    } else {
                        errorMessage = "Please make sure you have provided both a valid serving size and serving name.";
                    }
                } else {
                    errorMessage = "Please make sure you have provided at least one ingredient for this recipe.";
                }

            } else {
                errorMessage = "Please make sure you have provided a recipe name.";
            }

            // An empty message means the save path ran and the activity is already finishing.
            if (errorMessage.length() > 0) {

                AlertDialogFragment adf = new AlertDialogFragment();
                adf.setTitle("Input Error");
                adf.setMessage(errorMessage);
                adf.show(getFragmentManager(), "error-alert");
            }
        }
    };

    /**
     * Has no backing list: each row's kind comes from its position and the current ingredient
     * count. getItem returns null and getItemId 0, so the listeners work from position alone.
     */
    private class RecipeListAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            int c = 0;
            // spacer, three inputs, ingredients header and add cell (6)
            // + # of ingredients
            // with ingredients: footer text, spacer, nutrition header and nutrient rows
            if (mRecipe.getFoodItems().size() > 0){
                // 14 is the footer text, spacer and nutrition header plus 11 nutrient rows. With 2
                // ingredients the count is 14 + 6 + 2 = 22; with none it is 6, so nutrition rows
                // appear only after the first ingredient.
                c += 14;
            }

            return c + 6 + mRecipe.getFoodItems().size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Rows of every kind share one recycle pool, so each branch reuses convertView only
            // when its tag holds that branch's holder type, and otherwise inflates a new row.
            View v = convertView;

            if (position == 0){

                // The spacer is inflated fresh each time rather than reused.
                v = LayoutInflater.from(RecipeActivity.this).inflate(R.layout.spacer_list_item, null);
                SpacerViewHolder svh = new SpacerViewHolder(v);
                svh.setSpacerBackgroundColor(Color.WHITE);
                v.setTag(svh);
            } else if (ArrayUtils.contains(INPUT_POSITIONS, position)){
                if (v == null || !(v.getTag() instanceof DefaultInputListView)){
                    v = LayoutInflater.from(RecipeActivity.this).inflate(R.layout.default_input_list_item, null);
                    v.setTag(new DefaultInputListView(v, null));
                }

                DefaultInputListView div = (DefaultInputListView) v.getTag();
                div.setBackgroundColor(Color.WHITE);
                div.showBottomBorder(true);

                if (position == 1){
                    div.configure("Recipe Name", mRecipe.getName());
                } else if (position == 2){
                    // Uses Float.toString, so 4 servings show as "4.0".
                    div.configure("Total Servings", mRecipe.getServingSize().toString());
                } else if (position == 3){
                    div.configure("Serving Name", mRecipe.getServingName());
                }

            } else if (position == 4){

                if (v == null || !(v.getTag() instanceof DefaultHeaderListView)){
                    v = LayoutInflater.from(RecipeActivity.this).inflate(R.layout.default_header_list_item, null);
                    DefaultHeaderListView dhlvh = new DefaultHeaderListView(v, null);
                    dhlvh.hideHintButton();
                    dhlvh.setBackgroundColor(Color.WHITE);
                    v.setTag(dhlvh);
                }

                DefaultHeaderListView h = (DefaultHeaderListView) v.getTag();
                h.configure("Ingredients");

            } else if (position == 5){

                if (v == null || !(v.getTag() instanceof DefaultListView)){
                    v = LayoutInflater.from(RecipeActivity.this).inflate(R.layout.default_list_item, null);
                    v.setTag(new DefaultListView(v));
                }

                String ingText;

                // The label depends on whether the recipe already has ingredients: "Add Your First
                // Ingredient" or "Add Another Ingredient".
                if (mRecipe.getFoodItems().size() > 0){
                    ingText = "Another";
                } else {
                    ingText = "Your First";
                }

                DefaultListView addIngredientRow = (DefaultListView) v.getTag();
                addIngredientRow.configure("Add " + ingText + " Ingredient");
                addIngredientRow.showBottomBorder(true);
                addIngredientRow.showDisclosure(RecipeActivity.this);
                addIngredientRow.setBackgroundColor(Color.WHITE);

            } else if (Math.abs(6 - position) < mRecipe.getFoodItems().size()){

                if (v == null || !(v.getTag() instanceof FoodItemViewHolder)) {
                    v = LayoutInflater.from(RecipeActivity.this)
                            .inflate(R.layout.meal_list_item, null);
                    v.setTag(new FoodItemViewHolder(v));
                }

                FoodItemViewHolder foodItemViewHolder = (FoodItemViewHolder)v.getTag();
                foodItemViewHolder.configureForFood(getFood(position));
            } else {

                // offset of this row after the last ingredient row
                int foodSize = Math.abs(Math.abs(6 - position) - mRecipe.getFoodItems().size());

                // With 2 ingredients, position 8 gives 0 (footer), 9 gives 1 (spacer), 10 gives 2
                // (nutrition header), and 11 onward are nutrient rows.
                if (foodSize == 0){

                    if (v == null || !(v.getTag() instanceof DefaultFooterTextListView)){
                        v = LayoutInflater.from(RecipeActivity.this).inflate(R.layout.default_footer_text_list_item, null);
                        DefaultFooterTextListView f = new DefaultFooterTextListView(v);
                        f.setSmallStyle();
                        f.textLeftAlign();
                        f.setTextColor(R.color.mediumTextColor);
                        f.setBackgroundColor(Color.WHITE);
                        v.setTag(f);
                    }

                    DefaultFooterTextListView f = (DefaultFooterTextListView)v.getTag();
                    f.configure("Tap a food item to edit its serving size\nTap and hold on an ingredient to remove it from your recipe.");

                } else if (foodSize == 1) {

                    v = LayoutInflater.from(RecipeActivity.this).inflate(R.layout.spacer_list_item, null);
                    SpacerViewHolder svh = new SpacerViewHolder(v);
                    svh.setSpacerBackgroundColor(Color.WHITE);
                    v.setTag(svh);
                } else if (foodSize == 2){

                    if (v == null || !(v.getTag() instanceof DefaultHeaderListView)){
                        v = LayoutInflater.from(RecipeActivity.this).inflate(R.layout.default_header_list_item, null);
                        DefaultHeaderListView dhlvh = new DefaultHeaderListView(v, null);
                        dhlvh.hideHintButton();
                        dhlvh.setBackgroundColor(Color.WHITE);
                        v.setTag(dhlvh);
                    }

                    DefaultHeaderListView h = (DefaultHeaderListView) v.getTag();
                    h.configure("Nutrition Information (1 " + mRecipe.getServingName() + ")");

                } else {

                    if (v == null || !(v.getTag() instanceof NutritionListView)){
                        v = LayoutInflater.from(RecipeActivity.this).inflate(R.layout.nutrition_list_item, null);
                        v.setTag(new NutritionListView(v));
                    }

                    NutritionListView nlv = (NutritionListView)v.getTag();

                    // Subtracting the three summary rows maps the first nutrient row to index 0 of
                    // NUTRITION_LABEL_ORDER; with the 11 nutrient rows counted by getCount, the
                    // index runs 0 to 10.
                    int index = foodSize - 3;

                    Nutrition.NutrientType type = Nutrition.NutrientType.NUTRITION_LABEL_ORDER[index];
                    // Divides the recipe totals by total servings to show one serving: 800 in
                    // total over 4 servings shows 200. A serving size of 0 gives infinity, so the
                    // factor falls back to 1 and the totals show as they are.
                    Float scaling = 1.0f/mRecipe.getServingSize();

                    if (scaling.isNaN() || scaling.isInfinite()){
                        scaling = 1.0f;
                    }

                    scaling = mRecipe.getAssociatedValue(type) * scaling;

                    // The third argument is false for micronutrients and true for everything else.
                    nlv.configure(type.toString(), scaling, !(type.isMicroNutrient()), MyApplication.getAppContext());
                    nlv.styleForType(type);
                    nlv.showBottomBorder(true);

                }

            }
            return v;
        }
    }

    /**
     * Maps a list position to its ingredient, so position 7 is index 1; positions past the last
     * ingredient row return null.
     */
    private Food getFood(int position){

        int ingredientIndex = Math.abs(6 - position);

        if (ingredientIndex < mRecipe.getFoodItems().size()){
            return mRecipe.getFoodItems().get(ingredientIndex);
        }

        return null;
    }


    /**
     * Builds a throwaway view for the pressed position only to read its holder class; only
     * ingredient rows offer deletion.
     */
    AdapterView.OnItemLongClickListener mListItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

            final RecipeListAdapter adapter = (RecipeListAdapter) mRecipeListView.getAdapter();
            View v = adapter.getView(position, null, null);

            if (v.getTag().getClass() == FoodItemViewHolder.class){
                final Food currentFood = getFood(position);

                AlertDialogFragment adf = new AlertDialogFragment();
                adf.setTitle("Delete Ingredient");
                adf.setMessage("Are you sure you want to delete " + currentFood.getFoodName() + " from this recipe?");
                adf.setPositiveTitle("Delete");

                adf.setPositiveOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Totals are recomputed before the refresh so the nutrient rows match;
                        // removing the last ingredient drops getCount back to 6 and hides them.
                        mRecipe.getFoodItems().remove(currentFood);
                        mRecipe.updateTotalNutrition();
                        adapter.notifyDataSetChanged();
                    }
                });

                adf.show(getFragmentManager(), "delete-alert");
                // Returning true marks the long press as handled; other rows return false.
                return true;
            }

            return false;
        }
    };


    AdapterView.OnItemClickListener listItemListener = new AdapterView.OnItemClickListener() {

        // 0: search, 2: custom ingredient, 3: barcode scanner, otherwise custom & favorites
        private void displayAddIngredientIntent(int type){
            // The type is the index tapped in the bottom sheet built in onItemClick, so the order
            // of that sheet's labels must match these numbers.
            Intent i;

            if (type == 0){
                i = new Intent(RecipeActivity.this, SearchActivity.class);
            } else if (type == 2){
                presentCustomFoodInput(null);
                return;
            } else if (type == 3){
                presentIngredientScanner();
                return;
            } else {
                i = new Intent(RecipeActivity.this, CustomFavsRecipeActivity.class);
            }

            // The chooser gets the current ingredients as ingredient_0..n-1 plus a count. It
            // returns the complete list under REQUEST_CODE_SEARCH, which then replaces the recipe's
            // ingredients.
            i.putExtra("d", mCurrentDate);
            i.putExtra("for_recipe", true);

            // The count and the parcels are sent only when ingredients exist, so a recipe with
            // none sends neither.
            if (mRecipe.getFoodItems().size() > 0){
                i.putExtra("ingredients_size", mRecipe.getFoodItems().size());

                int foodIter = 0;
                for (Food food : mRecipe.getFoodItems()){
                    i.putExtra("ingredient_" + foodIter, food);
                    foodIter++;
                }
            }

            startActivityForResult(i, SearchActivity.REQUEST_CODE_SEARCH);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

            final RecipeListAdapter adapter = (RecipeListAdapter) mRecipeListView.getAdapter();

            // Builds a throwaway row for the position, as the long-press listener does, to learn
            // which kind of row was tapped.
            View v = adapter.getView(position, null, null);

            if (v.getTag() != null && v.getTag().getClass() == DefaultInputListView.class){

                // Kept in the field so the positive listener below and onPause both reach this
                // dialog.
                mAlertDialog = new AlertDialogFragment();

                String title = "";

                if (position == 1){
                    title = "Enter Recipe Name";
                    mAlertDialog.capitalizeWords = true;
                } else if (position == 2){
                    title = "Enter Serving Size";
                    mAlertDialog.setForDecimalValue(true);
                } else if (position == 3){
                    title = "Enter Serving Name";
                    mAlertDialog.capitalizeWords = true;
                }

                mAlertDialog.setTitle(title);
                mAlertDialog.setPlaceholderText(" ");
                mAlertDialog.setPositiveTitle("Save");

                mAlertDialog.setPositiveOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        String input = mAlertDialog.getInputText();

                        // Empty input leaves the recipe as it is and skips the refresh.
                        if (input.length() > 0){

                            String errorMessage = "";

                            if (position == 1) {
                                mRecipe.setName(input);

                                if (input.length() > 0){
                                    setTitle(mRecipe.getName());
                                } else {
                                    setTitle("Recipe");
                                }

                            } else if (position == 2){
                                // Non-numeric text shows an error alert and keeps the old serving
                                // size; numeric text is written straight into the recipe's field.
                                if (!NumberUtils.isNumber(input)){
                                    errorMessage = "Please enter a valid number";
                                } else {
                                    mRecipe.mServingSize = Float.parseFloat(input);
                                }
                            } else if (position == 3){
                                mRecipe.mServingName = input;
                            }

                            if (errorMessage.length() > 0){
                                AlertDialogFragment errorAlert = new AlertDialogFragment();
                                errorAlert.setTitle("Input Error");
                                errorAlert.setMessage(errorMessage);
                                errorAlert.show(getFragmentManager(), "error-alert");
                            } else {
                                // The refresh redraws the edited row and the per-serving
                                // nutrition, which depends on serving size and serving name.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });

                mAlertDialog.show(getFragmentManager(), "input-alert");

            } else if (position == 5){

                // Counts foods whose food_id is negative or listed in favorite, and not in
                // quick_add, to decide whether to offer a choice of source.
                MMDBHandler dbHandler = new MMDBHandler(MyApplication.getAppContext());
                dbHandler.open();
                String query = "SELECT count(*) FROM nutri_food WHERE " +
                        "(food_id < 0 OR food_id in (SELECT * FROM favorite)) " +
                        "AND food_id not in (SELECT * FROM quick_add) " +
                        "ORDER BY LOWER(food_name) ASC";

                Cursor c = dbHandler.executeQuery(query);

                int count = 0;

                if (c.moveToNext()){
                    count = c.getInt(0);
                }
                c.close();

                dbHandler.close();


                // With at least one such food the user picks a source from a bottom sheet;
                // otherwise the search screen opens directly.
                if (count > 0){

                    // The index of the tapped label is passed to displayAddIngredientIntent: 0
                    // search, 1 custom & favorites, 2 custom form, 3 scanner.
                    final String [] types = new String[]{
                            "Search For Ingredient",
                            "Custom & Favorites",
                            "Add Custom Ingredient",
                            "Barcode Scanner"
                    };

                    final BottomSheetDialog bottomSheetDialog =
                            new BottomSheetDialog(RecipeActivity.this);

                    View cardView = ActionCard.getBottomSheetDialog(RecipeActivity.this);

                    ActionCard.styleView(
                            RecipeActivity.this,
                            cardView,
                            "Add Ingredients From",
                            null,
                            types,
                            new ActionCard.ActionCardDelegate() {
                                @Override
                                public void itemTapped(Object obj, int index) {
                                    // The sheet is hidden before the chosen screen or scanner is
                                    // launched.
                                    bottomSheetDialog.hide();
                                    displayAddIngredientIntent(index);
                                }
                            });
                    ActionCard.showCard(bottomSheetDialog, cardView);
                } else {
                    displayAddIngredientIntent(0);
                }

            } else if (v.getTag() != null && v.getTag().getClass() == FoodItemViewHolder.class){

                final Food currentFood = getFood(position);

                // getFood returns null past the ingredient rows, so no dialog opens then.
                if (currentFood != null){

                    mAlertDialog = new AlertDialogFragment();
                    mAlertDialog.setTitle("Change " + currentFood.getFoodName() + " Servings");
                    mAlertDialog.setPlaceholderText(" ");
                    mAlertDialog.setPositiveTitle("Save");
                    mAlertDialog.setForDecimalValue(true);

                    mAlertDialog.setPositiveOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            String currInput = mAlertDialog.getInputText();

                            if (currInput.length() > 0){

                                // A non-numeric entry only shows an error, and the food keeps its
                                // servings.
                                if (!NumberUtils.isNumber(currInput)){
                                    AlertDialogFragment errorAlert = new AlertDialogFragment();
                                    errorAlert.setTitle("Input Error");
                                    errorAlert.setMessage("Please enter a valid serving size");
                                    errorAlert.show(getFragmentManager(), "error-alert");
                                } else {
                                    // The food's servings change first, then the recipe totals are
                                    // recomputed, so the nutrient rows pick up the new amount.
                                    currentFood.changeToServingSize(Float.parseFloat(currInput));
                                    mRecipe.updateTotalNutrition();
                                    ((RecipeListAdapter) mRecipeListView.getAdapter()).notifyDataSetChanged();
                                }

                            }

                        }
                    });
                    mAlertDialog.show(getFragmentManager(), "serving-size-alert");
                }
            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe);

        getWindow().setStatusBarColor(MyApplication.getAppColor(R.color.navigationBG));
        getWindow().setNavigationBarColor(MyApplication.getAppColor(R.color.saveParentBGColor));

        // Expects the launch intent to carry extras.
        mCurrentDate = getIntent().getExtras().getString("d");

        Toolbar myToolbar = findViewById(R.id.topToolbar);
        myToolbar.setTitleTextColor(Color.WHITE);
        myToolbar.setSubtitleTextColor(Color.WHITE);
        setSupportActionBar(myToolbar);

        Button saveButton = findViewById(R.id.save_button);
        saveButton.setTypeface(MMPFont.regularFont());
        saveButton.setOnClickListener(saveRecipeListener);

        // Update mode needs both the update flag and a recipe_id; the recipe is then loaded by
        // that id and the button reads "Update".
        if (getIntent().getExtras().getBoolean("update", false) &&
                getIntent().getExtras().containsKey("recipe_id")){

            mForUpdate = true;
            mRecipe = new MMRecipe(getIntent().getExtras().getInt("recipe_id"));
            saveButton.setText("Update");
            setTitle(mRecipe.getName());
        } else {
            // A new recipe may start from a remembered Meal; a missing or null meal leaves the
            // empty recipe with the default title.
            if (getIntent().getExtras().containsKey(REMEMBERED_MEAL)){
                Meal remMeal = getIntent().getExtras().getParcelable(REMEMBERED_MEAL);

                if (remMeal != null){
                    mRecipe = new MMRecipe(remMeal);
                    setTitle(mRecipe.getName());
                } else {
                    setTitle("Recipe");
                }
            } else {
                setTitle("Recipe");
            }
        }

        // The adapter is attached only after mRecipe has been chosen above, and the click and
        // long-click listeners route every row tap.
        mRecipeListView = findViewById(R.id.recipeListView);
        mRecipeListView.setDivider(null);
        mRecipeListView.setDividerHeight(0);
        mRecipeListView.setAdapter(new RecipeListAdapter());

        mRecipeListView.setOnItemClickListener(listItemListener);
        mRecipeListView.setOnItemLongClickListener(mListItemLongClickListener);

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Only the last dialog stored in mAlertDialog is dismissed; error and delete alerts are
        // not held in a field.
        if (mAlertDialog != null){
            mAlertDialog.dismiss();
        }
    }
}
