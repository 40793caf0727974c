/*
 * Models one food with per-serving nutrients and moves it between the local SQLite tables
 * (nutri_food, favorite, quick_add, daily_meals), recipes, JSON, a Nutritionix barcode response,
 * recognized text lines and Android parcels. Several creation paths, plus updateFood, normalize
 * the food to a serving size of 1 through convertFoodToSingle, which relies on updateNutrition to
 * scale every nutrient by one multiplier. Changes that must reach the server are queued through
 * SyncManager, and toDictionary supplies each queued food's payload. Foods saved on the device get
 * negative IDs from getNewCustomFoodID. The private Parcel constructor and writeToParcel share one
 * fixed field order.
 */
package obnevo.com.obnevo.Data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;

import obnevo.com.obnevo.Activities.Recipe.Data.MMRecipe;
import obnevo.com.obnevo.Activities.TextRecognizer.TextRecognizer;
import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.Extensions.ContainerHelper;
import obnevo.com.obnevo.Extensions.MMNumberHelper;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.Sync_Manager.SyncManager;
import obnevo.com.obnevo.Sync_Manager.SyncProtocol;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nutrient fields such as mCalories, mProtein and mServingSize are inherited from NutritionItem.
 * This class adds identity, labels, flags, database access and the sync and parcel contracts.
 */
public class Food extends NutritionItem implements SyncProtocol, Parcelable {

    /**
     * Key into nutri_food. It is 0 in the default constructor and in most copies, and saveNewFood
     * replaces it with a negative value. The cursor constructor treats positive IDs as verified
     * when the row has no verified column.
     */
    public int mFoodID;
    /**
     * toDictionary sends this as uniqueID only when it is not negative, so the -1 that
     * fromNutritionIXUPC sets keeps it out of the payload.
     */
    public int mUniqueID;

    private String mFoodName;
    private String mBrand;
    private String mFoodType;

    /**
     * determineMacro sets this to Protein, Carb or Fat. A database row can also supply it
     * directly.
     */
    private String mMacro;

    private boolean mFavorited;
    private boolean mDeleted;
    /**
     * No method in this class sets this flag except the Parcel constructor.
     */
    private boolean mPseudoFood;

    /**
     * A value of -1 or 0 marks a default food (see isFromSomeoneElse). Any other value makes
     * copyFood keep the source IDs and makes saveNewFood queue a CopiedFood.
     */
    private int mFoodUserID;
    private boolean mVerified;

    /**
     * All nutrients are zero and the serving size is 1. foodWithID returns this instead of null,
     * and copyFood starts from it, so mMacro stays empty until saveNewFood recomputes it.
     */
    public Food() { //all 0 food
        mCalories = mCarbs = 0.0f;
        mFoodID = 0;
        mFoodName = "";
        mProtein = 0.0f;
        mServingName = "";
        mServingSize = 1.0f;
        mTotalFat = 0.0f;
        mUniqueID = 0;
        mBrand = "";
        mCholesterol = mFiber = 0.0f;
        mFoodType = "";
        mMacro = "";
        mMonoFat = mPolyFat = mSatFat = 0.0f;
        mSodium = mSugar = 0.0f;
        mFavorited = false;
        mFoodUserID = 0;
        mVerified = false;
    }

    /**
     * The sixteen columns before the serving checks are read without checking, so the query must
     * select them. getColumnIndex returns -1 for a missing column, which is why the later columns
     * are tested with >= 0.
     */
    public Food(Cursor cursor){

        mCalories = cursor.getFloat(cursor.getColumnIndex("calories"));
        mCarbs = cursor.getFloat(cursor.getColumnIndex("carbs"));
        mFoodID = cursor.getInt(cursor.getColumnIndex("food_id"));
        mFoodName = cursor.getString(cursor.getColumnIndex("food_name"));
        mProtein = cursor.getFloat(cursor.getColumnIndex("protein"));
        mTotalFat = cursor.getFloat(cursor.getColumnIndex("total_fat"));
        mBrand = cursor.getString(cursor.getColumnIndex("brand"));
        mCholesterol = cursor.getFloat(cursor.getColumnIndex("cholesterol"));
        mFiber = cursor.getFloat(cursor.getColumnIndex("fiber"));
        mFoodType = cursor.getString(cursor.getColumnIndex("food_type"));
        mMacro = cursor.getString(cursor.getColumnIndex("macro"));
        mMonoFat = cursor.getFloat(cursor.getColumnIndex("mono_fat"));
        mPolyFat = cursor.getFloat(cursor.getColumnIndex("poly_fat"));
        mSatFat = cursor.getFloat(cursor.getColumnIndex("saturated_fat"));
        mSodium = cursor.getFloat(cursor.getColumnIndex("sodium"));
        mSugar = cursor.getFloat(cursor.getColumnIndex("sugar"));

        // A joined query can supply n_serv_name and n_serv_size, and these take priority over the
        // food's own serving columns.
        if (cursor.getColumnIndex("n_serv_name") >= 0) {
            mServingName = cursor.getString(cursor.getColumnIndex("n_serv_name"));
        }
        else {
            mServingName = cursor.getString(cursor.getColumnIndex("serving_name"));
        }

        if (cursor.getColumnIndex("n_serv_size") >= 0) {
            mServingSize = cursor.getFloat(cursor.getColumnIndex("n_serv_size"));
        }
        else {
            mServingSize = cursor.getFloat(cursor.getColumnIndex("serving_size"));
        }

        // Stays at the field default of 0 when the row has no uniqueID column.
        if (cursor.getColumnIndex("uniqueID") >= 0)
            mUniqueID = cursor.getInt(cursor.getColumnIndex("uniqueID"));

        // Fills an empty stored macro label from the protein, carb and fat values just read.
        if (mMacro.length() == 0){
            determineMacro();
        }

        if (cursor.getColumnIndex("starred") >= 0){
            mFavorited = cursor.getInt(cursor.getColumnIndex("starred")) == 1;
        }
        // Without a userID column, the owner is inferred from the ID: positive IDs get -1 and all
        // others get 0. isFromSomeoneElse treats both as default foods.
        if (cursor.getColumnIndex("userID") >= 0){
            mFoodUserID = cursor.getInt(cursor.getColumnIndex("userID"));
        }
        else {
            mFoodUserID = mFoodID > 0 ? -1:0;
        }

        // Without a verified column, positive IDs count as verified and device-created negative
        // IDs do not.
        if (cursor.getColumnIndex("verified") >= 0){
            mVerified = cursor.getInt(cursor.getColumnIndex("verified")) > 0;
        }
        else {
            mVerified = mFoodID > 0;
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, after the data consumed by
     * extractFromParcel. Reordering either side shifts and corrupts every later field.
     */
    private Food (Parcel in){

        extractFromParcel(in);
        mServingSize = in.readFloat();
        mServingName = in.readString();
        mDeleted = in.readInt() == 1;
        mFavorited = in.readInt() == 1;
        mPseudoFood = in.readInt() == 1;
        mFoodName = in.readString();
        mMacro = in.readString();
        mBrand = in.readString();
        mFoodType = in.readString();
        mFoodID = in.readInt();
        mUniqueID = in.readInt();
        mFoodUserID = in.readInt();
        mVerified = in.readInt() == 1;
    }

    /**
     * Builds an unsaved food with ID 0 and type Recipe from the recipe's totals, then divides
     * everything by the recipe's serving size. For example, serving size 4 with 800 calories
     * becomes serving size 1 with 200 calories.
     */
    public Food (MMRecipe recipe){
        mCalories = recipe.getCalories();
        mCarbs = recipe.getCarbs();
        mFoodID = 0;
        mFoodName = recipe.getName();
        mProtein = recipe.getProtein();
        mServingName = recipe.getServingName();
        mServingSize = recipe.getServingSize();
        mTotalFat = recipe.getTotalFat();
        mUniqueID = 0;
        mBrand = "";
        mCholesterol = recipe.getCholesterol();
        mFiber = recipe.getFiber();
        mFoodType = "Recipe";
        mMonoFat = recipe.getMonoFat();
        mPolyFat = recipe.getPolyFat ();
        mSatFat = recipe.getSatFat();
        mSodium = recipe.getSodium();
        mSugar = recipe.getSugar();

        convertFoodToSingle();
    }

    /**
     * Accepts snake_case or camelCase keys for most fields and prefers snake_case when both exist.
     * A missing brand becomes N/A and a missing serving size becomes 1. Food type is read only
     * from foodType, and starred falls back to favorite. Any macro key is ignored because
     * determineMacro overwrites it.
     */
    public Food(JSONObject object){
        mCalories = MMNumberHelper.parseFloat(object.optString("calories", "0"));
        mCarbs = MMNumberHelper.parseFloat(object.optString("carbs", "0"));
        mFoodID = object.has("food_id")? object.optInt("food_id"):object.optInt("foodID", 0);
        mFoodName = object.has("food_name")? object.optString("food_name"):object.optString("foodName", "");
        mProtein = MMNumberHelper.parseFloat(object.optString("protein", "0"));
        mServingName = object.has("serving_name")? object.optString("serving_name"):object.optString("servingName", "");
        mServingSize = MMNumberHelper.parseFloat(object.optString(object.has("serving_size")? "serving_size":"servingSize", "1"));
        mTotalFat = MMNumberHelper.parseFloat(object.optString(object.has("total_fat")? "total_fat":"totalFat", "0"));
        mUniqueID = object.optInt("uniqueID", 0);
        mBrand = object.optString("brand", "N/A");
        mCholesterol = MMNumberHelper.parseFloat(object.optString("cholesterol", "0"));
        mFiber = MMNumberHelper.parseFloat(object.optString("fiber", "0"));
        mFoodType = object.optString("foodType", "");
        mMonoFat = MMNumberHelper.parseFloat(object.optString(object.has("mono_fat")? "mono_fat":"monoFat", "0"));
        mPolyFat = MMNumberHelper.parseFloat(object.optString(object.has("poly_fat")? "poly_fat":"polyFat", "0"));
        mSatFat = MMNumberHelper.parseFloat(object.optString(object.has("saturated_fat")? "saturated_fat":"satFat", "0"));
        mSodium = MMNumberHelper.parseFloat(object.optString("sodium", "0"));
        mSugar = MMNumberHelper.parseFloat(object.optString("sugar", "0"));
        mFavorited = object.optBoolean("starred", object.optBoolean("favorite", false));
        mFoodUserID = object.optInt("userID", 0);
        mVerified = object.optBoolean("verified", false);

        determineMacro();
    }

    /**
     * IDs stay 0 and brand and food type stay null; getBrand and saveNewFood substitute empty
     * strings. The Float arguments are unboxed, so they must not be null.
     */
    public Food(String foodName, Float calories, Float fat, Float carbs, Float protein){
        //lightweight food holding only calories and macros; all other nutrients are zeroed
        mFoodName = foodName;
        mServingSize = 1.0f;
        mServingName = "Serving";
        mCalories = calories;
        mProtein = protein;
        mTotalFat = fat;
        mCarbs = carbs;

        // Deriving the macro before zeroing the other nutrients is harmless, because it depends
        // only on protein, carbs and fat.
        determineMacro();

        mSatFat = mMonoFat = mPolyFat = mFiber = mSugar = mSodium = mCholesterol = 0.0f;
    }

    /*
    * Private helper functions
    */

    private void determineMacro(){
        // Protein wins any tie; carbs must be strictly greater than protein but only at least
        // equal to fat. Protein 10, carbs 10, fat 5 gives Protein. Protein 5, carbs 10, fat 10
        // gives Carb. Protein 5, carbs 8, fat 10 gives Fat.
        if (mProtein >= mCarbs && mProtein >= mTotalFat){
            mMacro = "Protein";
        }
        else if (mCarbs > mProtein && mCarbs >= mTotalFat) {
            mMacro = "Carb";
        }
        else {
            mMacro = "Fat";
        }
    }

    /*
    * Static creation functions
    */

    public static Food foodWithID(int foodID){

        // Opens its own connection on the application context and closes it afterwards. Use the
        // handler overload when a connection is already open.
        MMDBHandler handler = new MMDBHandler(MyApplication.getAppContext());
        handler.createDatabase();
        handler.open();

        Food retFood = foodWithID(foodID, handler);
        handler.close();

        return retFood;
    }

    /**
     * Builds a food from the first matching row, or the all-zero food when no row matches, and
     * closes the cursor before returning.
     */
    public static Food foodWithID(int foodID, MMDBHandler handler){
        String queryString = "SELECT * FROM nutri_food WHERE food_id = " + foodID;
        Cursor cursor = handler.executeQuery(queryString);
        Food food = cursor.moveToNext() ? new Food(cursor) : new Food();
        cursor.close();
        return food;
    }

    /**
     * Maps a Nutritionix item (nf_* keys) onto a food through the JSON constructor. Calories are
     * computed at 4 per gram of carbs and protein plus 9 per gram of fat instead of being read.
     * For example, carbs 10, protein 5 and fat 2 give 78. Returns null if building the JSON
     * throws.
     */
    public static Food fromNutritionIXUPC(JSONObject upcObj){

        Double carbs = upcObj.optDouble("nf_total_carbohydrate", 0);
        Double protein = upcObj.optDouble("nf_protein", 0);
        Double totalFat = upcObj.optDouble("nf_total_fat", 0);
        Double calories = (carbs + protein)*4 + (totalFat)*9;
        // This label is written into the JSON, but the JSON constructor recomputes the macro and
        // does not read it.
        String macro = protein >= totalFat && protein >= carbs ? "Protein":carbs >= totalFat ? "Carbs":"Fat";

        Food tempFood = null;
        try {

            JSONObject foodObj = new JSONObject();
            // Each value is written under both key spellings, so the JSON constructor finds it
            // whichever key it tests first.
            foodObj.put("calories", calories);
            foodObj.put("carbs", carbs);
            foodObj.put("food_id", 0);
            foodObj.put("foodID", 0);
            foodObj.put("food_name", upcObj.optString("item_name", ""));
            foodObj.put("foodName", upcObj.optString("item_name", ""));
            foodObj.put("protein", protein);
            foodObj.put("serving_name", upcObj.optString("nf_serving_size_unit", ""));
            foodObj.put("servingName", upcObj.optString("nf_serving_size_unit", ""));
            foodObj.put("serving_size", upcObj.optDouble("nf_serving_size_qty", 1));
            foodObj.put("servingSize", upcObj.optDouble("nf_serving_size_qty", 1));
            foodObj.put("total_fat", totalFat);
            foodObj.put("totalFat", totalFat);
            foodObj.put("uniqueID", -1);
            foodObj.put("brand", upcObj.optString("brand_name", ""));
            foodObj.put("cholesterol", upcObj.optDouble("nf_cholesterol", 0));
            foodObj.put("fiber", upcObj.optDouble("nf_dietary_fiber", 0));
            foodObj.put("food_type", "");
            foodObj.put("foodType", "");
            foodObj.put("mono_fat", upcObj.optDouble("nf_monounsaturated_fat", 0));
            foodObj.put("monoFat", upcObj.optDouble("nf_monounsaturated_fat", 0));
            foodObj.put("poly_fat", upcObj.optDouble("nf_polyunsaturated_fat", 0));
            foodObj.put("polyFat", upcObj.optDouble("nf_polyunsaturated_fat", 0));
            foodObj.put("saturated_fat", upcObj.optDouble("nf_saturated_fat", 0));
            foodObj.put("satFat", upcObj.optDouble("nf_saturated_fat", 0));
            foodObj.put("sodium", upcObj.optDouble("nf_sodium", 0));
            foodObj.put("sugar", upcObj.optDouble("nf_sugars", 0));
            foodObj.put("macro", macro);

            tempFood = new Food(foodObj);
            // Scales the result to a serving size of 1. For example, a quantity of 2 at 300
            // calories becomes 1 at 150.
            tempFood.convertFoodToSingle();
        }
        catch(JSONException ex){
            ex.printStackTrace();
        }

        return tempFood;

    }

    /**
     * Walks recognized text lines in order and grows a working string line by line until
     * Nutrition's parsers pull a nutrient value or food attribute out of it; the next line then
     * starts a fresh string. Returns null for fewer than two lines or when nothing was found.
     * Otherwise it returns a default food carrying every value that was set.
     */
    public static Food fromScannedText(String[] allText){
        if (allText.length == 0){
            return null;
        }
        // The LinkedList copy lets remove(0) consume lines without changing the caller's array.
        List<String> textElements = new LinkedList<>(Arrays.asList(allText));

        if (textElements.size() <= 1)
            return null;

        String workingString;
        try {
            workingString = textElements.remove(0).toLowerCase();
        }
        catch (Exception ex){
            workingString = null;
            ex.printStackTrace();
        }

        Food resultFood = new Food();

        // Per-scan bookkeeping. handledCount counts how often each type was recognized, toIgnore
        // is handed to every parse call, and found lists the types that received a value.
        class NutrientAnalytics {
            HashMap<Nutrition.NutrientType, Integer> handledCount;
            HashSet<Nutrition.NutrientType> toIgnore;
            HashSet<Nutrition.NutrientType> found;

            public NutrientAnalytics(){
                handledCount = new HashMap<>();
                toIgnore = new HashSet<>();
                found = new HashSet<>();
            }
        }

        NutrientAnalytics nutrientAnalytics = new NutrientAnalytics();

        // Does the same bookkeeping for food attributes such as name, brand and serving.
        class AttributeAnalytics {
            HashMap<Nutrition.FoodAttributeType, Integer> handledCount;
            HashSet<Nutrition.FoodAttributeType> toIgnore;
            HashSet<Nutrition.FoodAttributeType> found;

            public AttributeAnalytics(){
                handledCount = new HashMap<>();
                toIgnore = new HashSet<>();
                found = new HashSet<>();
            }
        }

        AttributeAnalytics attributeAnalytics = new AttributeAnalytics();

        // The loop stops once the string is empty. This happens after the final line has been
        // appended and parsed. It also happens when an empty line follows a match.
        while (workingString.length() > 0){

            /*
            * See if we can find a nutrient name and its associated value by way of workingString
            */

            Pair<Nutrition.NutrientType, Float> nutrientResult = Nutrition.NutrientType.parseNutrient(workingString, nutrientAnalytics.toIgnore);
            if (nutrientResult != null) {
                // A type recognized twice without yielding a value goes on the ignore list. A
                // recognized name with no value keeps the working string, so the next line is
                // appended and the name and value can be read together.
                nutrientAnalytics.handledCount.put(nutrientResult.first, ContainerHelper.getIntOrDefault(nutrientAnalytics.handledCount, nutrientResult.first, 0) + 1);
                if (nutrientAnalytics.handledCount.get(nutrientResult.first) >= 2) {
                    nutrientAnalytics.toIgnore.add(nutrientResult.first);
                }

                // Once a value is stored, the type is ignored for the rest of the scan, so the
                // first value read wins. Clearing the string starts the next parse from the
                // following line alone.
                if (nutrientResult.second != null) {
                    resultFood.setAssociatedValue(nutrientResult.first, nutrientResult.second);
                    nutrientAnalytics.found.add(nutrientResult.first);
                    nutrientAnalytics.toIgnore.add(nutrientResult.first);
                    workingString = "";
                }
            }
            else {
                /*
                * See if you can find a food property
                */

                Pair<Nutrition.FoodAttributeType, String>[] pairList = Nutrition.FoodAttributeType.parseFoodAttributes(workingString, attributeAnalytics.toIgnore);
                // Each attribute pair is counted like a nutrient. A pair with a non-empty value is
                // stored and clears the working string, and the remaining pairs in the same list
                // are still processed.
                if (pairList != null){

                    for (Pair<Nutrition.FoodAttributeType, String> resultPair: pairList){
                        attributeAnalytics.handledCount.put(resultPair.first, ContainerHelper.getIntOrDefault(attributeAnalytics.handledCount, resultPair.first, 0) + 1);
                        if (attributeAnalytics.handledCount.get(resultPair.first) >= 2){
                            attributeAnalytics.toIgnore.add(resultPair.first);
                        }
                        if (resultPair.second != null && resultPair.second.length() > 0) {
                            resultFood.setFoodAttribute(resultPair.first, resultPair.second);
                            attributeAnalytics.toIgnore.add(resultPair.first);
                            attributeAnalytics.found.add(resultPair.first);
                            workingString = "";
                        }
                    }
                }
            }

            if (textElements.size() == 0) {
                workingString = "";
            }
            else {
                // Lines are joined with no separator, so "serving size" followed by "1 cup"
                // becomes "serving size1 cup".
                workingString = "" + workingString + textElements.remove(0).toLowerCase();
            } //add more text if we can still continue to parse
        }

        // Passes the nutrient types that got values, together with the raw lines, to
        // TextRecognizer.missedNutrients.
        TextRecognizer.missedNutrients(nutrientAnalytics.found.toArray(new Nutrition.NutrientType[nutrientAnalytics.found.size()]), allText);

        return (nutrientAnalytics.found.size() > 0 || attributeAnalytics.found.size() > 0) ? resultFood:null;
        
    }

    /**
     * Custom foods get negative IDs below both 0 and the current smallest food_id, lowered by 1 to
     * 50. Example: smallest -120 gives a value from -170 to -121. With an empty table the result is
     * -1 down to -150.
     */
    public static Integer getNewCustomFoodID(MMDBHandler handler){
        // Ascending order with limit 0,1 selects only the smallest food_id.
        String querystring = "SELECT food_id FROM nutri_food ORDER BY food_id asc limit 0,1";

        Cursor cursor = handler.executeQuery(querystring);
        if (cursor.moveToNext()){
            return Math.min(cursor.getInt(0), 0) - 1 - new Random().nextInt(50);
        }
        return -1 - new Random().nextInt(150);
    }

    /**
     * Returns the distinct food IDs in the favorite table, and an empty set when the table is
     * empty. The caller's handler is left open.
     */
    public static Set<Integer> allFavoriteIDs(MMDBHandler handler){
        HashSet<Integer> idSet = new HashSet<>();

        String queryString = "SELECT food_id FROM favorite";
        Cursor cursor = handler.executeQuery(queryString);

        while (cursor.moveToNext()){
            idSet.add(cursor.getInt(0));
        }
        cursor.close();
        return idSet;
    }

    /**
     * Both serving attributes share one list of label spellings, with and without spaces and in
     * abbreviated form. Every other attribute type returns null, so callers must check for it.
     */
    public static String[] variations(Nutrition.FoodAttributeType foodAttributeType){

        switch (foodAttributeType){
            case ServingName:
                return new String[]{"serving size", "servingsize", "serv. size", "serv.size", "sirg size", "sirgsize"};
            case ServingSize:
                return new String[]{"serving size", "servingsize", "serv. size", "serv.size", "sirg size", "sirgsize"};
            default:
                break;
        }
        return null;
    }

    /*
    * Public accessories
    */

    public void alternateFavoritedStatus(Context context) {

        // The method decides from the in-memory flag, not from the table. The flag should
        // therefore come from initializeStarredStatus or the cursor's starred column first.
        MMDBHandler handler = new MMDBHandler(context);
        handler.createDatabase();
        handler.open();

        if (isFavorited()){
            String whereClause = "food_id = " + mFoodID;
            handler.delete("favorite", whereClause);
        }
        else {
            ContentValues contentValues = new ContentValues();
            contentValues.put("food_id", mFoodID);
            handler.insert("favorite", contentValues);
        }
        // The sync item is built with !isFavorited() before the flag flips, so it carries the new
        // state. Toggling the flag first would send the old state.
        SyncManager.getSharedInstance().addToSyncQueue(new FavoriteFood(mFoodID, !isFavorited()), context);
        mFavorited = !mFavorited; //toggle
        handler.close();
    }

    /**
     * Type name this item reports through SyncProtocol.
     */
    @Override
    public String associatedClassName(){
        return "FoodItem";
    }

    /**
     * Trims the brand and uppercases its first letter, so " store brand " becomes "Store brand". A
     * null brand gives an empty key.
     */
    public String brandFilterKey(){
        return StringUtils.capitalize(getBrand().trim());
    }

    /**
     * Scales the nutrients by the new size divided by the current size. Going from 2 to 3 gives a
     * multiplier of 1.5, so 100 calories become 150. An unchanged size skips the work. A ratio of
     * zero or less, such as a new size of 0, normalizes to one serving instead.
     */
    public void changeToServingSize(float servingSize){

        //want to estimate value based on current nutrition
        Float multiplier = servingSize / mServingSize;
        if (multiplier > 0) {
            if (multiplier != 1.0f) {
                mServingSize = servingSize;
                updateNutrition(multiplier);
            }
        }
        else {
            convertFoodToSingle();
        }
    }

    /**
     * Recomputes calories at 4/4/9 per gram and replaces the stored value when it is 0 but the
     * computed value is not, or when the two differ by more than expectedMaxDiff. Protein 10,
     * carbs 20 and fat 5 give 165. With a limit of 10, a stored 150 is replaced and a stored 160
     * is kept.
     */
    public void confirmSavedCalories (Float expectedMaxDiff){
        Float calcedCalories = ((mProtein + mCarbs)*4 + mTotalFat*9f);

        // && binds tighter than ||, so the zero check is a separate alternative from the
        // difference check.
        if (mCalories == 0 && calcedCalories != 0 || Math.abs(mCalories - calcedCalories) > expectedMaxDiff){
            mCalories = calcedCalories;
        }
    }

    /**
     * Multiplies by the reciprocal of the size. Serving size 0.5 with 60 calories gives a
     * multiplier of 2, so the food becomes serving size 1 with 120 calories. The serving name is
     * kept unchanged.
     */
    public void convertFoodToSingle(){ //converts this food to serving size = 1 and updates the nutrition
        if (mServingSize != 1.0) {
            float multiplier = 1 / mServingSize;
            mServingSize = 1.0f;

            updateNutrition(multiplier);
        }
    }

    /**
     * Produces an unsaved copy with its IDs reset to 0, so saveNewFood assigns a new negative ID.
     * The favorite, deleted, pseudo and macro values are not copied; the macro is recomputed when
     * the copy is saved.
     */
    public Food copyFood(){
        Food copiedFood = new Food();

        copiedFood.mFoodID = 0;
        copiedFood.mUniqueID = 0;

        copiedFood.mCalories = getCalories();
        copiedFood.mCarbs = getCarbs();
        copiedFood.mFoodName = getFoodName();
        copiedFood.mProtein = getProtein();
        copiedFood.mServingName = getServingName();
        copiedFood.mServingSize = getServingSize();
        copiedFood.mTotalFat = getTotalFat();
        copiedFood.mBrand = getBrand();
        copiedFood.mCholesterol = getCholesterol();
        copiedFood.mFiber = getFiber();
        copiedFood.mFoodType = getFoodType();
        copiedFood.mMonoFat = getMonoFat();
        copiedFood.mPolyFat = getPolyFat();
        copiedFood.mSatFat = getSatFat();
        copiedFood.mSodium = getSodium();
        copiedFood.mSugar = getSugar();
        copiedFood.mFoodUserID = getFoodUserID();

        copiedFood.mVerified = isVerified();

        // The check runs on the copy after mFoodUserID was copied, so it reflects the source.
        // saveNewFood later reports the kept ID as previousFoodID in its CopiedFood entry.
        if (copiedFood.isFromSomeoneElse()){ //foods from other users keep their original IDs
            copiedFood.mFoodID = getFoodID();
            copiedFood.mUniqueID = getUniqueID();
        }
        return copiedFood;
    }

    /**
     * Records this food's ID in quick_add, then marks the food deleted and queues it for sync.
     */
    public void deleteFood(){

        MMDBHandler handler = new MMDBHandler(MyApplication.getAppContext());
        handler.createDatabase();
        handler.open();

        ContentValues contentV = new ContentValues();
        contentV.put("food_id", mFoodID);
        handler.insert("quick_add", contentV);

        handler.close();

        // The food stays for the days it was logged on, out of the library; the server is told it
        // was deleted.
        mDeleted = true;
        // mDeleted must be set before queueing, because toDictionary adds the deleted key only
        // when the flag is true.
        SyncManager.getSharedInstance().addToSyncQueue(this, MyApplication.getAppContext());
    }

    /**
     * 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents(){
        return 0;
    }

    /**
     * Requires exact matches on name, serving name, size, type and brand, and matches every
     * nutrient within ±0.000001 to absorb float rounding. Single quotes are doubled so names with
     * apostrophes stay valid SQL literals. Only the first matching ID is returned, and a negative
     * custom ID still counts as found.
     */
    public int foodExistsInDatabase(){ //return foodID if the item exists in the database. Return 0 if it does not exist

        MMDBHandler handler = new MMDBHandler(MyApplication.getAppContext());
        handler.createDatabase();
        handler.open();

        String queryString = "SELECT food_id FROM nutri_food WHERE food_name = '" + mFoodName.replace("'", "''") + "' AND serving_name = '" +mServingName.replace("'", "''") + "' AND serving_size = " + mServingSize +
                " AND calories >= (" + mCalories + " - 0.000001) AND calories <= (" + mCalories + " + 0.000001) AND protein >= (" + mProtein + " - 0.000001)" + " AND protein <= (" + mProtein + " + 0.000001)" +
                " AND total_fat >= (" + mTotalFat + " - 0.000001) AND total_fat <= (" + mTotalFat + " + 0.000001) AND saturated_fat >= (" + mSatFat + " - 0.000001) AND saturated_fat <= (" + mSatFat + " + 0.000001) AND mono_fat >= (" + mMonoFat + " - 0.000001)" +
                " AND mono_fat <= (" + mMonoFat + " + 0.000001) AND poly_fat >= (" + mPolyFat + " - 0.000001) AND poly_fat <= (" + mPolyFat + " + 0.000001) AND cholesterol >= (" + mCholesterol + " - 0.000001)" +
                " AND cholesterol <= (" + mCholesterol + " + 0.000001) AND carbs >= (" + mCarbs + " - 0.000001) AND carbs <= (" + mCarbs + " + 0.000001) AND fiber >= (" + mFiber + " - 0.000001)" +
                " AND fiber <= (" + mFiber + " + 0.000001) AND sugar >= (" + mSugar + " - 0.000001) AND sugar <= (" + mSugar + " + 0.000001) AND sodium >= (" + mSodium + " - 0.000001) AND sodium <= (" + mSodium + " + 0.000001)" +
                " AND food_type = '" + mFoodType.replace("'","''") +
                "' AND brand = '" + mBrand.replace("'", "''") + "'";

        Cursor  cursor = handler.executeQuery(queryString);

        int returnValue = 0;
        if (cursor.moveToNext()){
            returnValue = cursor.getInt(0);
        }

        handler.close();
        return returnValue;
    }

    /**
     * Returns an empty string when the brand was never set, as in the lightweight constructor.
     */
    public String getBrand(){
        return mBrand == null? "":mBrand;
    }

    public int getFoodID() {
        return mFoodID;
    }

    public String getFoodName() {
        return mFoodName;
    }

    public String getFoodType() {
        return mFoodType;
    }

    public int getFoodUserID() {
        return mFoodUserID;
    }

    public String getMacro(){
        return mMacro;
    }

    /**
     * Picks a stepper increment from this food's log history. Each distinct logged serving size is
     * reduced to its fraction: 2.5 becomes (250 % 100) / 100.0 = 0.5, and 2 becomes 0. Fractions
     * are then bucketed as whole (0) or fractional (0.1), and their log counts are summed.
     */
    public Double getStepperDelta(MMDBHandler handler){

        String queryString = "SELECT  delta, sum(c) AS 'count' FROM " +
                "(SELECT CASE WHEN delta = 0 THEN 0 ELSE 0.1 END as delta, sum(c) as 'c' FROM (SELECT DISTINCT (((serving_size * 100) % 100) / 100.0) AS 'delta', count(*) AS 'c' FROM daily_meals WHERE food_id = " + mFoodID + " GROUP BY serving_size) " +
                "GROUP BY delta ORDER BY 'count' DESC) " +
                "GROUP BY delta ORDER BY count DESC;";

        Cursor cursor = handler.executeQuery(queryString);
        if (cursor.moveToNext()) {
            // Returns 1.0 when whole sizes have the most logs. Otherwise it returns 0.1, including
            // when the food was never logged.
            if (cursor.getDouble(cursor.getColumnIndex("delta")) == 0.0d) return 1.0d;
        }
        return 0.1d;
    }

    public int getUniqueID() {
        return mUniqueID;
    }

    /**
     * Returns true when any daily_meals row logs this food with exactly this serving name. Quotes
     * in the name are doubled for the SQL literal.
     */
    public boolean hasTrackedBefore(String servingName){

        MMDBHandler handler = new MMDBHandler(MyApplication.getAppContext());
        handler.open();

        String queryString = "SELECT * FROM daily_meals WHERE food_id = " + mFoodID + " and serving_name = '" + servingName.replace("'", "''") + "' LIMIT 0,1";
        Cursor cursor = handler.executeQuery(queryString);
        Boolean returnBool = cursor.moveToNext();

        cursor.close();
        handler.close();

        return returnBool;
    }

    /**
     * Sets the in-memory favorite flag from whether a favorite row exists. Call it before
     * alternateFavoritedStatus so the toggle starts from the stored state.
     */
    public void initializeStarredStatus(Context context){

        MMDBHandler handler = new MMDBHandler(context);
        handler.createDatabase();
        handler.open();

        String queryString = "SELECT * FROM favorite WHERE food_id = " + mFoodID;
        Cursor cursor = handler.executeQuery(queryString);

        mFavorited = cursor.moveToNext();
        handler.close();
    }

    /**
     *
     * @param mealOption if mealOption = null, then the function won't succeed
     * @return new unique ID, returned whether or not the insert succeeded
     */

    public Integer insertIntoDailyMeals(Context context, MealOption mealOption, String date, MMDBHandler handler){
        // Both values are fetched from Meal for this meal and date before the new row is inserted.
        Integer uniqueID = Meal.getNextUniqueID(mealOption, date, handler);
        Integer mealOrder = Meal.getMealOrder(mealOption, date, handler);

        // The timestamp is formatted in GMT, so it does not depend on the device time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        String timeString = dateFormat.format(new Date());

        ContentValues contentValues = new ContentValues();
        contentValues.put("uniqueID", uniqueID);
        contentValues.put("date", date);
        contentValues.put("meal_name", mealOption.getMealName());
        contentValues.put("food_id", mFoodID);
        contentValues.put("serving_name", mServingName);
        contentValues.put("serving_size", mServingSize);
        contentValues.put("eaten_timestamp", timeString);
        contentValues.put("meal_order", mealOrder);

        boolean success = handler.insert("daily_meals", contentValues);

        // Only a successful insert is queued as a FoodLog and updates the meal option's
        // last-tracked state.
        if (success){
            FoodLog food = new FoodLog(false, mFoodName, uniqueID, mFoodID, mealOrder, date, mealOption.getMealName(), mServingName, mServingSize, timeString);
            SyncManager.getSharedInstance().addToSyncQueue(food, context);
            mealOption.updateLastTrackedMeal(context);
        }

        return uniqueID;
    }

    public boolean isDeleted() {
        return mDeleted;
    }

    public boolean isFavorited(){
        return mFavorited;
    }

    /**
     * Rows read without a userID column get -1 or 0 and therefore count as default foods.
     */
    public boolean isFromSomeoneElse(){
        /*
        * NOTE: default food items have a userID of -1 or 0
        */
        return (mFoodUserID != -1 && mFoodUserID != 0);
    }

    public boolean isPseudoFood(){
        return mPseudoFood;
    }

    public boolean isVerified(){
        return mVerified;
    }

    /**
     * Adds this food's ID to quick_add with raw SQL and queues a FastTrackItem. The method returns
     * true without checking the insert's outcome.
     */
    public boolean saveAsFastTrack(MMDBHandler handler, Context context){ //returns if it completed successfully

        String querystring = "INSERT INTO quick_add VALUES (" + mFoodID + ")";
        handler.executeUpdate(querystring);

        FastTrackItem item = new FastTrackItem(mFoodID);
        SyncManager.getSharedInstance().addToSyncQueue(item, context);

        return true;
    }

    /**
     * Uses the given handler or, when it is null, opens one on context and closes it only on the
     * paths that opened it. Null food type and brand become empty strings before the insert.
     */
    public boolean saveNewFood(Context context, MMDBHandler handler){
        /* NOTE: if some of the required values are missing, they are set to defaults before inserting */

        boolean didOpenHandler = false;
        if (handler == null){
            didOpenHandler = true;
            handler = new MMDBHandler(context);
            handler.open();
        }

        Integer previousFoodID = mFoodID; //kept for the copied food sync item

        // The new ID is assigned before the insert, so this object holds it whether or not the
        // insert succeeds.
        mFoodID = getNewCustomFoodID(handler);

        if (mFoodType == null){
            mFoodType = "";
        }

        if (mBrand == null){
            mBrand = "";
        }

        // An empty macro, such as one left by copyFood, is recomputed so the stored label is not
        // empty.
        if (mMacro == null || mMacro.length() == 0){
            determineMacro();
        }

        ContentValues foodVals = new ContentValues();

        foodVals.put("food_id", mFoodID);
        foodVals.put("food_name", mFoodName);
        foodVals.put("serving_name", mServingName);
        foodVals.put("serving_size", mServingSize);
        foodVals.put("calories", mCalories);
        foodVals.put("protein", mProtein);
        foodVals.put("total_fat", mTotalFat);
        foodVals.put("saturated_fat", mSatFat);
        foodVals.put("mono_fat", mMonoFat);
        foodVals.put("poly_fat", mPolyFat);
        foodVals.put("cholesterol", mCholesterol);
        foodVals.put("carbs", mCarbs);
        foodVals.put("fiber", mFiber);
        foodVals.put("sugar", mSugar);
        foodVals.put("sodium", mSodium);
        foodVals.put("food_type", mFoodType);
        foodVals.put("brand", mBrand);
        foodVals.put("macro", mMacro);

        boolean wasSuccessful = handler.insert("nutri_food", foodVals);
        if (wasSuccessful){
            // Both queue entries share one sync transaction, with the CopiedFood link queued
            // before the food itself. commitTransaction closes the transaction.
            SyncManager.getSharedInstance().startTransaction();
            if (isFromSomeoneElse()){
                CopiedFood copiedFood = new CopiedFood(this, previousFoodID);
                SyncManager.getSharedInstance().addToSyncQueue(copiedFood, context);
            }
            SyncManager.getSharedInstance().addToSyncQueue(this, context);
            SyncManager.getSharedInstance().commitTransaction(context);

            if (didOpenHandler) handler.close();

            return true;
        }

        if (didOpenHandler) handler.close();

        return false;
    }

    public String servingNameFilterKey(){
        return StringUtils.capitalize(getServingName().trim());
    }

    public void setBrand(String brand) {
        mBrand = brand;
    }

    public void setFavorited(boolean favorited){
        mFavorited = favorited;
    }

    /**
     * ServingSize is applied only when NumberUtils.isNumber accepts the text, so "1 cup" leaves
     * the size unchanged. Attribute types without a case are ignored.
     */
    public void setFoodAttribute(Nutrition.FoodAttributeType attributeType, String attributeValue){
        switch (attributeType){
            case Brand:
                mBrand = attributeValue;
                break;
            case Name:
                mFoodName = attributeValue;
                break;
            case ServingName:
                mServingName = attributeValue;
                break;
            case ServingSize:
                if (NumberUtils.isNumber(attributeValue)){
                    mServingSize = Float.valueOf(attributeValue);
                }
                break;
            case Type:
                mFoodType = attributeValue;
                break;
        }
    }

    public void setFoodID(int foodID) {
        mFoodID = foodID;
    }

    public void setName(String name) {
        mFoodName = name;
    }

    public void setServing(Float servingSize, String servingName){ //does not rescale the nutrition values
        mServingName = servingName;
        mServingSize = servingSize;
    }

    /**
     * Builds the sync payload. Some keys differ from the nutri_food columns: sat_fat instead of
     * saturated_fat and brands instead of brand. A negative unique ID is left out, and deleted
     * appears only when true.
     */
    @Override
    public Map<String, Object> toDictionary(){
        Map<String, Object> foodDict = new HashMap<>();

        foodDict.put("food_id", mFoodID);
        foodDict.put("food_name", mFoodName);
        foodDict.put("serving_name", mServingName);
        foodDict.put("serving_size", SyncManager.addFloat(mServingSize, 1.0f));
        foodDict.put("calories", SyncManager.addFloat(mCalories));
        foodDict.put("protein", SyncManager.addFloat(mProtein));
        foodDict.put("total_fat", SyncManager.addFloat(mTotalFat));
        foodDict.put("mono_fat", SyncManager.addFloat(mMonoFat));
        foodDict.put("sat_fat", SyncManager.addFloat(mSatFat));
        foodDict.put("poly_fat", SyncManager.addFloat(mPolyFat));
        foodDict.put("cholesterol", SyncManager.addFloat(mCholesterol));
        foodDict.put("sodium", SyncManager.addFloat(mSodium));
        foodDict.put("carbs", SyncManager.addFloat(mCarbs));
        foodDict.put("fiber", SyncManager.addFloat(mFiber));
        foodDict.put("sugar", SyncManager.addFloat(mSugar));
        foodDict.put("food_type", mFoodType);
        foodDict.put("brands", mBrand);
        foodDict.put("macro", mMacro);
        if (mUniqueID >= 0)
            foodDict.put("uniqueID", mUniqueID);
        if (mDeleted)
            foodDict.put("deleted", true);

        return foodDict;
    }

    /**
     * Normalizes to one serving, rewrites the nutri_food row for this food_id, and queues a sync
     * only when at least one row changed.
     */
    public void updateFood(){

        if (mServingSize != 1.0f){
            convertFoodToSingle(); //need all foods to be in serving format of 1
        }

        MMDBHandler handler = new MMDBHandler(MyApplication.getAppContext());
        handler.createDatabase();
        handler.open();

        // Null-safe copies of food type and brand. The later food_type put replaces the earlier,
        // possibly null one, because ContentValues keeps one value per key.
        String foodType = mFoodType == null? "":mFoodType;
        String brand = mBrand == null? "":mBrand;

        ContentValues foodValues = new ContentValues();
        foodValues.put("food_name", mFoodName);
        foodValues.put("food_type", mFoodType);
        foodValues.put("serving_size", mServingSize);
        foodValues.put("serving_name", mServingName);
        foodValues.put("calories", mCalories);
        foodValues.put("total_fat", mTotalFat);
        foodValues.put("saturated_fat", mSatFat);
        foodValues.put("mono_fat", mMonoFat);
        foodValues.put("poly_fat", mPolyFat);
        foodValues.put("cholesterol", mCholesterol);
        foodValues.put("sodium", mSodium);
        foodValues.put("carbs", mCarbs);
        foodValues.put("fiber", mFiber);
        foodValues.put("sugar", mSugar);
        foodValues.put("protein", mProtein);
        foodValues.put("brand", brand);
        foodValues.put("macro", mMacro);
        foodValues.put("food_type", foodType);

        String whereClause = "food_id = " + mFoodID;

        if (handler.update("nutri_food", foodValues, whereClause) > 0){
            mBrand = brand; //ensure string type no longer a nil
            SyncManager.getSharedInstance().addToSyncQueue(this, MyApplication.getAppContext());
        }

        handler.close();
    }

    /**
     * Scales all eleven nutrient fields by the multiplier but leaves the serving size and macro
     * unchanged, so callers must set the size themselves. A null multiplier throws on unboxing.
     */
    public void updateNutrition(Float multiplier){

        mCalories *= multiplier;
        mTotalFat  *= multiplier;
        mSatFat *= multiplier;
        mMonoFat *= multiplier;
        mPolyFat *= multiplier;
        mSodium *= multiplier;
        mCarbs *= multiplier;
        mFiber *= multiplier;
        mSugar *= multiplier;
        mProtein *= multiplier;
        mCholesterol *= multiplier;
    }

    /**
     * Writes the data from fillParcel first, then this class's fields. The order must match the
     * private Parcel constructor field for field, with booleans written as 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        fillParcel(dest);
        dest.writeFloat(mServingSize);
        dest.writeString(mServingName);
        dest.writeInt(mDeleted ? 1:0);
        dest.writeInt(mFavorited ? 1:0);
        dest.writeInt(mPseudoFood ? 1:0);
        dest.writeString(mFoodName);
        dest.writeString(mMacro);
        dest.writeString(mBrand);
        dest.writeString(mFoodType);
        dest.writeInt(mFoodID);
        dest.writeInt(mUniqueID);
        dest.writeInt(mFoodUserID);
        dest.writeInt(mVerified ? 1:0);
    }

    /**
     * Required by Parcelable to rebuild foods from a parcel. It delegates to the private Parcel
     * constructor.
     */
    public static final Creator CREATOR = new Creator(){
        public Food createFromParcel(Parcel in){
            return new Food(in);
        }

        public Food[] newArray(int size){
            return new Food[size];
        }
    };
}
