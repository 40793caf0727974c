/*
 * Provides the fixed list of kinds for custom foods, numbered from 1 in list order, so Meat is 1
 * and Other is 14.
 */
package obnevo.com.obnevo.Data;

import android.content.Context;

/** The kinds a custom food can be filed under. */
public class FoodType {

    private static final String[] TYPES = {"Meat", "Seafood", "Dairy", "Eggs", "Grains", "Vegetables", "Fruit",
            "Nuts & Seeds", "Legumes", "Oils & Fats", "Snacks", "Beverages", "Supplements", "Other"};

    private final Integer mTypeID;
    private final String mType;

    public FoodType(int typeID, String type) {
        mTypeID = typeID;
        mType = type;
    }

    /**
     * Builds a fresh array on each call, with ids running from 1 to the number of kinds.
     */
    public static FoodType[] getAllFoodTypes(Context context) {
        FoodType[] types = new FoodType[TYPES.length];
        for (int i = 0; i < TYPES.length; i++) types[i] = new FoodType(i + 1, TYPES[i]);
        return types;
    }

    public Integer getTypeID() {
        return mTypeID;
    }

    public String getType() {
        return mType;
    }
}
