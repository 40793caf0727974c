/*
 * Finds the empty-list title, message and button in the cell view and sets their fonts. configure
 * fills in the three texts.
 */
package obnevo.com.obnevo.Custom_Views.ListViews;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.R;

/** What a list shows while it is empty (empty_list_tem): a title, a message and a button. */
public class EmptyDataListView {

    /**
     * The button is public and gets no click handler here, so the caller attaches whatever action
     * it starts.
     */
    public Button mActionButton;
    private final TextView mTitleLabel;
    private final TextView mMessageLabel;

    public EmptyDataListView(View cellView) {
        mTitleLabel = cellView.findViewById(R.id.emptyTitleLabel);
        mTitleLabel.setTypeface(MMPFont.semiBoldFont());
        mMessageLabel = cellView.findViewById(R.id.emptyMessageLabel);
        mMessageLabel.setTypeface(MMPFont.regularFont());
        mActionButton = cellView.findViewById(R.id.emptyActionButton);
    }

    public void configure(String title, String message, String buttonTitle) {
        mTitleLabel.setText(title);
        mMessageLabel.setText(message);
        mActionButton.setText(buttonTitle);
    }
}
