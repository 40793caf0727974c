/*
 * Fills the day header's two lines from a Day: the active goal's calories and macros, and each
 * goal minus what the day has eaten.
 */
package obnevo.com.obnevo.Custom_Views.ListViews;

import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;

import obnevo.com.obnevo.Data.AppliedGoalProfile;
import obnevo.com.obnevo.Data.Day;
import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.R;

/** The day's goal, at the top of its list (day_details_header): what is left of each macro. */
public class DayDetailsHeader {

    /**
     * Shows at most one decimal and drops a trailing zero: 150.0 shows as 150 and 12.34 as 12.3.
     */
    private static final DecimalFormat FORMAT = new DecimalFormat("0.#");
    private final TextView mGoalLabel;
    private final TextView mRemainingLabel;

    public DayDetailsHeader(View cellView) {
        mGoalLabel = cellView.findViewById(R.id.goalLabel);
        mGoalLabel.setTypeface(MMPFont.semiBoldFont());
        mRemainingLabel = cellView.findViewById(R.id.remainingLabel);
        mRemainingLabel.setTypeface(MMPFont.regularFont());
    }

    public void configure(Day day) {
        AppliedGoalProfile goal = day.getActiveGoal();
        mGoalLabel.setText("Goal: " + FORMAT.format(goal.getCalories()) + " Cals  •  " + FORMAT.format(goal.getProtein()) + "P  •  "
                + FORMAT.format(goal.getCarbs()) + "C  •  " + FORMAT.format(goal.getFat()) + "F");
        // Remaining goes negative once a goal is passed, e.g. a 2000 goal with 2150 eaten shows
        // -150 Cals; fat uses getTotalFat against the goal's fat.
        mRemainingLabel.setText("Remaining: " + FORMAT.format(goal.getCalories() - day.getCalories()) + " Cals  •  "
                + FORMAT.format(goal.getProtein() - day.getProtein()) + "P  •  " + FORMAT.format(goal.getCarbs() - day.getCarbs()) + "C  •  "
                + FORMAT.format(goal.getFat() - day.getTotalFat()) + "F");
    }
}
