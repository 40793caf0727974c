/*
 * Holds a stepper row's title and its minus and plus buttons, found once in the cell view.
 * configure sets the title and makes each button report to the delegate, passing this holder and
 * whether the value goes up. The delegate then changes the value and shows it itself.
 */
package obnevo.com.obnevo.Custom_Views.ListViews;

import android.view.View;
import android.widget.TextView;

import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.R;

/** A value with minus and plus buttons (default_stepper_listview). */
public class DefaultStepperListView {

    private final View mParentView;
    private final TextView mTitleLabel;
    private final View mMinusButton;
    private final View mPlusButton;

    public DefaultStepperListView(View cellView) {
        mParentView = cellView.findViewById(R.id.parentView);
        mTitleLabel = cellView.findViewById(R.id.title_label);
        mTitleLabel.setTypeface(MMPFont.regularFont());
        mMinusButton = cellView.findViewById(R.id.stepperMinusButton);
        mPlusButton = cellView.findViewById(R.id.stepperPlusButton);
    }

    public void configure(String label, final StepperListViewDelegate delegate) {
        mTitleLabel.setText(label);
        // Each configure replaces the listeners, so a reused row reports only to its latest
        // delegate.
        mMinusButton.setOnClickListener(v -> delegate.stepperValueChanged(this, false));
        mPlusButton.setOnClickListener(v -> delegate.stepperValueChanged(this, true));
    }

    public void setBackgroundColor(int color) {
        mParentView.setBackgroundColor(color);
    }
}
