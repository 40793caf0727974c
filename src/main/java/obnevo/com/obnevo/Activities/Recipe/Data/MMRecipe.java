/*
 * Holds a recipe as a NutritionItem whose nutrient values are the sums of its ingredients' values.
 * It can be loaded from the recipe and recipe_ingredient tables, built from a logged meal, or
 * passed between screens as a Parcelable; saveNewRecipe and updateRecipe write it back through
 * save. Both loading constructors, addIngredient and setIngredients recompute the totals after
 * changing the ingredient list.
 */
package obnevo.com.obnevo.Activities.Recipe.Data;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.Data.Food;
import obnevo.com.obnevo.Data.Meal;
import obnevo.com.obnevo.Data.NutritionItem;
import obnevo.com.obnevo.MyApplication;

/**
 * A recipe: its ingredients, and their nutrition added up for the whole recipe. mServingSize is
 * the number of servings the recipe makes.
 */
public class MMRecipe extends NutritionItem implements Parcelable {

    private int mRecipeID;
    private String mName = "";
    private final ArrayList<Food> mFoodItems = new ArrayList<>();

    public MMRecipe() {
        // One serving named "Serving" unless loaded values replace them.
        mServingSize = 1f;
        mServingName = "Serving";
    }

    /** Loads a saved recipe with its ingredients. */
    public MMRecipe(int recipeID) {
        this();
        mRecipeID = recipeID;
        MMDBHandler db = new MMDBHandler(MyApplication.getAppContext());
        db.createDatabase();
        db.open();
        Cursor c = db.executeQuery("SELECT name, serving_size, serving_name FROM recipe WHERE recipe_id = ?", new String[]{String.valueOf(recipeID)});
        // Without a matching row the name stays empty and the serving stays one "Serving", but
        // ingredients are still read.
        if (c.moveToFirst()) {
            mName = c.getString(0);
            mServingSize = c.getFloat(1);
            mServingName = c.getString(2);
        }
        c.close();
        // Ordering by rowid returns ingredients in the order save inserted them, which is the
        // list's order.
        c = db.executeQuery("SELECT food_id, serving_name, serving_size FROM recipe_ingredient WHERE recipe_id = ? ORDER BY rowid",
                new String[]{String.valueOf(recipeID)});
        while (c.moveToNext()) {
            Food food = Food.foodWithID(c.getInt(0), db);
            // The size is changed before the name is set, so the stored name replaces whatever
            // name changeToServingSize leaves.
            food.changeToServingSize(c.getFloat(2));
            food.mServingName = c.getString(1);
            mFoodItems.add(food);
        }
        c.close();
        db.close();
        // Totals are not read from storage; they are rebuilt here from the ingredients as loaded.
        updateTotalNutrition();
    }

    /** A new recipe named after a logged meal, with the meal's foods as ingredients. */
    public MMRecipe(Meal meal) {
        this();
        mName = meal.getName();
        mFoodItems.addAll(meal.getFoods());
        updateTotalNutrition();
    }

    /**
     * Reads fields in the exact order writeToParcel writes them, so a change to one must be made
     * to the other. It does not run the default constructor, but the serving fields it would set
     * come from the parcel.
     */
    private MMRecipe(Parcel in) {
        extractFromParcel(in);
        mServingSize = in.readFloat();
        mServingName = in.readString();
        mRecipeID = in.readInt();
        mName = in.readString();
        in.readTypedList(mFoodItems, Food.CREATOR);
    }

    public static final Creator<MMRecipe> CREATOR = new Creator<MMRecipe>() {
        @Override
        public MMRecipe createFromParcel(Parcel in) {
            return new MMRecipe(in);
        }

        @Override
        public MMRecipe[] newArray(int size) {
            return new MMRecipe[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        fillParcel(dest);
        dest.writeFloat(mServingSize);
        dest.writeString(mServingName);
        dest.writeInt(mRecipeID);
        dest.writeString(mName);
        dest.writeTypedList(mFoodItems);
    }

    public int getRecipeID() {
        return mRecipeID;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    /** The live list of ingredients. */
    public List<Food> getFoodItems() {
        // Edits made through this list leave the totals as they were until updateTotalNutrition
        // runs.
        return mFoodItems;
    }

    public void addIngredient(Food food) {
        mFoodItems.add(food);
        updateTotalNutrition();
    }

    public void setIngredients(HashMap<String, Food> ingredients) {
        mFoodItems.clear();
        // A HashMap's iteration order is not defined, so the ingredients' order after this follows
        // the map, not the order entries were put into it.
        mFoodItems.addAll(ingredients.values());
        updateTotalNutrition();
    }

    /** The whole recipe's nutrition: the sum over its ingredients. */
    public void updateTotalNutrition() {
        // Resetting to zero first means a second call does not count the ingredients twice; two
        // ingredients with 120 and 250 calories give 370.
        mCalories = mTotalFat = mSatFat = mMonoFat = mPolyFat = mCarbs = mProtein = mFiber = mSugar = mSodium = mCholesterol = 0f;
        for (Food food : mFoodItems) {
            for (NutrientType type : NutrientType.NUTRITION_LABEL_ORDER) {
                setAssociatedValue(type, getAssociatedValue(type) + food.getAssociatedValue(type));
            }
        }
    }

    public void saveNewRecipe() {
        MMDBHandler db = new MMDBHandler(MyApplication.getAppContext());
        db.createDatabase();
        db.open();
        // One past the highest id in use, so an empty table gives 1; it is read on the same
        // connection that then saves.
        Cursor c = db.executeQuery("SELECT IFNULL(MAX(recipe_id), 0) + 1 FROM recipe");
        c.moveToFirst();
        mRecipeID = c.getInt(0);
        c.close();
        save(db);
        db.close();
    }

    public void updateRecipe() {
        MMDBHandler db = new MMDBHandler(MyApplication.getAppContext());
        db.createDatabase();
        db.open();
        // Old ingredient rows are removed first, so save's inserts replace them instead of adding
        // duplicates.
        db.executeUpdate("DELETE FROM recipe_ingredient WHERE recipe_id = ?", new Object[]{mRecipeID});
        save(db);
        db.close();
    }

    /** Writes the recipe row and its ingredients; an ingredient not kept here yet is saved as a food first. */
    private void save(MMDBHandler db) {
        ContentValues values = new ContentValues();
        values.put("recipe_id", mRecipeID);
        values.put("name", mName);
        values.put("serving_size", mServingSize);
        values.put("serving_name", mServingName);
        db.insert("recipe", values);
        for (Food food : mFoodItems) {
            // A food with id 0, or whose lookup comes back with id 0, is saved as a new food
            // before its ingredient row is written.
            if (food.getFoodID() == 0 || Food.foodWithID(food.getFoodID(), db).getFoodID() == 0) {
                food.saveNewFood(MyApplication.getAppContext(), db);
            }
            ContentValues ingredient = new ContentValues();
            ingredient.put("recipe_id", mRecipeID);
            ingredient.put("food_id", food.getFoodID());
            ingredient.put("serving_name", food.getServingName());
            ingredient.put("serving_size", food.getServingSize());
            db.insert("recipe_ingredient", ingredient);
        }
    }
}
