package obnevo.com.obnevo.AutoAdjustingMacros.Data;

/** How active one's job is (the questionnaire's Job answer). */
public enum AAMActivityLevel {
    LOW(0),
    MEDIUM(1),
    HIGH(2);

    private final int mRawValue;

    AAMActivityLevel(int rawValue) {
        mRawValue = rawValue;
    }

    /** The value for the server's number; the first value for an unknown one. */
    public static AAMActivityLevel forRawValue(int rawValue) {
        for (AAMActivityLevel value : values()) {
            if (value.mRawValue == rawValue) return value;
        }
        return values()[0];
    }

    public int rawValue() {
        return mRawValue;
    }
}
