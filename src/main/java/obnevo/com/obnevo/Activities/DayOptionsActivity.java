/*
 * Builds the Day Options screen for one tracked day, opened with a "date" extra that is split into
 * a display date and a reordered storage date. A single `ListView`, backed by the inner adapter,
 * mixes goal profiles, section headers, spacers and option rows. The click listener dispatches on
 * each item's class, then on its option text. It applies a goal, returns an add-goal result to the
 * caller, emails the day, reorders meals, deletes the day, or opens a date picker. The activity's
 * own `onDateSet` then copies the day to the chosen date.
 */
package obnevo.com.obnevo.Activities;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Calendar;

import obnevo.com.obnevo.Activities.Adapters.SpacerViewHolder;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultHeaderListView;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultListView;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultSubtitleListView;
import obnevo.com.obnevo.Custom_Views_Popups.AlertDialogFragment;
import obnevo.com.obnevo.Data.Day;
import obnevo.com.obnevo.Data.GoalProfile;
import obnevo.com.obnevo.Data.TableData.TableRowItem;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.R;

public class DayOptionsActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    /**
     * Result extra key set to true when the caller should go on to create a new macro goal; it is
     * only sent with `RESULT_OK` just before this screen finishes.
     */
    public static final String RESULT_ADD_GOAL_TAPPED = "ragt";

    private ListView mListView;
    /**
     * `mCurrentDate` keeps the dash-separated form received in the intent and is passed to `Day`
     * calls. `mStorageDate` is the same parts reordered with spaces, used only when applying a
     * goal.
     */
    private String mCurrentDate, mStorageDate;

    /**
     * Adapter position of the goal applied on this visit. It starts at -1, which matches no row,
     * so no goal shows as checked until one is applied here.
     */
    private Integer mActiveGoalPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_options);

        Intent myIntent = getIntent();
        // Without a "date" extra both date fields stay null.
        if(myIntent.hasExtra("date")){
            mCurrentDate = myIntent.getStringExtra("date");
            String[] dateSplit = mCurrentDate.split("-");
            // Takes the third dash-separated part first, then the first and second, so "a-b-c"
            // becomes "c a b". The extra must contain at least three parts or this indexing
            // throws.
            mStorageDate = dateSplit[2] + " " + dateSplit[0] + " " + dateSplit[1];
        }

        // Configure Action Bar
        Toolbar toolbar = findViewById(R.id.topToolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        setTitle("Day Options");

        // Configure List
        mListView = findViewById(R.id.optionsListView);
        // The adapter builds its full item array once in its constructor, so the rows reflect the
        // goal profiles that exist when the screen is created.
        mListView.setAdapter(new DayOptionsAdapter());
        // Dividers are removed because header, spacer and border styling on the rows themselves
        // separate the sections.
        mListView.setDivider(null);
        mListView.setDividerHeight(0);
        mListView.setOnItemClickListener(mItemClickListener);
    }


    /**
     * Items are recognised by class, exactly as in `getView`. Header strings and spacer integers
     * fall through both branches, so tapping them does nothing.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener(){
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            DayOptionsAdapter adapter = (DayOptionsAdapter)mListView.getAdapter();
            Object selectedObject = adapter.getItem(position);

            if(selectedObject instanceof GoalProfile){
                // Goal Profile tapped
                GoalProfile selectedProf = (GoalProfile)selectedObject;
                // The row is checked only when `applyGoal` reports success. The stored position is
                // then redrawn by `notifyDataSetChanged`, which unchecks any previously checked
                // goal.
                if(selectedProf.applyGoal(DayOptionsActivity.this, mStorageDate)){
                    mActiveGoalPosition = position;
                    adapter.notifyDataSetChanged();
                }
            }
            else if(selectedObject instanceof TableRowItem){
                // Option tapped
                String optionTapped = (String)((TableRowItem)selectedObject).getObject();

                // This literal must match the text the adapter puts in the add-goal row, since it
                // is not read from a string resource like the other options.
                if(optionTapped.equals("Add New Macro Goal")){
                    // Add New MacroGoal tapped
                    Intent myIntent = new Intent();
                    myIntent.putExtra(RESULT_ADD_GOAL_TAPPED, true);
                    setResult(RESULT_OK, myIntent);
                    finish();
                }
                else if(optionTapped.equals(getApplicationContext().getString(R.string.DayOptionsEmail))){
                    // Email day option tapped
                    String fileText = new Day(mCurrentDate, DayOptionsActivity.this).getPlainTextRepresentation(DayOptionsActivity.this);

                    // A generic send intent, so the system chooses which app handles it. The
                    // subject literal includes its own quotation marks.
                    final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "\"My Macros+ - Daily Meals\"");
                    emailIntent.setType("text/html");
                    // The day's plain-text representation is passed through `Html.fromHtml`, so
                    // any markup in it is rendered as styled text rather than sent as raw tags.
                    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml("" + fileText));
                    startActivity(emailIntent);
                }
                else if(optionTapped.equals(getApplicationContext().getString(R.string.DayOptionsCopyDay))){
                    // Copy Day tapped
                    if(Day.hasTracked(mCurrentDate, DayOptionsActivity.this)){
                        // This day has data added to it
                        Calendar calendar = Calendar.getInstance();
                        // The picker opens on the current date, not on the day being copied. This
                        // activity is its listener, so choosing a date lands in `onDateSet`.
                        DatePickerDialog datePicker = new DatePickerDialog(DayOptionsActivity.this, R.style.Dialog_Theme, DayOptionsActivity.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                        datePicker.show();
                    }
                    else{
                        // Copy, reorder and delete all first check `Day.hasTracked` and show this
                        // kind of alert instead when the day holds no meals.
                        AlertDialogFragment alertFragment = new AlertDialogFragment();
                        alertFragment.setTitle("No Meals Tracked");
                        alertFragment.setMessage("You have not added any meals to the day you are trying to copy from.");
                        alertFragment.show(getFragmentManager(), "error_alert");
                    }
                }
                else if(optionTapped.equals(getApplicationContext().getString(R.string.DayOptionsReorderMeals))){
                    // Reorder Meals tapped
                    if(Day.hasTracked(mCurrentDate, DayOptionsActivity.this)){
                        // This day has data added to it
                        Intent myIntent = new Intent(DayOptionsActivity.this, ReorderMealsActivity.class);
                        // Reorder screen receives the day under key "d" in the original
                        // dash-separated form.
                        myIntent.putExtra("d", mCurrentDate);
                        DayOptionsActivity.this.startActivity(myIntent);
                    }
                    else{
                        AlertDialogFragment alertFragment = new AlertDialogFragment();
                        alertFragment.setTitle("No Meals Tracked");
                        alertFragment.setMessage("You have not added any meals to the day you are trying to reorder.");
                        alertFragment.show(getFragmentManager(), "error_alert");
                    }
                }
                else if(optionTapped.equals(getApplicationContext().getString(R.string.DayOptionsDeleteDay))){
                    // Delete Day tapped
                    if(Day.hasTracked(mCurrentDate, DayOptionsActivity.this)) {
                        // This day has data added to it
                        AlertDialogFragment alertFragment = new AlertDialogFragment();
                        // Deletion happens only from the dialog's positive button; dismissing the
                        // dialog leaves the day untouched.
                        alertFragment.setTitle("Delete Confirmation");
                        alertFragment.setMessage("Are you sure you want to delete all of the foods tracked on " + mCurrentDate + "?");
                        alertFragment.setPositiveTitle("Delete");
                        // Order matters: the day is deleted before the broadcast, so receivers
                        // that reload meals see the emptied day, and only then does this screen
                        // close.
                        alertFragment.setPositiveOnClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Delete Day
                                (new Day(mCurrentDate, DayOptionsActivity.this)).deleteDay(DayOptionsActivity.this);

                                // Send Notification
                                Intent mIntent = new Intent("meal-notification-responder");
                                // A local broadcast, so only receivers registered in this app for
                                // "meal-notification-responder" are notified to refresh.
                                mIntent.putExtra("m", "meal-notification-responder");
                                LocalBroadcastManager.getInstance(DayOptionsActivity.this).sendBroadcast(mIntent);

                                DayOptionsActivity.this.finish();
                            }
                        });
                        alertFragment.show(getFragmentManager(), "confirmAlert");
                    }
                    else {
                        AlertDialogFragment alertFragment = new AlertDialogFragment();
                        alertFragment.setTitle("No Meals Tracked");
                        alertFragment.setMessage("You have not added any meals to the day you are trying to delete.");
                        alertFragment.show(getFragmentManager(), "error_alert");
                    }
                }
            }
        }
    };


    // DataSource
    private class DayOptionsAdapter extends BaseAdapter {
        /**
         * Fixed snapshot of every row: with n goals it holds 9 items, plus n + 2 when n > 0 (a
         * spacer and the "Choose Goal" header). For example, 2 goals give 13 rows.
         */
        private Object[] mListItems;
        /**
         * Spacers are stored as the boxed `ITEM_ID_SPACER` value and recognised in `getView` by
         * comparing against this field.
         */
        private Integer ITEM_ID_HEADER = 0, ITEM_ID_SPACER = 1, ITEM_ID_DEFAULT = 2;
        public DayOptionsAdapter(){

            ArrayList<Object> listItems = new ArrayList<>();

            // Add Goals
            GoalProfile[] goalsAdded = GoalProfile.getAllGoalProfiles(DayOptionsActivity.this);
            // The spacer and "Choose Goal" header are skipped when there are no goals, so the list
            // then starts with the add-goal row.
            if(goalsAdded.length > 0) {
                // Add list header, only if there are goals to choose from
                listItems.add(ITEM_ID_SPACER);
                listItems.add("Choose Goal");
            }
            for(int y = 0; y < goalsAdded.length; y ++) {
                listItems.add(goalsAdded[y]);
            }

            // Add Add-Goal Option
            listItems.add(new TableRowItem(ITEM_ID_DEFAULT, "Add New Macro Goal"));

            // Add Share Options
            listItems.add(ITEM_ID_SPACER);
            listItems.add("Share Options");
            // Option rows carry their label as the row object. The click listener compares that
            // label against the same string resources to decide what to do.
            listItems.add(new TableRowItem(ITEM_ID_SPACER, getApplicationContext().getString(R.string.DayOptionsEmail)));

            // Edit day options
            listItems.add(ITEM_ID_SPACER);
            listItems.add("Edit Day Options");

            // Add Copy Day option
            listItems.add(new TableRowItem(ITEM_ID_DEFAULT, getApplicationContext().getString(R.string.DayOptionsCopyDay)));
            // Add Reorder Meals option
            listItems.add(new TableRowItem(ITEM_ID_DEFAULT, getApplicationContext().getString(R.string.DayOptionsReorderMeals)));
            // Add Delete Day option
            listItems.add(new TableRowItem(ITEM_ID_DEFAULT, getApplicationContext().getString(R.string.DayOptionsDeleteDay)));

            // Insertion order here is the display order, and positions in this array are the
            // positions stored in `mActiveGoalPosition`.
            mListItems = listItems.toArray(new Object[listItems.size()]);
        }
        @Override
        public int getCount() {
            return mListItems.length;
        }

        @Override
        public Object getItem(int i) {
            return mListItems[i];
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0; the click listener works from position and `getItem`, not
            // ids.
            return 0;
        }

        @Override
        public int getViewTypeCount(){
            // Declares three view kinds. Each branch of `getView` still checks the recycled view's
            // tag class before reusing it.
            return 3;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent){
            Object listItem = getItem(position);

            if(listItem instanceof String) {
                // List Item is a header
                if(view == null || !(view.getTag() instanceof DefaultHeaderListView)){
                    // A recycled view may belong to a different row kind, so a new header view is
                    // inflated whenever the tag is not a header holder.
                    view = LayoutInflater.from(DayOptionsActivity.this).inflate(R.layout.default_header_list_item, null);
                    // The holder is stored as the tag, which is how later calls recognise this
                    // view kind and reach its widgets.
                    view.setTag(new DefaultHeaderListView(view, null));
                }

                DefaultHeaderListView mHolder = (DefaultHeaderListView)view.getTag();

                // Use the smaller text style
                mHolder.smallStyle();

                // Set Background
                mHolder.setBackgroundColor(MyApplication.getAppColor(R.color.zxing_transparent));

                // Configure view
                mHolder.configure((String)listItem);
            }
            else if(listItem instanceof Integer && (Integer)listItem == ITEM_ID_SPACER){
                // List Item is a spacer

                if(view == null || !(view.getTag() instanceof SpacerViewHolder)){
                    // Spacers need no per-row data, so they are configured only when first
                    // inflated and reused as they are.
                    view = LayoutInflater.from(DayOptionsActivity.this).inflate(R.layout.spacer_list_item, null);
                    SpacerViewHolder mHolder = new SpacerViewHolder(view);
                    mHolder.setSpacerBackgroundColor(MyApplication.getAppColor(R.color.zxing_transparent));
                    view.setTag(mHolder);
                }
            }
            else if(listItem instanceof GoalProfile){
                // List Item is a GoalProfile
                if(view == null || !(view.getTag() instanceof DefaultSubtitleListView)){
                    view = LayoutInflater.from(DayOptionsActivity.this).inflate(R.layout.default_subtitle_list_view, null);
                    view.setTag(new DefaultSubtitleListView(view));
                }

                DefaultSubtitleListView mHolder = (DefaultSubtitleListView)view.getTag();

                // Goal rows get a white background, against the transparent background of headers
                // and spacers.
                mHolder.parentLayout.setBackgroundColor(MyApplication.getAppColor(R.color.white));

                // Show Borders
                mHolder.showBottomBorder(true);

                // Configure textLabel
                GoalProfile gp = (GoalProfile)listItem;
                // Name is the title and the macro display string is the subtitle.
                mHolder.configure(gp.getName(), gp.getMacroDisplayString());

                // Check the active goal
                mHolder.setChecked((position == mActiveGoalPosition));
            }
            else if(listItem instanceof TableRowItem){
                // List Item is an Option
                if (view == null || !(listItem instanceof DefaultListView)) {
                    // Inflates a plain option row and tags it with a `DefaultListView` holder.
                    view = LayoutInflater.from(DayOptionsActivity.this).inflate(R.layout.default_list_item, null);
                    view.setTag(new DefaultListView(view));
                }

                TableRowItem listData = (TableRowItem)listItem;

                // Configure ViewHolder
                DefaultListView mHolder = (DefaultListView)view.getTag();

                mHolder.setBackgroundColor(MyApplication.getAppColor(R.color.white));

                // Show Borders
                mHolder.showBottomBorder(true);

                // Configure TextLabel
                Object itemValue = listData.getObject();
                // Only string payloads are shown; a row holding any other object keeps whatever
                // text the view already had.
                if (itemValue instanceof String) {
                    mHolder.configure((String) itemValue);
                }
            }

            return view;
        }
    }

    /**
     * Called with a zero-based month from the picker. It builds a "MM-DD-YYYY" style string
     * matching the dash-separated form of `mCurrentDate` so the two can be compared.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Get Date string
        String month = "" + (monthOfYear + 1);
        // Month and day are zero-padded to two digits. For example, month 0 and day 5 become "01"
        // and "05", giving "01-05-" followed by the year.
        if((monthOfYear + 1) < 10)
            month = "0" + (monthOfYear + 1);
        String day = "" + dayOfMonth;
        if(dayOfMonth < 10)
            day = "0" + dayOfMonth;

        String copyDateString = month + "-" + day + "-" + year;

        // Choosing the day currently open is refused with an error alert, because copying onto
        // itself is not allowed.
        if(!copyDateString.equals(mCurrentDate)) {
            Day mDay = new Day(mCurrentDate, this);
            // Copies the open day's data to the chosen date, then reports success with the target
            // date in the message.
            mDay.copyDay(copyDateString, this);
            String succMessage = "Your current selected date was successfully copied to " + copyDateString;

            AlertDialogFragment alertFragment = new AlertDialogFragment();
            alertFragment.setTitle("Day Copied");
            alertFragment.setMessage(succMessage);
            alertFragment.show(getFragmentManager(), "error_alert");
        }
        else{
            String errorMessage = "You can't copy a day to the same date. Please choose a unique date to copy too";

            AlertDialogFragment alertFragment = new AlertDialogFragment();
            alertFragment.setTitle("Copy Error");
            alertFragment.setMessage(errorMessage);
            alertFragment.show(getFragmentManager(), "error_alert");
        }
    }
}
