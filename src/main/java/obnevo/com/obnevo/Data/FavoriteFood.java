/*
 * Stores a food ID and its favourite flag, both fixed at construction, and hands them to the sync
 * protocol as a class-name string and a two-key map.
 */
package obnevo.com.obnevo.Data;

import java.util.HashMap;
import java.util.Map;

import obnevo.com.obnevo.Sync_Manager.SyncProtocol;

/** A food starred or unstarred as a favourite. */
public class FavoriteFood implements SyncProtocol {

    private final int mFoodID;
    private final boolean mFavorited;

    public FavoriteFood(int foodID, boolean favorited) {
        mFoodID = foodID;
        mFavorited = favorited;
    }

    @Override
    public String associatedClassName() {
        return "FavoriteFood";
    }

    @Override
    public Map<String, Object> toDictionary() {
        // A new map is built on each call, with the int and boolean autoboxed to Integer and
        // Boolean.
        Map<String, Object> dict = new HashMap<>();
        dict.put("food_id", mFoodID);
        dict.put("favorited", mFavorited);
        return dict;
    }
}
