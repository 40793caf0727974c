/*
 * Checks the daily totals screen and the screens it leads to, using foods saved and logged into
 * the local database for fixed or relative dates. Helpers save a food whose calories follow from
 * its macros, log it as lunch on a date, open the totals screen for a date, and gather every
 * non-empty text from a list's rows. Tests cover totals against goals with water, picking another
 * tracked day, day notes, the register and pay gates before summary and export, the weekly
 * summary, and the CSV export with its error dialogs. Results from started activities are built
 * and passed back by hand through the Robolectric shadows.
 */
package obnevo.com.obnevo.Activities.DailyTotals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import obnevo.com.obnevo.Activities.DailyTotals.Export.MMPExportActivity;
import obnevo.com.obnevo.Activities.DailyTotals.Summary.MMPWeeklySummaryActivity;
import obnevo.com.obnevo.Activities.DateSelection;
import obnevo.com.obnevo.Activities.LoginRegisterActivity;
import obnevo.com.obnevo.Activities.Paywall.WhyPurchaseActivity;
import obnevo.com.obnevo.Activities.Water.MMWater;
import obnevo.com.obnevo.Activities.Water.WaterUnit;
import obnevo.com.obnevo.Custom_Views.ListViews.CalendarViewActivity;
import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.Data.Day;
import obnevo.com.obnevo.Data.Food;
import obnevo.com.obnevo.Data.GoalProfile;
import obnevo.com.obnevo.Data.MealOption;
import obnevo.com.obnevo.Notes.NotesActivity;
import obnevo.com.obnevo.R;
import obnevo.com.obnevo.Ui;
import obnevo.com.obnevo.User_Profile.UserProfile;

@RunWith(RobolectricTestRunner.class)
public class DailyTotalsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Dates handed to the screens use month-day-year, as in "03-04-2025"; goals take "2025 03 04"
     * and the calendar helper "2025-03-05".
     */
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.US);

    private Food saved(String name, float protein) {
        // Calories are 4 per gram of protein and carbs and 9 per gram of fat, with fat 5 and carbs
        // 20: 30 g protein gives 120 + 80 + 45 = 245.
        Food food = new Food(name, protein * 4 + 20 * 4 + 5 * 9, 5f, 20f, protein);
        food.saveNewFood(context, null);
        // Reloaded by id so the returned food is the stored one.
        return Food.foodWithID(food.getFoodID());
    }

    private void log(Food food, String date) {
        MMDBHandler db = new MMDBHandler(context);
        db.open();
        // The database is opened here and stays open for the insert.
        food.insertIntoDailyMeals(context, new MealOption("Lunch"), date, db);
    }

    private void log(String name, float protein, String date) {
        log(saved(name, protein), date);
    }

    private DailyNutritionActivity open(String date) {
        return Robolectric.buildActivity(DailyNutritionActivity.class, new Intent(context, DailyNutritionActivity.class)
                .putExtra(DailyNutritionActivity.Param_Date, date)).setup().get();
    }

    private static List<String> texts(ListView list) {
        List<String> texts = new ArrayList<>();
        // Each row view is made fresh from the adapter and searched for texts.
        for (int i = 0; i < list.getAdapter().getCount(); i++) collect(list.getAdapter().getView(i, null, list), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A TextView with text is taken and not searched further; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    @Test
    public void theDaysTotalsAndWaterAreShownAgainstItsGoals() {
        // One 245-calorie lunch with 30 g protein, 20 g carbs and 5 g fat on the day.
        log("Chicken", 30f, "03-04-2025");
        // Goals of 150 protein, 200 carbs and 50 fat make 600 + 800 + 450 = 1850 calories.
        new GoalProfile("Cut", 150f, 200f, 50f).applyGoal(context, "2025 03 04");
        MMWater.addWater("03-04-2025", 2f, WaterUnit.CUP);
        DailyNutritionActivity totals = open("03-04-2025");

        List<String> texts = texts(totals.findViewById(R.id.dailyTotalsListView));
        assertTrue(texts.contains("30 grams / 150"));
        assertTrue(texts.contains("Macro Breakdown"));
        // 245 of 1850 calories is about 13.2%, shown as 13%; protein 30/150 is 20%, carbs 20/200
        // and fat 5/50 are each 10%.
        assertTrue(texts.contains("245 Calories / 1850"));
        assertTrue(texts.contains("Protein 20%   Carbs 10%   Fat 10%   Calories 13%"));
        assertTrue(texts.contains("Total: 2.0 Cups"));
        assertEquals("03-04-2025", ((TextView) totals.findViewById(R.id.floating_date_label)).getText().toString());
    }

    @Test
    public void anotherTrackedDayIsPickedFromTheDates() {
        log("Chicken", 30f, "03-04-2025");
        log("Rice", 4f, "03-06-2025");
        DailyNutritionActivity totals = open("03-04-2025");
        totals.findViewById(R.id.floating_parent).performClick();
        // The date picker is started for a result and built from the same intent.
        Intent pick = shadowOf(totals).getNextStartedActivityForResult().intent;
        DateSelection dates = Robolectric.buildActivity(DateSelection.class, pick).setup().get();
        ListView list = dates.findViewById(R.id.dateSelectionListView);
        // The later tracked day is row 0 and the earlier one row 1.
        assertEquals("03-04-2025", list.getAdapter().getItem(1));
        list.performItemClick(null, 1, 0);
        shadowOf(totals).receiveResult(pick, shadowOf(dates).getResultCode(), shadowOf(dates).getResultIntent());
        assertEquals("03-04-2025", ((TextView) totals.findViewById(R.id.floating_date_label)).getText().toString());

        list.performItemClick(null, 0, 0);
        // The second result is passed with RESULT_OK explicitly, along with the picker's latest
        // result intent.
        shadowOf(totals).receiveResult(pick, Activity.RESULT_OK, shadowOf(dates).getResultIntent());
        assertEquals("03-06-2025", ((TextView) totals.findViewById(R.id.floating_date_label)).getText().toString());
    }

    @Test
    public void aDayNoteIsSavedAndShownAgain() {
        log("Chicken", 30f, "03-04-2025");
        DailyNutritionActivity totals = open("03-04-2025");
        totals.findViewById(R.id.notes_button).performClick();
        Intent notes = shadowOf(totals).getNextStartedActivity();
        NotesActivity writer = Robolectric.buildActivity(NotesActivity.class, notes).setup().get();
        ((EditText) writer.findViewById(R.id.noteField)).setText("Ate late");
        writer.findViewById(R.id.saveButton).performClick();
        // A second notes screen built from the same intent shows whether the note was kept for
        // that date.
        NotesActivity reader = Robolectric.buildActivity(NotesActivity.class, notes).setup().get();
        assertEquals("Ate late", ((EditText) reader.findViewById(R.id.noteField)).getText().toString());
        assertEquals("03-04-2025 Notes", reader.getTitle().toString());
    }

    @Test
    public void summaryAndExportAskToRegisterThenToPayThenOpen() throws Exception {
        DailyNutritionActivity totals = open("03-04-2025");
        // With nothing logged, the screen still shows a 0.0% figure.
        assertTrue(texts(totals.findViewById(R.id.dailyTotalsListView)).contains("0.0%"));
        totals.findViewById(R.id.summary_btn).performClick();
        // With nobody signed in, the summary button asks to register, and confirming opens the
        // login screen.
        Ui.confirm(totals, "register-alert");
        assertEquals(LoginRegisterActivity.class.getName(), shadowOf(totals).getNextStartedActivity().getComponent().getClassName());

        // A signed-in user without pro is sent to the paywall instead of the export.
        UserProfile.saveFromLogin(new JSONObject().put("user_id", 7).put("username", "free"), null, context);
        totals.findViewById(R.id.export_btn).performClick();
        assertEquals(WhyPurchaseActivity.class.getName(), shadowOf(totals).getNextStartedActivity().getComponent().getClassName());

        // With is_pro true, both export and summary open directly.
        UserProfile.saveFromLogin(new JSONObject().put("user_id", 8).put("username", "paid").put("is_pro", true), null, context);
        totals.findViewById(R.id.export_btn).performClick();
        assertEquals(MMPExportActivity.class.getName(), shadowOf(totals).getNextStartedActivity().getComponent().getClassName());
        totals.findViewById(R.id.summary_btn).performClick();
        assertEquals(MMPWeeklySummaryActivity.class.getName(), shadowOf(totals).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theWeeklySummaryShowsTheDaysLogged() {
        // Dates are relative to today, two and three days back, so they always fall inside the
        // last seven days.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -2);
        Food chicken = saved("Chicken", 30f);
        log(chicken, dayFormat.format(day.getTime()));
        // Chicken is logged twice on the same day, which counts as one day but two servings.
        log(chicken, dayFormat.format(day.getTime()));
        day.add(Calendar.DATE, -1);
        log("Rice", 4f, dayFormat.format(day.getTime()));
        MMPWeeklySummaryActivity summary = Robolectric.buildActivity(MMPWeeklySummaryActivity.class).setup().get();
        List<String> texts = texts(summary.findViewById(R.id.summaryListView));
        // Two distinct days have food among the seven.
        assertTrue(texts.contains("2 of 7"));
        assertTrue(texts.contains("Chicken (2)"));
        assertTrue(texts.contains("Rice (1)"));
    }

    private void pick(MMPExportActivity export, int button, String date) {
        export.findViewById(button).performClick();
        Intent calendar = shadowOf(export).getNextStartedActivityForResult().intent;
        assertTrue(calendar.getStringExtra("calendar_notification_text").startsWith("Select Your"));
        CalendarViewActivity picker = Robolectric.buildActivity(CalendarViewActivity.class, calendar).setup().get();
        // Months are given from 1 but DatePicker counts them from 0, hence the minus one.
        String[] parts = date.split("-");
        ((android.widget.DatePicker) picker.findViewById(R.id.calendarView)).updateDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        picker.findViewById(R.id.selectDateButton).performClick();
        // The picker's result is handed back to the export screen, which sets that date.
        shadowOf(export).receiveResult(calendar, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void anExportHoldsTheChosenColumnsAndDays() throws Exception {
        log("Chicken", 30f, "03-04-2025");
        MMPExportActivity export = Robolectric.buildActivity(MMPExportActivity.class).setup().get();
        // Exporting before any date is picked shows "Missing Dates"; each error dialog is
        // dismissed before the next step.
        export.findViewById(R.id.exportButton).performClick();
        assertEquals("Missing Dates", shadowOf(Ui.dialog(export, "generic_error_dialog")).getTitle().toString());
        Ui.dialog(export, "generic_error_dialog").dismiss();

        pick(export, R.id.start_date_btn, "2025-03-05");
        // A start after the end gives "Invalid Dates".
        pick(export, R.id.end_date_btn, "2025-03-03");
        export.findViewById(R.id.exportButton).performClick();
        assertEquals("Invalid Dates", shadowOf(Ui.dialog(export, "generic_error_dialog")).getTitle().toString());
        Ui.dialog(export, "generic_error_dialog").dismiss();

        pick(export, R.id.start_date_btn, "2025-03-03");
        pick(export, R.id.end_date_btn, "2025-03-05");
        ListView types = export.findViewById(R.id.exportListView);
        // Clicking every row that has an object toggles all types, and the following error shows
        // that leaves none selected.
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            if (((obnevo.com.obnevo.Data.TableData.TableRowItem) types.getAdapter().getItem(i)).getObject() != null) types.performItemClick(null, i, 0);
        }
        export.findViewById(R.id.exportButton).performClick();
        assertEquals("Select Type(s)", shadowOf(Ui.dialog(export, "generic_error_dialog")).getTitle().toString());
        Ui.dialog(export, "generic_error_dialog").dismiss();

        // Rows 8 and 0 select the two columns, which come out as Protein then Calories.
        types.performItemClick(null, 8, 0);
        types.performItemClick(null, 0, 0);
        export.findViewById(R.id.exportButton).performClick();
        Ui.idle();
        Intent shared = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertTrue(shared.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://obnevo.com.obnevo/"));
        // The header plus one row for each day from 03/03 to 03/05 makes four lines.
        List<String> rows = Files.readAllLines(new File(export.getCacheDir(), "PersonData/csvout.csv").toPath());
        assertEquals("Date,Protein,Calories", rows.get(0));
        assertEquals(4, rows.size());
        // The logged day holds 30 g protein and 245 calories; the day after has zeros.
        assertEquals("03/04/2025,30,245", rows.get(2));
        assertEquals("03/05/2025,0,0", rows.get(3));

        File folder = new File(export.getCacheDir(), "PersonData");
        new File(folder, "csvout.csv").delete();
        folder.delete();
        // A plain file now stands where the folder was, so the next export cannot write into it
        // and shows "Export Error".
        assertTrue(folder.createNewFile());
        export.findViewById(R.id.exportButton).performClick();
        Ui.idle();
        assertEquals("Export Error", shadowOf(Ui.dialog(export, "generic_error_dialog")).getTitle().toString());
    }
}
