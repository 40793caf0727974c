package obnevo.com.obnevo.AutoAdjustingMacros.Data;

/** How fast a goal should go, with its weekly change range (the questionnaire's speed answers). */
public enum AAMGoalSpeed {
    SLOW(0, 0f, 0.5f, 0f, 0.25f),
    MEDIUM(1, 0.5f, 1f, 0.25f, 0.5f),
    FAST(2, 1f, 2f, 0.5f, 1f),
    MAINTENANCE(3, 0f, 0f, 0f, 0f),
    AGGRESSIVE(4, 1.5f, 2.5f, 0.7f, 1.15f);

    private final int mRawValue;
    private final GoalSpeed mPounds;
    private final GoalSpeed mKilograms;

    AAMGoalSpeed(int rawValue, float lowLbs, float highLbs, float lowKg, float highKg) {
        mRawValue = rawValue;
        mPounds = new GoalSpeed(lowLbs, highLbs);
        mKilograms = new GoalSpeed(lowKg, highKg);
    }

    public static AAMGoalSpeed forRawValue(int rawValue) {
        for (AAMGoalSpeed value : values()) {
            if (value.mRawValue == rawValue) return value;
        }
        return MEDIUM;
    }

    public int rawValue() {
        return mRawValue;
    }

    public GoalSpeed goalSpeed(boolean isMetric) {
        return isMetric ? mKilograms : mPounds;
    }

    /**
     * How far a week's change went towards this speed's target, 1.0 being the middle of its range.
     * The change counts positive in the goal's direction (a loss for fat loss); maintenance is
     * always on target.
     */
    public float percentageTowardsGoal(AAMGoalType goalType, boolean isMetric, float weeklyChange) {
        GoalSpeed speed = goalSpeed(isMetric);
        float target = (speed.getLow() + speed.getHigh()) / 2f;
        if (this == MAINTENANCE || goalType == AAMGoalType.MAINTENANCE || target == 0f) return 1f;
        return weeklyChange / target;
    }
}
