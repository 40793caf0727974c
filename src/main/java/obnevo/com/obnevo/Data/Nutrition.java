/*
 * Holds the eleven stored nutrient amounts of a food as nullable Float fields and reaches them by
 * NutrientType, alongside the enums used to read nutrition labels from text. NutrientType gives
 * each nutrient its display names, unit, colour and lower-case keywords. parseNutrient tries the
 * types in a fixed order, finds a keyword in the text, and hands the rest of the text to value,
 * which accepts a bare number or a number followed by the type's unit. FoodAttributeType does the
 * same for a serving size and splits it into a quantity and a serving name. Most arithmetic here
 * unboxes the fields, so they must be set before use.
 */
package obnevo.com.obnevo.Data;

import android.os.Parcel;
import android.util.Pair;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import obnevo.com.obnevo.R;

import org.apache.commons.lang3.math.NumberUtils;

public abstract class Nutrition {
    /**
     * Reciprocal pair: 1 oz = 28.349524 g, and 1 g ≈ 0.035274 oz.
     */
    private static final float GRAMS_PER_OUNCE = 28.349524F;
    private static final float OUNCES_PER_GRAM = 0.03527396F;

    /**
     * canConvertToGrams compares with these exactly and case-sensitively, which is why each case
     * and spacing variant is listed on its own.
     */
    private static final String[] OUNCES_SERVINGSIZES = {
            "Oz", "oz", "Slice,  (1 Oz)", "Oz,  1 Serving", "Oz,  (1 Serving)",
            "Oz,  (1 Serving", "Oz, Spiral Slice", "Oz, Whole", "Oz, Shank",
            "Oz, Rump", "Oz,  (8-14 Seeds)", "Oz,  ( 1 Serving )", "Oz,  ( 1serving )",
            "Bar,  (1 Oz)", "Oz,  ( 1 Serving ", "ounces", "Ounces", "ounce", "Ounce"
    };

    /**
     * canConvertToOunces matches against these exactly: "grams" matches, "GRAMS" does not.
     */
    private static final String[] GRAMS_SERVINGSIZES = {
            "Gram", "Grams", "grams", "gram", "g", "G"
    };

    /**
     * Fields are boxed Float and can be null. The calorie, parcel, comparison and net-carb methods
     * unbox them and throw NullPointerException when one is null.
     */
    public Float mCalories;
    public Float mTotalFat;
    public Float mSatFat;
    public Float mMonoFat;
    public Float mPolyFat;
    public Float mCarbs;
    public Float mProtein;
    public Float mFiber;
    public Float mSugar;
    public Float mSodium;
    public Float mCholesterol;

    /**
     * True when the unit names ounces, meaning an amount in it can be turned into grams; "Ounces"
     * matches but "OUNCES" or " oz" does not.
     */
    public static boolean canConvertToGrams(String givenUnit) {
        List<String> units = Arrays.asList(OUNCES_SERVINGSIZES);
        return units.contains(givenUnit);
    }

    public static boolean canConvertToOunces(String givenUnit) {
        List<String> units = Arrays.asList(GRAMS_SERVINGSIZES);
        return units.contains(givenUnit);
    }

    /**
     * Returns a colour resource id. The three fat sub-types share one shade, and fiber and sugar
     * share another. Sodium, cholesterol and NETCARBS fall through to the default gray.
     */
    public static int colorForNutrientType(NutrientType type) {
        int colorid;
        switch (type) {
            case CALORIES:
                colorid = R.color.new_calorie;
                break;
            case TOTAL_FAT:
                colorid = R.color.new_fat;
                break;
            case SAT_FAT:
                colorid = R.color.new_fatMicro;
                break;
            case MONO_FAT:
                colorid = R.color.new_fatMicro;
                break;
            case POLY_FAT:
                colorid = R.color.new_fatMicro;
                break;
            case CARBS:
                colorid = R.color.new_carb;
                break;
            case PROTEIN:
                colorid = R.color.new_protein;
                break;
            case FIBER:
                colorid = R.color.new_carbMicro;
                break;
            case SUGAR:
                colorid = R.color.new_carbMicro;
                break;
            case SODIUM:
            case CHOLESTEROL:
            default:
                colorid = R.color.flatGray;
        }
        return colorid;
    }

    /**
     * Uses 4 per gram of protein and carbs and 9 per gram of fat, and overwrites the stored
     * calories. Protein 10, carbs 20 and fat 5 give 40 + 80 + 45 = 165.
     */
    public Float calculateCalories() {
        mCalories = (4.0f * mProtein) + (4.0f * mCarbs) + (9.0f * mTotalFat);
        return mCalories;
    }

    /**
     * Must read the eleven floats in fillParcel's write order; changing one of the two methods
     * without the other shifts every later value.
     */
    public void extractFromParcel(Parcel in) {
        mCalories = in.readFloat();
        mTotalFat = in.readFloat();
        mSatFat = in.readFloat();
        mMonoFat = in.readFloat();
        mPolyFat = in.readFloat();
        mCarbs = in.readFloat();
        mFiber = in.readFloat();
        mSugar = in.readFloat();
        mProtein = in.readFloat();
        mSodium = in.readFloat();
        mCholesterol = in.readFloat();
    }

    /**
     * writeFloat unboxes each field, so all eleven must be non-null before parceling.
     */
    public void fillParcel(Parcel dest) {
        dest.writeFloat(mCalories);
        dest.writeFloat(mTotalFat);
        dest.writeFloat(mSatFat);
        dest.writeFloat(mMonoFat);
        dest.writeFloat(mPolyFat);
        dest.writeFloat(mCarbs);
        dest.writeFloat(mFiber);
        dest.writeFloat(mSugar);
        dest.writeFloat(mProtein);
        dest.writeFloat(mSodium);
        dest.writeFloat(mCholesterol);
    }

    /**
     * NETCARBS is computed from carbs and fiber; every other type returns its field as it is,
     * which may be null.
     */
    public Float getAssociatedValue(NutrientType type) {
        Float result = 0f;

        switch (type) {
            case CALORIES:
                result = mCalories;
                break;
            case TOTAL_FAT:
                result = mTotalFat;
                break;
            case SAT_FAT:
                result = mSatFat;
                break;
            case MONO_FAT:
                result = mMonoFat;
                break;
            case POLY_FAT:
                result = mPolyFat;
                break;
            case CARBS:
                result = mCarbs;
                break;
            case PROTEIN:
                result = mProtein;
                break;
            case FIBER:
                result = mFiber;
                break;
            case SUGAR:
                result = mSugar;
                break;
            case SODIUM:
                result = mSodium;
                break;
            case CHOLESTEROL:
                result = mCholesterol;
                break;
            case NETCARBS:
                result = getNetCarbs();
                break;
        }
        return result;
    }

    /**
     * Same formula as calculateCalories, but mCalories is left unchanged, so the result can be set
     * against a stored label value.
     */
    public Float getCalculatedCalories() {
        return (mProtein * 4.0f) + (4.0f * mCarbs) + (9.0f * mTotalFat);
    }

    public Float getCalories() {
        return mCalories;
    }

    public Float getCarbs() {
        return mCarbs;
    }

    public Float getCholesterol() {
        return mCholesterol;
    }

    /**
     * Always shows one decimal: 165 becomes "165.0 Cals".
     */
    public String getDisplayCalories() {
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(mCalories) + " Cals";
    }

    public Float getFiber() {
        return mFiber;
    }

    /**
     * Each macro shows one or two decimals: protein 12, carbs 3.456 and fat 0.5 give "12.0P  •
     * 3.46C  •  0.5F".
     */
    public String getMacroDisplayString() {
        DecimalFormat df = new DecimalFormat("0.0#");
        String displayString = "";
        String pStr = df.format(mProtein);
        displayString += pStr + "P  " + '\u2022' + "  ";
        String cStr = df.format(mCarbs);
        displayString += cStr + "C  " + '\u2022' + "  ";
        String fStr = df.format(mTotalFat);
        displayString += fStr + "F";
        return displayString;
    }

    public Float getMonoFat() {
        return mMonoFat;
    }

    /**
     * With 30 g of carbs and 8 g of fiber this gives 22.
     */
    public Float getNetCarbs() {
        return mCarbs - mFiber;
    }

    public Float getPolyFat() {
        return mPolyFat;
    }

    public Float getProtein() {
        return mProtein;
    }

    public Float getSatFat() {
        return mSatFat;
    }

    public Float getSodium() {
        return mSodium;
    }

    public Float getSugar() {
        return mSugar;
    }

    public Float getTotalFat() {
        return mTotalFat;
    }

    /**
     * Returns true at the first stored amount that is non-zero, negative ones included; net carbs
     * is not checked, since it comes from carbs and fiber.
     */
    public boolean hasTrackedFood() {
        if (mCalories != 0)
            return true;
        if (mTotalFat != 0)
            return true;
        if (mSatFat != 0)
            return true;
        if (mMonoFat != 0)
            return true;
        if (mPolyFat != 0)
            return true;
        if (mCarbs != 0)
            return true;
        if (mFiber != 0)
            return true;
        if (mSugar != 0)
            return true;
        if (mProtein != 0)
            return true;
        if (mSodium != 0)
            return true;
        if (mCholesterol != 0)
            return true;

        return false;
    }

    /**
     * NETCARBS has no case, so setting it changes nothing; its value only moves through carbs or
     * fiber.
     */
    public void setAssociatedValue(NutrientType type, Float newValue) {
        switch (type) {
            case CALORIES:
                mCalories = newValue;
                break;
            case TOTAL_FAT:
                mTotalFat = newValue;
                break;
            case SAT_FAT:
                mSatFat = newValue;
                break;
            case MONO_FAT:
                mMonoFat = newValue;
                break;
            case POLY_FAT:
                mPolyFat = newValue;
                break;
            case CARBS:
                mCarbs = newValue;
                break;
            case PROTEIN:
                mProtein = newValue;
                break;
            case FIBER:
                mFiber = newValue;
                break;
            case SUGAR:
                mSugar = newValue;
                break;
            case SODIUM:
                mSodium = newValue;
                break;
            case CHOLESTEROL:
                mCholesterol = newValue;
        }
    }

    // Nutrition Facts Comparables
    public enum NutrientType {
        /**
         * Constant order matches the nutrition label and the parcel layout. NETCARBS comes last
         * and is derived, with no field behind it.
         */
        CALORIES,
        TOTAL_FAT,
        SAT_FAT,
        MONO_FAT,
        POLY_FAT,
        CARBS,
        FIBER,
        SUGAR,
        PROTEIN,
        SODIUM,
        CHOLESTEROL,
        NETCARBS;

        /**
         * NUTRITION_LABEL_ORDER holds the eleven stored types in label order; the NET array is the
         * same list with NETCARBS appended. The static block below fills both.
         */
        public static NutrientType[] NUTRITION_LABEL_ORDER = new NutrientType[11];
        public static NutrientType[] NUTRITION_LABEL_ORDER_NET = new NutrientType[12];

        static {
            NutrientType[] originals = new NutrientType[]{CALORIES, TOTAL_FAT, SAT_FAT, MONO_FAT,
                    POLY_FAT, CARBS, FIBER, SUGAR, PROTEIN, SODIUM, CHOLESTEROL};

            System.arraycopy(originals, 0, NUTRITION_LABEL_ORDER, 0, originals.length);

            NutrientType[] copy = new NutrientType[]{CALORIES, TOTAL_FAT, SAT_FAT, MONO_FAT,
                    POLY_FAT, CARBS, FIBER, SUGAR, PROTEIN, SODIUM, CHOLESTEROL, NETCARBS};
            System.arraycopy(copy, 0, NUTRITION_LABEL_ORDER_NET, 0, copy.length);
        }

        /**
         * Returns display names, through toString, of the label-order types that are not in
         * exclude. NETCARBS is never among them, since NUTRITION_LABEL_ORDER lacks it, and an
         * empty exclude gives all eleven names.
         */
        public static String[] getAllNames(NutrientType[] exclude) {
            ArrayList<String> subset = new ArrayList<>();

            List<NutrientType> excludedList = Arrays.asList(exclude);
            for (NutrientType type : NUTRITION_LABEL_ORDER) {
                if (!excludedList.contains(type)) {
                    subset.add(type.toString());
                }
            }

            String[] names = new String[subset.size()];
            names = subset.toArray(names);
            return names;
        }

        /**
         * Inverse of toString: "Net Carbs" gives NETCARBS. An unknown name falls back to CALORIES,
         * and a null name throws, as any switch on a String does.
         */
        public static NutrientType getAssociatedType(String name) {
            NutrientType type = CALORIES;

            switch (name) {
                case "Calories":
                    type = NutrientType.CALORIES;
                    break;
                case "Total Fat":
                    type = NutrientType.TOTAL_FAT;
                    break;
                case "Polyunsaturated Fat":
                    type = NutrientType.POLY_FAT;
                    break;
                case "Monounsaturated Fat":
                    type = NutrientType.MONO_FAT;
                    break;
                case "Saturated Fat":
                    type = NutrientType.SAT_FAT;
                    break;
                case "Net Carbs":
                    type = NutrientType.NETCARBS;
                    break;
                case "Carbs":
                    type = NutrientType.CARBS;
                    break;
                case "Protein":
                    type = NutrientType.PROTEIN;
                    break;
                case "Sodium":
                    type = NutrientType.SODIUM;
                    break;
                case "Cholesterol":
                    type = NutrientType.CHOLESTEROL;
                    break;
                case "Fiber":
                    type = NutrientType.FIBER;
                    break;
                case "Sugar":
                    type = NutrientType.SUGAR;
                    break;
            }
            return type;
        }

        /**
         * Iterates in the listed order: a type whose keywords hold another's ("sat fat" holds
         * "fat", "net carbs" holds "carbs") comes before it.
         */
        private static Set<NutrientType> getNutrientOrder() {
            Set<NutrientType> result = new LinkedHashSet<>(Arrays.asList(new NutrientType[]{
                    NutrientType.CALORIES, NutrientType.MONO_FAT, NutrientType.POLY_FAT,
                    NutrientType.SAT_FAT, NutrientType.TOTAL_FAT, NutrientType.NETCARBS,
                    NutrientType.CARBS, NutrientType.FIBER, NutrientType.SUGAR,
                    NutrientType.PROTEIN, NutrientType.SODIUM, NutrientType.CHOLESTEROL
            }));
            return result;
        }

        /**
         * Returns the first type whose keyword occurs in text, paired with the number after it, or
         * null when no keyword occurs. Keywords are lower case and indexOf is case-sensitive, so
         * text must be lower case to match. Types are tried in getNutrientOrder's order, so "sat
         * fat 2g" is claimed by SAT_FAT before TOTAL_FAT's "fat". Callers
         * narrow the search by passing already found types in excluded. The pair's value is null
         * when the text after the keyword does not parse.
         */
        public static Pair<NutrientType, Float> parseNutrient(String text, Set<NutrientType> excluded) {
            // getNutrientOrder builds a fresh set on each call, so removing the excluded types
            // here leaves later calls unaffected.
            Set<NutrientType> distinctNutrients = getNutrientOrder();
            distinctNutrients.removeAll(excluded);

            for (NutrientType nType : distinctNutrients) {
                final String[] variations = nType.variations();
                if (variations.length > 0) {
                    for (String s : variations) {
                        int index = text.indexOf(s);
                        if (index >= 0) {

                            // Everything after the keyword goes to value: "fat 5g" yields "5g".
                            // With more text after it, as in "fat 5g carbs 2g", the remainder does
                            // not parse and the pair's value is null.
                            String sub = text.substring(index + s.length()).trim();
                            Float value = nType.value(sub);
                            return new Pair(nType, value);
                        }
                    }
                }
            }
            return null;
        }

        /**
         * Accepts a plain number, or a number followed directly by the unit this type expects;
         * empty or other text gives null.
         */
        private Float value(String text) {
            if (text.length() > 0) {
                // Check if the text is a number or end with a unit
                if (NumberUtils.isNumber(text)) {
                    return Float.valueOf(text);
                }

                // Otherwise split the text into a leading number and a trailing unit
                else {
                    // Moves the split point left one character at a time, so the unit part grows
                    // from the end. For SODIUM, "12mg" first splits into "12m" and "g", which
                    // fails, then into "12" and "mg", which matches. For TOTAL_FAT the same text
                    // reaches "12" and "mg", but "mg" is not a gram form, so every split fails and
                    // null is returned.
                    for (int i = 1; i < text.length(); i++) {
                        String valuePart = text.substring(0, text.length() - i);
                        String unitPart = text.substring(text.length() - i);

                        // A lone letter o before the unit is read as zero, so "og" gives 0.
                        if (valuePart.length() == 1 && valuePart.equals("o")) {
                            valuePart = "0";
                        }

                        if (NumberUtils.isNumber(valuePart)) {
                            Float value = Float.valueOf(valuePart);
                            MMUnit unit = MMUnit.G;

                            // Sodium and cholesterol are read in milligrams; every other type,
                            // calories included, needs grams or a bare number.
                            if (this.equals(NutrientType.SODIUM) || this.equals(NutrientType.CHOLESTEROL)) {
                                unit = MMUnit.MG;
                            }
                            final String[] variations = unit.variations();

                            // Check if the unit marker is valid
                            if (variations.length > 0) {
                                for (String s : variations) {
                                    if (unitPart.equals(s)) {
                                        return value;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return null;
        }

        /**
         * Longer forms come before the shorter forms they contain, so the match takes in the whole
         * label: "fats 5g" is matched by "fats" and leaves "5g" rather than "s 5g". The first form
         * found in the text wins.
         */
        private String[] variations() {
            String[] result = new String[0];
            switch (this) {
                case CALORIES:
                    result = new String[]{"total caloriess", "total calories", "total cals", "caloriess", "calories"};
                    break;
                case TOTAL_FAT:
                    result = new String[]{"total fats", "total fat", "fats", "fat"};
                    break;
                case SAT_FAT:
                    result = new String[]{"total saturated fat", "saturated fat", "total sat. fat", "total sat fat",
                            "sat. fat", "sat fat"};
                    break;
                case MONO_FAT:
                    result = new String[]{"total monounsaturated fat", "monounsaturated fat",
                            "total monounsat. fat", "total monounsat fat", "monounsat. fat", "monounsat fat",
                            "total mono. fat", "total mono fat", "mono. fat", "mono fat"};
                    break;
                case POLY_FAT:
                    result = new String[]{"total polyunsaturated fat", "polyunsaturated fat",
                            "total polyunsat. fat", "total polyunsat fat", "total poly. fat", "total poly fat",
                            "polyunsat. fat", "polyunsat fat", "poly. fat", "poly fat"};
                    break;
                case CARBS:
                    result = new String[]{"total carbohydrates", "total carbohydrate", "carbohydrates", "carbohydrate",
                            "total carbs.", "total carbs", "total carb.", "total carb", "carbs", "carb"};
                    break;
                case FIBER:
                    result = new String[]{"total dietary fiber", "total fibers", "total fiber", "dietary fiber", "fibers", "fiber"};
                    break;
                case SUGAR:
                    result = new String[]{"total sugars", "total sugar", "sugars", "sugar"};
                    break;
                case PROTEIN:
                    result = new String[]{"total protein", "protein"};
                    break;
                case SODIUM:
                    result = new String[]{"total sodium", "sodium"};
                    break;
                case CHOLESTEROL:
                    result = new String[]{"total cholesterol", "total cholest.", "total cholest", "cholesterol", "cholest.", "cholest"};
                    break;
                case NETCARBS:
                    result = new String[]{"total impact carbs", "total impact carb", "total net carbs", "total net carb", "impact carbs", "impact carb", "net carbs", "net carb"};
                    break;
            }
            return result;
        }

        /**
         * Short display label; for calories, the fats and cholesterol it is shorter than toString.
         */
        public String abbreviation() {
            String result;
            switch (this) {
                case CALORIES:
                    result = "Cals";
                    break;
                case TOTAL_FAT:
                    result = "Fat";
                    break;
                case SAT_FAT:
                    result = "Sat. Fat";
                    break;
                case MONO_FAT:
                    result = "Mono Fat";
                    break;
                case POLY_FAT:
                    result = "Poly Fat";
                    break;
                case PROTEIN:
                    result = "Protein";
                    break;
                case CARBS:
                    result = "Carbs";
                    break;
                case CHOLESTEROL:
                    result = "Chol.";
                    break;
                case SODIUM:
                    result = "Sodium";
                    break;
                case FIBER:
                    result = "Fiber";
                    break;
                case SUGAR:
                    result = "Sugar";
                    break;
                case NETCARBS:
                    result = "Net Carbs";
                    break;
                default:
                    result = toString();
                    break;
            }
            return result;
        }

        /**
         * NETCARBS counts as main alongside carbs; SODIUM and CHOLESTEROL belong to neither this
         * group nor the micro group.
         */
        public boolean isMainNutrient() {
            return this == CALORIES || this == TOTAL_FAT || this == CARBS || this == PROTEIN || this == NETCARBS;
        }

        public boolean isMicroNutrient() {
            return this == SAT_FAT || this == MONO_FAT || this == POLY_FAT || this == FIBER || this == SUGAR;
        }

        /**
         * Overrides the display name only, so Enum.valueOf still needs constant names such as
         * TOTAL_FAT; getAssociatedType maps these strings back.
         */
        @Override
        public String toString() {
            String result;
            switch (this) {
                case CALORIES:
                    result = "Calories";
                    break;
                case TOTAL_FAT:
                    result = "Total Fat";
                    break;
                case SAT_FAT:
                    result = "Saturated Fat";
                    break;
                case MONO_FAT:
                    result = "Monounsaturated Fat";
                    break;
                case POLY_FAT:
                    result = "Polyunsaturated Fat";
                    break;
                case PROTEIN:
                    result = "Protein";
                    break;
                case CARBS:
                    result = "Carbs";
                    break;
                case CHOLESTEROL:
                    result = "Cholesterol";
                    break;
                case SODIUM:
                    result = "Sodium";
                    break;
                case FIBER:
                    result = "Fiber";
                    break;
                case SUGAR:
                    result = "Sugar";
                    break;
                case NETCARBS:
                    result = "Net Carbs";
                    break;
                default:
                    result = "";
                    break;
            }
            return result;
        }

        /**
         * "mg" matches the milligram parsing in value; calories are reported as a unit of their
         * own.
         */
        public String unit() {
            String result;
            if (this == CALORIES) {
                result = "Calories";
            } else if (this == SODIUM || this == CHOLESTEROL) {
                result = "mg";
            } else {
                result = "grams";
            }
            return result;
        }
    }

    /**
     * Attributes of a food entry that label text can supply; parsing is written only for
     * ServingSize, with the ServingName that comes out alongside it.
     */
    public enum FoodAttributeType {
        ServingName,
        ServingSize,
        Type,
        Brand,
        Name;

        /**
         * Returns null when ServingSize is excluded or no keyword from Food.variations occurs in
         * the text. Otherwise the text after the first matching keyword is parsed by value.
         */
        public static Pair<FoodAttributeType, String>[] parseFoodAttributes(String text, Set<FoodAttributeType> excluded) {
            // Only detect a serving size for now
            FoodAttributeType targetAttr = FoodAttributeType.ServingSize;
            if (!excluded.contains(targetAttr)) {
                final String[] variations = Food.variations(targetAttr);
                if (variations != null && variations.length > 0) {
                    for (String s : variations) {
                        int index = text.indexOf(s);
                        if (index >= 0) {
                            String sub = text.substring(index + s.length()).trim();
                            return targetAttr.value(sub);
                        }
                    }
                }
            }
            return null;
        }

        /**
         * Splits the text at its first space into a quantity and a serving name. "1/2 cup" gives
         * (ServingSize, "0.5") and (ServingName, "cup"), and "2 slices" gives the quantity "2.0"
         * because it passes through Float.toString. With no space, or a quantity that is neither a
         * number nor a listed fraction, the result is the single pair (ServingSize, null).
         */
        private Pair<FoodAttributeType, String>[] value(String text) {
            // Text of two characters or fewer is rejected unless parsing a serving size
            if (this == ServingSize || text.length() > 2) {

                Pair[] defaultReturn = new Pair[]{new Pair(ServingSize, null)};

                int sepIndex = text.indexOf(" ");
                if (sepIndex < 0) {
                    return defaultReturn;
                }

                String quantity = text.substring(0, sepIndex);

                // Supporting these fractions
                HashMap<String, String> convertFraction = new HashMap<>();
                // Only these exact spellings are converted; "1/8" stays as it is and gives the
                // null serving-size pair.
                convertFraction.put("1/4", "0.25");
                convertFraction.put("1/3", "0.3333333");
                convertFraction.put("1/2", "0.5");
                convertFraction.put("2/3", "0.6666667");
                convertFraction.put("3/4", "0.75");

                // Replace a supported fraction with its decimal value
                if (convertFraction.containsKey(quantity)) {
                    quantity = convertFraction.get(quantity);
                }

                // NumberUtils.isNumber screens the quantity, so Float.valueOf only sees text that
                // passed that check.
                if (NumberUtils.isNumber(quantity)) {
                    Float value = Float.valueOf(quantity);
                    String servingName = text.substring(sepIndex + 1);

                    Pair[] result = new Pair[2];
                    result[0] = new Pair(ServingSize, value.toString());
                    result[1] = new Pair(ServingName, servingName);
                    return result;
                }

                else {
                    return defaultReturn;
                }
            }
            return null;
        }

        /**
         * Fixed integer codes from 100 to 104, apart from MMUnit's 200 and 201.
         */
        public int rawValue() {
            int result;
            switch (this) {
                case ServingName:
                    result = 100;
                    break;
                case ServingSize:
                    result = 101;
                    break;
                case Type:
                    result = 102;
                    break;
                case Brand:
                    result = 103;
                    break;
                case Name:
                    result = 104;
                    break;
                default:
                    result = -1;
                    break;
            }
            return result;
        }
    }

    /**
     * Units that value accepts after a number; chosen by nutrient type, with MG for sodium and
     * cholesterol and G for everything else.
     */
    private enum MMUnit {
        MG,
        G;

        private int rawValue() {
            int result;
            switch (this) {
                case MG:
                    result = 200;
                    break;
                case G:
                    result = 201;
                    break;
                default:
                    result = -1;
                    break;
            }
            return result;
        }

        /**
         * Spellings compared exactly with the unit part in value; the q forms count the same as g.
         */
        public String[] variations() {
            String[] result;
            if (this.equals(MMUnit.G)) {
                result = new String[]{"g", "q"};
            } else if (this.equals(MMUnit.MG)) {
                result = new String[]{"mg", "mq"};
            } else {
                result = new String[0];
            }
            return result;
        }
    }
}
