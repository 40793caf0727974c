/*
 * Reads protein, carbs and fat percentages from three fields into an MMMacroRatio when save is
 * tapped. A ratio that passes isValid and saves closes the screen with RESULT_OK; any other
 * outcome shows an error dialog and keeps the screen open for correction.
 */
package obnevo.com.obnevo.Activities.NutriGoals;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import obnevo.com.obnevo.Custom_Views_Popups.AlertDialogFragment;
import obnevo.com.obnevo.Data.Activity_Enums.MMMacroRatio;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.R;

/** Saves a protein : carbs : fat ratio of one's own, for the calculator to offer; returns RESULT_OK once saved. */
public class CustomRatioActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_ratio);
        getWindow().setStatusBarColor(MyApplication.getAppColor(R.color.navigationBG));
        Toolbar toolbar = findViewById(R.id.topToolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        setTitle("Custom Ratio");

        findViewById(R.id.saveButton).setOnClickListener(v -> {
            MMMacroRatio ratio = new MMMacroRatio(percent(R.id.proteinPercent), percent(R.id.carbsPercent), percent(R.id.fatPercent));
            // isValid runs first, so a rejected ratio is never saved.
            if (ratio.isValid() && ratio.save(this)) {
                setResult(RESULT_OK);
                finish();
            } else {
                AlertDialogFragment.displayGenericErrorDialog("Invalid Input", "Please make sure the ratios of Protein:Carb:Fat is equal to 100", getFragmentManager());
            }
        });
    }

    /**
     * Reads the field's text as a whole number with spaces trimmed; -1 stands for empty or
     * non-numeric text such as "" or "30.5", and goes to the ratio's check like any other value.
     */
    private int percent(int field) {
        try {
            return Integer.parseInt(((EditText) findViewById(field)).getText().toString().trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
