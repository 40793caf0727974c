/*
 * Covers goal profiles across three screens: the goal editor, the nutrition calculator and the
 * custom ratio screen. Goals are typed into editor rows in place, saved, and read back from the
 * result's profile extra and from the stored profiles. Calculator results come back under new_goal
 * and can be passed to the editor for review. A custom ratio's result is handed back to the
 * calculator by hand. Row positions are fixed by each layout and shift when the editor is in
 * update mode.
 */
package obnevo.com.obnevo.Activities.NutriGoals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.Data.GoalProfile;
import obnevo.com.obnevo.R;
import obnevo.com.obnevo.Ui;

@RunWith(RobolectricTestRunner.class)
public class GoalsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Types into the field of the row, as the goal rows are edited in place. */
    private static void type(ListView list, int row, String text) {
        ((EditText) list.getAdapter().getView(row, null, list).findViewById(R.id.input_field)).setText(text);
    }

    private ConfigureNutriGoalsActivity configure(Intent extras) {
        // Each call builds a new editor from the given extras: none for a new goal, GoalProfile to
        // update one, plus NutritionCalculatorActivity to review a calculated goal.
        return Robolectric.buildActivity(ConfigureNutriGoalsActivity.class, new Intent(context, ConfigureNutriGoalsActivity.class).putExtras(extras)).setup().get();
    }

    private GoalProfile saved(ConfigureNutriGoalsActivity screen) {
        // Saving must finish with RESULT_OK, and the saved profile is returned under the profile
        // extra.
        screen.findViewById(R.id.saveButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return shadowOf(screen).getResultIntent().getParcelableExtra("profile");
    }

    @Test
    public void aGoalIsMadeByGramsOrByRatioAndUpdated() {
        ConfigureNutriGoalsActivity screen = configure(new Intent());
        ListView list = screen.findViewById(R.id.goalListView);
        // In gram mode, row 2 takes the name and rows 4 to 6 the macro goals, with row 4 read back
        // as protein.
        type(list, 2, "Cut");
        type(list, 4, "180");
        type(list, 5, "150");
        type(list, 6, "50");
        assertEquals(180f, saved(screen).getProtein(), 0f);
        assertTrue(GoalProfile.goalExistsWithName("Cut", context));

        screen = configure(new Intent());
        list = screen.findViewById(R.id.goalListView);
        // Row 0 holds the grams or ratio switch; in ratio mode only calories are typed, and the
        // macros follow from the ratio in effect.
        list.getAdapter().getView(0, null, list).findViewById(R.id.byRatioButton).performClick();
        type(list, 2, "Balanced");
        type(list, 5, "2000");
        GoalProfile ratio = saved(screen);
        assertEquals("Balanced", ratio.getName());
        // With 2000 calories, 200 g protein is 800 kcal (40%) and 44.44 g fat is 400 kcal (20%),
        // at 4 and 9 kcal per gram.
        assertEquals(200f, ratio.getProtein(), 0.01f);
        assertEquals(44.44f, ratio.getFat(), 0.01f);

        // Index 1 is Cut here, as the title shows; in update mode the name moves to row 0 and
        // protein to row 2.
        screen = configure(new Intent().putExtra("GoalProfile", GoalProfile.getAllGoalProfiles(context)[1]));
        assertEquals("Update Cut", screen.getTitle().toString());
        list = screen.findViewById(R.id.goalListView);
        type(list, 0, "Lean Cut");
        type(list, 2, "190");
        saved(screen);
        GoalProfile updated = GoalProfile.getAllGoalProfiles(context)[1];
        assertEquals("Lean Cut", updated.getName());
        assertEquals(190f, updated.getProtein(), 0f);
        // Updating renames the profile in place, so no profile named Cut remains.
        assertFalse(GoalProfile.goalExistsWithName("Cut", context));
    }

    @Test
    public void aGoalIsRefusedWithoutANameMacrosOrEnoughCalories() {
        ConfigureNutriGoalsActivity screen = configure(new Intent());
        ListView list = screen.findViewById(R.id.goalListView);
        // Checks run in order: empty fields first, then missing macros, then the 1300 calorie
        // floor in ratio mode, then ratios that do not sum to 100.
        screen.findViewById(R.id.saveButton).performClick();
        assertEquals("Please make sure all fields are filled out.", Ui.message(screen, "error_alert"));
        type(list, 2, "Cut");
        type(list, 4, "180");
        screen.findViewById(R.id.saveButton).performClick();
        assertEquals("Please make sure that goals are provided for Protein, Carbs and Fat.", Ui.message(screen, "error_alert"));

        list.getAdapter().getView(0, null, list).findViewById(R.id.byRatioButton).performClick();
        type(list, 5, "1200");
        screen.findViewById(R.id.saveButton).performClick();
        assertEquals("Please make sure your goal calories are at least 1300 calories before continuing.", Ui.message(screen, "error_alert"));
        type(list, 5, "2000");
        // Setting row 7 to 50 makes the ratios sum to something other than 100, which is refused.
        type(list, 7, "50");
        screen.findViewById(R.id.saveButton).performClick();
        assertEquals("Please make sure the ratios of Protein:Carb:Fat is equal to 100", Ui.message(screen, "error_alert"));
        // None of the refused attempts stores a profile.
        assertEquals(0, GoalProfile.getAllGoalProfiles(context).length);
    }

    private NutritionCalculatorActivity calculator;
    private ListView calculatorList;

    /**
     * Rows 1 to 3 take weight, age and height; row 5 opens the activity cards, goal is a row
     * position, and steps is the number of presses on the stepper in row 11.
     */
    private void calculate(String weight, String age, String height, int activity, int goal, int steps) {
        calculator = Robolectric.buildActivity(NutritionCalculatorActivity.class).setup().get();
        calculatorList = calculator.findViewById(R.id.calculatorListView);
        String[] inputs = {weight, age, height};
        for (int row = 1; row <= 3; row++) {
            calculatorList.performItemClick(null, row, 0);
            Ui.answer(calculator, "input-alert", inputs[row - 1]);
        }
        calculatorList.performItemClick(null, 5, 0);
        Ui.tapCard(activity);
        calculatorList.performItemClick(null, goal, 0);
        // In the tests below each press adds 0.1 to the weekly weight change, so 10 presses in
        // pounds take off 500 kcal.
        View stepper = calculatorList.getAdapter().getView(11, null, calculatorList);
        for (int i = 0; i < steps; i++) stepper.findViewById(R.id.stepperPlusButton).performClick();
        calculator.findViewById(R.id.saveButton).performClick();
    }

    private GoalProfile calculated() {
        assertEquals(Activity.RESULT_OK, shadowOf(calculator).getResultCode());
        return shadowOf(calculator).getResultIntent().getParcelableExtra("new_goal");
    }

    @Test
    public void theCalculatorsGoalIsReviewedAndSaved() {
        // 176.4 lbs, 71 in, 30, male, no exercise: 2138.6 kcal a day, less 500 for a pound a week.
        calculate("176.37", "30", "71", 0, 8, 10);
        // The asserted value matches 176.37 lb = 80 kg and 71 in = 180.34 cm: 10·80 + 6.25·180.34
        // − 5·30 + 5 = 1782.1, times 1.2 for card 0 gives 2138.6.
        GoalProfile lose = calculated();
        assertEquals(1638.6f, lose.getCalories(), 1f);
        View chosen = calculatorList.getAdapter().getView(8, null, calculatorList);
        // The row is measured and laid out 1080 px wide so that the title's width and the check
        // mark's right edge can be checked.
        chosen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        chosen.layout(0, 0, 1080, chosen.getMeasuredHeight());
        assertEquals("Lose Weight", ((TextView) chosen.findViewById(R.id.title_label)).getText().toString());
        assertTrue(chosen.findViewById(R.id.title_label).getWidth() > 0);
        assertEquals(1080, chosen.findViewById(R.id.check_mark).getRight());

        // The NutritionCalculatorActivity flag marks the passed profile as a calculated goal for
        // review, which the title shows.
        ConfigureNutriGoalsActivity review = configure(new Intent().putExtra("GoalProfile", lose).putExtra("NutritionCalculatorActivity", true));
        assertEquals("Calculated Goal Profile", review.getTitle().toString());
        ListView list = review.findViewById(R.id.goalListView);
        type(list, 0, "From Calculator");
        // The list is looked up again after row 5 is tapped, and then row 7 takes the fiber goal
        // that getMoreGoals reads back.
        list.performItemClick(null, 5, 0);
        list = review.findViewById(R.id.goalListView);
        type(list, 7, "25");
        saved(review);
        // The reviewed goal is the first stored profile and keeps the calculator's protein.
        GoalProfile stored = GoalProfile.getAllGoalProfiles(context)[0];
        assertEquals("From Calculator", stored.getName());
        assertEquals(lose.getProtein(), stored.getProtein(), 0.01f);
        assertEquals(25f, stored.getMoreGoals().fiber, 0f);
    }

    @Test
    public void theCalculatorKeepsMaintainAtTheEstimateAndWorksInKilograms() {
        MMDBHandler db = new MMDBHandler(context);
        db.open();
        // A stored weight in kg makes the calculator take its inputs in kilograms and centimetres.
        db.executeRawSQL("INSERT INTO weight VALUES ('2025 01 01', 80, 'kg')");
        calculate("80", "30", "180", 2, 10, 5);
        // 10·80 + 6.25·180 − 5·30 + 5 = 1780, times 1.55 for activity card 2; goal row 10 keeps
        // that estimate unchanged.
        assertEquals(1780f * 1.55f, calculated().getCalories(), 1f);
        calculate("80", "30", "180", 2, 9, 5);
        // Goal row 9 with 5 presses adds 0.5 kg a week: 0.5 × 2.20462 lb × 500 kcal.
        assertEquals(1780f * 1.55f + 0.5f * 2.20462f * 500f, calculated().getCalories(), 1f);
        // An estimate this low is raised to 1350 calories and flagged through mShowLowCalWarning.
        calculate("40", "80", "140", 0, 8, 20);
        assertTrue(calculated().mShowLowCalWarning);
        assertEquals(1350f, calculated().getCalories(), 1f);

        // An age of 12 is outside 13 to 80 and is refused with an error.
        calculate("80", "12", "180", 2, 10, 0);
        assertEquals("Please make sure the age is between 13-80.", Ui.message(calculator, "error_alert"));
    }

    @Test
    public void aCustomRatioIsSavedAndOffered() {
        calculator = Robolectric.buildActivity(NutritionCalculatorActivity.class).setup().get();
        calculatorList = calculator.findViewById(R.id.calculatorListView);
        // Row 16 starts CustomRatioActivity for a result.
        calculatorList.performItemClick(null, 16, 0);
        Intent custom = shadowOf(calculator).getNextStartedActivityForResult().intent;
        CustomRatioActivity ratio = Robolectric.buildActivity(CustomRatioActivity.class, custom).setup().get();
        ((EditText) ratio.findViewById(R.id.proteinPercent)).setText("35");
        ((EditText) ratio.findViewById(R.id.carbsPercent)).setText("35");
        ((EditText) ratio.findViewById(R.id.fatPercent)).setText("20");
        ratio.findViewById(R.id.saveButton).performClick();
        // 35 + 35 + 20 = 90, so saving is refused until fat is changed to 30.
        assertEquals("Please make sure the ratios of Protein:Carb:Fat is equal to 100", Ui.message(ratio, "generic_error_dialog"));
        ((EditText) ratio.findViewById(R.id.fatPercent)).setText("30");
        ratio.findViewById(R.id.saveButton).performClick();
        // Robolectric does not pass results between activities, so the ratio screen's result code
        // is delivered to the calculator by hand.
        shadowOf(calculator).receiveResult(custom, shadowOf(ratio).getResultCode(), null);

        // The new ratio is then offered on row 16 under this label.
        View offered = calculatorList.getAdapter().getView(16, null, calculatorList);
        assertEquals("35% P : 35% C : 30% F", ((TextView) offered.findViewById(R.id.title_label)).getText().toString());
    }
}
