/*
 * Loads the library foods into a list and marks those already chosen. Chosen foods are kept in an
 * insertion-ordered map keyed by food id and user id: the incoming ingredients fill it first, each
 * tap adds or removes the tapped food, and save writes the map's foods back in that order. Row
 * colors are read from the map on every redraw, so a tap only has to refresh the adapter.
 */
package obnevo.com.obnevo.Activities.Recipe;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import obnevo.com.obnevo.Activities.Search.MMNutriSearch;
import obnevo.com.obnevo.Custom_Views.ListViews.SearchListView;
import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.Data.Food;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.R;

/**
 * Picks a recipe's ingredients among one's custom foods and favourites. It gets the current
 * ingredients as ingredient_0.. with ingredients_size, and returns the chosen ones the way
 * search's recipe mode does: ingredient_0.. with ingredients_size.
 */
public class CustomFavsRecipeActivity extends AppCompatActivity {

    private final ArrayList<Food> mFoods = new ArrayList<>();
    /**
     * Insertion order keeps the incoming ingredients first in the result and new picks in the
     * order tapped.
     */
    private final LinkedHashMap<String, Food> mChosen = new LinkedHashMap<>();

    private static String keyFor(Food food) {
        // The food id alone does not name a food here: id 12 for users 3 and 7 gives the two keys
        // "12|3" and "12|7".
        return food.getFoodID() + "|" + food.getFoodUserID();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_favs_recipe);
        getWindow().setStatusBarColor(MyApplication.getAppColor(R.color.navigationBG));

        Toolbar toolbar = findViewById(R.id.topToolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        setTitle("Custom & Favorites");

        Bundle extras = getIntent().getExtras();
        for (int i = 0; i < extras.getInt("ingredients_size", 0); i++) {
            Food food = extras.getParcelable("ingredient_" + i);
            // A chosen food need not appear in the list below; it still goes back on save.
            if (food != null) mChosen.put(keyFor(food), food);
        }

        MMDBHandler db = new MMDBHandler(this);
        db.createDatabase();
        db.open();
        mFoods.addAll(MMNutriSearch.libraryFoods(db, "", true));
        // Closed right after the load, since the list keeps its own copies of the foods.
        db.close();

        final ListView list = findViewById(R.id.foodListView);
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mFoods.size();
            }

            @Override
            public Object getItem(int position) {
                return mFoods.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(CustomFavsRecipeActivity.this).inflate(R.layout.search_list_view_relative, parent, false);
                    convertView.setTag(new SearchListView(convertView));
                }
                SearchListView row = (SearchListView) convertView.getTag();
                Food food = mFoods.get(position);
                row.configure(food);
                // Rows are recycled, so the color is set for every food, tinting chosen rows and
                // resetting the others.
                row.setbackgroundColor(mChosen.containsKey(keyFor(food)) ? R.color.cellSelectedLightBlue : R.color.tableCellBGColor);
                return convertView;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            Food food = mFoods.get(position);
            // remove returns null when the food was not chosen, and only then is it added, so one
            // tap toggles; unselecting and reselecting an incoming ingredient swaps in the list's
            // copy and moves it to the end.
            if (mChosen.remove(keyFor(food)) == null) mChosen.put(keyFor(food), food);
            ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
        });

        Button save = findViewById(R.id.save_button);
        save.setOnClickListener(v -> {
            Intent result = new Intent();
            result.putExtra("ingredients_size", mChosen.size());
            int i = 0;
            // The post-increment numbers the extras from ingredient_0 up to one below
            // ingredients_size.
            for (Food food : mChosen.values()) result.putExtra("ingredient_" + i++, food);
            setResult(RESULT_OK, result);
            finish();
        });
    }
}
