package obnevo.com.obnevo.AutoAdjustingMacros.Data;

/** Whether extra calories should come from carbs or fat. */
public enum AAMMAcroPreference {
    NONE(0),
    CARBS(1),
    FAT(2);

    private final int mRawValue;

    AAMMAcroPreference(int rawValue) {
        mRawValue = rawValue;
    }

    /** The value for the server's number; the first value for an unknown one. */
    public static AAMMAcroPreference forRawValue(int rawValue) {
        for (AAMMAcroPreference value : values()) {
            if (value.mRawValue == rawValue) return value;
        }
        return values()[0];
    }

    public int rawValue() {
        return mRawValue;
    }
}
