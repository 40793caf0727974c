package obnevo.com.obnevo.AutoAdjustingMacros.Data;

/** How much protein one prefers, 1 (low) to 5 (high). */
public enum AAMProteinPreference {
    LOW(0),
    LOWMODERATE(1),
    MODERATE(2),
    MODERATEHIGH(3),
    HIGH(4);

    private final int mRawValue;

    AAMProteinPreference(int rawValue) {
        mRawValue = rawValue;
    }

    /** The value for the server's number; the first value for an unknown one. */
    public static AAMProteinPreference forRawValue(int rawValue) {
        for (AAMProteinPreference value : values()) {
            if (value.mRawValue == rawValue) return value;
        }
        return values()[0];
    }

    public int rawValue() {
        return mRawValue;
    }
}
