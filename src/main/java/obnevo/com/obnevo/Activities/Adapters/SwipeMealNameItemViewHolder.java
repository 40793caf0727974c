/*
 * Shows a meal's name and calories in its header row and wires the three swipe buttons to the
 * delegate, each button reporting its own index.
 */
package obnevo.com.obnevo.Activities.Adapters;

import android.view.View;
import android.widget.TextView;

import obnevo.com.obnevo.Data.Meal;
import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.LeftSideMenu.MealContainerActivity;
import obnevo.com.obnevo.R;

/**
 * A meal's header in the day's list (swipe_meal_name_list_item): its name and calories, and
 * behind them, shown by swiping to the left, Copy (0), Recipe (1) and Delete (2).
 */
public class SwipeMealNameItemViewHolder {

    private final TextView mNameLabel;
    private final TextView mCaloriesLabel;
    private final View[] mButtons;

    public SwipeMealNameItemViewHolder(View cellView) {
        mNameLabel = cellView.findViewById(R.id.mealNameLabel);
        mNameLabel.setTypeface(MMPFont.semiBoldFont());
        mCaloriesLabel = cellView.findViewById(R.id.mealAccessoryLabel);
        mCaloriesLabel.setTypeface(MMPFont.regularFont());
        // The order of this array fixes the indices the delegate receives: copy 0, recipe 1,
        // delete 2.
        mButtons = new View[]{cellView.findViewById(R.id.copyMealButton), cellView.findViewById(R.id.recipeMealButton),
                cellView.findViewById(R.id.deleteMealButton)};
    }

    public void configure(Meal meal, final SwipeCellDelegate delegate, String date, MealContainerActivity container) {
        mNameLabel.setText(meal.getName());
        mCaloriesLabel.setText(meal.getDisplayCalories());
        for (int i = 0; i < mButtons.length; i++) {
            final int index = i;
            // Listeners are replaced on every configure, so a reused row reports to the delegate
            // passed most recently.
            mButtons[i].setOnClickListener(v -> delegate.swipeDelegateTapped(index));
        }
    }
}
