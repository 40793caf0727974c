/*
 * Binds the three summary header tiles (days tracked, goal percentage and weight) to a summary.
 * The constructor finds the six TextViews and sets their fonts and fixed subtitles once, and
 * configure fills the titles from a built MMPSummary.
 */
package obnevo.com.obnevo.Activities.DailyTotals.Summary;

import android.icu.text.DecimalFormat;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.R;

public class MMPWeeklyHeaderListView {

    private TextView mDayTitle, mDaySubtitle, mGoalTitle, mGoalSubtitle,
            mWeightTitle, mWeightSubtitle;

    public MMPWeeklyHeaderListView(View item) {
        mDayTitle = item.findViewById(R.id.day_top);
        mDaySubtitle = item.findViewById(R.id.day_bottom);
        mGoalTitle = item.findViewById(R.id.goal_top);
        mGoalSubtitle = item.findViewById(R.id.goal_bottom);
        mWeightTitle = item.findViewById(R.id.weight_top);
        mWeightSubtitle = item.findViewById(R.id.weight_bottom);

        mDayTitle.setTypeface(MMPFont.semiBoldFont());
        mGoalTitle.setTypeface(MMPFont.semiBoldFont());
        mWeightTitle.setTypeface(MMPFont.semiBoldFont());

        mDaySubtitle.setTypeface(MMPFont.regularFont());
        mGoalSubtitle.setTypeface(MMPFont.regularFont());
        mWeightSubtitle.setTypeface(MMPFont.regularFont());

        mDaySubtitle.setText("Days Tracked");
        mGoalSubtitle.setText("Goals Reached");
        mWeightSubtitle.setText("Weight Tracked");
    }

    /**
     * Fills the titles from the summary, so for example 5 tracked days out of 7 show as "5 of 7".
     */
    public void configure(MMPSummary summary) {
        mDayTitle.setText("" + summary.mDaysTracked + " of " + summary.mDayStats.length);

        // The ICU DecimalFormat exists only from API 24 on. With "0.#", 77.0 shows as "77", while
        // the older fallback always prints one decimal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            DecimalFormat decimalFormat = new DecimalFormat("0.#");
            mGoalTitle.setText(decimalFormat.format(summary.getOverallGoalPercentageReached()) + "%");
        } else {
            mGoalTitle.setText(String.format("%.1f",
                    summary.getOverallGoalPercentageReached()) + "%");
        }

        String overallWeight = summary.getMostRecentWeight();
        // A stored weight of -1 formats to "-1.0" and is shown as N/A instead.
        if (overallWeight.equals("-1.0")) {
            overallWeight = "N/A";
        }
        mWeightTitle.setText(overallWeight);
    }
}
