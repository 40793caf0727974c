/*
 * Counts how often each filter key occurs in a list of foods, using either the brand key or the
 * serving name key. Keys stay in first-seen order, and the counts are handed out as pairs.
 */
package obnevo.com.obnevo.Activities.Search;

import android.util.Pair;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import obnevo.com.obnevo.Data.Food;

/** The values of one filter among the results (brands or serving names), each with its count. */
public class SearchFilter {

    private final SearchFilterType mType;
    private final Map<String, Integer> mCounts = new LinkedHashMap<>();

    SearchFilter(SearchFilterType type, List<Food> foods) {
        mType = type;
        for (Food food : foods) {
            String key = keyFor(type, food);
            // Empty keys are never counted, including null keys that keyFor turns into empty ones.
            // For example, brands A, B, A give A=2 and B=1.
            if (key.length() > 0) mCounts.put(key, mCounts.containsKey(key) ? mCounts.get(key) + 1 : 1);
        }
    }

    static String keyFor(SearchFilterType type, Food food) {
        String key = type == SearchFilterType.BRAND ? food.brandFilterKey() : food.servingNameFilterKey();
        return key == null ? "" : key;
    }

    public ArrayList<Pair<String, Integer>> getKeyAndAmounts() {
        ArrayList<Pair<String, Integer>> keys = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : mCounts.entrySet()) keys.add(new Pair<>(entry.getKey(), entry.getValue()));
        return keys;
    }
}
