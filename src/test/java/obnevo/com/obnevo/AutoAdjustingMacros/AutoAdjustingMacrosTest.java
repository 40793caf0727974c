/*
 * Tests the auto-adjusting macro goal flow: a goal parsed from server-style JSON and saved, the
 * questionnaire and check-in forms with their answer rules, form submission awaited
 * asynchronously, and the resulting macros applied to today. Goals come either from savedGoal,
 * which builds the JSON by hand, or from questionnaireGoal, which answers form 1 and submits it.
 * Both helpers save the goal and return AAMGoal.getActiveGoal(), so tests read the stored goal
 * rather than the parsed object. Asynchronous calls report through Completion, which puts the
 * finished arguments into an AtomicReference that the test polls.
 */
package obnevo.com.obnevo.AutoAdjustingMacros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.util.Pair;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import obnevo.com.obnevo.AutoAdjustingMacros.Data.AAMCheckin;
import obnevo.com.obnevo.AutoAdjustingMacros.Data.AAMCheckinGoalModifiers;
import obnevo.com.obnevo.AutoAdjustingMacros.Data.AAMGoal;
import obnevo.com.obnevo.AutoAdjustingMacros.Data.AAMGoalProgress;
import obnevo.com.obnevo.AutoAdjustingMacros.Data.AAMGoalSpeed;
import obnevo.com.obnevo.AutoAdjustingMacros.Data.AAMVacationDay;
import obnevo.com.obnevo.AutoAdjustingMacros.Data.AnswerOption;
import obnevo.com.obnevo.AutoAdjustingMacros.Data.MMForm;
import obnevo.com.obnevo.AutoAdjustingMacros.Data.MMQuestion;
import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.Data.Day;
import obnevo.com.obnevo.Data.Food;
import obnevo.com.obnevo.Data.MealOption;
import obnevo.com.obnevo.Extensions.CompletionHandler;
import obnevo.com.obnevo.R;
import obnevo.com.obnevo.Ui;

@RunWith(RobolectricTestRunner.class)
public class AutoAdjustingMacrosTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Today's date in the month-day-year form that Day takes, fixed when the test instance is
     * built.
     */
    private final String today = new SimpleDateFormat("MM-dd-yyyy", Locale.US).format(new Date());

    /**
     * One macro version as the server lists it; entries that share a macro_id and have a higher
     * version_id are newer versions of the same macro.
     */
    private static JSONObject macro(int id, int version, int protein, int carb, int fat, String createdAt) throws Exception {
        return new JSONObject().put("macro_id", id).put("version_id", version).put("day_type", "all")
                .put("protein", protein).put("carb", carb).put("fat", fat).put("macro_created_at", createdAt);
    }

    /** A goal as the server sends it, with its macro versions. */
    private AAMGoal savedGoal(JSONArray macros) throws Exception {
        // A male goal in imperial units with a single weigh-in of 190 and no body-fat entries; the
        // macro versions are passed in.
        JSONObject goal = new JSONObject().put("goal_id", 77).put("is_male", "1").put("is_metric", "0").put("height", 70).put("age", 30)
                .put("goal_type", 0).put("goal_level", 1).put("created_at", "2025-03-01 08:00:00")
                .put("weigh_ins", new JSONArray().put(new JSONObject().put("weight_id", 1).put("weight", 190).put("created_at", "2025-03-01 08:00:00")))
                .put("body_fat", new JSONArray()).put("macro_goals", macros);
        MMDBHandler db = new MMDBHandler(context);
        db.open();
        // Parsing needs an open handler, and saveGoal stores the goal so getActiveGoal can read it
        // back.
        AAMGoal parsed = new AAMGoal(goal, db);
        parsed.saveGoal();
        return AAMGoal.getActiveGoal();
    }

    private static void answer(MMForm form, int question, String answer) {
        // The question number and answer form the failure message, so a rejected answer names
        // itself.
        assertTrue(question + "=" + answer, form.getQuestion(question).answerQuestion(answer).getSuccess());
    }

    private static boolean choose(MMForm form, int question, String display, Activity host) {
        for (AnswerOption option : form.getQuestion(question).getAnswerOptions()) {
            // Takes the first option whose display starts with the given prefix and returns
            // whether the form accepted it; the host's fragment manager lets the form show a
            // dialog when it refuses.
            if (option.getDisplay().startsWith(display)) return form.answerQuestionReference(form.getQuestion(question), option, host.getFragmentManager());
        }
        // Reached only when no option matches the prefix.
        throw new AssertionError("no option " + display);
    }

    /** Submits the form to the server's router and waits for the result it hands back. */
    private static Object submit(MMForm form, AAMGoal goal, AAMCheckinGoalModifiers modifiers, Set<String> vacation) throws Exception {
        AtomicReference<Object[]> result = new AtomicReference<>();
        // Runs asynchronously, and only the finished callback fills the reference.
        form.submitForm(goal, modifiers, vacation, new Completion(result));
        Ui.waitFor(() -> result.get() != null);
        // Element 0 is the success flag and element 1 the message, used as the failure text;
        // element 2, the result object, is returned.
        assertEquals(String.valueOf(result.get()[1]), true, result.get()[0]);
        return result.get()[2];
    }

    /**
     * Records finished() as an array of success, message and result. The other two callbacks do
     * nothing, so a waiting test depends on finished being called.
     */
    private static class Completion implements CompletionHandler {
        private final AtomicReference<Object[]> mResult;

        Completion(AtomicReference<Object[]> result) {
            mResult = result;
        }

        @Override
        public void finishedSuccessfully() {
        }

        @Override
        public void finished(Boolean success, String message, Object result) {
            // Setting the whole array in one step means a poller that sees it non-null sees all
            // three values together.
            mResult.set(new Object[]{success, message, result});
        }

        @Override
        public void handleError(String error) {
        }
    }

    private AAMGoal questionnaireGoal(Activity host) throws Exception {
        // Form 1 is the questionnaire; the numbers are question IDs, answered either by option
        // prefix or by typed text.
        MMForm form = MMForm.getForm(1);
        choose(form, 1, "Male", host);
        choose(form, 35, "Imperial", host);
        answer(form, 36, "30");
        answer(form, 2, "200");
        answer(form, 3, "70");
        choose(form, 9, "Low", host);
        choose(form, 37, "Moderate", host);
        choose(form, 20, "Fat Loss", host);
        choose(form, 21, "Medium", host);
        choose(form, 22, "None", host);
        choose(form, 38, "3", host);
        // A first goal is submitted with no existing goal, no modifiers and no vacation days. The
        // result is the new goal, which still has to be saved.
        AAMGoal goal = (AAMGoal) submit(form, null, null, Collections.emptySet());
        goal.saveGoal();
        return AAMGoal.getActiveGoal();
    }

    @Test
    public void theHistoryListsEachMacroOfTheActiveGoalAtItsNewestVersion() throws Exception {
        // Macro 1 has two versions and macro 2 has one; only macro 1's version 2 should appear.
        savedGoal(new JSONArray().put(macro(1, 1, 150, 200, 60, "2025-03-01 08:00:00"))
                .put(macro(1, 2, 160, 180, 60, "2025-03-08 08:00:00")).put(macro(2, 1, 170, 120, 70, "2025-03-15 08:00:00")));
        AAMMacroHistory history = Robolectric.buildActivity(AAMMacroHistory.class).setup().get();
        ListView list = history.findViewById(R.id.listView);
        assertEquals(6, list.getAdapter().getCount());
        TextView newest = list.getAdapter().getView(2, null, list).findViewById(R.id.progressCaloriesLabel);
        // The row at index 2 belongs to macro 2: 170 × 4 + 120 × 4 + 70 × 9 = 680 + 480 + 630 =
        // 1790.
        assertEquals("1790 Calories", newest.getText().toString());
        TextView older = list.getAdapter().getView(4, null, list).findViewById(R.id.progressDateLabel);
        // The row at index 4 is macro 1, dated from the creation of its second version.
        assertEquals("Since 03/08/2025", older.getText().toString());
    }

    @Test
    public void theMacroGoalsAreUpdatedThroughTheServerAndAppliedToToday() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AAMGoal goal = questionnaireGoal(host);
        // Saving the goal also sets today's goal; protein is compared to within half a gram.
        assertEquals(goal.activeMacroGoal().getMacros().getProtein(), new Day(today, context).getActiveGoal().getProtein(), 0.5f);

        AtomicReference<Object[]> result = new AtomicReference<>();
        // Sends new protein and carbs for the goal's ID; no fat value is passed.
        goal.updateCurrentMacroGoals(goal.getGoalID(), 160, 210, new Completion(result));
        Ui.waitFor(() -> result.get() != null);
        assertEquals(true, result.get()[0]);
        assertEquals(160f, new Day(today, context).getActiveGoal().getProtein(), 0f);
        assertEquals(210f, new Day(today, context).getActiveGoal().getCarbs(), 0f);
        // The update adds a second macro goal rather than changing the first one.
        assertEquals(2, AAMGoal.getActiveGoal().getMacroGoals().length);
    }

    @Test
    public void theFormKeepsMaintenanceAtItsSpeedAndAGainFast() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MMForm form = MMForm.getForm(1);
        // Question 20 is the goal type; choosing maintenance also sets question 21, the speed.
        assertTrue(choose(form, 20, "Maintenance", host));
        assertEquals("Maintenance", form.getQuestion(21).getAnswerChosen());
        // A fast speed is refused while maintenance is chosen: the call returns false, an alert
        // titled "Question Alert" appears on the host, and the answer stays as it was.
        assertFalse(choose(form, 21, "Fast", host));
        assertEquals("Question Alert", org.robolectric.Shadows.shadowOf(Ui.dialog(host, "generic_error_dialog")).getTitle().toString());
        assertEquals("Maintenance", form.getQuestion(21).getAnswerChosen());

        // Switching to weight gain moves the speed to an option starting with "Fast".
        assertTrue(choose(form, 20, "Weight Gain", host));
        assertTrue(form.getQuestion(21).getAnswerChosen().startsWith("Fast"));
        // Question 36 takes the age, and non-numeric text is refused.
        assertFalse(form.getQuestion(36).answerQuestion("thirty").getSuccess());
    }

    @Test
    public void aCheckInNeedsFiveHundredCaloriesADayAndCountsVacationDaysOverTwoWeeks() throws Exception {
        AAMGoal goal = savedGoal(new JSONArray().put(macro(1, 1, 150, 200, 60, "2025-03-01 08:00:00")));
        MMForm checkin = MMForm.getForm(2);
        // Gives the other check-in questions a valid answer, so only the calorie rule decides the
        // outcome.
        for (int question : new int[]{23, 24, 28, 30, 32, 33}) answer(checkin, question, "5");
        // A 300-calorie snack logged today, the only tracked day, so the progress below holds one
        // day.
        Food snack = new Food("Snack", 300f, 5f, 20f, 10f);
        snack.saveNewFood(context, null);
        MMDBHandler db = new MMDBHandler(context);
        db.open();
        Food.foodWithID(snack.getFoodID()).insertIntoDailyMeals(context, new MealOption("Lunch"), today, db);
        AAMGoalProgress progress = new AAMGoalProgress(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("2025-03-01"));
        assertEquals(1, progress.getMacrosConsumed().length);

        // Fails because the one tracked day is below 500 calories.
        Pair<Boolean, String> filled = checkin.isFilledOut(null, progress, new HashSet<>());
        assertFalse(filled.first);
        assertTrue(filled.second.startsWith("Make sure the equivalent of at least 500 calories"));
        // Marking that day as vacation, by its dashed storage date, excuses it from the calorie
        // rule.
        Set<String> vacation = new HashSet<>(Collections.singleton(progress.getMacrosConsumed()[0].getStorageDashDate()));
        assertTrue(checkin.isFilledOut(null, progress, vacation).first);
        // A fresh copy of form 2 has no answers, so the same progress and vacation set still fail
        // it.
        assertFalse(MMForm.getForm(2).isFilledOut(null, progress, vacation).first);

        // Three vacation days are saved for the goal, passed as an unordered set.
        AAMVacationDay.saveNewVacationDays(new HashSet<>(java.util.Arrays.asList("2025-03-18", "2025-03-10", "2025-03-01")), goal.getGoalID());
        goal = AAMGoal.getActiveGoal();
        // The same three saved days leave 2 available at the earlier date and 4 at the later one,
        // so availability rises as the checked date moves past them.
        assertEquals(Integer.valueOf(2), goal.availableVacationDays("2025-03-20"));
        assertEquals(Integer.valueOf(4), goal.availableVacationDays("2025-04-20"));
    }

    @Test
    public void aCheckInSavesItsWeighInAndAppliesTheNewMacros() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AAMGoal goal = questionnaireGoal(host);
        // Calories before the check-in, kept to compare with the result.
        float calories = goal.activeMacroGoal().getMacros().getCalories();
        MMForm checkin = MMForm.getForm(2);
        // Answers for the six check-in questions; question 28 is the new weight, read back later
        // as the second weigh-in.
        answer(checkin, 23, "0.95");
        answer(checkin, 24, "8");
        answer(checkin, 28, "199.8");
        answer(checkin, 30, "34");
        answer(checkin, 32, "4");
        answer(checkin, 33, "20");
        // FAST is passed as the modifier, and one vacation date is sent along with the check-in.
        AAMCheckin saved = (AAMCheckin) submit(checkin, goal, new AAMCheckinGoalModifiers(AAMGoalSpeed.FAST), Collections.singleton("2025-03-02"));
        assertNotNull(saved);

        goal = AAMGoal.getActiveGoal();
        assertEquals(2, goal.getWeighIns().length);
        assertEquals(199.8, goal.getWeighIns()[1].getWeight(), 0.001);
        assertEquals(AAMGoalSpeed.FAST, goal.getGoalSpeed());
        // A fast check-in lowers calories by about 100, within 9.
        assertEquals(calories - 100, goal.activeMacroGoal().getMacros().getCalories(), 9f);
        // Today's day takes the new carbs exactly.
        assertEquals(goal.activeMacroGoal().getMacros().getCarbs(), new Day(today, context).getActiveGoal().getCarbs(), 0f);
        MMDBHandler db = new MMDBHandler(context);
        db.open();
        // The vacation date sent with the check-in is stored in year-month-day form.
        Cursor c = db.executeQuery("SELECT date FROM goal_vacation_day");
        assertTrue(c.moveToFirst());
        assertEquals("2025-03-02", c.getString(0));
        c.close();
    }
}
