/*
 * Binds one goal status row. The top pair of labels shows the target weekly weight change and the
 * goal type; the bottom pair shows the measured weekly change and the pace toward the target. The
 * constructor looks up the four labels and sets their font, and configure fills them from an
 * AAMGoal.
 */
package obnevo.com.obnevo.AutoAdjustingMacros;

import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;

import obnevo.com.obnevo.AutoAdjustingMacros.Data.AAMGoal;
import obnevo.com.obnevo.AutoAdjustingMacros.Data.AAMGoalType;
import obnevo.com.obnevo.AutoAdjustingMacros.Data.GoalSpeed;
import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.R;

class AAMGoalStatusListView {

    private TextView mGoalTitle;
    private TextView mGoalSubtitle;
    private TextView mActualLabel;
    private TextView mActualSubLabel;

    public AAMGoalStatusListView(View view) {
        this.mGoalTitle = view.findViewById(R.id.goalTitle);
        this.mGoalSubtitle = view.findViewById(R.id.goalSubTitle);
        this.mActualLabel = view.findViewById(R.id.currentTitle);
        this.mActualSubLabel = view.findViewById(R.id.currentSubTitle);

        TextView[] labels = {mGoalTitle, mGoalSubtitle, mActualLabel, mActualSubLabel};
        for (int x = 0; x < labels.length; x++) {
            TextView label = labels[x];
            label.setTypeface(MMPFont.regularFont());
        }
    }

    public void configure(AAMGoal goal) {

        String abbr;

        if (goal.isMetric()) {
            abbr = " kg";
        }
        else {
            abbr = " lbs";
        }

        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        // The speed range is converted to the goal's unit system. Equal bounds show one value,
        // such as "0.5 kg / wk"; otherwise a range is shown, such as "0.5-1.0 lbs / wk".
        GoalSpeed speedGoal = goal.getGoalSpeed().goalSpeed(goal.isMetric());
        String speed;
        if (speedGoal.getLow() == speedGoal.getHigh()) {
            speed = decimalFormat.format(speedGoal.getLow());
        }
        else {
            speed = decimalFormat.format(speedGoal.getLow()) + "-" + decimalFormat.format(speedGoal.getHigh());
        }
        this.mGoalTitle.setText(speed + abbr + " / wk");
        this.mGoalSubtitle.setText("Current Goal: " + goal.getGoalType().display());

        // At least two weigh-ins are needed to measure a rate; with zero or one, the actual labels
        // show placeholders.
        if (goal.getWeighIns().length > 1) {
            Float avg = goal.averageWeightLossPerWeek();
            // For fat loss the sign is flipped, so losing weight reads as a positive number.
            if (goal.getGoalType() == AAMGoalType.FATLOSS) {
                avg = -1 * avg;
            }
            // The comparison also matches negative zero, so a flipped 0 is normalised and does not
            // print as "-0".
            if (avg == -0f) {
                avg = 0f;
            }
            DecimalFormat df = new DecimalFormat("0.##");
            this.mActualLabel.setText(df.format(avg) + abbr + "/ wk");
            String paceStr = "";
            // Maintenance goals have no pace percentage, so the sub label is left empty.
            if (goal.getGoalType()!= AAMGoalType.MAINTENANCE) {
                paceStr = "Current Pace: " + decimalFormat.format(goal.getGoalSpeed().percentageTowardsGoal(goal.getGoalType(), goal.isMetric(), avg) * 100f) + "%";
            }
            this.mActualSubLabel.setText(paceStr);
        }
        else {
            this.mActualLabel.setText("N/A");
            this.mActualSubLabel.setText("No Progress Yet");
        }
    }
}
