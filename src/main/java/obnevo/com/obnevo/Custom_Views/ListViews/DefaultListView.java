package obnevo.com.obnevo.Custom_Views.ListViews;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.R;

/** A plain row: a title over a bottom border, with a check mark or a disclosure arrow at its end. */
public class DefaultListView {

    public TextView titleLabel;
    private final View mParentView;
    private final View mBottomBorder;
    private final View mCheckMark;
    private final View mDisclosure;

    public DefaultListView(View parentView) {
        mParentView = parentView.findViewById(R.id.parentView);
        titleLabel = parentView.findViewById(R.id.title_label);
        titleLabel.setTypeface(MMPFont.regularFont());
        mBottomBorder = parentView.findViewById(R.id.bottom_border);
        mCheckMark = parentView.findViewById(R.id.check_mark);
        mDisclosure = parentView.findViewById(R.id.disclosure);
    }

    public void configure(String title) {
        titleLabel.setText(title);
    }

    public void setTextSize(float size) {
        titleLabel.setTextSize(size);
    }

    public void setTextAlignment(int alignment) {
        titleLabel.setTextAlignment(alignment);
    }

    public void showBottomBorder(boolean show) {
        mBottomBorder.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void setBackgroundColor(int color) {
        mParentView.setBackgroundColor(color);
    }

    public void setChecked(boolean checked) {
        mCheckMark.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    public void showDisclosure(Context context) {
        showDisclosure();
    }

    public void showDisclosure() {
        mDisclosure.setVisibility(View.VISIBLE);
    }

    /** The first of a group of rows: its top corners rounded. */
    public void useTopRoundedBackground() {
        mParentView.setBackgroundResource(R.drawable.row_top_rounded);
    }

    /** The last of a group of rows: its bottom corners rounded. */
    public void useBottomRoundedBackground() {
        mParentView.setBackgroundResource(R.drawable.row_bottom_rounded);
    }
}
