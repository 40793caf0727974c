package obnevo.com.obnevo.AutoAdjustingMacros.Data;

/** How much one exercises (the questionnaire's Activity Level answer). */
public enum AAMActivityLevelExercise {
    LITTLE(0),
    LIGHT(1),
    MODERATE(2),
    HEAVY(3),
    VERYHEAVY(4);

    private final int mRawValue;

    AAMActivityLevelExercise(int rawValue) {
        mRawValue = rawValue;
    }

    /** The value for the server's number; the first value for an unknown one. */
    public static AAMActivityLevelExercise forRawValue(int rawValue) {
        for (AAMActivityLevelExercise value : values()) {
            if (value.mRawValue == rawValue) return value;
        }
        return values()[0];
    }

    public int rawValue() {
        return mRawValue;
    }
}
