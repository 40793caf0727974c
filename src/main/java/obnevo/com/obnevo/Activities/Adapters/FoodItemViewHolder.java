/*
 * Fills a food row's three labels with the food's name, its amount and macros, and its calories,
 * setting each label's font once when the holder is made.
 */
package obnevo.com.obnevo.Activities.Adapters;

import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;

import obnevo.com.obnevo.Data.Food;
import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.R;

/** A logged food or an ingredient (meal_list_item): name, amount, calories and macros. */
public class FoodItemViewHolder {

    private final TextView mNameLabel;
    private final TextView mDetailLabel;
    private final TextView mCalorieLabel;

    public FoodItemViewHolder(View parentView) {
        mNameLabel = parentView.findViewById(R.id.food_name_label);
        mNameLabel.setTypeface(MMPFont.regularFont());
        mDetailLabel = parentView.findViewById(R.id.food_detail_label);
        mDetailLabel.setTypeface(MMPFont.regularFont());
        mCalorieLabel = parentView.findViewById(R.id.calorie_label);
        mCalorieLabel.setTypeface(MMPFont.semiBoldFont());
    }

    public void configureForFood(Food food) {
        mNameLabel.setText(food.getFoodName());
        // "0.##" keeps at most two decimals and drops trailing zeros, so a serving of 1.50 shows
        // "1.5" and 2.0 shows "2", giving a line such as "1.5 cup  •  " followed by the macros.
        mDetailLabel.setText(new DecimalFormat("0.##").format(food.getServingSize()) + " " + food.getServingName() + "  •  " + food.getMacroDisplayString());
        // Calories show as a whole number, so 212.6 gives "213".
        mCalorieLabel.setText(new DecimalFormat("0").format(food.getCalories()));
    }
}
