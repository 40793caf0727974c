/*
 * Fills the header's first page from a Day. configure picks the goal branch or the eaten branch
 * and shows or hides the set-goals button to match. The two buttons are exposed through getters.
 */
package obnevo.com.obnevo.SwipableHeaderView;

import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;

import obnevo.com.obnevo.Data.AppliedGoalProfile;
import obnevo.com.obnevo.Data.Day;
import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.R;

/**
 * The header's first page: what is left of the day's goal, or, without a goal, what was eaten
 * and a button to set goals.
 */
public class RemainingMacros {

    /**
     * Shows at most one decimal and drops a trailing zero, so 12.0 shows as 12 and 12.34 as 12.3.
     * Negatives keep their sign.
     */
    private static final DecimalFormat FORMAT = new DecimalFormat("0.#");
    private final TextView mTitleLabel;
    private final TextView mValuesLabel;
    private final View mActionButton;
    private final View mSetGoalsButton;

    public RemainingMacros(View parentView) {
        mTitleLabel = parentView.findViewById(R.id.remainingTitleLabel);
        mTitleLabel.setTypeface(MMPFont.semiBoldFont());
        mValuesLabel = parentView.findViewById(R.id.remainingValuesLabel);
        mValuesLabel.setTypeface(MMPFont.boldFont());
        mActionButton = parentView.findViewById(R.id.remainingActionButton);
        mSetGoalsButton = parentView.findViewById(R.id.setGoalsButton);
    }

    public View getActionButton() {
        return mActionButton;
    }

    public View getSetGoalsButton() {
        return mSetGoalsButton;
    }

    public void configure(Day day) {
        if (day.hasGoals()) {
            AppliedGoalProfile goal = day.getActiveGoal();
            mTitleLabel.setText("Remaining Macros");
            // Each value is goal minus eaten, so an exceeded goal prints as negative. A protein
            // goal of 150 with 162.5 eaten shows -12.5P. Fat is read from getTotalFat.
            mValuesLabel.setText(FORMAT.format(goal.getProtein() - day.getProtein()) + "P  "
                    + FORMAT.format(goal.getCarbs() - day.getCarbs()) + "C  " + FORMAT.format(goal.getFat() - day.getTotalFat()) + "F  "
                    + FORMAT.format(goal.getCalories() - day.getCalories()) + " Cals");
            // The button's visibility is set in both branches, so configuring the same view again
            // with a day in the other state hides or shows it correctly.
            mSetGoalsButton.setVisibility(View.GONE);
        } else {
            mTitleLabel.setText("Eaten Today");
            mValuesLabel.setText(FORMAT.format(day.getProtein()) + "P  " + FORMAT.format(day.getCarbs()) + "C  "
                    + FORMAT.format(day.getTotalFat()) + "F  " + FORMAT.format(day.getCalories()) + " Cals");
            mSetGoalsButton.setVisibility(View.VISIBLE);
        }
    }
}
