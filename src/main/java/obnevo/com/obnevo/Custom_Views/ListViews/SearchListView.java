/*
 * Holds a search result's three labels, found once in the view, with the name semi-bold. configure
 * fills them from a Food: the name, a detail line of brand and serving, and the calories with the
 * food's macro summary.
 */
package obnevo.com.obnevo.Custom_Views.ListViews;

import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;

import obnevo.com.obnevo.Data.Food;
import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.R;

/** A search result: the food's name, its brand and serving, and its calories and macros. */
public class SearchListView {

    private final View mParentView;
    private final TextView mNameLabel;
    private final TextView mDetailLabel;
    private final TextView mMacroLabel;

    public SearchListView(View parentView) {
        mParentView = parentView.findViewById(R.id.parentView);
        mNameLabel = parentView.findViewById(R.id.food_name_label);
        mNameLabel.setTypeface(MMPFont.semiBoldFont());
        mDetailLabel = parentView.findViewById(R.id.food_detail_label);
        mDetailLabel.setTypeface(MMPFont.regularFont());
        mMacroLabel = parentView.findViewById(R.id.macro_label);
        mMacroLabel.setTypeface(MMPFont.regularFont());
    }

    public void configure(Food food) {
        mNameLabel.setText(food.getFoodName());
        // A null or empty brand is left out along with its separator. For example, a 1.5 cup
        // serving shows as "1.5 cup" alone, or as "Brand • 1.5 cup" when there is a brand.
        String brand = food.getBrand() == null || food.getBrand().length() == 0 ? "" : food.getBrand() + " • ";
        mDetailLabel.setText(brand + new DecimalFormat("0.##").format(food.getServingSize()) + " " + food.getServingName());
        mMacroLabel.setText(food.getDisplayCalories() + "  •  " + food.getMacroDisplayString());
    }

    /**
     * Takes a colour resource, not a colour value, and resolves it through
     * MyApplication.getAppColor.
     */
    public void setbackgroundColor(int colorRes) {
        mParentView.setBackgroundColor(MyApplication.getAppColor(colorRes));
    }
}
