/*
 * Holds a switch row's title, switch and border, found once in the view, and keeps the listener
 * given at construction. configure sets the title and the switch state without reporting the
 * change. The listener is attached again afterwards, so only the user's later flips reach it.
 */
package obnevo.com.obnevo.Custom_Views.ListViews;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.R;

/** A setting that is on or off: its title and a switch, which tells the listener of each change. */
public class DefaultToggleListView {

    private final View mParentView;
    private final TextView mTitleLabel;
    private final Switch mToggle;
    private final View mBottomBorder;
    private final CompoundButton.OnCheckedChangeListener mListener;

    public DefaultToggleListView(View parentView, CompoundButton.OnCheckedChangeListener listener) {
        mParentView = parentView.findViewById(R.id.parentView);
        mTitleLabel = parentView.findViewById(R.id.title_label);
        mTitleLabel.setTypeface(MMPFont.regularFont());
        mToggle = parentView.findViewById(R.id.toggle_switch);
        mBottomBorder = parentView.findViewById(R.id.bottom_border);
        mListener = listener;
    }

    /** Shows the setting without telling the listener. */
    public void configure(String title, boolean on) {
        mTitleLabel.setText(title);
        // The listener is detached first because setChecked fires the change listener. Without
        // this step, reusing the row for another setting would report that setting as if the user
        // had changed it.
        mToggle.setOnCheckedChangeListener(null);
        mToggle.setChecked(on);
        mToggle.setOnCheckedChangeListener(mListener);
    }

    public void setBackgroundColor(int color) {
        mParentView.setBackgroundColor(color);
    }

    public void showBottomBorder(boolean show) {
        mBottomBorder.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
}
