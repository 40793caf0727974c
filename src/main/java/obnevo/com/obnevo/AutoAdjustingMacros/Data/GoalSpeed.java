package obnevo.com.obnevo.AutoAdjustingMacros.Data;

/** A weekly weight change range, in kg or lbs. */
public class GoalSpeed {

    private final float mLow;
    private final float mHigh;

    public GoalSpeed(float low, float high) {
        mLow = low;
        mHigh = high;
    }

    public float getLow() {
        return mLow;
    }

    public float getHigh() {
        return mHigh;
    }
}
