/*
 * Binds one list cell showing an entry of a goal's macro history. The constructor looks up the
 * date, calorie and macro labels and the footer button, and sets the fonts once.
 * configureForHistory fills the labels from an AAMGoalMacro, and showCaloriesOnly and
 * removeFooterButton can hide parts afterwards.
 */
package obnevo.com.obnevo.AutoAdjustingMacros;

import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;

import obnevo.com.obnevo.AutoAdjustingMacros.Data.AAMGoalMacro;
import obnevo.com.obnevo.Data.NutritionItem;
import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.R;

/** One version of a goal's macros (aam_progress_list_view): since when, its calories and grams. */
public class AAMProgressListView {

    /**
     * The pattern "0" formats to whole numbers, so 152.6 grams shows as 153.
     */
    private static final DecimalFormat FORMAT = new DecimalFormat("0");
    private final TextView mDateLabel;
    private final TextView mCaloriesLabel;
    private final TextView mMacrosLabel;
    private final View mFooterButton;

    public AAMProgressListView(View cellView) {
        mDateLabel = cellView.findViewById(R.id.progressDateLabel);
        mDateLabel.setTypeface(MMPFont.semiBoldFont());
        mCaloriesLabel = cellView.findViewById(R.id.progressCaloriesLabel);
        mCaloriesLabel.setTypeface(MMPFont.boldFont());
        mMacrosLabel = cellView.findViewById(R.id.progressMacrosLabel);
        mMacrosLabel.setTypeface(MMPFont.regularFont());
        mFooterButton = cellView.findViewById(R.id.progressFooterButton);
    }

    public void configureForHistory(AAMGoalMacro macro) {
        NutritionItem macros = macro.getMacros();
        mDateLabel.setText("Since " + macro.getDisplayDate());
        mCaloriesLabel.setText(FORMAT.format(macros.getCalories()) + " Calories");
        mMacrosLabel.setText(FORMAT.format(macros.getProtein()) + "P  •  " + FORMAT.format(macros.getCarbs()) + "C  •  "
                + FORMAT.format(macros.getTotalFat()) + "F");
        // The macro line is made visible again so that a cell earlier passed to showCaloriesOnly
        // shows its macros once reconfigured. Call showCaloriesOnly after this method to hide
        // them.
        mMacrosLabel.setVisibility(View.VISIBLE);
    }

    public void showCaloriesOnly() {
        mMacrosLabel.setVisibility(View.GONE);
    }

    public void removeFooterButton() {
        mFooterButton.setVisibility(View.GONE);
    }
}
