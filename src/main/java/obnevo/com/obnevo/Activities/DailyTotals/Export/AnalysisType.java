/*
 * Holds the display names of the nutrient, body-measurement and goal series that the daily-totals
 * export can include, and maps each name to a color resource. The strings also act as keys. The
 * export screen stores them in its selection list and passes them to the CSV generator, so
 * changing a value changes what is matched. Two private lists split the goal names into the four
 * main macro goals and the full set of twelve.
 */
package obnevo.com.obnevo.Activities.DailyTotals.Export;

import java.util.Arrays;
import java.util.List;

import obnevo.com.obnevo.R;

public class AnalysisType
{
    public static final String BodyWeight   = "Body Weight";
    public static final String DayNote      = "Day Note";

    //common
    public static final String Calories     = "Calories";
    public static final String Carbs        = "Carbohydrates";
    public static final String NetCarb      = "Net Carbs";
    public static final String Protein      = "Protein";

    //fat
    public static final String TotalFat     = "Total Fat";
    public static final String SatFat       = "Saturated Fat";
    public static final String MonoFat      = "Monounsaturated Fat";
    public static final String PolyFat      = "Polyunsaturated Fat";

    //carbs
    public static final String Fiber        = "Fiber";
    public static final String Sugar        = "Sugar";

    public static final String GoalCals     = "Goal Calories";
    public static final String GoalCarb     = "Goal Carbs";
    public static final String GoalPro      = "Goal Protein";
    public static final String GoalFat      = "Goal Fat";

    public static final String GoalSatFat   = "Goal Saturated Fat";
    public static final String GoalMonoFat  = "Goal Monounsaturated Fat";
    public static final String GoalPolyFat  = "Goal Polyunsaturated Fat";
    public static final String GoalFiber    = "Goal Fiber";
    public static final String GoalSugar    = "Goal Sugar";
    public static final String GoalSodium   = "Goal Sodium";
    public static final String GoalCholesterol    = "Goal Cholesterol";
    public static final String GoalNetCarbs = "Goal Net Carbs";

    /**
     * Holds only the calorie, carb, protein and fat goals. isGoalType checks against this list, so
     * GoalFiber is false there but true from isAllGoalType.
     */
    private static final List<String> goalTypes = Arrays.asList(GoalCals, GoalCarb, GoalPro, GoalFat);
    /**
     * Holds all twelve goal names, including the eight extra goals such as GoalNetCarbs that
     * goalTypes leaves out.
     */
    private static final List<String> allGoalTypes = Arrays.asList(GoalCals, GoalCarb, GoalPro, GoalFat, GoalSatFat, GoalMonoFat, GoalPolyFat, GoalFiber, GoalSugar, GoalSodium, GoalCholesterol, GoalNetCarbs);

    // Other
    public static final String Sodium = "Sodium";
    public static final String Cholesterol = "Cholesterol";
    public static final String Water = "Water";

    public static final String BodyFat = "Body Fat";





    /**
     * Returns a color resource id, not a resolved color value. A measured value and its goal share
     * a color: Protein and GoalPro both give new_protein, and BodyWeight, Water and BodyFat all
     * give weight. A string that matches no case keeps the white default. Switching on a String
     * throws NullPointerException when type is null.
     */
    public static int color(String type)
    {
        int color = R.color.white;
        switch (type)
        {
            case DayNote:       color = R.color.flatGray;break;
            case BodyWeight:
            case Water:
            case BodyFat:       color = R.color.weight;break;

            case Calories:
            case GoalCals:      color = R.color.new_calorie;break;
            case Protein:
            case GoalPro:       color = R.color.new_protein;break;
            case Carbs:
            case NetCarb:
            case GoalNetCarbs:
            case GoalCarb:      color = R.color.new_carb;break;
            case TotalFat:
            case GoalFat:       color = R.color.new_fat;break;
            case SatFat:
            case MonoFat:
            case PolyFat:
            case GoalSatFat:
            case GoalMonoFat:
            case GoalPolyFat:   color = R.color.new_fatMicro;break;
            case Fiber:
            case Sugar:
            case GoalFiber:
            case GoalSugar:     color = R.color.new_carbMicro;break;
            case GoalSodium:
            case GoalCholesterol:
            case Sodium:
            case Cholesterol:   color = R.color.flatGray;break;
        }

        return color;
    }

    /**
     * Uses an exact, case-sensitive List.contains. "Goal Fiber" is true, while "goal fiber" or
     * "Fiber" is false.
     */
    public static boolean isAllGoalType(String goal)
    {
        return allGoalTypes.contains(goal);
    }

    /**
     * True only for the four main goals. "Goal Sugar" is false here even though isAllGoalType
     * accepts it.
     */
    public static boolean isGoalType(String goal)
    {
        return goalTypes.contains(goal);
    }

}
