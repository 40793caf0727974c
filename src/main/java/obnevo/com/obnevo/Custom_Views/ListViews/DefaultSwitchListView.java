/*
 * Binds a settings row made of a title label and a two-button radio group that acts as an on/off
 * switch. The constructors look up the child views through commonInit and attach the caller's
 * listener to the group. configure then sets the title and checked state while the listener is
 * detached, and the remaining methods style the looked-up views.
 */
package obnevo.com.obnevo.Custom_Views.ListViews;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.R;

public class DefaultSwitchListView {

    private TextView titleLabel;
    private RadioGroup segmentedControl;
    private RelativeLayout mParentView;
    private RadioButton onButton;
    private RadioButton offButton;
    private View mBottomBorder;

    /**
     * Every lookup expects its id in parentView's layout; a missing title_label gives null here,
     * and setTypeface then throws during construction.
     */
    private void commonInit(View parentView) {
        mParentView = parentView.findViewById(R.id.parentView);
        mBottomBorder = parentView.findViewById(R.id.bottom_border);
        titleLabel = parentView.findViewById(R.id.title_label);
        titleLabel.setTypeface(MMPFont.regularFont());
        segmentedControl = parentView.findViewById(R.id.toggle);
        onButton = parentView.findViewById(R.id.on_segment);
        offButton = parentView.findViewById(R.id.off_segment);
    }

    /**
     * Kept so configure can reattach the same listener after detaching it.
     */
    private RadioGroup.OnCheckedChangeListener onCheckedListener;

    public DefaultSwitchListView(View parentView, RadioGroup.OnCheckedChangeListener onCheckedListener) {
        commonInit(parentView);
        this.onCheckedListener = onCheckedListener;
        segmentedControl.setOnCheckedChangeListener(onCheckedListener);
    }

    public DefaultSwitchListView(View parentView, int tag, RadioGroup.OnCheckedChangeListener onCheckedListener) {
        commonInit(parentView);
        this.onCheckedListener = onCheckedListener;
        segmentedControl.setOnCheckedChangeListener(onCheckedListener);
        // The tag is stored on the radio group itself, so a listener shared by several rows can
        // read it from the group passed to its callback.
        segmentedControl.setTag(tag);
    }

    public void configure(String title, boolean isOn) {
        // Detaching first keeps the two setChecked calls from reaching the listener as if the user
        // had tapped, and reattaching afterwards restores user-driven callbacks.
        segmentedControl.setOnCheckedChangeListener(null);
        onButton.setChecked(isOn);
        offButton.setChecked(!isOn);
        segmentedControl.setOnCheckedChangeListener(this.onCheckedListener);

        titleLabel.setText(title);
    }

    public void setBackgroundColor(int color) {
        mParentView.setBackgroundColor(color);
    }

    public void setBackgroundDrawable(Drawable drawable) {
        mParentView.setBackground(drawable);
    }

    /**
     * The border view is optional in the layout, hence the null check. INVISIBLE keeps its space,
     * and a null Boolean throws when unboxed.
     */
    public void showBottomBorder(Boolean shouldShow) {
        if (mBottomBorder != null) {
            mBottomBorder.setVisibility( shouldShow ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public RadioGroup getSegmentedControl() {
        return this.segmentedControl;
    }
}
