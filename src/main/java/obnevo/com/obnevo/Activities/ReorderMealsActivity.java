package obnevo.com.obnevo.Activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import obnevo.com.obnevo.Activities.ReorderMeals.DailyMealNode;
import obnevo.com.obnevo.Activities.ReorderMeals.ReorderMealsManager;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultListView;
import obnevo.com.obnevo.LeftSideMenu.MealContainerActivity;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.R;

public class ReorderMealsActivity extends AppCompatActivity {

    private ArrayList<DailyMealNode> mMealOptions; //All the daily meals
    private String mCurrentDate;
    private Button mSaveButton;
    private ListView mListView;
    /**
     * These are the order values read before any moves. They stay unchanged while mMealOptions is
     * rearranged, and the save step passes both together to reorderMeals.
     */
    private Integer[] mMealIDOrder; //Initial meal order values of the daily meals

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reorder_meals);
        getWindow().setStatusBarColor(MyApplication.getAppColor(R.color.BackgroundSecondary));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        Toolbar toolbar = findViewById(R.id.topToolbar); //Set the actionbar
        toolbar.setTitleTextColor(MyApplication.getAppColor(R.color.darkTextColor));
        toolbar.setSubtitleTextColor(MyApplication.getAppColor(R.color.darkTextColor));
        setSupportActionBar(toolbar);
        setTitle("Reorder Meals");

        mSaveButton = findViewById(R.id.saveBtn);
        mSaveButton.setOnClickListener(mSaveButtonClicked);
        mSaveButton.setVisibility(View.INVISIBLE); //Hide the save button until needed

        // The "d" extra is required. The meal nodes and the saved order are both keyed to this
        // date.
        mCurrentDate = getIntent().getExtras().getString("d");
        mMealOptions = DailyMealNode.getMealNodes(mCurrentDate,this);
        //Make the meal id order so we can update all of the ids at once
        mMealIDOrder = new Integer[mMealOptions.size()];
        for (int i = 0; i < mMealOptions.size(); i++){ //Set the initial meal id order
            mMealIDOrder[i] = mMealOptions.get(i).getMealOrder();
        }

        mListView = findViewById(R.id.reorderListView); //Set the adapter for the listview
        ReorderAdapter adapter = new ReorderAdapter();
        mListView.setAdapter(adapter);
        mListView.setDividerHeight(0);
        mListView.setDivider(null);
        mListView.setOnItemClickListener(presentMealReorderAlert);
    }

    /**
     * The listener to save the new meal order
     */
    View.OnClickListener mSaveButtonClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ReorderMealsManager.reorderMeals(mMealOptions.toArray(new DailyMealNode[0]), mMealIDOrder, mCurrentDate);
            MealContainerActivity.reloadDailyMealsList();
            finish();
        }
    };

    /**
     * When the meal is clicked, this will present the alert with the desired order
     */
    AdapterView.OnItemClickListener presentMealReorderAlert = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // Every meal except the last moves after the chosen one, so it can never land first.
            // The last meal moves before the chosen one, which lets a meal reach the top. For
            // example, with A, B, C, tapping C and choosing A gives C, A, B. Tapping A and
            // choosing C gives B, C, A.
            boolean moveBefore = false;
            //If the meal is the last one, move it before the chosen meal
            if (position == mMealOptions.size() - 1) {
                moveBefore = true;
            }
            String placement = moveBefore ? " before " : " after ";
            //The meal to change the order of
            final DailyMealNode mealToChange = mMealOptions.get(position);

            //Set up the items available to change the order to
            ArrayList<CharSequence> orderedList = new ArrayList<CharSequence>();
            //Add each meal name that isn't the same as the current position
            for (int i = 0; i < mMealOptions.size(); i++){
                // Names act as identity in this screen. Every row with the tapped meal's name is
                // left out of the choices.
                if (!mMealOptions.get(i).getMealName().equals(mealToChange.getMealName())){
                    orderedList.add(mMealOptions.get(i).getMealName());
                }
            }
            final CharSequence[] mealNameOrder = orderedList.toArray(new CharSequence[orderedList.size()]);
            final boolean finalMoveBefore = moveBefore;
            AlertDialog.Builder builder = new AlertDialog.Builder(ReorderMealsActivity.this);
            builder.setTitle("Move " + mealToChange.getMealName() + placement + "which meal?");
            builder.setItems(mealNameOrder, new DialogInterface.OnClickListener() { //Select the meal to reorder
                public void onClick(DialogInterface dialog, int which) {
                    //Remove the old meal
                    final String meal = (String)mealNameOrder[which];
                    // The moved meal is removed first, so the loop below only walks the remaining
                    // meals. It reinserts mealToChange next to each one whose name matches the
                    // choice.
                    mMealOptions.remove(position);
                    ArrayList<DailyMealNode> tempMealOptions = new ArrayList<>();
                    for (int i = 0; i < mMealOptions.size(); i++){ //Add each meal from the old order
                        if (mMealOptions.get(i).getMealName().equals(meal)){
                            // The save button stays hidden until at least one move has been made.
                            // Saving is therefore only offered after a change.
                            mSaveButton.setVisibility(View.VISIBLE); //Show the save button since the order changed
                            if (finalMoveBefore){ //Move the meal before or after the selected meal
                                tempMealOptions.add(mealToChange);
                                tempMealOptions.add(mMealOptions.get(i));
                            }
                            else{
                                tempMealOptions.add(mMealOptions.get(i));
                                tempMealOptions.add(mealToChange);
                            }
                        }
                        else {
                            tempMealOptions.add(mMealOptions.get(i));
                        }
                    }
                    // The list is replaced rather than edited in place. The adapter reads
                    // mMealOptions on each call, so notifying it is enough to redraw.
                    mMealOptions = tempMealOptions;
                    ((BaseAdapter)mListView.getAdapter()).notifyDataSetChanged(); //Update the listview
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        }
    };

    /**
     * The adapter to show the daily meal order options
     */
    private class ReorderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMealOptions.size();
        }

        @Override
        public Object getItem(int position) {
            return mMealOptions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused only if they carry a DefaultListView tag. Any other view is
            // inflated fresh.
            if (convertView == null || !(convertView.getTag() instanceof DefaultListView)) {
                convertView = LayoutInflater.from(ReorderMealsActivity.this).inflate(R.layout.default_list_item, null);
                convertView.setTag(new DefaultListView(convertView));
            }
            DailyMealNode mealNode = mMealOptions.get(position);

            //Set up the default list item for the row in the adapter
            DefaultListView currentRow = (DefaultListView)convertView.getTag();
            currentRow.configure(mealNode.getMealName());
            currentRow.showDisclosure(); //Show the disclosure icon
            // The last row is found by name. When there is one row, it matches here and gets only
            // the bottom rounding, never the top.
            if (mealNode.getMealName().equals(mMealOptions.get(mMealOptions.size() - 1).getMealName())){ //Last Cell
                currentRow.useBottomRoundedBackground(); //Make the bottom rounded
                currentRow.showBottomBorder(false); //No border at the bottom
            }
            else {
                currentRow.showBottomBorder(true);
                // This check sits inside the else branch, so the first row is top-rounded only
                // when it is not also the last row.
                if (mealNode.getMealName().equals(mMealOptions.get(0).getMealName())){
                    currentRow.useTopRoundedBackground(); //Round the borders of the first cell
                }
                else {
                    currentRow.setBackgroundColor(MyApplication.getAppColor(R.color.BackgroundPrimary));
                }
            }
            return convertView;
        }
    }

}
