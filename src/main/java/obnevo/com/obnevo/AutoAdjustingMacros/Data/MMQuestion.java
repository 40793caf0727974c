/*
 * Holds one question's fixed definition and its mutable chosen answer. answerQuestion validates an
 * answer by answer type and stores it trimmed, and convertToDictionary sends it as a question_id
 * and answer pair. answered and hasChosenAnswer both report a non-empty stored answer, and
 * requiresAnswer is the opposite of the optional flag.
 */
package obnevo.com.obnevo.AutoAdjustingMacros.Data;

import java.util.HashMap;

import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.Extensions.StringHelper;

/**
 * A question of a questionnaire or check-in and its answer. An answer is taken only when it fits
 * the answer type: a number of that kind, or one of the options' texts. An optional question
 * (values filled in from what is tracked) needs no answer for the form to be filled out.
 */
public class MMQuestion implements AAMSerialization {

    private final int mQuestionID;
    private final String mQuestion;
    private final String mHint;
    private final AnswerType mAnswerType;
    private final AnswerOption[] mAnswerOptions;
    private final boolean mOptional;
    /**
     * Null until a valid answer arrives; an invalid answer leaves the previous one in place.
     */
    private String mAnswerChosen;

    public MMQuestion(int questionID, String question, String hint, AnswerType answerType, AnswerOption[] options, MMDBHandler handler) {
        // Questions built through this constructor are required.
        this(questionID, question, hint, answerType, options, false, handler);
    }

    public MMQuestion(int questionID, String question, String hint, AnswerType answerType, AnswerOption[] options, boolean optional, MMDBHandler handler) {
        mQuestionID = questionID;
        mQuestion = question;
        mHint = hint;
        mAnswerType = answerType;
        mAnswerOptions = options;
        mOptional = optional;
    }

    public ActionResponse answerQuestion(String answer) {
        boolean valid;
        switch (mAnswerType) {
            case MULTIPLECHOICE:
                // The text must equal an option's display exactly, case and spaces included; the
                // stored answer is that display text, not the option's internal value.
                valid = getInternalValueForAnswerOption(answer) != null;
                break;
            case INTEGER:
                // Only digits after trimming: "12" passes while "-3" and "1.5" fail; null is
                // checked first because trim would throw on it.
                valid = answer != null && answer.trim().matches("\\d+");
                break;
            case SIGNEDDECIMAL:
                valid = StringHelper.isDouble(answer);
                break;
            default:
                // DECIMAL and MACROCONFIRMATION land here and must parse as a non-negative double,
                // e.g. "0" passes and "-0.5" fails.
                valid = StringHelper.isDouble(answer) && Double.parseDouble(answer) >= 0;
        }
        // The trimmed text is stored, so surrounding spaces are not sent.
        if (valid) mAnswerChosen = answer.trim();
        return new ActionResponse(valid);
    }

    /** The value sent for the option shown with this text, or null. */
    public String getInternalValueForAnswerOption(String display) {
        if (mAnswerOptions != null) {
            for (AnswerOption option : mAnswerOptions) {
                // If two options share a display text, the first one's value is returned.
                if (option.getDisplay().equals(display)) return option.getInternalValue();
            }
        }
        return null;
    }

    public boolean answered() {
        return hasChosenAnswer();
    }

    public boolean hasChosenAnswer() {
        return mAnswerChosen != null && mAnswerChosen.length() > 0;
    }

    public boolean requiresAnswer() {
        return !mOptional;
    }

    public boolean isChooseGoalQuestion() {
        return mQuestionID == 20;
    }

    public boolean isGoalSpeedQuestion() {
        return mQuestionID == 21;
    }

    public boolean isCurrentWeightQuestion() {
        return mQuestionID == 2 || mQuestionID == 28;
    }

    public boolean hasQuestionHint() {
        return mHint != null && mHint.length() > 0;
    }

    public String getQuestionHint() {
        return mHint;
    }

    public int getQuestionID() {
        return mQuestionID;
    }

    public String getQuestion() {
        return mQuestion;
    }

    public AnswerType getAnswerType() {
        return mAnswerType;
    }

    public AnswerOption[] getAnswerOptions() {
        return mAnswerOptions;
    }

    public String getAnswerChosen() {
        return mAnswerChosen;
    }

    @Override
    public HashMap convertToDictionary() {
        HashMap<String, Object> map = new HashMap<>();
        // The answer key is present even when the answer is still null.
        map.put("question_id", mQuestionID);
        map.put("answer", mAnswerChosen);
        return map;
    }
}
