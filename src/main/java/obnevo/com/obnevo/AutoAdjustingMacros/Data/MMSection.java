/*
 * Groups questions under a section ID and title, either built directly with questions set later or
 * parsed from the server's JSON, and serializes itself by collecting each question's own map.
 * Parsing uses the opt getters, so missing keys become defaults such as zero or false rather than
 * errors.
 */
package obnevo.com.obnevo.AutoAdjustingMacros.Data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import obnevo.com.obnevo.Data.Database.MMDBHandler;

/** A titled group of a form's questions. */
public class MMSection implements AAMSerialization {

    private final int mSectionID;
    private final String mTitle;
    /**
     * Starts empty so convertToDictionary works before any questions are set.
     */
    private MMQuestion[] mQuestions = new MMQuestion[0];

    public MMSection(int sectionID, String title) {
        mSectionID = sectionID;
        mTitle = title;
    }

    /**
     * A section as the server sends it: section_id, title and questions, each with question_id,
     * title, hint, answer_type, optional and options (display, value).
     */
    public MMSection(JSONObject section, MMDBHandler handler) {
        this(section.optInt("section_id"), section.optString("title"));
        ArrayList<MMQuestion> questions = new ArrayList<>();
        JSONArray questionArray = section.optJSONArray("questions");
        // A missing questions array yields a section with no questions.
        for (int i = 0; questionArray != null && i < questionArray.length(); i++) {
            JSONObject q = questionArray.optJSONObject(i);
            JSONArray optionArray = q.optJSONArray("options");
            // Options stay null, not an empty array, when the key is absent;
            // getInternalValueForAnswerOption checks for null.
            AnswerOption[] options = null;
            if (optionArray != null) {
                options = new AnswerOption[optionArray.length()];
                for (int j = 0; j < options.length; j++) {
                    options[j] = new AnswerOption(optionArray.optJSONObject(j).optString("display"), optionArray.optJSONObject(j).optString("value"));
                }
            }
            // The hint defaults to null, so hasQuestionHint is false when the key is absent; an
            // unknown answer_type becomes DECIMAL through typeFromInt.
            questions.add(new MMQuestion(q.optInt("question_id"), q.optString("title"), q.optString("hint", null),
                    AnswerType.typeFromInt(q.optInt("answer_type")), options, q.optBoolean("optional"), handler));
        }
        mQuestions = questions.toArray(new MMQuestion[0]);
    }

    public MMQuestion[] getQuestions() {
        return mQuestions;
    }

    public void setQuestions(MMQuestion[] questions) {
        // Replaces the whole array, keeping the caller's reference.
        mQuestions = questions;
    }

    @Override
    public HashMap convertToDictionary() {
        ArrayList<HashMap> questions = new ArrayList<>();
        // Each question contributes only its question_id and answer, in array order.
        for (MMQuestion question : mQuestions) questions.add(question.convertToDictionary());
        HashMap<String, Object> map = new HashMap<>();
        map.put("section_id", mSectionID);
        map.put("title", mTitle);
        map.put("questions", questions);
        return map;
    }
}
