/*
 * Wraps a food id for syncing a quick-add entry, under the class name FastTrackItem, with food_id
 * as the only key.
 */
package obnevo.com.obnevo.Data;

import java.util.HashMap;
import java.util.Map;

import obnevo.com.obnevo.Sync_Manager.SyncProtocol;

/** A food put in quick_add, out of the food library. */
public class FastTrackItem implements SyncProtocol {

    private final int mFoodID;

    public FastTrackItem(int foodID) {
        mFoodID = foodID;
    }

    @Override
    public String associatedClassName() {
        return "FastTrackItem";
    }

    @Override
    public Map<String, Object> toDictionary() {
        Map<String, Object> dict = new HashMap<>();
        dict.put("food_id", mFoodID);
        return dict;
    }
}
