package obnevo.com.obnevo.Activities.Search;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.Data.Food;
import obnevo.com.obnevo.Data.Nutrition;
import obnevo.com.obnevo.Extensions.MMPNetworkHelper;
import obnevo.com.obnevo.MyApplication;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One food search and its results, in sections. A local search reads the food library at once;
 * a global one asks the server for its foods and reads the custom foods and favourites here, each
 * section loading until its results are in. Built from a food just logged, it lists what is
 * often eaten with that food. The rows are the sections' foods, narrowed by a filter when one is
 * chosen; while a section loads, one more row stands for it.
 */
public class MMNutriSearch {

    static final String SEARCH_URL = "https://app-server.example/vRdOmUR4Zq/Lz5lyT1/searchFoods.php";

    /** nutri_food's nutrient columns, in the order of NutrientType. */
    private static final String[] COLUMNS = {"calories", "total_fat", "saturated_fat", "mono_fat", "poly_fat", "carbs",
            "fiber", "sugar", "protein", "sodium", "cholesterol"};
    private static final String CUSTOM_OR_FAVORITE = "(food_id < 0 OR food_id IN (SELECT food_id FROM favorite))";

    private final Date mSearchStartDate = new Date();
    private final String mKeyword;
    private final List<SearchSection> mSections = new ArrayList<>();
    private final List<Food> mRows = new ArrayList<>();
    private final List<SearchSection> mRowSections = new ArrayList<>();

    public MMNutriSearch() {
        mKeyword = "";
    }

    public MMNutriSearch(String keyword, boolean global) {
        mKeyword = keyword;
        if (global) {
            mSections.add(new SearchSection("Global Results", true));
            mSections.add(new SearchSection("Custom & Favorites", true));
        } else {
            SearchSection mine = new SearchSection("Custom & Favorites", false);
            SearchSection others = new SearchSection("Foods", false);
            MMDBHandler db = handler();
            mine.mFoods.addAll(libraryFoods(db, keyword, true));
            others.mFoods.addAll(libraryFoods(db, keyword, false));
            db.close();
            addIfFound(mine);
            addIfFound(others);
        }
        showAll();
    }

    /** The foods most often logged in the same meal as the given one. */
    public MMNutriSearch(Food addedFood) {
        mKeyword = "";
        SearchSection section = new SearchSection("Often Eaten With " + addedFood.getFoodName(), false);
        MMDBHandler db = handler();
        Cursor c = db.executeQuery("SELECT F.*, COUNT(*) AS times FROM daily_meals AS A JOIN daily_meals AS B "
                + "ON B.date = A.date AND B.meal_name = A.meal_name AND B.food_id != A.food_id "
                + "JOIN nutri_food AS F ON F.food_id = B.food_id WHERE A.food_id = ? "
                + "AND F.food_id NOT IN (SELECT food_id FROM quick_add) GROUP BY F.food_id ORDER BY times DESC LIMIT 20",
                new String[]{String.valueOf(addedFood.getFoodID())});
        while (c.moveToNext()) section.mFoods.add(new Food(c));
        c.close();
        db.close();
        addIfFound(section);
        showAll();
    }

    /**
     * The stored foods whose names hold the keyword, by name, leaving out hidden ones: one's custom
     * foods and favourites, or all the others.
     */
    public static List<Food> libraryFoods(MMDBHandler db, String keyword, boolean customOrFavorite) {
        List<Food> foods = new ArrayList<>();
        Cursor c = db.executeQuery("SELECT * FROM nutri_food WHERE food_name LIKE ? AND " + (customOrFavorite ? "" : "NOT ")
                + CUSTOM_OR_FAVORITE + " AND food_id NOT IN (SELECT food_id FROM quick_add) ORDER BY LOWER(food_name) ASC",
                new String[]{"%" + keyword + "%"});
        while (c.moveToNext()) foods.add(new Food(c));
        c.close();
        return foods;
    }

    private static MMDBHandler handler() {
        MMDBHandler db = new MMDBHandler(MyApplication.getAppContext());
        db.createDatabase();
        db.open();
        return db;
    }

    private void addIfFound(SearchSection section) {
        if (!section.mFoods.isEmpty()) mSections.add(section);
    }

    private synchronized void showAll() {
        mRows.clear();
        mRowSections.clear();
        for (SearchSection section : mSections) {
            for (Food food : section.mFoods) {
                mRows.add(food);
                mRowSections.add(section);
            }
        }
    }

    /** Asks the server for its foods matching the keyword; the foods of the shared database are kept here so they can be logged. */
    public void fetchServerSearchResults(final SearchSection section, final boolean newSearch, final SearchCompletionHandler handler) {
        FormBody.Builder form = new FormBody.Builder();
        MMPNetworkHelper.addDeviceParameters(form, MyApplication.getAppContext());
        form.add("keyword", mKeyword);
        Request request = new Request.Builder().url(SEARCH_URL).post(form.build()).build();
        new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build()
                .newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        finish(section, null, handler);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        JSONObject object = MMPNetworkHelper.getResponseObject(response);
                        JSONArray results = object.optBoolean("success") ? object.optJSONArray("results") : null;
                        List<Food> foods = null;
                        if (results != null) {
                            foods = new ArrayList<>();
                            for (int i = 0; i < results.length(); i++) foods.add(new Food(results.optJSONObject(i)));
                            keepSharedFoods(foods);
                        }
                        if (newSearch) section.mFoods.clear();
                        finish(section, foods, handler);
                    }
                });
    }

    /** Reads the custom foods and favourites matching the keyword into the second section. */
    public void searchCustomAndFavsCompletionBlock(final SearchCompletionHandler handler) {
        final SearchSection section = mSections.get(1);
        new Thread(() -> {
            MMDBHandler db = handler();
            List<Food> foods = libraryFoods(db, mKeyword, true);
            db.close();
            finish(section, foods, handler);
        }).start();
    }

    private void finish(SearchSection section, List<Food> foods, SearchCompletionHandler handler) {
        synchronized (this) {
            if (foods != null) section.mFoods.addAll(foods);
            section.mLoading = false;
            showAll();
        }
        handler.completionBlock(foods != null);
    }

    private static void keepSharedFoods(List<Food> foods) {
        MMDBHandler db = handler();
        for (Food food : foods) {
            if (food.getFoodID() <= 0 || food.isFromSomeoneElse() || Food.foodWithID(food.getFoodID(), db).getFoodID() != 0) continue;
            ContentValues values = new ContentValues();
            values.put("food_id", food.getFoodID());
            values.put("food_name", food.getFoodName());
            values.put("serving_name", food.getServingName());
            values.put("serving_size", food.getServingSize());
            for (Nutrition.NutrientType type : Nutrition.NutrientType.NUTRITION_LABEL_ORDER) {
                values.put(COLUMNS[type.ordinal()], food.getAssociatedValue(type));
            }
            values.put("food_type", food.getFoodType());
            values.put("brand", food.getBrand());
            values.put("macro", food.getMacro());
            db.insert("nutri_food", values);
        }
        db.close();
    }

    public Date getSearchStartDate() {
        return mSearchStartDate;
    }

    public List<SearchSection> getSearchSections() {
        return mSections;
    }

    public synchronized boolean isStillSearching() {
        for (SearchSection section : mSections) {
            if (section.mLoading) return true;
        }
        return false;
    }

    public synchronized boolean hasResults() {
        return !mRows.isEmpty();
    }

    public synchronized int numberOfSearchItems() {
        return mRows.size();
    }

    public synchronized Food getFoodAtIndex(int row) {
        return row >= 0 && row < mRows.size() ? mRows.get(row) : null;
    }

    /** The section of a food row, or the section still loading for the row after the foods. */
    public synchronized SearchSection getSectionAtIndex(int row) {
        if (row >= 0 && row < mRowSections.size()) return mRowSections.get(row);
        for (SearchSection section : mSections) {
            if (section.mLoading && row == mRows.size()) return section;
        }
        return null;
    }

    public synchronized boolean isLoadingSection(int row) {
        return row >= mRows.size() && isStillSearching();
    }

    public synchronized SearchFilter getFilter(SearchFilterType type) {
        List<Food> all = new ArrayList<>();
        for (SearchSection section : mSections) all.addAll(section.mFoods);
        return new SearchFilter(type, all);
    }

    /** Shows only the foods whose brand or serving name is the key. */
    public synchronized void configureForFilter(SearchFilterType type, String key) {
        showAll();
        for (int i = mRows.size() - 1; i >= 0; i--) {
            if (!SearchFilter.keyFor(type, mRows.get(i)).equals(key)) {
                mRows.remove(i);
                mRowSections.remove(i);
            }
        }
    }
}
