/*
 * Shows the active goal's macro history as a list: a chart row of the goal's macros, then one
 * calorie-only progress card per distinct macro ID, newest first, with spacer rows between them.
 * onCreate styles the window and toolbar and attaches HistoryAdapter. The adapter builds its row
 * descriptors once, from the goal read when the activity object is created.
 */
package obnevo.com.obnevo.AutoAdjustingMacros;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import obnevo.com.obnevo.Activities.Adapters.SpacerViewHolder;
import obnevo.com.obnevo.AutoAdjustingMacros.Data.AAMGoal;
import obnevo.com.obnevo.AutoAdjustingMacros.Data.AAMGoalMacro;
import obnevo.com.obnevo.Custom_Views.ListViews.ScrollingLineChartListView;
import obnevo.com.obnevo.Data.TableData.TableRowItem;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.R;

import org.apache.commons.lang3.ArrayUtils;

public class AAMMacroHistory extends AppCompatActivity {

    private Toolbar mToolbar;
    private ListView mListView;

    /**
     * Read once during field initialisation, before onCreate runs; the adapter rows and the chart
     * both use this instance.
     */
    private AAMGoal mActiveGoal = AAMGoal.getActiveGoal();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aammacro_history2);

        this.getWindow().setStatusBarColor(MyApplication.getAppColor(R.color.navigationBG));
        this.getWindow().setNavigationBarColor(MyApplication.getAppColor(R.color.BackgroundPrimary));

        mToolbar = findViewById(R.id.historyTopToolbar);
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setSubtitleTextColor(Color.WHITE);
        setSupportActionBar(mToolbar);

        setTitle("Macro Goal History");

        mListView = findViewById(R.id.listView);
        mListView.setAdapter(new HistoryAdapter());
    }

    class HistoryAdapter extends BaseAdapter {

        TableRowItem[] rowItems;

        public HistoryAdapter() {
            // Holds the macro IDs already listed, so each ID gets only one card.
            Set<Integer> currentSet = new HashSet<>();
            ArrayList<TableRowItem> itemList = new ArrayList<>();

            itemList.add(new TableRowItem(TableRowItem.ItemIDGraph));
            itemList.add(TableRowItem.spacerItem());

            // The array is cloned before reversing so the goal's own array keeps its order. After
            // reversing, the last entry for each ID is the one kept. Example: IDs [1, 2, 2, 3]
            // reverse to [3, 2, 2, 1], giving graph, spacer, 3, spacer, 2 (the later entry),
            // spacer, 1, spacer: eight rows.
            AAMGoalMacro[] macros = mActiveGoal.getMacroGoals().clone();
            ArrayUtils.reverse(macros);

            for (AAMGoalMacro macro : macros) {
                if (!currentSet.contains(macro.getMacroID())) {
                    currentSet.add(macro.getMacroID());
                    itemList.add(new TableRowItem(TableRowItem.ItemIDAAMGoal, macro));
                    itemList.add(TableRowItem.spacerItem());
                }
            }

            rowItems = itemList.toArray(new TableRowItem[itemList.size()]);
        }

        @Override
        public int getCount() {
            return rowItems.length;
        }

        @Override
        public Object getItem(int position) { return null; }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TableRowItem rowItem = rowItems[position];

            // All row kinds share the default single view type, so a recycled view is reused only
            // when its tag holds the holder class for this row kind; otherwise a new layout is
            // inflated.
            if (rowItem.getViewItemID().equals(TableRowItem.ItemIDGraph)) {
                if (convertView == null || !(convertView.getTag() instanceof ScrollingLineChartListView)) {
                    convertView = LayoutInflater.from(AAMMacroHistory.this).inflate(R.layout.scrolling_line_chart_list_item, null);
                    convertView.setTag(new ScrollingLineChartListView(convertView ));
                }
                ScrollingLineChartListView view = (ScrollingLineChartListView) convertView.getTag();
                view.configureForGoalMacros(mActiveGoal);
            }
            else if (rowItem.getViewItemID().equals(TableRowItem.ItemIDAAMGoal)) {
                if (convertView == null || !(convertView.getTag() instanceof AAMProgressListView)) {
                    convertView = LayoutInflater.from(AAMMacroHistory.this).inflate(R.layout.aam_progress_list_view, null);
                    convertView.setTag(new AAMProgressListView(convertView));
                }
                AAMGoalMacro macro = (AAMGoalMacro) rowItem.getObject();
                AAMProgressListView view = (AAMProgressListView) convertView.getTag();
                view.configureForHistory(macro);
                // History cards are trimmed to calories and lose their footer button on every
                // bind, including binds of recycled views.
                view.showCaloriesOnly();
                view.removeFooterButton();
            }
            else {
                if (convertView == null || !(convertView.getTag() instanceof SpacerViewHolder)) {
                    convertView = LayoutInflater.from(AAMMacroHistory.this).inflate(R.layout.spacer_list_item, null);
                    convertView.setTag(new SpacerViewHolder());
                }
            }

            return convertView;
        }
    }
}
