package obnevo.com.obnevo.Data.User;

/** Features switched on for this build. */
public class FeatureFlags {

    public static final FeatureFlags shared = new FeatureFlags();

    /** Goals for the nutrients beyond protein, carbs and fat. */
    public final boolean allowMoreGoals = true;
}
