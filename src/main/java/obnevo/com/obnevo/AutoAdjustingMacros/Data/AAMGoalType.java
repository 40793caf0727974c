/*
 * Maps goal types to the server's integer codes and to their display text; forRawValue scans the
 * constants for a matching code.
 */
package obnevo.com.obnevo.AutoAdjustingMacros.Data;

/** What a goal aims at; display() is the questionnaire's Goal answer. */
public enum AAMGoalType {
    FATLOSS(0, "Fat Loss"),
    SIGNIFICANTGAIN(1, "Weight Gain"),
    MUSCLEGAIN(2, "Muscle Gain"),
    MAINTENANCE(3, "Maintenance");

    private final int mRawValue;
    private final String mDisplay;

    AAMGoalType(int rawValue, String display) {
        mRawValue = rawValue;
        mDisplay = display;
    }

    public static AAMGoalType forRawValue(int rawValue) {
        for (AAMGoalType value : values()) {
            if (value.mRawValue == rawValue) return value;
        }
        // An unrecognised code, e.g. 7, yields FATLOSS rather than null.
        return FATLOSS;
    }

    public int rawValue() {
        return mRawValue;
    }

    public String display() {
        return mDisplay;
    }
}
