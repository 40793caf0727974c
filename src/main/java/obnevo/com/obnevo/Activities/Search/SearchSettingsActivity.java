/*
 * Shows the search settings screen: a toolbar titled Search Settings and one toggle row for each
 * search setting. Every row is built from a shared layout and added to a vertical list. Each
 * toggle writes straight to a field of the shared SearchSettings object, which is held only in
 * memory. Preferences change only when that object's saveUpdate() is called.
 */
package obnevo.com.obnevo.Activities.Search;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import obnevo.com.obnevo.Custom_Views.ListViews.DefaultToggleListView;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.R;

/** Turns global search, smart search assist and keyword autocorrect on and off; search keeps them on return. */
public class SearchSettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_settings);
        getWindow().setStatusBarColor(MyApplication.getAppColor(R.color.navigationBG));

        Toolbar toolbar = findViewById(R.id.topToolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        setTitle("Search Settings");

        // The shared instance is the same object that getSharedSettings() gives search, as long as
        // the application context has not changed since it was made.
        final SearchSettings settings = SearchSettings.getSharedSettings();
        LinearLayout rows = findViewById(R.id.settingsRows);
        addToggle(rows, "Global Search", settings.mSearchesGlobally, (button, on) -> settings.mSearchesGlobally = on);
        addToggle(rows, "Smart Search Assist", settings.mSmartSearchAssist, (button, on) -> settings.mSmartSearchAssist = on);
        addToggle(rows, "Autocorrect Keyword", settings.mAutoCorrectKeyword, (button, on) -> settings.mAutoCorrectKeyword = on);
    }

    private void addToggle(LinearLayout rows, String title, boolean on, CompoundButton.OnCheckedChangeListener listener) {
        // The row is inflated with attachToRoot false so it can be wrapped and configured before
        // it is added to the list.
        View row = LayoutInflater.from(this).inflate(R.layout.default_toggle_list_view, rows, false);
        DefaultToggleListView toggle = new DefaultToggleListView(row, listener);
        toggle.setBackgroundColor(MyApplication.getAppColor(R.color.white));
        toggle.configure(title, on);
        toggle.showBottomBorder(true);
        rows.addView(row);
    }
}
