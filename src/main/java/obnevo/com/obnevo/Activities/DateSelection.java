/*
 * Shows a list of date strings and returns the one the user taps to the activity that started it.
 * onCreate styles the window and toolbar, reads the date list from the launching intent's extras
 * under DailyNutritionActivity.DAILY_INTENT_KEY_DATES, and binds it to a DateSelectionAdapter. The
 * row click listener builds a result intent with the chosen date and its row index, sets RESULT_OK
 * and finishes. The caller must supply that list, because the extras and the list are dereferenced
 * without null checks.
 */
package obnevo.com.obnevo.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import obnevo.com.obnevo.Activities.Adapters.DateSelectionAdapter;
import obnevo.com.obnevo.Activities.DailyTotals.DailyNutritionActivity;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.R;

public class DateSelection extends AppCompatActivity
{
    private static final String TAG = DateSelection.class.getSimpleName();
    private Toolbar mToolbar;
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_date_selection);

        this.getWindow().setStatusBarColor(MyApplication.getAppColor(R.color.navigationBG));
        this.getWindow().setNavigationBarColor(MyApplication.getAppColor(R.color.BackgroundPrimary));

        this.mToolbar = this.findViewById(R.id.dateSelectionTopToolbar);
        this.mToolbar.setTitleTextColor(Color.WHITE);
        this.mToolbar.setSubtitleTextColor(Color.WHITE);
        this.setSupportActionBar(this.mToolbar);
        this.setTitle("Select Date");

        this.mListView = this.findViewById(R.id.dateSelectionListView);
        Bundle data = this.getIntent().getExtras();
        // Caller contract: a string ArrayList stored under the same key that the result later uses
        // for the single chosen date.
        ArrayList<String> dates = data.getStringArrayList(DailyNutritionActivity.DAILY_INTENT_KEY_DATES);
        Log.d(TAG, "" + dates.size());
        // The adapter takes a String array, so the list is copied into one sized to match; an
        // empty list gives an empty screen with nothing to tap.
        DateSelectionAdapter adapter = new DateSelectionAdapter(this, dates.toArray(new String[dates.size()]));
        this.mListView.setAdapter(adapter);
        this.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> p, View v, int position, long id)
            {
                // The adapter is read back from the list view rather than captured, so the lookup
                // uses whatever adapter the list holds when the row is tapped.
                DateSelectionAdapter adapter = (DateSelectionAdapter) DateSelection.this.mListView.getAdapter();
                String date = adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra(DailyNutritionActivity.DAILY_INTENT_KEY_DATES, date);
                // The result reuses the same key for the single chosen date. "position" is the
                // tapped row's index into the dates given.
                intent.putExtra("position", position);
                DateSelection.this.setResult(RESULT_OK, intent);
                DateSelection.this.finish();
            }
        });
    }
}
