/*
 * Pairs a food name with its eaten count, both public fields set by the constructor.
 */
package obnevo.com.obnevo.Activities.DailyTotals.Summary;

public class SummaryFavoriteFood
{
    public String mFoodName;
    /**
     * Boxed Integer, so it can hold null.
     */
    public Integer mEatenCount;

    public SummaryFavoriteFood(String foodName, Integer eatenCount)
    {
        mFoodName = foodName;
        mEatenCount = eatenCount;
    }
}
