package obnevo.com.obnevo.Data;

/**
 * Nutrition with a serving. Every nutrient starts at 0 so totals can be added up at once.
 */
public class NutritionItem extends Nutrition {

    public Float mServingSize;
    public String mServingName;

    public NutritionItem() {
        mCalories = mTotalFat = mSatFat = mMonoFat = mPolyFat = mCarbs = mProtein = mFiber = mSugar = mSodium = mCholesterol = 0f;
    }

    public NutritionItem(float protein, float carbs, float fat) {
        this();
        mProtein = protein;
        mCarbs = carbs;
        mTotalFat = fat;
        calculateCalories();
    }

    public Float getServingSize() {
        return mServingSize;
    }

    public String getServingName() {
        return mServingName;
    }
}
