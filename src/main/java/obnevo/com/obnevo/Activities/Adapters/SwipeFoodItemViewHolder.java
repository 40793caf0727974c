package obnevo.com.obnevo.Activities.Adapters;

import android.view.View;

import obnevo.com.obnevo.Data.Food;
import obnevo.com.obnevo.Extensions.CompletionHandler;

/**
 * A logged food in the day's list (swipe_meal_list_item): the food's row, and behind it, shown by
 * swiping the row to the left, a delete button.
 */
public class SwipeFoodItemViewHolder {

    public View mDeleteButton;
    private final FoodItemViewHolder mFoodRow;

    public SwipeFoodItemViewHolder(View cellView) {
        mFoodRow = new FoodItemViewHolder(cellView);
        mDeleteButton = cellView.findViewById(obnevo.com.obnevo.R.id.deleteButton);
    }

    public void configureForFood(Food food) {
        mFoodRow.configureForFood(food);
    }

    /** The delete button tells the handler. */
    public void configureForFood(Food food, final CompletionHandler handler) {
        configureForFood(food);
        mDeleteButton.setOnClickListener(v -> handler.finishedSuccessfully());
    }
}
