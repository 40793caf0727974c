/*
 * Holds a spacer row's view so its background color can be set.
 */
package obnevo.com.obnevo.Activities.Adapters;

import android.view.View;

/** The blank row between sections (spacer_list_item). */
public class SpacerViewHolder {

    private View mSpacerView;

    public SpacerViewHolder() {
    }

    public SpacerViewHolder(View spacerView) {
        mSpacerView = spacerView;
    }

    /**
     * Needs the constructor that takes the view; the empty one leaves nothing to color.
     */
    public void setSpacerBackgroundColor(int color) {
        mSpacerView.setBackgroundColor(color);
    }
}
