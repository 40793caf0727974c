/*
 * Builds the rows of one day's food diary for an Android ListView. getCount, getItem and
 * getItemViewType walk the same layout: an optional goals row first, then each meal as a header
 * row, its food rows and a totals row, then one row per daily nutrient total, an optional tip row
 * and a closing spacer. A day with no meals instead shows an empty-state row, a login prompt when
 * signed out, and a spacer. getView picks a view holder by row type, reusing a recycled view when
 * its tag holds the matching holder, and reads the daily sums and the row-to-nutrient map that the
 * counting methods keep up to date.
 */
package obnevo.com.obnevo.Activities.Adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import obnevo.com.obnevo.Activities.CopyMeals.CopyMealActivity;
import obnevo.com.obnevo.Activities.InputFoodToDailyMeals.AddItemActivity;
import obnevo.com.obnevo.Activities.Recipe.RecipeActivity;
import obnevo.com.obnevo.Activities.Settings.MMTip;
import obnevo.com.obnevo.Custom_Views.ListViews.DayDetailsHeader;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultListView;
import obnevo.com.obnevo.Custom_Views.ListViews.EmptyDataListView;
import obnevo.com.obnevo.Custom_Views.ListViews.LoginRegisterListView;
import obnevo.com.obnevo.Custom_Views.ListViews.NutritionListView;
import obnevo.com.obnevo.Custom_Views.ListViews.TipViewHolder;
import obnevo.com.obnevo.Custom_Views_Popups.AlertDialogFragment;
import obnevo.com.obnevo.Data.Day;
import obnevo.com.obnevo.Data.Food;
import obnevo.com.obnevo.Data.MMAppNutriManager;
import obnevo.com.obnevo.Data.Meal;
import obnevo.com.obnevo.Data.Nutrition;
import obnevo.com.obnevo.Data.NutritionItem;
import obnevo.com.obnevo.Extensions.CompletionHandler;
import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.LeftSideMenu.MealContainerActivity;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.R;
import obnevo.com.obnevo.User_Profile.UserProfile;

/**
 * Holds the day being shown and the daily sums derived from it; after mDay changes,
 * updateDailyTotals must run before rows are drawn, which both the constructor and setDay do.
 */
public class DailyMealAdapter extends BaseAdapter {

    /**
     * Row type ids returned by getItemViewType; ListView only recycles a view into a row of the
     * same id, and getViewTypeCount is sized from the largest id here, so any new id above 10
     * needs that count raised as well.
     */
    private static final int DAILY_TOTALS_TYPE = 10;
    private static final int GOALS_REMAINING_CELL_TYPE = 5;
    private static final int FOOD_ITEM_VIEW_TYPE = 2;
    private static final int MEAL_ITEM_VIEW_TYPE = 4;
    private static final int MEAL_TOTALS_CELL_TYPE = 3;
    public static final int MEAL_EMPTY_CELL_TYPE = 1;
    private static final int SPACER_CELL_TYPE = 6;

    private static final int TIP_CELL_TYPE = 8;
    public static final int LOGIN_REGISTER_CELL_TYPE = 7;

    private Context mContext;
    private Day mDay;

    /**
     * Per-nutrient sums over all meals of mDay, rebuilt by updateDailyTotals and read when drawing
     * the daily totals rows.
     */
    private NutritionItem dailyTotals = new NutritionItem();
    /**
     * Maps a daily totals row position, counted without the goals row, to the nutrient it shows;
     * filled as a side effect of getCount and getItem and read by getView to label those rows.
     */
    private HashMap<Integer, Nutrition.NutrientType> dailyTotalTypePosition = new HashMap<Integer, Nutrition.NutrientType>();

    /**
     * Static accessors for row type ids that are otherwise private to this class.
     */
    public static int getFoodItemViewType() {
        return FOOD_ITEM_VIEW_TYPE;
    }

    public static int getMealEmptyCellType() { return MEAL_EMPTY_CELL_TYPE; }

    public static int getMealItemViewType() {
        return MEAL_ITEM_VIEW_TYPE;
    }

    public static int getMealTotalsCellType() {
        return MEAL_TOTALS_CELL_TYPE;
    }

    private MealContainerActivity mParentMealContainer;

    /**
     * Computes the daily totals right away so getView can read them on the first layout pass.
     */
    public DailyMealAdapter(Context context, MealContainerActivity parentContainer, Day day) {
        mContext = context;
        mDay = day;
        mParentMealContainer = parentContainer;
        updateDailyTotals();
    }

    /**
     * Starts from a new NutritionItem so repeated calls don't add onto the old sums; each nutrient
     * in NUTRITION_LABEL_ORDER gets the sum over meals, e.g. meals holding 20 and 35 protein give
     * 55. Nutrients outside that order are not summed here.
     */
    private void updateDailyTotals() {
        dailyTotals = new NutritionItem();
        for (Meal meal : mDay.getMeals()) {
            // add meal's nutrition item
            for (Nutrition.NutrientType type : Nutrition.NutrientType.NUTRITION_LABEL_ORDER) {
                dailyTotals.setAssociatedValue(type, meal.getAssociatedValue(type) + dailyTotals.getAssociatedValue(type));
            }
        }
    }

    @Override
    public int getCount() {
        int count = 0;
        // An empty day has the empty-state row, a login prompt when signed out, and a spacer: 2
        // rows signed in, 3 signed out, before the goals row.
        if (mDay.numberOfMeals() == 0) {
            count++;
            if (!UserProfile.signedIn(mContext)) {
                // add register and login message view
                count++;
            }

            // +1 spacer cell
            count++;
        } else {
            // Each meal takes a header row and a totals row besides its food rows.
            int totalOffset = mDay.numberOfMeals() * 2;
            count += totalOffset;
            for (Meal meal : mDay.getMeals()) {
                count += meal.numberOfFoods();
            }

            // add net carbs to the daily totals when shown
            ArrayList<Nutrition.NutrientType> labelTypes = new ArrayList<Nutrition.NutrientType>(Arrays.asList(Nutrition.NutrientType.NUTRITION_LABEL_ORDER));
            if (MMAppNutriManager.isShowingNetCarbs()) {
                labelTypes.add(Nutrition.NutrientType.NETCARBS);
            }
            // The first totals row comes right after the meal rows, so with 8 meal rows the first
            // nutrient is keyed 8; these keys leave out the goals row, which is only added to the
            // count afterwards.
            for (int i = 0; i < labelTypes.size(); i++) {
                dailyTotalTypePosition.put(count + i, labelTypes.get(i));
            }

            // Reserves one row for each daily total after the meal rows.
            count += labelTypes.size();

            // add delete food tip cell
            if (!MMTip.hasDismissedTip("tip-daily-delete-food")) {
                count += 1;
            }

            // +1 spacer cell
            count++;
        }
        // The goals row sits at position 0 but is counted last, so it does not shift the totals
        // keys stored above.
        if (mDay.hasGoals()) {
            count++;
        }
        return count;
    }

    public Day getDay() {
        return mDay;
    }

    @Override
    public Object getItem(int pos) {
        if (mDay.hasGoals()) {
            if (pos == 0) return mDay.getActiveGoal();
            pos--;
        }

        // accumPos tracks the last row consumed; each meal first moves it onto its own header row.
        int accumPos = -1;
        for (Meal meal : mDay.getMeals()) {
            accumPos++;
            if (pos == accumPos) return meal;
            else if (pos > accumPos + meal.numberOfFoods()) {
                accumPos = accumPos + meal.numberOfFoods() + 1;
                if (accumPos == pos) return new DailyMealListItem(MEAL_TOTALS_CELL_TYPE, meal);
                continue;
            } else {
                // Otherwise pos lies inside this meal's food rows, so counting them forward
                // reaches it.
                for (Food food : meal.getFoods()) {
                    accumPos++;
                    if (accumPos == pos) return food;
                }
            }
        }

        if (accumPos == pos) return null;

        // The row after the last meal totals row is the first daily totals row.
        accumPos++;

        // Label nutrients take one row each, in NUTRITION_LABEL_ORDER.
        for (int i = 0; i < Nutrition.NutrientType.NUTRITION_LABEL_ORDER.length; i++) {
            if (accumPos + i == pos) {
                // Records the nutrient under this row's key so getView can find it with the same
                // key.
                dailyTotalTypePosition.put(pos, Nutrition.NutrientType.NUTRITION_LABEL_ORDER[i]);
                return Nutrition.NutrientType.NUTRITION_LABEL_ORDER[i];
            }
        }

        // Net carbs, when shown, takes the row right after the label nutrients, matching the extra
        // row getCount reserves for it.
        if (MMAppNutriManager.isShowingNetCarbs()) {
            if (pos == accumPos + Nutrition.NutrientType.NUTRITION_LABEL_ORDER.length) {
                dailyTotalTypePosition.put(pos, Nutrition.NutrientType.NETCARBS);
                return Nutrition.NutrientType.NETCARBS;
            }
        }

        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // Row types must lie in 0 to getViewTypeCount() - 1, and DAILY_TOTALS_TYPE is the largest.
        return DAILY_TOTALS_TYPE + 1;
    }

    @Override
    public int getItemViewType(int pos) {
        if (mDay.hasGoals()) {
            if (pos == 0) return GOALS_REMAINING_CELL_TYPE;
        }

        if (mDay.numberOfMeals() > 0) {

            // The tip and spacer are located from the end, so they follow however many totals rows
            // getCount reserved; each check calls getCount again, which also refreshes the totals
            // keys.
            if (!MMTip.hasDismissedTip("tip-daily-delete-food") && pos == getCount() - 2) {
                return TIP_CELL_TYPE;
            }

            if (pos == getCount() - 1) return SPACER_CELL_TYPE;

            Object cellObj = getItem(pos);
            if (cellObj != null && cellObj instanceof  Food) {
                // food cell
                return FOOD_ITEM_VIEW_TYPE;
            }

            if (cellObj != null) {
                if (cellObj instanceof  Meal) {
                    return MEAL_ITEM_VIEW_TYPE;
                } else if (cellObj instanceof  DailyMealListItem) {
                    // Meal totals rows carry their type in the wrapper, since their object is the
                    // same Meal as the header row.
                    return ((DailyMealListItem)cellObj).mItemViewType;
                } else if (cellObj instanceof Nutrition.NutrientType) {
                    return DAILY_TOTALS_TYPE;
                }
            }

        } else {
            // No meals: with goals, signed in gives goals, empty, spacer and signed out gives
            // goals, login, empty, spacer. Without goals, position 0 falls to the spacer, position
            // 1 is login when signed out or empty when signed in, and position 2 is empty when
            // signed out.
            if (pos != 1 && (UserProfile.signedIn(mContext) || pos != 2)) {
                return SPACER_CELL_TYPE;
            }

            if (!UserProfile.signedIn(mContext) && pos == 1) {
                return LOGIN_REGISTER_CELL_TYPE;
            }
            return MEAL_EMPTY_CELL_TYPE;
        }

        return FOOD_ITEM_VIEW_TYPE;
    }

    /**
     * Walks upward from a food row until it meets a meal header; returns null for rows that are
     * not foods or when the walk passes position 0. Each step calls getItem, so the cost grows
     * with the distance to the header.
     */
    public Meal getParentMeal(int pos) {
        Object cellObj = getItem(pos);
        if (cellObj instanceof Food) {
            while(true) {
                pos--;
                if (pos < 0) return null;
                cellObj = getItem(pos);
                if (cellObj instanceof Meal) return (Meal) cellObj;
            }
        } else {
            return null;
        }
    }

    @Override
    public View getView(final int pos, View cellView, ViewGroup viewGroup) {
        final Object cellObj = getItem(pos);
        int currentCellType = getItemViewType(pos);

        if (currentCellType == GOALS_REMAINING_CELL_TYPE) {
            DayDetailsHeader goalsHeaderHolder = null;
            if (cellView != null && cellView.getTag() instanceof DayDetailsHeader) {
                goalsHeaderHolder = (DayDetailsHeader) cellView.getTag();
            } else {
                cellView = LayoutInflater.from(mContext).inflate(R.layout.day_details_header, null);
                goalsHeaderHolder = new DayDetailsHeader(cellView);
                cellView.setTag(goalsHeaderHolder);
            }

            goalsHeaderHolder.configure(mDay);
        } else if (currentCellType == DAILY_TOTALS_TYPE) {
            // Reserved total rows without a nutrient get an empty default row.
            // The totals are keyed by their row counted without the goals row.
            int totalsKey = mDay.hasGoals() ? pos - 1 : pos;
            if (!dailyTotalTypePosition.containsKey(totalsKey)) {
                DefaultListView defaultListView = null;
                if (cellView != null && cellView.getTag() instanceof DefaultListView) {
                    defaultListView = (DefaultListView) cellView.getTag();
                } else {
                    cellView = LayoutInflater.from(mContext).inflate(R.layout.default_list_item, null);
                    defaultListView = new DefaultListView(cellView);
                    cellView.setTag(defaultListView);
                }

                defaultListView.configure("");
            } else {
                NutritionListView nutritionListView = null;
                if (cellView != null && cellView.getTag() instanceof NutritionListView) {
                    nutritionListView = (NutritionListView) cellView.getTag();
                } else {
                    cellView = LayoutInflater.from(mContext).inflate(R.layout.nutrition_list_item, null);
                    nutritionListView = new NutritionListView(cellView);
                    cellView.setTag(nutritionListView);
                }

                Nutrition.NutrientType nutrientType = dailyTotalTypePosition.get(totalsKey);


                // Shows the nutrient name and the day's summed value; the third argument is true
                // only for nutrients that are not micronutrients.
                nutritionListView.configure(nutrientType.toString(), dailyTotals.getAssociatedValue(nutrientType), !nutrientType.isMicroNutrient(), mContext );
            }

        } else if (currentCellType == FOOD_ITEM_VIEW_TYPE) {
            SwipeFoodItemViewHolder foodCellHolder = null;
            if (cellView != null && cellView.getTag() instanceof SwipeFoodItemViewHolder) {
                foodCellHolder = (SwipeFoodItemViewHolder) cellView.getTag();
            } else {
                cellView = LayoutInflater.from(mContext).inflate(R.layout.swipe_meal_list_item, null);
                foodCellHolder = new SwipeFoodItemViewHolder(cellView);
                cellView.setTag(foodCellHolder);
            }

            if (cellObj != null && cellObj instanceof Food) {
                final Food currentFood = (Food) cellObj;
                // configureForFood runs once without and once with a handler; the handler's
                // success callback performs the delete.
                foodCellHolder.configureForFood(currentFood);

                foodCellHolder.configureForFood(currentFood, new CompletionHandler() {
                    @Override
                    public void finishedSuccessfully() {
                        // remove food
                        Meal parentMeal = getParentMeal(pos);
                        parentMeal.deleteFood(currentFood, getDay().getCurrentDate(), mContext);
                        // regenerate screen
                        setDay(new Day(getDay().getCurrentDate(), mContext));
                        notifyDataSetChanged();
                    }

                    @Override
                    public void finished(Boolean complete, String successMessage, Object dataObj) {

                    }

                    @Override
                    public void handleError(String errorMessage) {

                    }
                });
                // A tap on the food opens it to change the amount eaten or move it to another meal.
                cellView.findViewById(R.id.foodRow).setOnClickListener(view -> mParentMealContainer.startActivity(
                        new Intent(mParentMealContainer, AddItemActivity.class).putExtra("d", mDay.getCurrentDate())
                                .putExtra("f", currentFood).putExtra("m", getParentMeal(pos).getName()).putExtra("for_update", true)));
            } else {
                // A food-type row with no Food behind it gets its listeners cleared, so a recycled
                // view can't act on the food it last showed.
                foodCellHolder.mDeleteButton.setOnClickListener(null);
                cellView.findViewById(R.id.foodRow).setOnClickListener(null);
            }

        } else if (currentCellType == MEAL_ITEM_VIEW_TYPE) {
            SwipeMealNameItemViewHolder holder = null;
            if (cellView != null && cellView.getTag() instanceof SwipeMealNameItemViewHolder) {
                holder = (SwipeMealNameItemViewHolder) cellView.getTag();
            } else {
                cellView = LayoutInflater.from(mContext).inflate(R.layout.swipe_meal_name_list_item, null);
                holder = new SwipeMealNameItemViewHolder(cellView);

                cellView.setTag(holder);
            }

            // The swipe delegate's position picks the action: 0 copies the meal, 1 starts a recipe
            // from it, 2 asks for confirmation and deletes it.
            if (cellObj != null && cellObj instanceof Meal) {
                final Meal currentMeal = (Meal) cellObj;
                holder.configure(currentMeal, new SwipeCellDelegate() {
                    @Override
                    public void swipeDelegateTapped(Integer position) {
                        switch (position) {
                            case 0:
                                Intent myCopyMealsIntent = new Intent(mParentMealContainer, CopyMealActivity.class);
                                myCopyMealsIntent.putExtra("m", currentMeal);
                                // Request code 291 identifies the copy result when it comes back
                                // to the container activity.
                                mParentMealContainer.startActivityForResult(myCopyMealsIntent, 291);
                                break;
                            case 1:
                                // create recipe
                                Intent recipeIntent = new Intent(mParentMealContainer, RecipeActivity.class);
                                recipeIntent.putExtra("d", mDay.getCurrentDate());
                                recipeIntent.putExtra("remembered_meal", (Meal) cellObj);
                                mParentMealContainer.startActivity(recipeIntent);
                                break;
                            case 2:
                                AlertDialogFragment myAlert = new AlertDialogFragment();
                                myAlert.setTitle("Delete " + currentMeal.getName());
                                myAlert.setMessage("Are you sure you want to delete this meal?");
                                myAlert.setPositiveTitle("Delete");
                                myAlert.setPositiveOnClickListener(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // perform delete
                                        currentMeal.deleteMeal(mDay.getCurrentDate(), mParentMealContainer, false);
                                        setDay(new Day(mDay.getCurrentDate(), mParentMealContainer));
                                    }
                                });
                                myAlert.show(mParentMealContainer.getFragmentManager(), "confirmAlert");
                                break;
                        }
                    }

                    // Pinning does nothing on this list, and showPinnedStatus below reports false.
                    @Override
                    public void pinTapped(Integer position) {

                    }

                    @Override
                    public Boolean showPinnedStatus() {
                        return false;
                    }
                }, mDay.getCurrentDate(), mParentMealContainer);
            }
        } else if (currentCellType == MEAL_EMPTY_CELL_TYPE) {
            EmptyDataListView emptyLabelHolder = null;
            if (cellView != null && cellView.getTag() instanceof EmptyDataListView) {
                emptyLabelHolder = (EmptyDataListView) cellView.getTag();
            } else {
                cellView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_tem, null);
                emptyLabelHolder = new EmptyDataListView(cellView);
                cellView.setTag(emptyLabelHolder);
            }

            // The button only sends a local broadcast named track_now_button_tapped; whichever
            // receiver is registered for it decides what happens next.
            emptyLabelHolder.mActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent openLocalSliderIntent = new Intent("track_now_button_tapped");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(openLocalSliderIntent);
                }
            });
            emptyLabelHolder.configure("No Food Added", "Open the left side menu to track your\nfirst food of the day.", "Track Now");
        } else if (currentCellType == MEAL_TOTALS_CELL_TYPE) {
            MealTotalItemViewHolder mealTotalHolder = null;
            if (cellView != null && cellView.getTag() instanceof MealTotalItemViewHolder) {
                mealTotalHolder = (MealTotalItemViewHolder) cellView.getTag();
            } else {
                cellView = LayoutInflater.from(mContext).inflate(R.layout.meal_total_list_item, null);
                mealTotalHolder = new MealTotalItemViewHolder(cellView, mContext);
                cellView.setTag(mealTotalHolder);
            }

            // configure meal total holder
            mealTotalHolder.configure((Meal)((DailyMealListItem)cellObj).mAssociatedObject);

        } else if (currentCellType == SPACER_CELL_TYPE) {
            SpacerViewHolder spacerHolder = null;
            if (cellView != null && cellView.getTag() instanceof SpacerViewHolder) {
                spacerHolder = (SpacerViewHolder) cellView.getTag();
            } else {
                cellView = LayoutInflater.from(mContext).inflate(R.layout.spacer_list_item, null);
                spacerHolder = new SpacerViewHolder(cellView);
                cellView.setTag(spacerHolder);
            }

            // Context.getColor exists only from API 23 (M); older versions go through
            // ContextCompat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                spacerHolder.setSpacerBackgroundColor(MyApplication.getAppContext().getColor(R.color.mealTableBG));
            } else {
                spacerHolder.setSpacerBackgroundColor(ContextCompat.getColor(MyApplication.getAppContext(), R.color.mealTableBG));
            }
        } else if (currentCellType == TIP_CELL_TYPE) {
            TipViewHolder tipViewHolder = null;
            if (cellView != null && cellView.getTag() instanceof TipViewHolder) {
                tipViewHolder = (TipViewHolder) cellView.getTag();
            } else {
                cellView = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.tip_list_view, null);
                tipViewHolder = new TipViewHolder(cellView);
                cellView.setTag(tipViewHolder);
            }

            // Dismissing records the tip key through MMTip, after which getCount and
            // getItemViewType leave the tip row out on the next reload.
            tipViewHolder.configureWithTipKey("tip-daily-delete-food");
            tipViewHolder.mDismissButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MMTip.dismissTip("tip-daily-delete-food");
                    MealContainerActivity.reloadDailyMealsList();
                }
            });
        } else if (currentCellType == LOGIN_REGISTER_CELL_TYPE) {
            // The login prompt layout needs no per-row data, so its holder is only created and
            // tagged.
            LoginRegisterListView loginRegisterListView = null;
            if (cellView != null && cellView.getTag() instanceof LoginRegisterListView) {
                loginRegisterListView = (LoginRegisterListView) cellView.getTag();
            } else {
                cellView = LayoutInflater.from(mContext).inflate(R.layout.login_register_list_view, null);
                loginRegisterListView = new LoginRegisterListView(cellView);
                cellView.setTag(loginRegisterListView);
            }
        }

        return cellView;
    }

    /**
     * Replaces the day and recomputes daily totals before notifying the list, so getCount and the
     * row walks run again against the new data.
     */
    public void setDay(Day day) {
        mDay = day;
        updateDailyTotals();
        notifyDataSetChanged();
    }

    /**
     * Holds four title and four value labels for a meal totals row. The title array is filled from
     * the sublabel ids and the value array from the label ids; titles get nutrient names in the
     * semibold font, values get numbers in the regular font.
     */
    public static class MealTotalItemViewHolder {
        TextView[] mTitleLabels;
        TextView[] mSubTitleLabels;

        private Context mContext;

        public MealTotalItemViewHolder(View mealTotalItemView, Context context) {
            mContext = context;

            mSubTitleLabels = new TextView[4];
            mSubTitleLabels[0] = mealTotalItemView.findViewById(R.id.mealTotalLabelOne);
            mSubTitleLabels[1] = mealTotalItemView.findViewById(R.id.mealTotalLabelTwo);
            mSubTitleLabels[2] = mealTotalItemView.findViewById(R.id.mealTotalLabelThree);
            mSubTitleLabels[3] = mealTotalItemView.findViewById(R.id.mealTotalLabelFour);

            mTitleLabels = new TextView[4];
            mTitleLabels[0] = mealTotalItemView.findViewById(R.id.mealTotalSublabelOne);
            mTitleLabels[1] = mealTotalItemView.findViewById(R.id.mealTotalSublabelTwo);
            mTitleLabels[2] = mealTotalItemView.findViewById(R.id.mealTotalSublabelThree);
            mTitleLabels[3] = mealTotalItemView.findViewById(R.id.mealTotalSublabelFour);

            for (TextView titleLabel : mTitleLabels) {
                titleLabel.setTypeface(MMPFont.semiBoldFont());
            }

            for (TextView subTitleLabel : mSubTitleLabels) {
                subTitleLabel.setTypeface(MMPFont.regularFont());
            }
        }

        /**
         * Uses the nutrient types the manager picks for meal rows when it returns exactly four,
         * otherwise protein, carbs, total fat and fiber. Names longer than 9 characters are cut to
         * their first 9, and values print with one decimal, e.g. 7 shows as 7.0.
         */
        public void configure(Meal mealTotal) {

            DecimalFormat currentNumberFormat = new DecimalFormat("0.0");

            Nutrition.NutrientType[] mealCellLabelTypes = MMAppNutriManager.mealNutriTypesToShow(mContext);
            if (mealCellLabelTypes.length != 4) {
                mealCellLabelTypes = new Nutrition.NutrientType[] {
                        Nutrition.NutrientType.PROTEIN,
                        Nutrition.NutrientType.CARBS,
                        Nutrition.NutrientType.TOTAL_FAT,
                        Nutrition.NutrientType.FIBER
                };
            }

            // The bound is 4 from the label arrays, which is why the type array is forced to
            // exactly four entries above.
            for (int i = 0; i < Math.min(mTitleLabels.length, mSubTitleLabels.length); i++) {
                Nutrition.NutrientType currentType = mealCellLabelTypes[i];
                String currentTypeString = currentType.toString();
                if (currentTypeString.length() > 9) {
                    currentTypeString = currentTypeString.substring(0, 9);
                }
                mTitleLabels[i].setText(currentTypeString);
                mTitleLabels[i].setTextColor(MyApplication.getAppColor(Nutrition.colorForNutrientType(currentType)));

                mSubTitleLabels[i].setText(currentNumberFormat.format(mealTotal.getAssociatedValue(mealCellLabelTypes[i])));
            }
        }

        /**
         * Same layout for a NutritionItem, with a fixed set ending in calories instead of fiber
         * and without truncating names.
         */
        public void configure(NutritionItem mealTotal) {
            DecimalFormat currentNumberFormat = new DecimalFormat("0.0");

            Nutrition.NutrientType[] mealCellLabelTypes = new Nutrition.NutrientType[]{Nutrition.NutrientType.PROTEIN, Nutrition.NutrientType.CARBS, Nutrition.NutrientType.TOTAL_FAT, Nutrition.NutrientType.CALORIES};


            for (int i = 0; i < Math.min(mTitleLabels.length, mSubTitleLabels.length); i++) {
                Nutrition.NutrientType currentType = mealCellLabelTypes[i];

                mTitleLabels[i].setText(currentType.toString());
                mTitleLabels[i].setTextColor(MyApplication.getAppColor(Nutrition.colorForNutrientType(currentType)));

                mSubTitleLabels[i].setText(currentNumberFormat.format(mealTotal.getAssociatedValue(currentType)));
            }
        }
    }

    /**
     * Looks up a delete-food button and a day-options button in the given view.
     */
    private static class DayOptionsItemViewHolder {
        Button deleteFoodButton;
        Button dayOptionsButton;

        public DayOptionsItemViewHolder(View deleteDiaryHolderView) {
            deleteFoodButton = deleteDiaryHolderView.findViewById(R.id.deleteFoodButton);
            dayOptionsButton = deleteDiaryHolderView.findViewById(R.id.dayOptionsButton);
        }
    }

    /**
     * Binds a meal header row: the meal name in semibold and its calorie text in regular, with the
     * accessory button set not clickable.
     */
    public static class MealNameItemViewHolder {

        TextView mMealNameLabel;
        TextView mAccessoryLabel;
        Button mAccessoryButton;



        public MealNameItemViewHolder(View cellView) {
            mMealNameLabel = cellView.findViewById(R.id.mealNameLabel);
            mAccessoryLabel = cellView.findViewById(R.id.mealAccessoryLabel);
            mAccessoryButton = cellView.findViewById(R.id.mealAccessoryButton);
            mAccessoryButton.setClickable(false);
            mMealNameLabel.setTypeface(MMPFont.semiBoldFont());
            mAccessoryLabel.setTypeface(MMPFont.regularFont());
        }

        public void configure(Meal meal) {
            mMealNameLabel.setText(meal.getName());
            mAccessoryLabel.setText(meal.getDisplayCalories());
        }

        /**
         * Reuses configure, then hides the accessory button and switches the name to the dark text
         * color, using the same API-level check as the spacer row.
         */
        public void configureForFriendsMeal(Meal meal) {
            configure(meal);
            mAccessoryButton.setVisibility(View.INVISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mMealNameLabel.setTextColor(MyApplication.getAppContext().getColor(R.color.darkTextColor));
            } else {
                mMealNameLabel.setTextColor(ContextCompat.getColor(MyApplication.getAppContext(), R.color.darkTextColor));
            }
        }
    }

    /**
     * Pairs a row object with an explicit row type; getItem uses it for meal totals rows so they
     * can share the Meal with the header row yet get their own view type.
     */
    private class DailyMealListItem {
        public int mItemViewType;
        public Object mAssociatedObject;

        public DailyMealListItem(int mItemViewType, Object mAssociatedObject) {
            this.mItemViewType = mItemViewType;
            this.mAssociatedObject = mAssociatedObject;
        }
    }
}
