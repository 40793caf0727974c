/*
 * Pairs the id of a newly saved food with the id of the food it was copied from, for sync under
 * the class name CopiedFood.
 */
package obnevo.com.obnevo.Data;

import java.util.HashMap;
import java.util.Map;

import obnevo.com.obnevo.Sync_Manager.SyncProtocol;

/** Records that another user's food was saved here as a food of one's own. */
public class CopiedFood implements SyncProtocol {

    private final int mNewFoodID;
    private final Integer mOriginalFoodID;

    /**
     * The new food's id is read once, here, so the food should already carry its id.
     */
    public CopiedFood(Food newFood, Integer originalFoodID) {
        mNewFoodID = newFood.getFoodID();
        mOriginalFoodID = originalFoodID;
    }

    @Override
    public String associatedClassName() {
        return "CopiedFood";
    }

    @Override
    public Map<String, Object> toDictionary() {
        Map<String, Object> dict = new HashMap<>();
        dict.put("food_id", mNewFoodID);
        dict.put("original_food_id", mOriginalFoodID);
        return dict;
    }
}
