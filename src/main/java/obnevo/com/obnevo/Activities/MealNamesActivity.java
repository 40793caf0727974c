/*
 * Shows the saved meal names in a list backed by MealNamesAdapter and lets the user rename or add
 * them through text-input dialogs. Tapping a row opens a rename dialog, and the Add button opens
 * an entry dialog. Both pass the typed text to the adapter, which returns an error string where
 * empty means success. Only the rename dialog is kept in a field, so onPause can dismiss it.
 */
package obnevo.com.obnevo.Activities;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import obnevo.com.obnevo.Activities.Adapters.MealNamesAdapter;
import obnevo.com.obnevo.Custom_Views_Popups.AlertDialogFragment;
import obnevo.com.obnevo.Data.MealOption;
import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.R;

public class MealNamesActivity extends AppCompatActivity {

    private ListView mListView;
    private Toolbar mToolbar;
    private Button mAddButton;
    /**
     * Holds the rename dialog while it is open. It is set by the row listener, set back to null
     * after Save is pressed, and dismissed in onPause if still present.
     */
    AlertDialogFragment mAlertDialogFragment;

    private AdapterView.OnItemClickListener updateMealListener = new AdapterView.OnItemClickListener(){
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // The cast depends on onCreate having installed a MealNamesAdapter before this
            // listener can be triggered.
            final MealNamesAdapter adapter = (MealNamesAdapter)mListView.getAdapter();
            final MealOption meal = (MealOption)adapter.getItem(position);
            // If the adapter has no item for the tapped row, no dialog is shown.
            if (meal != null) {
                mAlertDialogFragment = new AlertDialogFragment();
                mAlertDialogFragment.setTitle("Update Your Meal Name");
                mAlertDialogFragment.setMessage("");
                mAlertDialogFragment.capitalizeWords = true;
                mAlertDialogFragment.setPositiveTitle("Save");
                mAlertDialogFragment.setPositiveOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) //When saving the alert
                    {
                        String updatedMeal = mAlertDialogFragment.getInputText();
                        // An empty name leaves the meal unchanged and shows nothing. The add flow
                        // instead shows a Missing Input alert.
                        if (updatedMeal.length() > 0) {
                            String response = adapter.updateMealName(position, updatedMeal); //Adjust the adapter and return any error
                            // A non-empty response is the adapter's error text. The dialog is
                            // cancelled and the error is shown as a long toast; an empty response
                            // means the rename succeeded.
                            if (response.length() > 0) {
                                mAlertDialogFragment.getDialog().cancel();
                                Toast.makeText(MealNamesActivity.this, "Meal Update Error: " + response, Toast.LENGTH_LONG).show();
                            }
                        }
                        // This runs whatever the outcome, so onPause will not try to dismiss a
                        // dialog that has already been handled.
                        mAlertDialogFragment = null; //Clear the reference
                    }
                });
                mAlertDialogFragment.setPlaceholderText("Meal Name");
                mAlertDialogFragment.show(getFragmentManager(), "error_dialog");
            }

        }
    };

    /**
     * Add a new meal listener
     */
    View.OnClickListener mAddNameClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            // Kept local instead of in mAlertDialogFragment, so onPause never dismisses this
            // dialog.
            final AlertDialogFragment inputAlert = new AlertDialogFragment();
            inputAlert.setTitle("Enter the desired meal name");
            inputAlert.setPlaceholderText("Enter Meal Name");
            inputAlert.setPositiveTitle("Save");
            inputAlert.capitalizeWords = true;
            inputAlert.setPositiveOnClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String name = inputAlert.getInputText();
                    // Null or empty input skips the adapter and shows the Missing Input alert in
                    // the else branch.
                    if (name != null && name.length() > 0) {
                        //Save the new meal name
                        MealNamesAdapter adapter = (MealNamesAdapter)mListView.getAdapter();
                        // The activity is passed as context for the save. An empty return means
                        // the name was added; any other text is shown in a separate error dialog.
                        String error = adapter.addMealNamed(name, MealNamesActivity.this);
                        if (error.length() > 0){
                            AlertDialogFragment errorAlert = new AlertDialogFragment();
                            errorAlert.setTitle("Meal Save Error");
                            errorAlert.setMessage(error);
                            errorAlert.show(getFragmentManager(), "error_alert");
                        }
                    }
                    else {
                        AlertDialogFragment error = new AlertDialogFragment();
                        error.setTitle("Missing Input");
                        error.setMessage("Please make sure that a meal name is provided.");
                        error.show(getFragmentManager(), "error_alert");
                    }
                }
            }); //Set the positive listener so it grabs the string
            inputAlert.show(getFragmentManager(), "input_dialog");
        }
    };

    /**
     * Set up the view, toolbar, and button listeners
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal_names);
        getWindow().setStatusBarColor(MyApplication.getAppColor(R.color.navigationBG));
        getWindow().setNavigationBarColor(MyApplication.getAppColor(R.color.BackgroundPrimary));
        mToolbar = findViewById(R.id.historyTopToolbar);
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setSubtitleTextColor(Color.WHITE);
        setSupportActionBar(mToolbar);
        setTitle("Meal Names");

        mAddButton = findViewById(R.id.addMealNameButton);
        mAddButton.setOnClickListener(mAddNameClickListener);
        mAddButton.setTypeface(MMPFont.regularFont());

        //Initialize the custom adapter in the list view
        mListView = findViewById(R.id.listView);
        mListView.setAdapter(new MealNamesAdapter(this, getFragmentManager()));
        // Attached after the adapter is set, so a tap always finds the MealNamesAdapter that
        // updateMealListener casts to.
        mListView.setOnItemClickListener(updateMealListener);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the rename dialog is tracked here. The field is null when none was opened or after
        // its Save handler ran.
        if (mAlertDialogFragment != null){ //Dismiss any open alert dialogs
            mAlertDialogFragment.dismiss();
        }
    }

}
