/*
 * Holds the views of a two-line choice row, found once in the cell view, with both lines in the
 * regular font. configure sets the title and subtitle. setChecked and showBottomBorder switch the
 * check mark and the divider on or off. parentLayout is public, so callers can reach the row's
 * container directly.
 */
package obnevo.com.obnevo.Custom_Views.ListViews;

import android.view.View;
import android.widget.TextView;

import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.R;

/** A row with a title over a subtitle, and a check mark when chosen (default_subtitle_list_view). */
public class DefaultSubtitleListView {

    public View parentLayout;
    private final TextView mTitleLabel;
    private final TextView mSubtitleLabel;
    private final View mCheckMark;
    private final View mBottomBorder;

    public DefaultSubtitleListView(View cellView) {
        parentLayout = cellView.findViewById(R.id.parentView);
        mTitleLabel = cellView.findViewById(R.id.title_label);
        mTitleLabel.setTypeface(MMPFont.regularFont());
        mSubtitleLabel = cellView.findViewById(R.id.subtitle_label);
        mSubtitleLabel.setTypeface(MMPFont.regularFont());
        mCheckMark = cellView.findViewById(R.id.check_mark);
        mBottomBorder = cellView.findViewById(R.id.bottom_border);
    }

    public void configure(String title, String subtitle) {
        mTitleLabel.setText(title);
        mSubtitleLabel.setText(subtitle);
    }

    public void setChecked(boolean checked) {
        // GONE, unlike the border's INVISIBLE, frees the check mark's space when the row is not
        // chosen.
        mCheckMark.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    public void showBottomBorder(boolean show) {
        mBottomBorder.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
}
