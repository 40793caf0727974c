/*
 * Wraps a footer cell's text label and its parent view, setting the regular font at creation, then
 * lets callers change text, size, alignment, color, typeface and background one call at a time.
 */
package obnevo.com.obnevo.Custom_Views.ListViews;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.R;

/** A section's footer: a note in small grey text. */
public class DefaultFooterTextListView {

    private final View mParentView;
    private final TextView mFooterLabel;

    public DefaultFooterTextListView(View parentView) {
        mParentView = parentView.findViewById(R.id.parentView);
        mFooterLabel = parentView.findViewById(R.id.footer_label);
        mFooterLabel.setTypeface(MMPFont.regularFont());
    }

    public void configure(String text) {
        mFooterLabel.setText(text);
    }

    /**
     * Takes a color resource ID, resolved through the app's color lookup, unlike
     * setBackgroundColor, which takes a color value.
     */
    public void configure(String text, int colorRes) {
        configure(text);
        setTextColor(colorRes);
    }

    public void setSmallStyle() {
        // TextView reads 12 in scale-independent pixels, its default unit.
        mFooterLabel.setTextSize(12);
    }

    public void textLeftAlign() {
        mFooterLabel.setGravity(Gravity.START);
    }

    public void setTextColor(int colorRes) {
        mFooterLabel.setTextColor(MyApplication.getAppColor(colorRes));
    }

    public void setTypeFace(Typeface typeface) {
        mFooterLabel.setTypeface(typeface);
    }

    public void setBackgroundColor(int color) {
        mParentView.setBackgroundColor(color);
    }
}
