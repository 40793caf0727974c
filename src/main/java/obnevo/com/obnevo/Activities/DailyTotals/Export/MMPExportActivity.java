/*
 * Lets the user pick a date range and a set of nutrient and goal series, then builds a CSV report
 * and hands it to a share sheet. The start and end buttons launch a calendar screen with different
 * request codes, and onActivityResult stores the returned date in mStartDate or mEndDate.
 * ExportAdapter shows one checkbox row per type. Taps toggle entries in mSelectedAnalysisTypes,
 * which the adapter reads back to draw each check. The export button validates the dates and the
 * selection, calls MMPAnalysisManager.generateCSVForExport, writes the text to a cache file and
 * shares it through a FileProvider content URI.
 */
package obnevo.com.obnevo.Activities.DailyTotals.Export;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import obnevo.com.obnevo.Activities.Adapters.SpacerViewHolder;
import obnevo.com.obnevo.Activities.DailyTotals.MMPAnalysisManager;
import obnevo.com.obnevo.Custom_Views.ListViews.CalendarViewActivity;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultListView;
import obnevo.com.obnevo.Custom_Views_Popups.AlertDialogFragment;
import obnevo.com.obnevo.Data.TableData.TableRowItem;
import obnevo.com.obnevo.Extensions.DateHelper;
import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.R;

import static obnevo.com.obnevo.Activities.DailyTotals.Export.AnalysisType.*;

public class MMPExportActivity extends AppCompatActivity
{
    private ListView mListView;
    private Button mStartButton;
    private Button mEndButton;
    /**
     * These request codes are passed to startActivityForResult. onActivityResult uses them to tell
     * which of the two dates the returned value belongs to.
     */
    private static final int CALENDAR_TAG_START = 200;
    private static final int CALENDAR_TAG_END = 300;
    /**
     * Stays null until the user picks a date, and export refuses to run while either date is null.
     */
    private Date mStartDate = null;
    private Date mEndDate = null;
    /**
     * Every one of the 26 names shown in mAnalysisTypes starts here, so all check rows begin
     * checked. The order follows taps: a removed name that is tapped again is appended at the end,
     * and this order is what reaches the CSV generator.
     */
    ArrayList<String> mSelectedAnalysisTypes = new ArrayList<>(Arrays.asList(
            Calories, TotalFat, SatFat, MonoFat, PolyFat,
            Carbs, Fiber, Sugar,
            Protein,
            Sodium, Cholesterol,
            BodyWeight,
            NetCarb,
            Water,
            GoalCals, GoalPro, GoalCarb, GoalFat,
            GoalSatFat, GoalMonoFat, GoalPolyFat, GoalFiber, GoalSugar, GoalSodium, GoalCholesterol, GoalNetCarbs
    ));

    /**
     * Three groups that ExportAdapter lays out in order, each followed by a spacer row. The groups
     * hold 14 measured values, 4 main goals and 8 extra goals; BodyFat and DayNote are not
     * offered.
     */
    String[][] mAnalysisTypes = {
            {Calories, TotalFat, SatFat, MonoFat, PolyFat, Carbs, Fiber, Sugar, Protein, Sodium, Cholesterol, BodyWeight, NetCarb,Water},
            {GoalCals, GoalPro, GoalCarb, GoalFat},
            {GoalSatFat, GoalMonoFat, GoalPolyFat, GoalFiber, GoalSugar, GoalSodium, GoalCholesterol, GoalNetCarbs}
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only a successful result that carries the date extra is handled. A cancelled calendar
        // leaves the current dates and button labels unchanged.
        if (resultCode == Activity.RESULT_OK && data.hasExtra("calendar_selected_date"))
        {
            String dateString = data.getStringExtra("calendar_selected_date");
            // The calendar returns the date as yyyy-MM-dd text. The parsed Date is stored and
            // shown again in the longer MMM d, yyyy form on the matching button.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            if (dateString == null) return;
            try
            {
                SimpleDateFormat newFormat = new SimpleDateFormat("MMM d, yyyy");
                // The request code decides which field is set. A result for any other code parses
                // nothing but still refreshes the list.
                if (requestCode == CALENDAR_TAG_START)
                {
                    mStartDate = format.parse(dateString);
                    mStartButton.setText(newFormat.format(mStartDate));
                }
                else if (requestCode == CALENDAR_TAG_END)
                {
                    mEndDate = format.parse(dateString);
                    mEndButton.setText(newFormat.format(mEndDate));
                }

                ((BaseAdapter) mListView.getAdapter()).notifyDataSetChanged();
            }
            catch (ParseException e)
            {
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        getWindow().setStatusBarColor(MyApplication.getAppColor(R.color.navigationBG));
        getWindow().setNavigationBarColor(MyApplication.getAppColor(R.color.saveParentBGColor));

        mListView = findViewById(R.id.exportListView);
        // mListRowTapped and onActivityResult both reach this ExportAdapter through
        // mListView.getAdapter() and cast it to BaseAdapter to redraw it.
        mListView.setOnItemClickListener(mListRowTapped);
        mListView.setAdapter(new ExportAdapter());

        TextView title = findViewById(R.id.title_label);
        title.setTypeface(MMPFont.semiBoldFont());

        mStartButton = findViewById(R.id.start_date_btn);
        mStartButton.setTypeface(MMPFont.semiBoldFont());
        // The start and end buttons differ only in prompt text and request code. The request code
        // is what routes the picked date back to the right field.
        mStartButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent startCalendar = new Intent(MMPExportActivity.this, CalendarViewActivity.class);
                startCalendar.putExtra("calendar_notification_text", "Select Your Start Date");
                startActivityForResult(startCalendar, CALENDAR_TAG_START);
            }
        });

        mEndButton = findViewById(R.id.end_date_btn);
        mEndButton.setTypeface(MMPFont.semiBoldFont());
        mEndButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent startCalendar = new Intent(MMPExportActivity.this, CalendarViewActivity.class);
                startCalendar.putExtra("calendar_notification_text", "Select Your End Date");
                startActivityForResult(startCalendar, CALENDAR_TAG_END);
            }
        });

        Button export = findViewById(R.id.exportButton);
        export.setTypeface(MMPFont.semiBoldFont());
        export.setOnClickListener(mExportTapped);
    }

    /**
     * Rows are told apart by their view item id. A check row toggles its name in the selection and
     * redraws so the check mark follows. A default row, whose object is a tag string, opens the
     * start-date calendar if the tag contains "Start" and the end-date calendar otherwise. Spacer
     * rows match neither branch and do nothing.
     */
    AdapterView.OnItemClickListener mListRowTapped = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // The row is looked up by position, since getItemId returns 0 for every row.
            TableRowItem selectedItem = (TableRowItem)((BaseAdapter)mListView.getAdapter()).getItem(position);
            if (selectedItem.getViewItemID().equals(TableRowItem.ItemIDLeftCheck))
            {
                String analysisType = (String)selectedItem.getObject();
                // contains and remove compare strings by equality, so the list holds each name at
                // most once. A tap on a checked row removes it, and a tap on an unchecked row
                // appends it.
                if (mSelectedAnalysisTypes.contains(analysisType))
                    mSelectedAnalysisTypes.remove(analysisType);
                else
                    mSelectedAnalysisTypes.add(analysisType);
                ((BaseAdapter)mListView.getAdapter()).notifyDataSetChanged();
            }
            else if (selectedItem.getViewItemID().equals(TableRowItem.ItemIDDefault))
            {
                String tag = (String) selectedItem.getObject();

                Intent startCalendar = new Intent(MMPExportActivity.this, CalendarViewActivity.class);
                if (tag.contains("Start"))
                {
                    startCalendar.putExtra("calendar_notification_text", "Select Your Start Date");
                    startActivityForResult(startCalendar, CALENDAR_TAG_START);
                }
                else
                {
                    startCalendar.putExtra("calendar_notification_text", "Select Your End Date");
                    startActivityForResult(startCalendar, CALENDAR_TAG_END);
                }
            }
        }
    };

    /**
     * Runs its checks in order and stops at the first failure, each with its own dialog. It needs
     * both dates picked, a range that DateHelper.daysBetween does not measure as negative, and at
     * least one selected type.
     */
    View.OnClickListener mExportTapped = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (mStartDate != null && mEndDate != null)
            {
                if (DateHelper.daysBetween(mStartDate, mEndDate) >= 0)
                {
                    if (mSelectedAnalysisTypes.size() > 0)
                    {
                        // The user cannot cancel this progress overlay. Each path after show()
                        // dismisses it: on success just before the share sheet opens, and on
                        // either write failure before the error dialog.
                        final KProgressHUD hud = KProgressHUD.create(MMPExportActivity.this, KProgressHUD.Style.SPIN_INDETERMINATE);
                        hud.setLabel("Generating Report")
                                .setCancellable(false)
                                .setAnimationSpeed(2)
                                .setDimAmount(0.5f);
                        hud.show();
                        // Dates in the subject use MM/dd/yyyy, so the subject reads as the start
                        // date, " to ", the end date, then ", Generated on " and the day of
                        // export.
                        SimpleDateFormat newFormat = new SimpleDateFormat("MM/dd/yyyy");
                        String start = newFormat.format(mStartDate);
                        String end = newFormat.format(mEndDate);
                        String now = newFormat.format(new Date());

                        // The selection is copied into a String array sized to the list, keeping
                        // the list's current order.
                        String csv = MMPAnalysisManager.generateCSVForExport(mStartDate, mEndDate, mSelectedAnalysisTypes.toArray(new String[mSelectedAnalysisTypes.size()]), true);
                        final String subject = start + " to " + end + ", Generated on " + now;

                        if (getCacheDir().canWrite())
                        {
                            // The report always goes to PersonData/csvout.csv under the cache
                            // folder, so each export overwrites the last one. mkdirs simply
                            // returns false when the folder already exists.
                            File root = new File(getCacheDir(), "PersonData");
                            root.mkdirs();
                            final File csvFile = new File(root, "csvout.csv");
                            try
                            {
                                FileOutputStream f = new FileOutputStream(csvFile);
                                // The inner finally closes the stream even when write throws, and
                                // the IOException then reaches the outer catch.
                                try {
                                    f.write(csv.getBytes());
                                } finally {
                                    f.close();
                                }
                                // FileProvider turns the private cache file into a content URI
                                // that another app can read. The authority string must match a
                                // provider declared for the app whose paths cover this folder, or
                                // getUriForFile throws.
                                Uri contentUri = FileProvider.getUriForFile(MMPExportActivity.this, "obnevo.com.obnevo", csvFile);
                                final Intent sendIntent = new Intent(Intent.ACTION_SEND);
                                sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                                sendIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                                sendIntent.setType("text/csv");
                                runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        hud.dismiss();
                                        // The intent is started from the application context
                                        // rather than this activity. Android requires
                                        // FLAG_ACTIVITY_NEW_TASK when an activity is started from
                                        // a non-activity context.
                                        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        MyApplication.getAppContext().startActivity(sendIntent);
                                    }
                                });
                            } catch (IOException e)
                            {
                                hud.dismiss();
                                e.printStackTrace();
                                AlertDialogFragment.displayGenericErrorDialog("Export Error", "The report could not be written to your device.", getFragmentManager());
                            }
                        }
                        else
                        {
                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    hud.dismiss();
                                    AlertDialogFragment.displayGenericErrorDialog("Export Error", "It appears as if your device can not write to external storage.", getFragmentManager());
                                }
                            });
                        }
                    }
                    else
                    {
                        AlertDialogFragment.displayGenericErrorDialog("Select Type(s)", "Please make sure you have selected at least one nutrient type to export", getFragmentManager());
                    }
                }
                else
                {
                    AlertDialogFragment.displayGenericErrorDialog("Invalid Dates", "Please make sure the start date is earlier than the end date", getFragmentManager());
                }
            }
            else
            {
                AlertDialogFragment.displayGenericErrorDialog("Missing Dates", "Please make sure you have selected a start and end date", getFragmentManager());
            }
        }
    };

    /**
     * Flattens mAnalysisTypes into rows once, at construction: each group's names become check
     * rows, followed by one spacer. Groups of 14, 4 and 8 give 29 rows; position 14 is the first
     * spacer and position 15 is GoalCals.
     */
    private class ExportAdapter extends BaseAdapter
    {
        ArrayList<TableRowItem> mTableRowItems = new ArrayList<>();

        public ExportAdapter()
        {
            for (int x = 0; x < mAnalysisTypes.length; x++)
            {
                for (String type: mAnalysisTypes[x])
                {
                    mTableRowItems.add(new TableRowItem(TableRowItem.ItemIDLeftCheck,type));
                }
                mTableRowItems.add(new TableRowItem(TableRowItem.ItemIDSpacer));
            }
        }

        @Override
        public int getCount()
        {
            return mTableRowItems.size();
        }

        @Override
        public Object getItem(int position)
        {
            return mTableRowItems.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // Every row reports id 0, so callers work from position instead.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup)
        {
            TableRowItem item = mTableRowItems.get(i);

            // A recycled view is reused only if its tag holds a DefaultListView. A spacer view
            // carries a SpacerViewHolder tag, so it is replaced by a freshly inflated list item.
            if (view == null || !(view.getTag() instanceof DefaultListView))
            {
                view = LayoutInflater.from(MMPExportActivity.this).inflate(R.layout.default_list_item, null);
                view.setTag(new DefaultListView(view));
            }

            DefaultListView cellHolder = (DefaultListView)view.getTag();
            // The background is reset to white on every bind, so a reused row does not keep an
            // earlier color.
            cellHolder.setBackgroundColor(Color.WHITE);

            if (item.getViewItemID().equals(TableRowItem.ItemIDLeftCheck))
            {
                String title = (String) item.getObject();
                cellHolder.configure(title);
                // The check state is read from mSelectedAnalysisTypes on each bind, which is why a
                // tap only needs notifyDataSetChanged.
                cellHolder.setChecked(mSelectedAnalysisTypes.contains(title));
            }

            // For spacer rows the prepared list item is dropped, and a new spacer layout with a
            // white background and its own holder is returned instead.
            if (view == null || item.getViewItemID().equals(TableRowItem.ItemIDSpacer))
            {
                view = LayoutInflater.from(MMPExportActivity.this).inflate(R.layout.spacer_list_item, null);
                SpacerViewHolder spacerViewHolder = new SpacerViewHolder(view);
                spacerViewHolder.setSpacerBackgroundColor(Color.WHITE);
                view.setTag(spacerViewHolder);
            }

            return view;
        }
    }
}
