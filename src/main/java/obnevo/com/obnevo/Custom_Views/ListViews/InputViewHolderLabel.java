/*
 * Adds a title label beside the inherited text field. configureWithTitle sets the title, then
 * passes the value and delegate on to configure, so the title also becomes the field's hint.
 */
package obnevo.com.obnevo.Custom_Views.ListViews;

import android.view.View;
import android.widget.TextView;

import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.R;

/** A text field edited in place with its title beside it (list_item_input_label). */
public class InputViewHolderLabel extends InputViewHolder {

    private final TextView mTitleLabel;

    public InputViewHolderLabel(View cellView) {
        super(cellView);
        mTitleLabel = cellView.findViewById(R.id.title_label);
        mTitleLabel.setTypeface(MMPFont.regularFont());
    }

    public void configureWithTitle(String title, String value, InputHolderDelegate delegate) {
        mTitleLabel.setText(title);
        configure(value, title, delegate);
    }
}
