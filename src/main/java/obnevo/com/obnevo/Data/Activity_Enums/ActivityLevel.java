package obnevo.com.obnevo.Data.Activity_Enums;

/** How often one exercises, with the factor that turns a resting energy estimate into a daily one. */
public enum ActivityLevel {
    SEDENTARY("No Exercise", 1.2),
    LIGHT("1-3 Times Per Week", 1.375),
    MODERATE("3-5 Times Per Week", 1.55),
    VERYACTIVE("5-7 Times Per Week", 1.725);

    private final String mTitle;
    private final Double mMultiplier;

    ActivityLevel(String title, Double multiplier) {
        mTitle = title;
        mMultiplier = multiplier;
    }

    public String getAssociatedTitle() {
        return mTitle;
    }

    public Double getActivityMultiplier() {
        return mMultiplier;
    }
}
