/*
 * Shows a summary of the last seven days as one list. Row 0 is the header, row 1 the scrolling
 * charts, row 2 a heading for the foods, and each further row one of the summary's favourite foods
 * with its count. The summary is computed once when the screen opens, and the toolbar shows its
 * start and end dates.
 */
package obnevo.com.obnevo.Activities.DailyTotals.Summary;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import obnevo.com.obnevo.Custom_Views.ListViews.ScrollingBarChartListView;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.R;

/**
 * The pro summary of the last seven days: days tracked, goals reached and weight, the six
 * charts of the week, and the foods logged most.
 */
public class MMPWeeklySummaryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly_summary);
        getWindow().setStatusBarColor(MyApplication.getAppColor(R.color.navigationBG));

        final MMPSummary summary = MMPSummary.summaryForTheLast(7);
        Toolbar toolbar = findViewById(R.id.topToolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        setTitle("Weekly Summary");
        toolbar.setSubtitle(summary.getVerboseStartDate() + " - " + summary.getVerboseEndDate());

        ((ListView) findViewById(R.id.summaryListView)).setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // Three fixed rows come before the foods, so four favourites make seven rows.
                return 3 + summary.mFavoriteFoodNames.length;
            }

            @Override
            public Object getItem(int position) {
                // Fixed rows have no item; foods are shifted by three, so row 5 is favourite 2.
                return position < 3 ? null : summary.mFavoriteFoodNames[position - 3];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Each call inflates a fresh row and ignores convertView, so a view of one layout
                // is never reused for a row that needs another.
                LayoutInflater inflater = LayoutInflater.from(MMPWeeklySummaryActivity.this);
                if (position == 0) {
                    View row = inflater.inflate(R.layout.weekly_header_list_item, parent, false);
                    new MMPWeeklyHeaderListView(row).configure(summary);
                    return row;
                } else if (position == 1) {
                    View row = inflater.inflate(R.layout.scrolling_bar_chart_list_item, parent, false);
                    new ScrollingBarChartListView(row).configure(summary);
                    return row;
                }
                View row = inflater.inflate(R.layout.simple_list_item, parent, false);
                TextView label = row.findViewById(R.id.title_label);
                if (position == 2) {
                    // With no favourites the list ends at this row, which then says no foods were
                    // logged.
                    label.setText(summary.mFavoriteFoodNames.length > 0 ? "Most Logged Foods" : "No Foods Logged");
                } else {
                    SummaryFavoriteFood food = summary.mFavoriteFoodNames[position - 3];
                    // A food shows with its count, such as "Oatmeal (5)".
                    label.setText(food.mFoodName + " (" + food.mEatenCount + ")");
                }
                return row;
            }
        });
    }
}
