/*
 * Shows one day's nutrition totals as a scrolling list: a row per nutrient, a macro pie chart, a
 * goal bar chart when the day has goals, the water total when any was tracked, and bottom padding.
 * onCreate picks the day from the "target_date" extra or a default Day. If that day has no meals,
 * it moves to the first entry of the tracked-dates array. Every day change goes through
 * configureDisplay, which rebuilds the adapter, whether it comes from the date picker result or
 * from state restore. The summary and export buttons check sign-in and pro status before opening
 * their screens.
 */
package obnevo.com.obnevo.Activities.DailyTotals;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import obnevo.com.obnevo.Activities.Adapters.SpacerViewHolder;
import obnevo.com.obnevo.Activities.DailyTotals.Export.MMPExportActivity;
import obnevo.com.obnevo.Activities.DailyTotals.Summary.MMPWeeklySummaryActivity;
import obnevo.com.obnevo.Activities.DateSelection;
import obnevo.com.obnevo.Activities.LoginRegisterActivity;
import obnevo.com.obnevo.Activities.Paywall.WhyPurchaseActivity;
import obnevo.com.obnevo.Activities.Water.MMWater;
import obnevo.com.obnevo.Constants.MMAPI;
import obnevo.com.obnevo.Custom_Views.ListViews.BarChartListView;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultHeaderListView;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultListView;
import obnevo.com.obnevo.Custom_Views.ListViews.NutritionListView;
import obnevo.com.obnevo.Custom_Views.ListViews.PieChartListView;
import obnevo.com.obnevo.Custom_Views_Popups.AlertDialogFragment;
import obnevo.com.obnevo.Data.Day;
import obnevo.com.obnevo.Data.MMAppNutriManager;
import obnevo.com.obnevo.Data.Nutrition.NutrientType;
import obnevo.com.obnevo.Data.TableData.TableRowItem;
import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.Notes.NotesActivity;
import obnevo.com.obnevo.R;
import obnevo.com.obnevo.User_Profile.UserProfile;

public class DailyNutritionActivity extends AppCompatActivity{

    /**
     * Builds a fixed array of row descriptors once, in the constructor. getView then picks a view
     * holder from each row's view ID, so showing another day needs a new adapter rather than a
     * mutation.
     */
    private class DailyNutritionAdapter extends BaseAdapter {

        /**
         * Marks rows that show a single nutrient. getView compares it with equals against each
         * item's view ID.
         */
        private Integer ITEM_ID_NUTRITION = 1;

        Day mCurrentDay;
        private TableRowItem[] rowItems;

        public DailyNutritionAdapter(Day currentDay) {
            mCurrentDay = currentDay;

            List<TableRowItem> items = new ArrayList<>();

            // One row per nutrient in label order, each holding the day's value for that nutrient.
            for (NutrientType nutType : NutrientType.NUTRITION_LABEL_ORDER) {
                items.add(new TableRowItem(ITEM_ID_NUTRITION, nutType, this.mCurrentDay.getAssociatedValue(nutType)));
            }

            // The net carbs row is appended after the label-order rows, and only while that
            // display setting is on.
            if(MMAppNutriManager.isShowingNetCarbs()) {
                items.add(new TableRowItem(ITEM_ID_NUTRITION, NutrientType.NETCARBS, this.mCurrentDay.getNetCarbs()));
            }

            items.add(new TableRowItem(TableRowItem.ItemIDSpacer));
            items.add(new TableRowItem(TableRowItem.ItemIDHeader, "Macro Breakdown"));
            items.add(new TableRowItem(TableRowItem.ItemIDGraphPie));

            // The bar chart and its spacer are added only for days with goals, because the chart
            // is configured from the day's goal data.
            if (mCurrentDay.hasGoals()) {
                items.add(new TableRowItem(TableRowItem.ItemIDSpacer));
                items.add(new TableRowItem(TableRowItem.ItemIDGraphBar));
            }

            // The water section appears only for a positive total in the preferred unit. For
            // example, a total of 2.5 with unit L stores the text "2.5 L", but getView recomputes
            // the text it shows.
            Float totalWaterTracked = MMWater.getTotalWaterTracked(this.mCurrentDay.getCurrentDate(), MMWater.getPreferredUnit());
            if (totalWaterTracked > 0) {
                items.add(new TableRowItem(TableRowItem.ItemIDSpacer));
                items.add(new TableRowItem(TableRowItem.ItemIDHeader, "Water Tracked"));
                items.add(new TableRowItem(TableRowItem.ItemIDDefault, totalWaterTracked + " " + MMWater.getPreferredUnit()));
            }

            // Four trailing spacer rows pad the bottom of the list.
            items.add(TableRowItem.spacerItem());
            items.add(TableRowItem.spacerItem());
            items.add(TableRowItem.spacerItem());
            items.add(TableRowItem.spacerItem());

            // The row set is fixed here, so a day change only shows up once configureDisplay
            // builds a new adapter.
            this.rowItems = items.toArray(new TableRowItem[items.size()]);
        }

        @Override
        public int getCount() {
            return rowItems.length;
        }

        @Override
        public Object getItem(int i) {
            return rowItems[i];
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 7;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {

            // The row's view ID alone decides which holder and layout this position uses.
            TableRowItem item = rowItems[i];

            if (item.getViewItemID().equals(ITEM_ID_NUTRITION)) {

                // The tag check guards the cast below. A recycled view is reused only when it
                // already carries a NutritionListView; any other view is replaced by a freshly
                // inflated nutrition row.
                if (convertView == null || !(convertView.getTag() instanceof NutritionListView)) {
                    convertView = LayoutInflater.from(DailyNutritionActivity.this).inflate(R.layout.nutrition_list_item, null);
                    NutritionListView listView = new NutritionListView(convertView);
                    listView.relativeParent.setBackgroundColor(Color.WHITE);
                    listView.showBottomBorder(true);
                    convertView.setTag(listView);
                }

                NutritionListView listView = (NutritionListView) convertView.getTag();

                NutrientType type = (NutrientType) item.getObject();
                // The goal-aware configure runs only when the day has goals and this nutrient's
                // goal is above zero. A goal of 0 falls through to the plain variant. The boolean
                // argument is true for macronutrients.
                if (mCurrentDay.hasGoals() && mCurrentDay.getActiveGoal().getGoalForType(type) > 0) {
                    listView.configure(type.toString(), (Float) item.getValues(), mCurrentDay.getActiveGoal().getGoalForType(type), !type.isMicroNutrient(), DailyNutritionActivity.this);
                } else {
                    listView.configure(type.toString(), (Float) item.getValues(), !type.isMicroNutrient(), DailyNutritionActivity.this);
                }

                listView.styleForType(type);
            } else if (item.getViewItemID().equals(TableRowItem.ItemIDHeader)) {
                if (convertView == null || !(convertView.getTag() instanceof DefaultHeaderListView)) {
                    convertView = LayoutInflater.from(DailyNutritionActivity.this).inflate(R.layout.default_header_list_item, null);
                    // The header holder is built with a null second argument and its hint button
                    // hidden, so headers here show only their title.
                    DefaultHeaderListView listView = new DefaultHeaderListView(convertView, null);
                    listView.hideHintButton();

                    convertView.setTag(listView);
                }

                DefaultHeaderListView listView = (DefaultHeaderListView) convertView.getTag();
                // Style, title and background are applied on every bind, because a recycled header
                // may still show another header's text.
                listView.smallStyle();
                listView.configure((String) item.getObject());
                listView.setBackgroundColor(Color.WHITE);
            } else if (item.getViewItemID().equals(TableRowItem.ItemIDDefault)) {
                if (convertView == null || !(convertView.getTag() instanceof DefaultListView)) {
                    convertView = LayoutInflater.from(DailyNutritionActivity.this).inflate(R.layout.default_list_item, null);
                    DefaultListView listView = new DefaultListView(convertView);
                    listView.setBackgroundColor(MyApplication.getAppColor(R.color.white));
                    convertView.setTag(listView);
                }

                DefaultListView listView = (DefaultListView) convertView.getTag();
                // The label is rebuilt from the stored water total rather than from the row's
                // string. A total of 2.5 in L shows "Total: 2.5 L".
                listView.configure("Total: " + MMWater.getTotalWaterTracked(mCurrentDay.getCurrentDate(), MMWater.getPreferredUnit()) + " " + MMWater.getPreferredUnit().toString());
            } else if (item.getViewItemID().equals(TableRowItem.ItemIDGraphPie)) {
                if (convertView == null || !(convertView.getTag() instanceof PieChartListView)) {
                    convertView = LayoutInflater.from(DailyNutritionActivity.this).inflate(R.layout.pie_chart_list_item, null);
                    convertView.setTag(new PieChartListView(convertView));
                }

                PieChartListView listView = (PieChartListView) convertView.getTag();
                // Both chart holders take the whole Day and draw from it directly.
                listView.configure(mCurrentDay);
            } else if (item.getViewItemID().equals(TableRowItem.ItemIDGraphBar)) {
                if (convertView == null || !(convertView.getTag() instanceof BarChartListView)) {
                    convertView = LayoutInflater.from(DailyNutritionActivity.this).inflate(R.layout.bar_chart_list_item, null);
                    convertView.setTag(new BarChartListView(convertView));
                }

                BarChartListView listView = (BarChartListView) convertView.getTag();
                listView.configure(mCurrentDay);
            } else {
                // Every remaining view ID, the spacers included, lands here. A spacer has nothing
                // to bind, so a reused view is returned unchanged.
                if (convertView == null || !(convertView.getTag() instanceof SpacerViewHolder)) {
                    convertView = LayoutInflater.from(DailyNutritionActivity.this).inflate(R.layout.spacer_list_item, null);
                    SpacerViewHolder holder = new SpacerViewHolder(convertView);
                    holder.setSpacerBackgroundColor(Color.WHITE);
                    convertView.setTag(holder);
                }
            }

            return convertView;
        }
    }


    /**
     * Intent extra key under which the tracked dates are sent to the date picker.
     */
    public static String DAILY_INTENT_KEY_DATES = "dates";
    /**
     * Bundle key that keeps the shown date across activity recreation.
     */
    private static String DAILY_RESTORE_DATE = "daily_restore_date";
    /**
     * Request code matched in onActivityResult to recognise the date picker's answer.
     */
    public static int DAILY_DATE_SELECT_INTENT = 1;

    /**
     * Extra a caller can set to open this screen on a given date string.
     */
    public static String Param_Date = "target_date";

    /**
     * The day being shown. It is read by the header, the notes button and state saving.
     */
    private Day mCurrentDay;
    private ListView mDailyTotalsListView;
    /**
     * Loaded once in onCreate. The picker's returned position indexes this same array, so its
     * order must stay unchanged between launching the picker and handling the result.
     */
    private String[] mDatesTracked;

    private RelativeLayout floatingParentView;
    private ImageView floatingCalendarIcon;
    private TextView floatingLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_daily_nutrition);

        getWindow().setStatusBarColor(MyApplication.getAppColor(R.color.navigationBG));
        getWindow().setNavigationBarColor(MyApplication.getAppColor(R.color.BackgroundPrimary));

        TextView titleLabel = findViewById(R.id.title_label);
        titleLabel.setTypeface(MMPFont.semiBoldFont());

        floatingParentView = findViewById(R.id.floating_parent);
        floatingCalendarIcon = findViewById(R.id.floating_calendar_icon);
        floatingLabel = findViewById(R.id.floating_date_label);


        floatingParentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DailyNutritionActivity.this, DateSelection.class);
                // The array is copied into an ArrayList for the extra. It is filled later in
                // onCreate, but a click can only happen after onCreate has finished.
                intent.putStringArrayListExtra(DAILY_INTENT_KEY_DATES, new ArrayList<String>(Arrays.asList(mDatesTracked)));
                startActivityForResult(intent, DAILY_DATE_SELECT_INTENT);

            }
        });

        mDailyTotalsListView = findViewById(R.id.dailyTotalsListView);
        // Removing the divider lets rows sit flush, so each spacer and row controls its own gaps.
        mDailyTotalsListView.setDivider(null);
        mDailyTotalsListView.setDividerHeight(0);

        mDatesTracked = Day.getDatesTracked(this);

        Intent enterIntent = getIntent();
        if (enterIntent != null && enterIntent.hasExtra(Param_Date)) {
            mCurrentDay = new Day(enterIntent.getStringExtra(Param_Date), this);
        } else {
            mCurrentDay = new Day(this);
        }

        // if the current day does not have any saved data - lets redirect it to a day that has data
        if (mCurrentDay.numberOfMeals() == 0) {
            // With no tracked dates at all, the empty day stays selected and the list shows its
            // zero values.
            if (mDatesTracked.length > 0) {
                mCurrentDay = new Day(mDatesTracked[0], this);
            }
        }

        Button summaryButton = findViewById(R.id.summary_btn);
        summaryButton.setTypeface(MMPFont.regularFont());
        summaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proFeatureButtonTapped(WhyPurchaseActivity.SubscriptionSource.SUMMARY);
            }
        });

        Button exportButton = findViewById(R.id.export_btn);
        exportButton.setTypeface(MMPFont.regularFont());
        exportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proFeatureButtonTapped(WhyPurchaseActivity.SubscriptionSource.EXPORT);
            }
        });

        Button notesButton = findViewById(R.id.notes_button);
        notesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DailyNutritionActivity.this, NotesActivity.class);
                // Passes the shown date string to the notes screen under the key "d".
                intent.putExtra("d", mCurrentDay.getCurrentDate());
                startActivity(intent);
            }
        });

        configureDisplay(mCurrentDay);
    }

    /**
     * Has three outcomes. A signed-out user gets a register alert whose positive button opens
     * login with a registration source. A signed-in non-pro user gets the purchase screen. A pro
     * user gets the summary or export screen matching the source, and any other source opens
     * nothing.
     */
    private void proFeatureButtonTapped(WhyPurchaseActivity.SubscriptionSource subscriptionSource) {
        // make sure the user is signed in and pro
        if(!UserProfile.signedIn(this)) {
            AlertDialogFragment alert = AlertDialogFragment.createRegisterMMProAlert();
            alert.setPositiveOnClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    DailyNutritionActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(DailyNutritionActivity.this, LoginRegisterActivity.class);
                            intent.putExtra("key-reg-source", MMAPI.RegistrationSource.dailyMeals);
                            DailyNutritionActivity.this.startActivity(intent);
                        }
                    });

                }
            });

            alert.show(getFragmentManager(), "register-alert");

            // Returning here keeps signed-out users from reaching the pro check or the feature
            // screens.
            return;
        } else if(!UserProfile.isProUser()) {
            startActivity(new Intent(this, WhyPurchaseActivity.class));
            return;
        }

        Intent intent = null;
        if(subscriptionSource == WhyPurchaseActivity.SubscriptionSource.SUMMARY) {
            intent = new Intent(this, MMPWeeklySummaryActivity.class);
        }
        else if(subscriptionSource == WhyPurchaseActivity.SubscriptionSource.EXPORT) {
            intent = new Intent(this, MMPExportActivity.class);
        }

        if(intent != null) {
            startActivity(intent);
        }
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Rebuilds the Day from the saved date string and redraws before the superclass restores
        // view state.
        mCurrentDay = new Day(savedInstanceState.getString(DAILY_RESTORE_DATE), this);
        configureDisplay(mCurrentDay);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the date string is saved, because every other part of the screen is derived from
        // the Day rebuilt from it.
        outState.putString(DAILY_RESTORE_DATE, mCurrentDay.getCurrentDate());
        super.onSaveInstanceState(outState);
    }

    /**
     * The header icon and label read mCurrentDay, while the list uses the day parameter. Each call
     * passes mCurrentDay, so the two stay in step.
     */
    private void configureDisplay(Day day) {
        floatingCalendarIcon.setImageDrawable(mCurrentDay.dayImage());
        floatingLabel.setText(mCurrentDay.getCurrentDate());

        // A fresh adapter rebuilds the whole row array for the given day.
        mDailyTotalsListView.setAdapter(new DailyNutritionAdapter(day));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled picks and other request codes leave the current day untouched.
        if (requestCode == DAILY_DATE_SELECT_INTENT && resultCode == Activity.RESULT_OK) {
            Log.i("TAG", "" + data.getExtras().getInt("position", -1));
            // The returned "position" indexes mDatesTracked, so position 2 selects
            // mDatesTracked[2]. A missing position falls back to index 0, the first tracked date,
            // whereas the log above prints -1 for it.
            mCurrentDay = new Day(mDatesTracked[data.getExtras().getInt("position", 0)], this);
            configureDisplay(mCurrentDay);

            ((DailyNutritionAdapter)mDailyTotalsListView.getAdapter()).notifyDataSetChanged();
        }

        // The superclass is called for every result, whether or not this screen handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
