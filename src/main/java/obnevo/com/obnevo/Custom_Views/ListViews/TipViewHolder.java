/*
 * Shows a tip's text, chosen by its key, and exposes the dismiss button for the caller to wire up.
 */
package obnevo.com.obnevo.Custom_Views.ListViews;

import android.view.View;
import android.widget.TextView;

import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.R;

/** A tip shown in a list until it is dismissed (tip_list_view). */
public class TipViewHolder {

    public View mDismissButton;
    private final TextView mTipLabel;

    public TipViewHolder(View cellView) {
        mTipLabel = cellView.findViewById(R.id.tipLabel);
        mTipLabel.setTypeface(MMPFont.regularFont());
        mDismissButton = cellView.findViewById(R.id.tipDismissButton);
    }

    public void configureWithTipKey(String key) {
        // Only the key tip-daily-delete-food has text; any other key leaves the label empty.
        mTipLabel.setText(key.equals("tip-daily-delete-food") ? "Tip: swipe a food or a meal to the left to delete it." : "");
    }
}
