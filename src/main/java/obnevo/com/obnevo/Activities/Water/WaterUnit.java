/*
 * Water units, each with its display title and its milliliters per unit. MMWater multiplies by the
 * milliliters when storing and divides by them when totalling.
 */
package obnevo.com.obnevo.Activities.Water;

public enum WaterUnit {
    CUP("Cups", 236.588f),
    MILLILITER("Milliliters", 1f),
    FLOZ("Fl. Oz.", 29.5735f),
    GALLON("Gallons", 3785.41f);

    private final String mTitle;
    final float mMilliliters;

    WaterUnit(String title, float milliliters) {
        mTitle = title;
        mMilliliters = milliliters;
    }

    /** The unit whose toString() is the given text; cups for any other text. */
    public static WaterUnit unitFromString(String title) {
        for (WaterUnit unit : values()) {
            if (unit.mTitle.equals(title)) return unit;
        }
        // Unknown or null titles fall back to cups rather than failing.
        return CUP;
    }

    @Override
    public String toString() {
        return mTitle;
    }
}
