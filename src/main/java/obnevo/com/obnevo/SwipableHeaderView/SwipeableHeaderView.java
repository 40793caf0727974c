/*
 * Builds a header of three pages (remaining macros, goals against actual, water) laid side by side
 * in a HorizontalScrollView, each page's helper object kept as its view's tag. When the finger
 * lifts, the touch listener snaps the scroll to a page start and saves the page index in shared
 * preferences. On construction, a saved index above zero makes a one-shot timer scroll to the
 * second page once layout has had time to finish. configure(Day) takes each helper back from its
 * tag and refreshes it, and taps on page buttons go to the delegate together with the page type.
 */
package obnevo.com.obnevo.SwipableHeaderView;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

import obnevo.com.obnevo.Data.Day;
import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.LeftSideMenu.MealContainerActivity;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.R;

public class SwipeableHeaderView {

    /**
     * Key in the "obnevo.com.obnevo" preferences file holding the last snapped page index.
     */
    private static final String CurrentPageKey = "swipeableheaderview.currentpage.key";

    private HorizontalScrollView scrollView;
    private LinearLayout contentParentView;
    private View remainingMacrosParent;
    private View goalsVMacrosParent;
    private View waterParent;
    private SwipeableHeaderDelegate mDelegate;

    /**
     * Returns 0 when nothing has been saved yet, so the first page shows by default.
     */
    private static int getCurrentPage() {
        SharedPreferences preferences = MyApplication.getAppContext().getSharedPreferences("obnevo.com.obnevo", Context.MODE_PRIVATE);
        return preferences.getInt(CurrentPageKey, 0);
    }

    private static void setCurrentPage(int page) {
        // Values of 2 or more are dropped and leave the stored value unchanged. The touch listener
        // only ever passes 0 or 1, so the stored value is always 0 or 1.
        if (page >= 2) return;
        SharedPreferences preferences = MyApplication.getAppContext().getSharedPreferences("obnevo.com.obnevo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(CurrentPageKey, page);
        // apply writes the change in the background instead of blocking the UI thread as commit
        // would.
        editor.apply();
    }

    public SwipeableHeaderView(final MealContainerActivity parentActivity, HorizontalScrollView parentView, SwipeableHeaderDelegate delegate) {
        scrollView = parentView;
        parentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the lift is handled. Returning false below leaves the event unconsumed, so
                // the scroll view still drags and flings normally and this code only picks the
                // final position.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // HorizontalScrollView's getMaxScrollAmount is half the view's width. For a
                    // 1080-pixel view the threshold is 540: a release at scrollX 600 snaps to
                    // 1080, at 1700 (above 1620) to 2160, and at 400 back to 0.
                    if (scrollView.getScrollX() > scrollView.getMaxScrollAmount()) {
                        if (scrollView.getScrollX() > scrollView.getMaxScrollAmount()*3) {
                            // Targets are multiples of the display width because every page is
                            // given that width further down.
                            int x = Resources.getSystem().getDisplayMetrics().widthPixels;
                            scrollView.scrollTo(x*2, 0);
                            // The third page also stores 1, so restoring after a restart only
                            // tells the first page apart from the rest.
                            setCurrentPage(1);
                        } else {
                            int x = Resources.getSystem().getDisplayMetrics().widthPixels;
                            scrollView.scrollTo(x, 0);
                            setCurrentPage(1);
                        }
                    } else {
                        setCurrentPage(0);
                        scrollView.scrollTo(0, 0);
                    }
                }
                return false;
            }
        });

        mDelegate = delegate;

        contentParentView = parentView.findViewById(R.id.swipeable_content_view);
        // Children are clipped to this container's outline, so page content cannot draw past its
        // background shape.
        contentParentView.setClipToOutline(true);
        // Page n starts at n * screenWidth, because every page width is set to this value. It is
        // the full display width in pixels, not the width of this view.
        final int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

        // Shared by both buttons of the remaining-macros page, so either tap reports REMAINING.
        View.OnClickListener snackActionListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDelegate.tappedAction(SwipeableHeaderType.REMAINING);
            }
        };
        remainingMacrosParent = contentParentView.findViewById(R.id.remaining_macros);
        remainingMacrosParent.setBackgroundColor(Color.TRANSPARENT);
        RemainingMacros macrosView = new RemainingMacros(remainingMacrosParent);
        macrosView.getActionButton().setOnClickListener(snackActionListener);
        macrosView.getSetGoalsButton().setOnClickListener(snackActionListener);
        // Storing the helper as the tag lets configure find it again from the view, with no
        // separate field.
        remainingMacrosParent.setTag(macrosView);
        // Each page is given the full display width, so page n starts exactly at n times
        // screenWidth and lines up with the snap targets above.
        remainingMacrosParent.getLayoutParams().width = screenWidth;

        goalsVMacrosParent = contentParentView.findViewById(R.id.goalsvactual);
        GoalsvsActual goalsVMacros = new GoalsvsActual(goalsVMacrosParent);
        goalsVMacros.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDelegate.tappedAction(SwipeableHeaderType.GOALSVACTUAL);
            }
        });
        goalsVMacrosParent.setTag(goalsVMacros);
        goalsVMacrosParent.getLayoutParams().width = screenWidth;

        waterParent = contentParentView.findViewById(R.id.waterheader);
        WaterHeaderView waterHeader = new WaterHeaderView(waterParent);
        waterHeader.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDelegate.tappedAction(SwipeableHeaderType.WATER);
            }
        });
        waterParent.setTag(waterHeader);
        waterParent.getLayoutParams().width = screenWidth;

        // Any saved page above zero restores to the second page, at screenWidth.
        if (getCurrentPage() > 0) {
            // The scroll is delayed 125 ms because scrolling before layout has measured the
            // content would have no room to move. TimerTask runs on a background thread, so the
            // scroll itself is posted back through runOnUiThread.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // One run only: its thread ends with it.
                    timer.cancel();
                    parentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.scrollTo(screenWidth, 0);
                        }
                    });
                }
            }, 125L); //Layout should finish before positioning HScrollView
        }
    }

    /**
     * The instanceof checks skip any page whose tag is not the expected helper, a null tag
     * included. day must be non-null, because the water page reads day.getWater().
     */
    public void configure(Day day) {
        if (remainingMacrosParent.getTag() instanceof RemainingMacros) {
            RemainingMacros remainingMacros = (RemainingMacros) remainingMacrosParent.getTag();
            remainingMacros.configure(day);
        }

        if (goalsVMacrosParent.getTag() instanceof GoalsvsActual) {
            GoalsvsActual goalsVMacros = (GoalsvsActual) goalsVMacrosParent.getTag();
            goalsVMacros.configure(day);
        }

        if (waterParent.getTag() instanceof WaterHeaderView) {
            WaterHeaderView waterHeaderView = (WaterHeaderView) waterParent.getTag();
            waterHeaderView.configure(day.getWater());
        }
    }

    /**
     * Implemented by the owner to react to a page's action button, which tells it the page type.
     */
    public interface SwipeableHeaderDelegate {
        void tappedAction(SwipeableHeaderType type);
    }

    public enum SwipeableHeaderType {
        REMAINING , GOALSVACTUAL, WATER
    }

    /**
     * Holds two overlapping layouts for the same page: one shown when the day has no goals and one
     * showing goal figures beside the consumed amounts. configure swaps their visibility.
     */
    private class GoalsvsActual {
        private LinearLayout mNoGoalsParent;
        private TextView mProteinLabel;
        private TextView mProteinValueLabel;
        private TextView mCarbLabel;
        private TextView mCarbValueLabel;
        private TextView mFatLabel;
        private TextView mFatValueLabel;
        private LinearLayout mGoalsParent;
        private TextView mProteinLabelGoals;
        private TextView mProteinactualGoals;
        private TextView mProteinValueLabelGoals;
        private TextView mCarbLabelGoals;
        private TextView mCarbValueLabelGoals;
        private TextView mCarbactualGoals;
        private TextView mFatLabelGoals;
        private TextView mFatValueLabelGoals;
        private TextView mFatactualGoals;
        private ProgressBar mCalorieProgress;
        private TextView mCaloriesConsumed;
        private ImageButton actionButton;

        public GoalsvsActual(View parentView) {

            // Each macro's color is resolved once and applied to both its name and value labels in
            // both layouts.
            int carbsColor = MyApplication.getAppColor(R.color.new_carb);
            int proteinColor = MyApplication.getAppColor(R.color.new_protein);
            int fatColor = MyApplication.getAppColor(R.color.new_fat);

            mNoGoalsParent = parentView.findViewById(R.id.linearLayout_nowater);
            mProteinLabel = parentView.findViewById(R.id.proteinLabel);
            mProteinValueLabel = parentView.findViewById(R.id.proteinValue);
            mProteinValueLabel.setTypeface(MMPFont.boldFont());
            mProteinValueLabel.setTextColor(proteinColor);
            mProteinLabel.setTypeface(MMPFont.regularFont());
            mProteinLabel.setTextColor(proteinColor);
            mCarbLabel = parentView.findViewById(R.id.carbLabel);
            mCarbValueLabel = parentView.findViewById(R.id.carbValue);
            mCarbValueLabel.setTypeface(MMPFont.boldFont());
            mCarbValueLabel.setTextColor(carbsColor);
            mCarbLabel.setTypeface(MMPFont.regularFont());
            mCarbLabel.setTextColor(carbsColor);
            mFatLabel = parentView.findViewById(R.id.fatLabel);
            mFatValueLabel = parentView.findViewById(R.id.fatValue);
            mFatValueLabel.setTypeface(MMPFont.boldFont());
            mFatValueLabel.setTextColor(fatColor);
            mFatLabel.setTypeface(MMPFont.regularFont());
            mFatLabel.setTextColor(fatColor);
            mGoalsParent = parentView.findViewById(R.id.linearLayout_water);
            mProteinLabelGoals = parentView.findViewById(R.id.proteinLabel_goals);
            mProteinactualGoals = parentView.findViewById(R.id.proteinActual_goals);
            mProteinValueLabelGoals = parentView.findViewById(R.id.proteinValue_goal);
            mProteinValueLabelGoals.setTypeface(MMPFont.boldFont());
            mProteinValueLabelGoals.setTextColor(proteinColor);
            mProteinactualGoals.setTypeface(MMPFont.boldFont());
            mProteinactualGoals.setTextColor(MyApplication.getAppColor(R.color.textColor150));
            mProteinLabelGoals.setTypeface(MMPFont.regularFont());
            mProteinLabelGoals.setTextColor(proteinColor);
            mCarbLabelGoals = parentView.findViewById(R.id.carbLabel_goals);
            mCarbValueLabelGoals = parentView.findViewById(R.id.cup_value);
            mCarbactualGoals = parentView.findViewById(R.id.cup_label);
            mCarbValueLabelGoals.setTypeface(MMPFont.boldFont());
            mCarbValueLabelGoals.setTextColor(carbsColor);
            mCarbactualGoals.setTypeface(MMPFont.boldFont());
            mCarbactualGoals.setTextColor(MyApplication.getAppColor(R.color.textColor150));
            mCarbLabelGoals.setTypeface(MMPFont.regularFont());
            mCarbLabelGoals.setTextColor(carbsColor);
            mFatLabelGoals = parentView.findViewById(R.id.fatLabel_goals);
            mFatValueLabelGoals = parentView.findViewById(R.id.gallon_value);
            mFatactualGoals = parentView.findViewById(R.id.gallon_label);
            mFatValueLabelGoals.setTypeface(MMPFont.boldFont());
            mFatValueLabelGoals.setTextColor(fatColor);
            mFatactualGoals.setTypeface(MMPFont.boldFont());
            mFatactualGoals.setTextColor(MyApplication.getAppColor(R.color.textColor150));
            mFatLabelGoals.setTypeface(MMPFont.regularFont());
            mFatLabelGoals.setTextColor(fatColor);
            mCalorieProgress = parentView.findViewById(R.id.progressBar);
            mCaloriesConsumed = parentView.findViewById(R.id.calConsumedLabel);
            mCaloriesConsumed.setTypeface(MMPFont.regularFont());
            actionButton = parentView.findViewById(R.id.compose_btn);

            // The goals layout starts hidden and is shown only once configure finds goals.
            mGoalsParent.setVisibility(View.INVISIBLE);
        }

        public void configure(Day day) {
            // "0.0" always prints one decimal (12 gives "12.0"), while "0.#" drops a zero decimal
            // (12 gives "12", 12.34 gives "12.3").
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            DecimalFormat decimalFormatDouble = new DecimalFormat("0.#");

            mProteinValueLabel.setText(decimalFormat.format(day.getProtein()) + " g  ");
            // The goals layout copies the consumed values from the no-goals labels, so both
            // layouts show the same numbers whichever one is visible.
            mProteinValueLabelGoals.setText(mProteinValueLabel.getText());
            mCarbValueLabel.setText(decimalFormat.format(day.getCarbs()) + " g  ");
            mCarbValueLabelGoals.setText(mCarbValueLabel.getText());
            mFatValueLabel.setText(decimalFormat.format(day.getTotalFat()) + " g  ");
            mFatValueLabelGoals.setText(mFatValueLabel.getText());

            if (day.hasGoals()) {
                mProteinactualGoals.setText(decimalFormatDouble.format(day.getActiveGoal().getProtein()) + " g");
                mCarbactualGoals.setText(decimalFormatDouble.format(day.getActiveGoal().getCarbs()) + " g");
                mFatactualGoals.setText(decimalFormatDouble.format(day.getActiveGoal().getFat()) + " g");

                mGoalsParent.setVisibility(View.VISIBLE);
                mNoGoalsParent.setVisibility(View.INVISIBLE);

                // Both figures are rounded to whole calories. With a goal of 2000 and 2450
                // consumed, max is 2000 and progress is capped at 2000, a full bar. 1500.6
                // consumed gives 1501.
                Integer calorieGoal = Math.round(day.getActiveGoal().getCalories());
                int calorieConsumed = Math.round(day.getCalories());

                mCalorieProgress.setMax(calorieGoal);
                int progress = Math.min(calorieConsumed, calorieGoal); //Dont fill over 100%
                mCalorieProgress.setProgress(progress);

                // SRC_IN keeps the drawable's shape and replaces its color with the calorie tint.
                mCalorieProgress.getProgressDrawable().setColorFilter(MyApplication.getAppColor(R.color.new_calorie), PorterDuff.Mode.SRC_IN);
            } else {
                // Goal texts are cleared so stale values from an earlier day with goals do not
                // remain in the hidden layout.
                mProteinactualGoals.setText("");
                mCarbactualGoals.setText("");
                mFatactualGoals.setText("");

                mNoGoalsParent.setVisibility(View.VISIBLE);
                mGoalsParent.setVisibility(View.INVISIBLE);

                // Only progress is reset; the max from an earlier configure call stays as it was.
                // The bar is tinted grey instead.
                mCalorieProgress.setProgress(0);
                mCalorieProgress.getProgressDrawable().setColorFilter(MyApplication.getAppColor(R.color.textColor150), PorterDuff.Mode.SRC_IN);
            }

            // Html.fromHtml parses the span so only "kCal" takes the blue color. For example,
            // 1534.2 calories shows as "1534.2 kCal Consumed".
            mCaloriesConsumed.setText(Html.fromHtml(decimalFormat.format(day.getCalories()) + " <span style='color:#1D91D5'>kCal</span> Consumed"));
        }

        public ImageButton getActionButton() {
            return this.actionButton;
        }
    }
}
