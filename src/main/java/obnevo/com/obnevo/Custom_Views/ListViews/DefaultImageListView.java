/*
 * Holds the views of one nutrient row, looked up once from the cell view, so a list adapter can
 * restyle the row without searching the layout again. configure puts the nutrient's name in the
 * title and tints the left mark with the colour that Nutrition gives for that nutrient.
 */
package obnevo.com.obnevo.Custom_Views.ListViews;

import android.view.View;
import android.widget.TextView;

import obnevo.com.obnevo.Data.Nutrition;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.R;

/** A nutrient's row with its colour mark at the left (default_image_list_view). */
public class DefaultImageListView {

    public TextView titleLabel;
    private final View mParentView;
    private final View mColorMark;
    private final View mBottomBorder;
    private final View mDisclosure;

    public DefaultImageListView(View cellView) {
        mParentView = cellView.findViewById(R.id.parentView);
        titleLabel = cellView.findViewById(R.id.title_label);
        mColorMark = cellView.findViewById(R.id.color_bar);
        mBottomBorder = cellView.findViewById(R.id.bottom_border);
        mDisclosure = cellView.findViewById(R.id.disclosure);
    }

    /**
     * The mark's colour is the resource that Nutrition.colorForNutrientType picks for the type,
     * turned into a colour value by MyApplication.getAppColor before it is set.
     */
    public void configure(Nutrition.NutrientType type) {
        titleLabel.setText(type.toString());
        mColorMark.setBackgroundColor(MyApplication.getAppColor(Nutrition.colorForNutrientType(type)));
    }

    public void setBackgroundColor(int color) {
        mParentView.setBackgroundColor(color);
    }

    /**
     * INVISIBLE rather than GONE keeps the border's space, so rows with and without it stay the
     * same height.
     */
    public void showBottomBorder(boolean show) {
        mBottomBorder.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void showDisclosure() {
        mDisclosure.setVisibility(View.VISIBLE);
    }
}
