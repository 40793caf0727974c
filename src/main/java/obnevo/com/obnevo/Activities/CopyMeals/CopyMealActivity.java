/*
 * Reads the meal from the "m" extra, lists the meal names and waits for a tap. The tap reads the
 * date picker, copies the meal's foods into the tapped meal on that date and closes with
 * RESULT_OK; leaving by back gives no RESULT_OK.
 */
package obnevo.com.obnevo.Activities.CopyMeals;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Locale;

import obnevo.com.obnevo.Data.Food;
import obnevo.com.obnevo.Data.Meal;
import obnevo.com.obnevo.Data.MealOption;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.R;

/**
 * Copies the meal it is given ("m") to a date chosen on the calendar, into the meal tapped in
 * the list, and returns RESULT_OK.
 */
public class CopyMealActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copy_meal);
        getWindow().setStatusBarColor(MyApplication.getAppColor(R.color.navigationBG));

        final Meal meal = getIntent().getParcelableExtra("m");
        Toolbar toolbar = findViewById(R.id.topToolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        setTitle("Copy " + meal.getName());

        final DatePicker datePicker = findViewById(R.id.copyDatePicker);
        // The same list feeds the names shown and the lookup on tap, so a row's position picks its
        // MealOption.
        final ArrayList<MealOption> meals = MealOption.getAvailableMeals(this, false);
        ArrayList<String> names = new ArrayList<>();
        for (MealOption option : meals) names.add(option.getMealName());

        ListView list = findViewById(R.id.mealListView);
        list.setAdapter(new ArrayAdapter<>(this, R.layout.simple_list_item, R.id.title_label, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // DatePicker counts months from 0, hence the +1, so getMonth() 8 becomes "09"; the
            // date is written as MM-dd-yyyy with US digits whatever the device locale.
            String date = String.format(Locale.US, "%02d-%02d-%04d", datePicker.getMonth() + 1, datePicker.getDayOfMonth(), datePicker.getYear());
            meal.copyMeal(meal.getFoods().toArray(new Food[0]), meals.get(position), date, true, this);
            setResult(RESULT_OK);
            finish();
        });
    }
}
