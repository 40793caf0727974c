package obnevo.com.obnevo.AutoAdjustingMacros.Data;

import java.util.Objects;

/** A choice of a multiple-choice question: the text shown and the value sent. */
public class AnswerOption {

    private final String mDisplay;
    private final String mInternalValue;

    public AnswerOption(String display, String internalValue) {
        mDisplay = display;
        mInternalValue = internalValue;
    }

    public String getDisplay() {
        return mDisplay;
    }

    public String getInternalValue() {
        return mInternalValue;
    }

    /** Options are the same when they show and send the same, whichever form they came from. */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AnswerOption)) return false;
        AnswerOption option = (AnswerOption) other;
        return Objects.equals(mDisplay, option.mDisplay) && Objects.equals(mInternalValue, option.mInternalValue);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mDisplay, mInternalValue);
    }
}
