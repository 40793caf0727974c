package obnevo.com.obnevo.Custom_Views.ListViews;

import android.view.View;
import android.widget.TextView;

import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.R;

/** A plain row: a title over a bottom border. */
public class DefaultListView {

    public TextView titleLabel;
    private final View mBottomBorder;

    public DefaultListView(View parentView) {
        titleLabel = (TextView) parentView.findViewById(R.id.title_label);
        titleLabel.setTypeface(MMPFont.regularFont());
        mBottomBorder = parentView.findViewById(R.id.bottom_border);
    }

    public void configure(String title) {
        titleLabel.setText(title);
    }

    public void showBottomBorder(boolean show) {
        mBottomBorder.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
}
