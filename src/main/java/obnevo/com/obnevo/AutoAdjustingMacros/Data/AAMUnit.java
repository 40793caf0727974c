package obnevo.com.obnevo.AutoAdjustingMacros.Data;

/** The units the questionnaire was answered in; display() is its Preferred Unit answer. */
public enum AAMUnit {
    IMPERIAL("Imperial"),
    METRIC("Metric");

    private final String mDisplay;

    AAMUnit(String display) {
        mDisplay = display;
    }

    public String display() {
        return mDisplay;
    }
}
