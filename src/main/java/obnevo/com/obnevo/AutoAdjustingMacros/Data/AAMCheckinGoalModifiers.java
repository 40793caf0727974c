package obnevo.com.obnevo.AutoAdjustingMacros.Data;

/** Changes asked for with a check-in: a new goal speed, or none. */
public class AAMCheckinGoalModifiers {

    private final AAMGoalSpeed mNewGoalSpeed;

    public AAMCheckinGoalModifiers(AAMGoalSpeed newGoalSpeed) {
        mNewGoalSpeed = newGoalSpeed;
    }

    public AAMGoalSpeed getNewGoalSpeed() {
        return mNewGoalSpeed;
    }
}
