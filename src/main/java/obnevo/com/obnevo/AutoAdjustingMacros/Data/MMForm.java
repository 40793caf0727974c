/*
 * Models an intake questionnaire or a check-in form as an ordered array of sections, each holding
 * questions. The form is built either from server JSON or from fixed ID layouts in the nested
 * generator, then answered, validated and posted. answerQuestionReference routes each answer
 * through shouldAllowAnswerChange and, for the goal question, through force so the speed question
 * follows the goal. isFilledOut gates progress on required answers and a daily calorie floor.
 * submitForm posts chosen answers keyed by question ID and, on success, hands back a goal or saves
 * a check-in and applies its new macro goal. Every lookup walks mSections, so it must be set
 * before any other method runs.
 */
package obnevo.com.obnevo.AutoAdjustingMacros.Data;

import android.app.FragmentManager;
import android.util.Pair;

import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import obnevo.com.obnevo.Custom_Views_Popups.AlertDialogFragment;
import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.Data.Day;
import obnevo.com.obnevo.Data.GoalProfile;
import obnevo.com.obnevo.Extensions.CompletionHandler;
import obnevo.com.obnevo.Extensions.MMPNetworkHelper;
import obnevo.com.obnevo.Extensions.StringHelper;
import obnevo.com.obnevo.MyApplication;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MMForm implements AAMSerialization {

    /**
     * Daily calorie floor checked by isFilledOut: a non-vacation day under 500 calories fails
     * validation. The error messages there spell out 500 as text, so changing this value also
     * means changing those strings.
     */
    public static final Float AAM_MIN_CALS = 500f;

    // Private Data
    private FormType mFormType;
    /**
     * Stays null after the three-argument constructor until setSections runs; every loop in this
     * class iterates it directly and would throw a NullPointerException before then.
     */
    private MMSection[] mSections;
    private String mTitle;
    /**
     * The generator uses 1 for the questionnaire and 2 for the check-in; the value is sent to the
     * server as form-id and as form_id in convertToDictionary.
     */
    private int mFormID;

    /**
     * Leaves the sections unset; the generator calls setSections immediately after this
     * constructor.
     */
    public MMForm(int formID, String title, FormType formType) {
        this.mFormID = formID;
        this.mTitle = title;
        this.mFormType = formType;
    }

    /**
     * One database handler is opened here and passed to every section built from the JSON, so all
     * sections share it.
     */
    public MMForm(JSONObject formObj) {
        MMDBHandler handler = new MMDBHandler(MyApplication.getAppContext());
        handler.createDatabase();
        handler.open();

        this.mFormID = formObj.optInt("form_id");
        this.mTitle = formObj.optString("form_name");
        int formTypeID = formObj.optInt("form_type_id");
        // Only form_type_id 1 yields a questionnaire; any other value, including a missing key
        // (optInt gives 0), yields a check-in.
        this.mFormType = formTypeID == 1 ? FormType.QUESTIONNAIRE : FormType.CHECKIN;

        ArrayList<MMSection> sections = new ArrayList<>();
        // The JSON must carry a sections array, because optJSONArray returns null without it and
        // the loop below calls length() on the result.
        JSONArray sectionsArray = formObj.optJSONArray("sections");
        for (int i = 0; i < sectionsArray.length(); i++) {
            JSONObject sectionObj = sectionsArray.optJSONObject(i);
            MMSection section = new MMSection(sectionObj, handler);
            sections.add(section);
        }
        // The array keeps the server's section order, which is the order every lookup and the
        // submission walk.
        this.mSections = sections.toArray(new MMSection[sections.size()]);
    }

    private void addSection(MMSection section) {
        MMSection[] newArr = new MMSection[mSections.length + 1];
        int index = 0;
        for(MMSection s : mSections) {
            newArr[index] = s;
            index++;
        }
        newArr[index] = section;
    }

    /**
     * Get the form object for the specified form ID
     */
    public static MMForm getForm(int formID) {
        // Forms are generated locally from fixed layouts, not loaded by ID; any ID other than 1 or
        // 2 returns null, so callers must check for it.
        if(formID == 1)
            return MMFormGenerator.generateForm(FormType.QUESTIONNAIRE);
        else if(formID == 2)
            return MMFormGenerator.generateForm(FormType.CHECKIN);
        else
            return null;
    }

    /**
     * Mark a question reference's answer
     */
    public boolean answerQuestionReference(MMQuestion questionRef, AnswerOption answerReference, FragmentManager fragManager) {
        // Matches the question by ID rather than by reference, so questionRef may be a different
        // object describing the same question.
        for(MMSection section : mSections) {
            for(MMQuestion question : section.getQuestions()) {
                if(question.getQuestionID() == questionRef.getQuestionID()) {
                    // Questions without answer options, such as numeric entries, cannot be
                    // answered through this method and report false.
                    if(question.getAnswerOptions() == null)
                        return false;
                    for(AnswerOption option : question.getAnswerOptions()) {
                        if(option.equals(answerReference)) {
                            // Any message longer than five characters blocks the change and is
                            // shown in a dialog; null means the change is allowed.
                            String message = shouldAllowAnswerChange(question);
                            if(message != null && message.length() > 5) {
                                // Not valid change
                                AlertDialogFragment.displayGenericErrorDialog("Question Alert", message, fragManager);
                                return false;
                            }
                            // The question stores the option's display text; submitForm later maps
                            // that text back to the option's internal value.
                            ActionResponse response = question.answerQuestion(option.getDisplay());
                            // Only a successful answer to the goal question drives the speed
                            // question. A Maintenance goal forces the Maintenance speed and a
                            // significant-gain goal forces Fast; other goals leave the speed
                            // answer as it was.
                            if(response.getSuccess() && question.isChooseGoalQuestion()) {
                                // This questions goal should dictate the second question
                                if(option.getDisplay().equals(AAMGoalType.MAINTENANCE.display()) ||
                                        option.getDisplay().equals(AAMGoalType.SIGNIFICANTGAIN.display())) {
                                    // Maintenance or significant gain - Force the goal speed
                                    this.force(option.getDisplay().equals(AAMGoalType.MAINTENANCE.display()) ? AAMGoalSpeed.MAINTENANCE : AAMGoalSpeed.FAST);
                                }
                            }
                            // Returns the answer's own success; whether force found a matching
                            // speed option does not affect the result.
                            return response.getSuccess();
                        }
                    }
                }
            }
        }
        // Reached when no question has that ID or none of its options equals answerReference.
        return false;
    }

    /**
     * Convert the form to a dictionary
     */
    @Override
    public HashMap convertToDictionary() {
        // Each section serializes itself, and the results are collected in form order.
        JSONArray sectionArr = new JSONArray();
        for(MMSection section : mSections) {
            sectionArr.put(section.convertToDictionary());
        }
        HashMap map = new HashMap<>();
        // The ID is stored as a string, e.g. 2 becomes "2".
        map.put("form_id", "" + this.mFormID);
        // The section array is stored as a JSON string produced by Gson rather than as a nested
        // structure.
        map.put("sections", new Gson().toJson(sectionArr));
        return map;
    }

    /**
     * Force the form to this goal speed
     */
    public Boolean force(AAMGoalSpeed goalSpeed) {
        // Only the questionnaire carries a goal speed question; check-in forms always report
        // false.
        if(mFormType != FormType.QUESTIONNAIRE)
            return false;

        // Stops at the first goal speed question that has options. If none of its options matches,
        // it returns false without searching further questions.
        for(MMSection section : mSections) {
            for(MMQuestion question : section.getQuestions()) {
                // Goal speed question with answer options
                if(question.isGoalSpeedQuestion() && question.getAnswerOptions() != null && question.getAnswerOptions().length > 0) {
                    // Matching is by substring of the display text. MAINTENANCE picks the option
                    // containing "Maintenance", FAST picks the one containing "Fast". With the
                    // generated options, FAST picks option 2, since no other option contains
                    // "Fast"; any other speed never matches.
                    for(AnswerOption option : question.getAnswerOptions()) {
                        // Answer with the option matching the speed
                        if((goalSpeed == AAMGoalSpeed.MAINTENANCE && option.getDisplay().contains("Maintenance")) ||
                                (goalSpeed == AAMGoalSpeed.FAST && option.getDisplay().contains("Fast"))) {
                            // The answer's success is not checked; reaching this line always
                            // returns true.
                            question.answerQuestion(option.getDisplay());
                            return true;
                        }
                    }
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Returns whatever answer question 1 holds, which may itself be null when unanswered, or null
     * when the form has no question 1.
     */
    public String genderSelected() {
        for(MMSection section : mSections) {
            for(MMQuestion question : section.getQuestions()) {
                if(question.getQuestionID() == 1) {
                    // Gender question
                    return question.getAnswerChosen();
                }
            }
        }
        return null;
    }

    /**
     * Get the current weight answer (Returns null if none)
     */
    public Double getCurrentWeight() {
        for(MMSection section : mSections) {
            for(MMQuestion question : section.getQuestions()) {
                // The first weight question whose answer parses wins, e.g. "182.5" gives 182.5. A
                // non-numeric or missing answer does not stop the search, so a later weight
                // question can still supply the value.
                if(question.isCurrentWeightQuestion()) {
                    // current weight q
                    String response = question.getAnswerChosen();
                    if(StringHelper.isDouble(response))
                        return Double.parseDouble(response);
                }
            }
        }
        return null;
    }

    /**
     * Identifies the form to the server in submitForm.
     */
    public int getFormID() {
        return mFormID;
    }

    public FormType getFormType() {
        return mFormType;
    }

    /**
     * Searches sections in order and returns the first question with this ID, or null when none
     * has it.
     */
    public MMQuestion getQuestion(int questionID) {
        for(MMSection section : mSections)
            for(MMQuestion question : section.getQuestions()) {
                if(question.getQuestionID() == questionID) {
                    return question;
                }
            }
        return null;
    }

    /**
     * Returns the first question whose hint equals the argument exactly, or null when none
     * matches.
     */
    public MMQuestion getQuestionWithHint(String hint) {
        for(MMSection section : mSections)
            for(MMQuestion question : section.getQuestions()) {
                // Questions without a hint are skipped before the comparison, and the match is
                // case-sensitive.
                if(question.hasQuestionHint()) {
                    if(question.getQuestionHint().equals(hint))
                        return question;
                }
            }
        return null;
    }

    /**
     * Returns the form's own array, so changes callers make to it are seen by every method here.
     */
    public MMSection[] getSections() {
        return mSections;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Reads the unit preference question, ID 35. Returns null when it is unanswered or the answer
     * matches neither unit's display text.
     */
    public AAMUnit hasUnit() {
        for(MMSection section : mSections) {
            for(MMQuestion question : section.getQuestions()) {
                if(question.getQuestionID() == 35) {
                    if(question.hasChosenAnswer()) {
                        if(question.getAnswerChosen().equals(AAMUnit.IMPERIAL.display()))
                            return AAMUnit.IMPERIAL;
                        else if(question.getAnswerChosen().equals(AAMUnit.METRIC.display()))
                            return AAMUnit.METRIC;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Check-in forms are the only ones that send vacation days and goal modifiers in submitForm.
     */
    public Boolean isCheckin() {
        return mFormType == FormType.CHECKIN;
    }

    /**
     * Is the form filled out entirely (Check to validate something like step one before moving to step two)
     */
    public Pair<Boolean, String> isFilledOut(Day[] tabs, AAMGoalProgress progress, Set<String> vacationDates) {
        // Questions are checked in form order, and the first failure returns at once. An empty
        // message means generic incompleteness; a non-empty one explains the calorie rule.
        for(MMSection section : mSections) {
            for(MMQuestion question : section.getQuestions()) {
                // Questions that do not require an answer may stay blank without failing the form.
                if(!question.answered() && question.requiresAnswer()) {
                    // Any unanswered questions (that requires an answer) makes this false
                    return new Pair<>(false, "");
                }
                // Question 23, the check-in adherence question, needs the progress data. Each day
                // in it must reach AAM_MIN_CALS unless its dash date is in vacationDates. For
                // example, a 450-calorie day fails, but the same day passes once its date is
                // listed as vacation.
                if(question.getQuestionID() == 23) {
                    // Adherence to macros
                    if(progress == null)
                        // No AAMGoalProgress passed in
                        return new Pair<>(false, "");
                    Day[] progressArr = progress.getMacrosConsumed();
                    for(Day day : progressArr) {
                        // Vacation days are matched by the day's storage dash date string, so
                        // vacationDates must hold dates in that same format. vacationDates must
                        // also be non-null whenever question 23 or 37 is present.
                        if(!vacationDates.contains(day.getStorageDashDate()) && day.getCalories() < AAM_MIN_CALS)
                            return new Pair<>(false, "Make sure the equivalent of at least 500 calories are provided for each days nutrition. ");
                    }
                } else if(question.getQuestionID() == 37) {
                    // Activity level question
                    if(tabs == null)
                        // No Tabs passed in
                        return new Pair<>(false, "");
                    // Question 37, the questionnaire's activity level question, applies the same
                    // per-day floor to the supplied tabs instead of the progress data.
                    for(Day day : tabs) {
                        if(!vacationDates.contains(day.getStorageDashDate())) {
                            // A day under AAM_MIN_CALS fails, as for question 23.
                            if(day.getCalories() < AAM_MIN_CALS) {
                                return new Pair<>(false, "Make sure the equivalent of at least 500 calories are provided for each days nutrition. ");
                            }
                        }
                    }
                }
            }
        }
        // Reached only when every required question is answered and every checked day meets the
        // floor.
        return new Pair<>(true, "");
    }

    /**
     * Questionnaire forms are the ones whose successful submission returns a goal instead of a
     * check-in.
     */
    public Boolean isInitialForm() {
        return mFormType == FormType.QUESTIONNAIRE;
    }

    /**
     * Used by the generator to fill forms created with the three-argument constructor; the array
     * is stored as given.
     */
    public void setSections(MMSection[] sections) {
        this.mSections = sections;
    }

    public String shouldAllowAnswerChange(MMQuestion question) {
        // Based on the state of the current form (& passed in question) determine if another answer config should be allowed
        if(this.mFormType == FormType.QUESTIONNAIRE && question.isGoalSpeedQuestion()) {
            // Questionnaire, speed question, check if maintenance goal was selected
            MMQuestion chooseGoalQuestion = this.getQuestion(20);
            // Question 20 is the goal question in the generated questionnaire; if the form lacks
            // it, the change is allowed.
            if(chooseGoalQuestion != null) {
                String chosenGoal = chooseGoalQuestion.getAnswerChosen();
                // Any goal answer containing "Maintenance" locks the speed question.
                // answerQuestionReference treats this returned message as a refusal because it is
                // longer than five characters.
                if(chosenGoal != null && chosenGoal.length() > 0 && chosenGoal.contains("Maintenance")) {
                    return "With the goal of maintaining your current body weight selected you have to stay with the Maintenance goal speed.";
                }
            }
        }
        // Null means the change may proceed.
        return null;
    }

    public void submitForm(final AAMGoal currentGoal, final AAMCheckinGoalModifiers checkinGoalModifiers, final Set<String> vacationDates, final CompletionHandler completionBlock) throws JSONException {
        // Build request client
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .build();

        // Setup request body
        FormBody.Builder builder = new FormBody.Builder();
        // Add device params
        MMPNetworkHelper.addDeviceParameters(builder, MyApplication.getAppContext());
        // Add action param
        builder.add("action", "submit-form");
        // Add form id param
        builder.add("form-id", "" + this.mFormID);

        // Answers are keyed by the question ID as a string, e.g. question 36 becomes "36".
        JSONObject questionsAnsweredJSON = new JSONObject();

        // Add questions..
        for(MMSection section : this.mSections) {
            for(MMQuestion question : section.getQuestions()) {
                // Unanswered questions are left out of the payload entirely rather than sent as
                // empty values.
                if(question.getAnswerChosen() != null) {
                    String answerResponse = question.getAnswerChosen();
                    // Multiple-choice answers are stored as display text; here they become the
                    // option's internal value, e.g. "Female" on question 1 is sent as "f".
                    if (question.getAnswerType() == AnswerType.MULTIPLECHOICE) {
                        String internalVal = question.getInternalValueForAnswerOption(answerResponse);
                        // If answer value doesn't exist write to server as is
                        if (internalVal != null)
                            answerResponse = internalVal;
                        // Both branches write the same key; only the value differs, depending on
                        // whether it was translated.
                        questionsAnsweredJSON.put("" + question.getQuestionID(), answerResponse);
                    } else {
                        questionsAnsweredJSON.put("" + question.getQuestionID(), answerResponse);
                    }
                }
            }
        }

        // The collected answers go to the server as a single string parameter.
        builder.add("answered-questions", new Gson().toJson(questionsAnsweredJSON));

        // Vacation days and goal modifiers are sent only for check-ins; a questionnaire submission
        // ignores those arguments.
        if(this.isCheckin()) {
            // Add vacation days if any
            if(vacationDates.size() > 0) {
                // Array order follows the set's iteration order; vacationDates must be non-null
                // for a check-in.
                String[] vacaArr = vacationDates.toArray(new String[vacationDates.size()]);
                String json = new Gson().toJson(vacaArr);
                // The parameter is omitted when serialization yields an empty string.
                if(json.length() > 0) {
                    builder.add("chck-vaca-days", json);
                }
            }

            // Add anything else we may want to modify..
            if(checkinGoalModifiers != null) {
                JSONObject modifiers = new JSONObject();
                // The new goal speed is the only modifier sent, as its raw value.
                if(checkinGoalModifiers.getNewGoalSpeed() != null)
                    modifiers.put("chck-upd-gspeed", checkinGoalModifiers.getNewGoalSpeed().rawValue());

                // When no modifier is set, the parameter is left out instead of sending an empty
                // object.
                if(modifiers.length() > 0) {
                    // If modifiers exist add to request
                    String json = new Gson().toJson(modifiers);
                    builder.add("chck-goal-modifiers", json);
                }
            }
        }

        // Build the body out
        FormBody body = builder.build();

        // Create the request
        Request request = new Request.Builder()
                .url("https://app-server.example/aam/AAM-Server/router.php")
                .post(body)
                .build();

        // Queue the request
        client.newCall(request).enqueue(new Callback() {
            // OkHttp runs both callbacks on a background thread, so completionBlock is never
            // called on the UI thread. This branch covers connection failures and the 180-second
            // connect and read timeouts.
            @Override
            public void onFailure(Call call, IOException e) {
                completionBlock.finished(false, "There was a problem processing your request. Please check your network connection and try again.", null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is parsed by the network helper; the code below expects a JSON object
                // with a success flag.
                JSONObject responseObj = MMPNetworkHelper.getResponseObject(response);
                // A false or missing success flag passes the server's reason text to the handler.
                if(responseObj.optBoolean("success")) {
                    // Success
                    if(mFormType == FormType.QUESTIONNAIRE) {
                        // Endpoint should return goal json map
                        MMDBHandler handler = new MMDBHandler(MyApplication.getAppContext());
                        // A fresh database handler is opened on the background thread to build the
                        // goal.
                        handler.createDatabase();
                        handler.open();

                        JSONObject goalObj = responseObj.optJSONObject("goal");
                        // A successful response without a non-empty goal object is still reported
                        // as a failure, with no message.
                        if(goalObj != null && goalObj.length() > 0) {
                            // Goal object returned, pop it to an object and let user continue
                            AAMGoal goal = new AAMGoal(goalObj, handler);
                            // The built goal is the result object the caller receives for a
                            // questionnaire.
                            completionBlock.finished(true, null, goal);
                        } else {
                            // Server error, should have sent an error obj but didnt!
                            completionBlock.finished(false, null, null);
                        }
                    } else if (mFormType == FormType.CHECKIN) {
                        // Endpoint should return Checkin JSON map
                        JSONObject checkinObj = responseObj.optJSONObject("checkin");
                        // A successful response without a non-empty checkin object is reported as
                        // a failure, with no message.
                        if(checkinObj != null && checkinObj.length() > 0) {
                            // Checkin
                            AAMCheckin checkin = new AAMCheckin(checkinObj);

                            // Save Checkin (And dependencies, vacation days & modifiers)
                            if(checkin.save(currentGoal.getGoalID(), checkinGoalModifiers)) {
                                // Checkin Saved
                                // Save vacation days (if any)
                                AAMVacationDay.saveNewVacationDays(vacationDates, currentGoal.getGoalID());
                                // Apply new goal (to be used when user enters data)

                                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
                                // Today's date is formatted as month-day-year in the device's time
                                // zone, so the new goal starts on the user's local day.
                                sdf.setTimeZone(TimeZone.getDefault());
                                String today = sdf.format(new Date());
                                AAMGoalMacro macroGoal = checkin.getNewMacroGoal();
                                GoalProfile profile = new GoalProfile(macroGoal);
                                // The check-in's new macro goal takes effect from today's display
                                // date onward. This runs only after the check-in and vacation days
                                // are saved, and currentGoal must be non-null for this branch.
                                profile.applyGoalWithDisplayDate(MyApplication.getAppContext(), today);
                                completionBlock.finished(true, null, checkin);
                            } else {
                                // A failed save skips saving vacation days and applying the goal,
                                // and reports failure with no message.
                                completionBlock.finished(false, null, null);
                            }
                        } else {
                            // Server error, should have sent a checkin obj but didnt!
                            completionBlock.finished(false, null, null);
                        }
                    }
                } else {
                    // Check for error..
                    completionBlock.finished(false, responseObj.optString("reason"), null);
                }
            }
        });
    }


    /**
     * Builds the two fixed forms from hard-coded section and question IDs, without reading form
     * definitions from the server.
     */
    private static class MMFormGenerator {

        public static MMForm generateForm(FormType formType) {
            // One handler opened here is shared by every question the generated form creates.
            MMDBHandler handler = new MMDBHandler(MyApplication.getAppContext());
            handler.open();

            // Build form out of predefined sections & questions to pass back
            MMForm form = null;

            // Any form type outside these two cases returns null.
            switch(formType) {
                case QUESTIONNAIRE:
                    form = generateInitialQuestionnaire(handler);
                    break;
                case CHECKIN:
                    form = generateCheckin(handler);
                    break;
            }

            return form;
        }

        private static MMForm generateCheckin(MMDBHandler handler) {
            // Setup checkin form to return (add sections and questions to form)
            MMForm checkinForm = new MMForm(2, "Checkin", FormType.CHECKIN);
            // The check-in holds the adherence section (7) followed by body composition (9), in
            // that display order.
            ArrayList<MMSection> sectionList = new ArrayList();
            sectionList.add(generateSection(7, handler));        // Adherence
            sectionList.add(generateSection(9, handler));        // Body composition

            checkinForm.setSections(sectionList.toArray(new MMSection[sectionList.size()]));
            return checkinForm;
        }

        private static MMForm generateInitialQuestionnaire(MMDBHandler handler) {
            // Setup initial questionnaire form to return (add sections and questions to form)
            MMForm initialQuestionnaire = new MMForm(1, "Initial Questionnaire", FormType.QUESTIONNAIRE);
            // The questionnaire sections appear in this order. The goal section (4) precedes the
            // speed section (5), which the forced speed answer relies on.
            ArrayList<MMSection> sectionList = new ArrayList();
            sectionList.add(generateSection(0, handler));
            sectionList.add(generateSection(1, handler));
            sectionList.add(generateSection(2, handler));
            sectionList.add(generateSection(3, handler));
            sectionList.add(generateSection(4, handler));
            sectionList.add(generateSection(5, handler));
            sectionList.add(generateSection(6, handler));
            sectionList.add(generateSection(10, handler));      // Protein preference


            initialQuestionnaire.setSections(sectionList.toArray(new MMSection[sectionList.size()]));

            return initialQuestionnaire;
        }

        /**
         * Maps a section ID to its title and question IDs. An ID with no case, such as 8, returns
         * null, and that null would then be placed in the form's section array.
         */
        private static MMSection generateSection(int sectionID, MMDBHandler handler) {
            MMSection section = null;
            switch(sectionID) {
                case 0:
                    section = new MMSection(sectionID, "Personal Information");
                    // Question 35 is the unit question that hasUnit reads, and question 1 is the
                    // one genderSelected reads.
                    section.setQuestions(generateQuestions(new int[] {1, 35, 36}, handler));
                    break;
                case 1:
                    section = new MMSection(sectionID, "");
                    section.setQuestions(generateQuestions(new int[] {2, 3, 4, 34}, handler));
                    break;
                case 2:
                    section = new MMSection(sectionID, "");
                    // -37 and -1 are questions of their own, separate from 37 and 1; isFilledOut
                    // applies its calorie checks only to 37 and 23.
                    section.setQuestions(generateQuestions(new int[] {-37, 6, 7, 8, -1, 39}, handler));
                    break;
                case 3:
                    section = new MMSection(sectionID, "Activity Level");
                    // Question 37 here is the one isFilledOut validates against the supplied tabs.
                    section.setQuestions(generateQuestions(new int[] {9, 37}, handler));
                    break;
                case 4:
                    section = new MMSection(sectionID, "Goal");
                    // Question 20 is the goal question that shouldAllowAnswerChange looks up by
                    // ID.
                    section.setQuestions(generateQuestions(new int[] {20}, handler));
                    break;
                case 5:
                    section = new MMSection(sectionID, "Preferred speed of goal");
                    section.setQuestions(generateQuestions(new int[] {21}, handler));
                    break;
                case 6:
                    section = new MMSection(sectionID, "Preference of carbs to fat");
                    section.setQuestions(generateQuestions(new int[] {22}, handler));
                    break;
                case 7:
                    section = new MMSection(sectionID, "");
                    // Question 23 is the adherence question that isFilledOut checks against the
                    // progress data.
                    section.setQuestions(generateQuestions(new int[] {23, 24}, handler));
                    break;
                case 9:
                    section = new MMSection(sectionID, "Body Composition");
                    section.setQuestions(generateQuestions(new int[] {28, 29, 30, 31, 32, 33}, handler));
                    break;
                case 10:
                    section = new MMSection(sectionID, "Protein Preference");
                    section.setQuestions(generateQuestions(new int[] {38}, handler));
                    break;
            }
            return section;
        }

        /**
         * IDs without a case are skipped silently, so the returned array can be shorter than the
         * ID list.
         */
        private static MMQuestion[] generateQuestions(int[] questionIDs, MMDBHandler handler) {
            ArrayList<MMQuestion> list = new ArrayList();
            for(int questionID : questionIDs) {
                switch (questionID) {
                    case 1:// Gender
                        // Each option pairs display text with the internal value that submitForm
                        // sends, e.g. "Male" is sent as "m".
                        AnswerOption[] options = new AnswerOption[2];
                        options[0] = new AnswerOption("Male", "m");
                        options[1] = new AnswerOption("Female", "f");
                        list.add(new MMQuestion(questionID, "Gender", null, AnswerType.MULTIPLECHOICE, options, handler));
                        break;
                    case -1:// Calories
                        list.add(new MMQuestion(questionID, "Calories", null, AnswerType.DECIMAL, null, true, handler));
                        break;
                    case 2:// Weight
                        list.add(new MMQuestion(questionID, "Weight", null, AnswerType.DECIMAL, null, handler));
                        break;
                    case 3:// Height
                        list.add(new MMQuestion(questionID, "Height", null, AnswerType.INTEGER, null, handler));
                        break;
                    case 4:// Body Fat %
                        list.add(new MMQuestion(questionID, "Body Fat %", "<b>Ways to measure body fat</b> http://dailyburn.com/life/health/how-to-measure-body-fat-percentage/\n <br><br><b>Body Fat Estimator:</b> http://www.active.com/fitness/calculators/bodyfat", AnswerType.DECIMAL, null, handler));
                        break;
                    case 6:// Protein
                        list.add(new MMQuestion(questionID, "Protein", null, AnswerType.DECIMAL, null, true, handler));
                        break;
                    case 7:// Carbs
                        list.add(new MMQuestion(questionID, "Carbs", null, AnswerType.DECIMAL, null, true, handler));
                        break;
                    case 8:// Fat
                        list.add(new MMQuestion(questionID, "Fat", null, AnswerType.DECIMAL, null, true, handler));
                        break;
                    case 9:// Job Type
                        // Reuses the options variable declared in case 1, since all cases of a
                        // switch share one scope.
                        options = new AnswerOption[3];
                        options[0] = new AnswerOption("Low", "0");
                        options[1] = new AnswerOption("Medium", "1");
                        options[2] = new AnswerOption("High", "2");
                        list.add(new MMQuestion(questionID, "Job", "<b>Low:</b> Working at a desk and seated for most of the day. Example: office worker.<br><br>\n" +
                                " <b>Medium:</b> On your feet for some or most of the day. Example: retail worker, sales associate<br><br>\n" +
                                " <b>High:</b> Hard labor job with high physical activity. Example: Construction worker or landscaper.", AnswerType.MULTIPLECHOICE, options, handler));
                        break;
                    case 20:// Goal
                        options = new AnswerOption[4];
                        options[0] = new AnswerOption("Fat Loss", "0");
                        options[1] = new AnswerOption("Weight Gain", "1");
                        options[2] = new AnswerOption("Muscle Gain", "2");
                        // This display text is what shouldAllowAnswerChange matches by substring
                        // to lock the speed question.
                        options[3] = new AnswerOption("Maintenance", "3");
                        list.add(new MMQuestion(questionID, "Goal", null, AnswerType.MULTIPLECHOICE, options, handler));
                        break;
                    case 21:// Preferred speed of goal
                        options = new AnswerOption[5];
                        // Display texts embed lb and kg markers around the amounts. Matching in
                        // force uses only the leading words, so these markers do not affect it.
                        options[0] = new AnswerOption("Slow: Up to <lb>.5lbs<lb><kg>.25kg<kg> per week", "0");
                        options[1] = new AnswerOption("Medium: <lb>.5 - 1lb<lb><kg>.25 - .5kg<kg> per week", "1");
                        options[2] = new AnswerOption("Fast: <lb>1 - 2lb<lb><kg>.5 - 1kg<kg> per week", "2");
                        // Internal values do not follow option order: Aggressive sends "4" and
                        // Maintenance sends "3".
                        options[3] = new AnswerOption("Aggressive: <lb>1.5 - 2.5lb<lb><kg>.7 - 1.15kg<kg> per week", "4");
                        // The only speed option containing "Maintenance", so it is the one force
                        // selects for a maintenance goal.
                        options[4] = new AnswerOption("Maintenance", "3");
                        list.add(new MMQuestion(questionID, "Preferred speed of weight loss / gain", "slow weight loss will be more likely to preserve muscle mass. <br><br>\n" +
                                " fast weight loss runs the risk of higher amounts of muscle loss along with fat loss. <br><br>\n" +
                                " Fast weight gain will be associated with fat gain in addition to muscle gain.<br><br>\n" +
                                "Aggressive weight loss should only be considered an option if at an above average body fat percentage.", AnswerType.MULTIPLECHOICE, options, handler));
                        break;
                    case 22:// Preference of carbs to fat
                        options = new AnswerOption[3];
                        options[0] = new AnswerOption("None", "0");
                        options[1] = new AnswerOption("Carbs", "1");
                        options[2] = new AnswerOption("Fat", "2");
                        list.add(new MMQuestion(questionID, "Preference of carbs to fat", "If you had to increase your food intake, would you choose carbs or fats to make up the majority of those calories?", AnswerType.MULTIPLECHOICE, options, handler));
                        break;
                    case 23:// Adherence to macros
                        // MACROCONFIRMATION questions confirm macro history rather than taking a
                        // typed answer.
                        list.add(new MMQuestion(questionID, "Adherence to Macros", null, AnswerType.MACROCONFIRMATION, null, handler));
                        break;
                    case 24:// Adherence to training
                        list.add(new MMQuestion(questionID, "Adherence to Training (1-10)", "On a scale of 1-10, how adherent were you too training? A 10 would be no missed planned workouts whereas a 5 would be you missed half of your planned workouts.", AnswerType.INTEGER, null, handler));
                        break;
                    case 28:// current weight checkin
                        list.add(new MMQuestion(questionID, "Current Weight", null, AnswerType.DECIMAL, null, handler));
                        break;
                    case 29:// Weight last week
                        list.add(new MMQuestion(questionID, "Weight Last Week", null, AnswerType.DECIMAL, null, true, handler));
                        break;
                    case 30:// Current waist size checkin
                        list.add(new MMQuestion(questionID, "Waist", null, AnswerType.DECIMAL, null, handler));
                        break;
                    case 31:// Waist last week
                        list.add(new MMQuestion(questionID, "Waist Last Week", null, AnswerType.DECIMAL, null, true, handler));
                        break;
                    case 32:// Overall mood checkin
                        list.add(new MMQuestion(questionID, "Overall Mood (1-5)", "1 being poor, 5 being fantastic", AnswerType.INTEGER, null, handler));
                        break;
                    case 33:// Body fat % checkin
                        list.add(new MMQuestion(questionID, "Body Fat %", "<b>Ways to measure body fat</b> http://dailyburn.com/life/health/how-to-measure-body-fat-percentage/\n <br><br><b>Body Fat Estimator:</b> http://www.active.com/fitness/calculators/bodyfat", AnswerType.DECIMAL, null, handler));
                        break;
                    case 34:// Waist size
                        list.add(new MMQuestion(questionID, "Waist Size", null, AnswerType.DECIMAL, null, handler));
                        break;
                    case 35:// Imperial or metric
                        options = new AnswerOption[2];
                        options[0] = new AnswerOption("Imperial", "i");
                        options[1] = new AnswerOption("Metric", "m");
                        list.add(new MMQuestion(questionID, "Preferred Unit", null, AnswerType.MULTIPLECHOICE, options, handler));
                        break;
                    case 36:// Age
                        list.add(new MMQuestion(questionID, "Age", null, AnswerType.INTEGER, null, handler));
                        break;
                    case 37:
                        options = new AnswerOption[5];
                        options[0] = new AnswerOption("Little to No Exercise", "0");
                        options[1] = new AnswerOption("Light Exercise", "1");
                        options[2] = new AnswerOption("Moderate Exercise", "2");
                        options[3] = new AnswerOption("Heavy Exercise", "3");
                        options[4] = new AnswerOption("Very Heavy Exercise", "4");
                        list.add(new MMQuestion(questionID, "Activity Level", "<ul>\n" +
                                "<li>\n" +
                                "<b>Little to no exercise</b>\n" +
                                "</li>\n" +
                                "<li>\n" +
                                "<b>Light Exercise</b> - 1-3 days per week\n" +
                                "</li>\n" +
                                "<li><b>Moderate Exercise</b> - 3-5 days per week</li>\n" +
                                "<li><b>Heavy Exercise</b> - 6-7 days per week</li>\n" +
                                "<li><b>Very heavy exercise</b> - 2x per day, extra heavy workouts</li>\n" +
                                "</ul>", AnswerType.MULTIPLECHOICE, options, handler));
                        break;
                    case 38:
                        options = new AnswerOption[5];
                        options[0] = new AnswerOption("1 (Low)", "0");
                        options[1] = new AnswerOption("2 (Low / Moderate)", "1");
                        options[2] = new AnswerOption("3 (Moderate)", "2");
                        options[3] = new AnswerOption("4 (Moderate / High)", "3");
                        options[4] = new AnswerOption("5 (High)", "4");
                        // Displays run 1 to 5 while internal values run 0 to 4, e.g. "3
                        // (Moderate)" is sent as "2".
                        list.add(new MMQuestion(questionID, "Protein Preference", "5 Being High and 1 being low, do you have any preference on wether you would like to eat a high, low or moderate protein diet?", AnswerType.MULTIPLECHOICE, options, handler));
                        break;
                    case -37:
                        // Shares the MACROCONFIRMATION type with question 23 but uses its own
                        // negative ID.
                        list.add(new MMQuestion(questionID, "5-Day Macro History", "These macronutrient values were taken from your tracked history. If you tracked your diet outside of My Macros+ please tap each days protein, carb & fat fields to enter those values.\n\nPlease make sure all values are accurate before proceeding.\n\nThis question is extremely important in helping us calculate your initial macros so please make sure it is entered accurately.", AnswerType.MACROCONFIRMATION, null, handler));
                        break;
                    case 39:
                        // SIGNEDDECIMAL allows negative answers, as the hint asks for weight lost.
                        list.add(new MMQuestion(questionID, "Weight Fluctuation", "Over the last 5 days of tracking your macros, how has your weight changed? \n\nEnter a positive number if you gained weight, a negative number if you lost weight or 0 if your weight remained the same.\n\nThis will allow us to better estimate your caloric needs.", AnswerType.SIGNEDDECIMAL, null, handler));
                        break;
                }
            }
            // Questions keep the order of the ID list passed in, minus any unknown IDs.
            return list.toArray(new MMQuestion[list.size()]);
        }

    }

}
