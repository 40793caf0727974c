/*
 * Shows a date picker under a prompt passed in the starting intent; the select button returns the
 * picked date with RESULT_OK and finishes. Leaving any other way sets no result, so the caller
 * receives the default canceled result.
 */
package obnevo.com.obnevo.Custom_Views.ListViews;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Locale;

import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.R;

/**
 * A calendar to pick a date from, under the prompt it is given ("calendar_notification_text");
 * the date chosen comes back as "calendar_selected_date", yyyy-MM-dd.
 */
public class CalendarViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_view);
        getWindow().setStatusBarColor(MyApplication.getAppColor(R.color.navigationBG));
        Toolbar toolbar = findViewById(R.id.topToolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        setTitle("Select Date");

        ((TextView) findViewById(R.id.calendarPrompt)).setText(getIntent().getStringExtra("calendar_notification_text"));
        final DatePicker calendar = findViewById(R.id.calendarView);
        findViewById(R.id.selectDateButton).setOnClickListener(v -> {
            // DatePicker months count from 0, hence the +1, and padding keeps the fixed width, so
            // month index 2 and day 5 become "-03-05".
            setResult(RESULT_OK, new Intent().putExtra("calendar_selected_date",
                    String.format(Locale.US, "%04d-%02d-%02d", calendar.getYear(), calendar.getMonth() + 1, calendar.getDayOfMonth())));
            finish();
        });
    }
}
