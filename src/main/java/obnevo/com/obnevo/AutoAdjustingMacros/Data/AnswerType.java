package obnevo.com.obnevo.AutoAdjustingMacros.Data;

/** The kind of answer a question takes, by the server's number for it. */
public enum AnswerType {
    DECIMAL(1),
    INTEGER(2),
    MULTIPLECHOICE(4),
    MACROCONFIRMATION(8),
    SIGNEDDECIMAL(9);

    private final int mRawValue;

    AnswerType(int rawValue) {
        mRawValue = rawValue;
    }

    public static AnswerType typeFromInt(int rawValue) {
        for (AnswerType type : values()) {
            if (type.mRawValue == rawValue) return type;
        }
        return DECIMAL;
    }

    public int rawValue() {
        return mRawValue;
    }
}
