package obnevo.com.obnevo.Custom_Views.ListViews;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.R;

/** A section's header: its title, and a hint button that the listener handles. */
public class DefaultHeaderListView {

    private final View mParentView;
    private final TextView mTitleLabel;
    private final View mHintButton;

    public DefaultHeaderListView(View parentView, View.OnClickListener hintListener) {
        mParentView = parentView.findViewById(R.id.parentView);
        mTitleLabel = parentView.findViewById(R.id.title_label);
        mTitleLabel.setTypeface(MMPFont.semiBoldFont());
        mHintButton = parentView.findViewById(R.id.hint_button);
        if (hintListener == null) {
            hideHintButton();
        } else {
            mHintButton.setOnClickListener(hintListener);
        }
    }

    public void configure(String title) {
        mTitleLabel.setText(title);
    }

    public void styleWhite() {
        mParentView.setBackgroundColor(android.graphics.Color.WHITE);
    }

    /** The smaller title of a header inside a list's section. */
    public void smallStyle() {
        mTitleLabel.setTextSize(14);
    }

    /** The paywall's section headers: larger, on the screen's own background. */
    public void styleForPaywall() {
        mTitleLabel.setTextSize(18);
        mParentView.setBackgroundColor(Color.TRANSPARENT);
    }

    public void hideHintButton() {
        mHintButton.setVisibility(View.GONE);
    }

    public void setBackgroundColor(int color) {
        mParentView.setBackgroundColor(color);
    }
}
