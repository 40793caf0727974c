/*
 * Drives one questionnaire row that shows a horizontal strip of day cells and, when a goal is
 * given, the average share of the goal's calorie target eaten across the included days. configure
 * or configureForTotal store the question, days and delegate, build or rebind one ConfirmCellView
 * per day, then recompute the average, which is written back to the question as its answer. Cells
 * report edits, check mark taps and dialogs through the MacroConfirmationViewDelegate methods, and
 * each of these updates the shared day array or the excluded date set before recomputing. The
 * excluded set lives on this object and neither configure method clears it.
 */
package obnevo.com.obnevo.AutoAdjustingMacros;

import android.app.FragmentManager;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import obnevo.com.obnevo.AutoAdjustingMacros.Data.AAMGoal;
import obnevo.com.obnevo.AutoAdjustingMacros.Data.AAMGoalMacro;
import obnevo.com.obnevo.AutoAdjustingMacros.Data.MMQuestion;
import obnevo.com.obnevo.Custom_Views.ListViews.MMListViewCallback;
import obnevo.com.obnevo.Custom_Views_Popups.AlertDialogFragment;
import obnevo.com.obnevo.Data.Day;
import obnevo.com.obnevo.Data.Nutrition;
import obnevo.com.obnevo.Extensions.MMPColor;
import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.R;

public class AAMMacroConfirmListView implements MacroConfirmationViewDelegate {

    private boolean mShowIncorrectIndicator;
    private FragmentManager mFragmentManager;
    private MacroConfirmationCellDelegate mDelegate;
    private MMQuestion mActiveQuestion;
    private AAMGoal mActiveGoal;
    private Day[] mDailyNutrition;
    /**
     * Storage dates of the days the user unchecked; these days are skipped in the average and
     * shown unchecked.
     */
    private Set<String> mExcludedDates = new HashSet<>();
    private MacroConfirmCellType mCurrentCellType;
    private HorizontalScrollView mHorizontalScrollView;
    private LinearLayout mHorizontalDayLayout;
    private TextView mTitleTextView;
    public MMQuestionnaireTableViewController mParentQuestionnaireActivity;
    private Boolean mForAverage;
    private final TextView mPercentTextView;
    private Button mHintButton;
    private String mHintText;

    public AAMMacroConfirmListView(View view, final MMListViewCallback callback) {

        this.mTitleTextView = view.findViewById(R.id.titleLabel);
        this.mTitleTextView.setTypeface(MMPFont.semiBoldFont());

        this.mPercentTextView = view.findViewById(R.id.percentLabel);
        this.mPercentTextView.setTypeface(MMPFont.boldFont());
        this.mHorizontalScrollView = view.findViewById(R.id.horizontal_day_parent);
        this.mHorizontalDayLayout = view.findViewById(R.id.horizontal_day);
        this.mHintButton = view.findViewById(R.id.infoButtton);

        if (callback != null) {
            // The lambda reads mHintText when tapped, so it shows whatever hint displayHintButton
            // set last.
            this.mHintButton.setOnClickListener(view1 -> callback.displayHint(mHintText));
        }
    }

    /**
     * Each day's ratio is its calories divided by the active macro goal's calories, and the ratios
     * are then averaged. Example: with a goal of 2000 and included days of 1800 and 2200, the
     * ratios are 0.9 and 1.1, the average is 1.0, it is stored in the question as "1.0" and shown
     * as "100%". Without a goal only the label is cleared. The delegate is notified in both cases,
     * so mDelegate must already be set.
     */
    private void updatePercentageComplete() {
        if (mActiveGoal != null) {
            AAMGoalMacro macro = mActiveGoal.activeMacroGoal();

            Float avgGoalPercent = 0f;
            int includeCount = 0;

            for (Day day : mDailyNutrition) {
                if (!mExcludedDates.contains(day.getStorageDashDate())) {
                    Float percent = day.getCalories() / macro.getMacros().getCalories();
                    avgGoalPercent = avgGoalPercent + percent;
                    includeCount++;
                }
            }

            // Only the shown days that are not excluded are counted. When every day is excluded
            // the average becomes 0 instead of dividing by zero.
            if (includeCount > 0) {
                avgGoalPercent = avgGoalPercent / includeCount;
            }
            else {
                avgGoalPercent = 0f;
            }

            mActiveQuestion.answerQuestion(avgGoalPercent + "");

            avgGoalPercent = avgGoalPercent * 100f;
            mPercentTextView.setText(String.format("%d%%", Math.round(avgGoalPercent)));
            mPercentTextView.setTextColor(MMPColor.getDeepColorWithPercent(avgGoalPercent / 100f));
        }
        else {
            mPercentTextView.setText("");
        }

        mDelegate.confirmationTableViewCell(this);
    }

    public void configure(MMQuestion activeQuestion,
                          Day[] dailyNutrition,
                          AAMGoal activeGoal,
                          boolean showIncorrectIndicator,
                          FragmentManager manager,
                          MacroConfirmationCellDelegate delegate) {
        
        mActiveGoal = activeGoal;
        // mActiveGoal is set first because configureForTotal uses it to pick the cell layout and
        // compute the percentage. The label is made visible afterwards because configureForTotal
        // hides it.
        configureForTotal(activeQuestion, dailyNutrition, showIncorrectIndicator, delegate, manager);
        mPercentTextView.setVisibility(View.VISIBLE);
        mForAverage = true;
    }

    public void configureForTotal(MMQuestion activeQuestion,
                                  Day[] dailyNutrition,
                                  boolean showIncorrectIndicator,
                                  MacroConfirmationCellDelegate delegate,
                                  FragmentManager manager) {

        mFragmentManager = manager;
        mShowIncorrectIndicator = showIncorrectIndicator;
        mDelegate = delegate;
        mCurrentCellType = MacroConfirmCellType.TOTAL;
        mTitleTextView.setText(activeQuestion.getQuestion());
        mPercentTextView.setText("");
        mPercentTextView.setVisibility(View.INVISIBLE);
        this.mActiveQuestion = activeQuestion;
        mDailyNutrition = dailyNutrition;

        // Cells are rebuilt only when the day count changes. With the same count, the existing
        // cells are rebound in place by index, so child x always pairs with mDailyNutrition[x].
        if (mHorizontalDayLayout.getChildCount() != mDailyNutrition.length) {
            mHorizontalDayLayout.removeAllViews();

            for (Day day : mDailyNutrition) {
                View child;

                // Without a goal the plain confirm layout is used; with one, the check-in layout
                // is used.
                if (mActiveGoal == null) {
                    child = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.confirm_cell_view, null);
                }
                else {
                    child = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.confirm_checkin_cell_view, null);
                }

                ConfirmCellView dayCell = new ConfirmCellView(child, this);
                dayCell.configureForDay(day, showIncorrectIndicator, mActiveGoal, !this.mExcludedDates.contains(day.getStorageDashDate()));

                child.setTag(dayCell);
                mHorizontalDayLayout.addView(child);
            }
        }
        else {
            for (int x= 0; x < mHorizontalDayLayout.getChildCount(); x++) {
                ConfirmCellView cell = (ConfirmCellView) mHorizontalDayLayout.getChildAt(x).getTag();
                cell.configureForDay(mDailyNutrition[x], showIncorrectIndicator, mActiveGoal, !this.mExcludedDates.contains(this.mDailyNutrition[x].getStorageDashDate()));
            }
        }

        updatePercentageComplete();

        int bgColor = Color.WHITE;
        // The strip is highlighted as missing input only when the caller asks for indicators and
        // the question still has no answer.
        if (showIncorrectIndicator && !activeQuestion.answered()) {
            bgColor = MMPColor.MissingInput();
        }
        this.mHorizontalDayLayout.setBackgroundColor(bgColor);
    }


    @Override
    public void confirmationView(ConfirmCellView cell, Nutrition.NutrientType type, Float updateValue) {
        // The edited cell is found by identity with the view tag, and its index selects the
        // matching Day to change.
        for (int childIndex = 0; childIndex < mHorizontalDayLayout.getChildCount(); childIndex++) {
            View child = mHorizontalDayLayout.getChildAt(childIndex);
            if (child.getTag() == cell) {
                Day updateDay = mDailyNutrition[childIndex];
                switch (type) {
                    case PROTEIN:
                        updateDay.mProtein = updateValue;
                        break;
                    case CARBS:
                        updateDay.mCarbs = updateValue;
                        break;
                    case TOTAL_FAT:
                        updateDay.mTotalFat = updateValue;
                        break;
                    default:
                        break;
                }
                // Calories are recomputed from the updated macro before the cell and the average
                // are refreshed, because the average divides those calories by the goal.
                updateDay.calculateCalories();

                cell.configureForDay(updateDay, mShowIncorrectIndicator, mActiveGoal, !this.mExcludedDates.contains(updateDay.getStorageDashDate()));
                updatePercentageComplete();
            }
        }
    }

    @Override
    public void confirmationViewCellCheckMarkTapped(ConfirmCellView cell, Boolean checked, String storageDate) {
        // A checked day is included again; an unchecked day is added to the excluded set.
        if (checked) {
            this.mExcludedDates.remove(storageDate);
        }
        else {
            this.mExcludedDates.add(storageDate);
        }

        updatePercentageComplete();
        // The delegate receives the set itself, after the one-argument notification has already
        // fired inside updatePercentageComplete.
        mDelegate.confirmationTableViewCell(this, mExcludedDates);
    }

    @Override
    public void confirmationViewShowDialog(ConfirmCellView cell, AlertDialogFragment dialog) {
        // Dialogs go through the parent questionnaire when one is attached; otherwise they use the
        // stored fragment manager.
        if (mParentQuestionnaireActivity != null) {
            mParentQuestionnaireActivity.displayChildAlertDialog(dialog, "confirm-cell-input");
        }
        else {
            dialog.show(mFragmentManager, "confirm-cell-input");
        }
    }

    public void displayHintButton(String hint) {

        this.mHintText = hint;

        // A null or empty hint hides the button but keeps its space, because INVISIBLE is used
        // rather than GONE.
        if (hint != null && hint.length() > 0) {
            this.mHintButton.setVisibility(View.VISIBLE);
        }
        else {
            this.mHintButton.setVisibility(View.INVISIBLE);
        }
    }
}
