/*
 * Holds eight extra nutrient goals (saturated, mono and poly fat, fiber, sugar, net carbs,
 * cholesterol, sodium) for a named profile, sometimes tied to a date. Instances come from a
 * goal_profile_more row looked up by name, a nutri_goals_more row looked up by date, a map of
 * nutrient values, or a Parcel. save inserts the name and the eight values into goal_profile_more,
 * and delete removes rows by name. A successful delete sets the deleted flag, which then travels
 * in the parcel and in toDictionary. The order of reads in the Parcel constructor must mirror
 * writeToParcel exactly.
 */
package obnevo.com.obnevo.Data;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.Extensions.CursorHelper;
import obnevo.com.obnevo.Sync_Manager.SyncProtocol;

import org.json.JSONObject;

public class GoalProfileMore implements Parcelable, SyncProtocol {
    /**
     * Becomes true after a delete that removes at least one row, or when read from a Parcel; never
     * stored by save.
     */
    boolean deleted = false;
    public String name;
    public String date;
    public Float satFat;
    public Float monoFat;
    public Float polyFat;
    public Float fiber;
    public Float sugar;
    public Float netCarbs;
    public Float cholesterol;
    public Float sodium;

    private static final String TABLE_NAME = "goal_profile_more";

    /**
     * The same eight nutrients the fields hold; the map factory returns null unless the map has at
     * least one of them.
     */
    private static final Nutrition.NutrientType[] REQUIRED_TYPES = new Nutrition.NutrientType[]{
            Nutrition.NutrientType.SAT_FAT,
            Nutrition.NutrientType.MONO_FAT,
            Nutrition.NutrientType.POLY_FAT,
            Nutrition.NutrientType.FIBER,
            Nutrition.NutrientType.SUGAR,
            Nutrition.NutrientType.NETCARBS,
            Nutrition.NutrientType.CHOLESTEROL,
            Nutrition.NutrientType.SODIUM
    };

    /**
     * All goals start at zero and both strings are empty, so hasAnyMoreGoals reports false for a
     * fresh instance.
     */
    GoalProfileMore() {
        name = "";
        date = "";
        satFat = 0.0f;
        monoFat = 0.0f;
        polyFat = 0.0f;
        fiber = 0.0f;
        sugar = 0.0f;
        netCarbs = 0.0f;
        cholesterol = 0.0f;
        sodium = 0.0f;
    }

    /**
     * The cursor must already sit on a row with all eight columns; name and date come from the
     * caller, not the cursor.
     */
    GoalProfileMore(String name, String date, Cursor cursor) {
        this.name = name;
        this.date = date;
        satFat = CursorHelper.getFloat(cursor, "sat_fat");
        monoFat = CursorHelper.getFloat(cursor, "mono_fat");
        polyFat = CursorHelper.getFloat(cursor, "poly_fat");
        fiber = CursorHelper.getFloat(cursor, "fiber");
        sugar = CursorHelper.getFloat(cursor, "sugar");
        netCarbs = CursorHelper.getFloat(cursor, "net_carbs");
        cholesterol = CursorHelper.getFloat(cursor, "cholesterol");
        sodium = CursorHelper.getFloat(cursor, "sodium");
    }

    /**
     * Reads the first nutri_goals_more row for the date; single quotes are doubled to keep the
     * literal intact. The name is passed through untouched. Returns null when no row matches, and
     * the cursor is closed on both paths.
     */
    static GoalProfileMore newMoreProfile(String date, String name, MMDBHandler handler) {
        // A null date is concatenated as the text null, so the query then compares against the
        // string 'null'.
        Cursor cursor = handler.executeQuery(
                "SELECT sat_fat, mono_fat, poly_fat, fiber, sugar, net_carbs, cholesterol, sodium FROM nutri_goals_more WHERE date = '" + (date == null ? null : date.replace("'", "''")) + "' LIMIT 0,1"
        );
        if (cursor.moveToNext()) {
            GoalProfileMore prof = new GoalProfileMore(name, date, cursor);
            cursor.close();
            return prof;
        }

        cursor.close();
        return null;
    }

    /**
     * Returns null when none of the eight nutrients is a key; otherwise each missing one defaults
     * to 0. Example: a map holding only SUGAR→25 gives sugar 25 and the other seven 0.
     */
    static GoalProfileMore newMoreProfile(String date, String profileName, Map<Nutrition.NutrientType, Float> map) {
        boolean hasAtLeastOne = false;

        for (Nutrition.NutrientType rType : REQUIRED_TYPES) {
            if (map.containsKey(rType)) {
                hasAtLeastOne = true;
                break;
            }
        }

        if (!hasAtLeastOne) {
            return null;
        }

        return new GoalProfileMore(
                profileName,
                date,
                map.getOrDefault(Nutrition.NutrientType.SAT_FAT, 0.0f),
                map.getOrDefault(Nutrition.NutrientType.MONO_FAT, 0.0f),
                map.getOrDefault(Nutrition.NutrientType.POLY_FAT, 0.0f),
                map.getOrDefault(Nutrition.NutrientType.FIBER, 0.0f),
                map.getOrDefault(Nutrition.NutrientType.SUGAR, 0.0f),
                map.getOrDefault(Nutrition.NutrientType.NETCARBS, 0.0f),
                map.getOrDefault(Nutrition.NutrientType.CHOLESTEROL, 0.0f),
                map.getOrDefault(Nutrition.NutrientType.SODIUM, 0.0f)
        );
    }

    /**
     * Looks a profile up by name in goal_profile_more and leaves date empty; profileName must be
     * non-null because replace is called on it.
     */
    static GoalProfileMore newMoreProfile(String profileName, MMDBHandler handler) {
        Cursor cursor = handler.executeQuery(
                "SELECT sat_fat, mono_fat, poly_fat, fiber, sugar, net_carbs, cholesterol, sodium FROM " + TABLE_NAME +" WHERE name = '" + profileName.replace("'", "''") + "' LIMIT 0,1"
        );
        if (cursor.moveToNext()) {
            GoalProfileMore prof = new GoalProfileMore(profileName, "", cursor);
            cursor.close();
            return prof;
        }

        cursor.close();
        return null;
    }

    /**
     * Used by the map factory; stores each value as given.
     */
    private GoalProfileMore(String name, String date, Float satFat, Float monoFat, Float polyFat, Float fiber, Float sugar, Float netCarbs, Float cholesterol, Float sodium) {
        this.name = name;
        this.date = date;
        this.satFat = satFat;
        this.monoFat = monoFat;
        this.polyFat = polyFat;
        this.fiber = fiber;
        this.sugar = sugar;
        this.netCarbs = netCarbs;
        this.cholesterol = cholesterol;
        this.sodium = sodium;
    }

    /**
     * Reads in writeToParcel order: two strings, eight floats, then deleted as a byte where any
     * non-zero value means true.
     */
    protected GoalProfileMore(Parcel in) {
        name = in.readString();
        date = in.readString();
        satFat = in.readFloat();
        monoFat = in.readFloat();
        polyFat = in.readFloat();
        fiber = in.readFloat();
        sugar = in.readFloat();
        netCarbs = in.readFloat();
        cholesterol = in.readFloat();
        sodium = in.readFloat();
        deleted = in.readByte() != 0;
    }

    public static final Creator<GoalProfileMore> CREATOR = new Creator<GoalProfileMore>() {
        @Override
        public GoalProfileMore createFromParcel(Parcel in) {
            return new GoalProfileMore(in);
        }

        @Override
        public GoalProfileMore[] newArray(int size) {
            return new GoalProfileMore[size];
        }
    };

    /**
     * One object per row with the name taken from the row and an empty date; an empty table yields
     * an empty array.
     */
    public static GoalProfileMore[] all(MMDBHandler mHandler) {
        ArrayList<GoalProfileMore> goals = new ArrayList<GoalProfileMore>();

        Cursor cursor = mHandler.executeQuery("SELECT * FROM " + TABLE_NAME);

        while (cursor.moveToNext()) {
            goals.add(new GoalProfileMore(CursorHelper.getString(cursor, "name"), "", cursor));
        }

        cursor.close();

        return goals.toArray(new GoalProfileMore[0]);
    }

    /**
     * True only when all ten snake_case keys are present, including deleted; date is not required.
     */
    public static boolean isAValidObject(JSONObject json) {
        return json.has("cholesterol") && json.has("deleted") && json.has("fiber") && json.has("mono_fat") && json.has("name") && json.has("net_carbs") && json.has("poly_fat") && json.has("sat_fat") && json.has("sodium") && json.has("sugar");
    }

    public String associatedClassName() {
        return "GoalProfileMore";
    }

    /**
     * Deletes every row with this name; the flag and the true result follow only when at least one
     * row was removed, otherwise the flag is left as it was.
     */
    public boolean delete(MMDBHandler database) {
        int deleteResponse = database.delete(TABLE_NAME, "name = '" + name.replace("'", "''") + "'");
        if (deleteResponse > 0) {
            deleted = true;
            return true;
        }
        return false;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * True if any goal is strictly positive; all zeros or negatives give false. Each field is
     * unboxed, so a null field throws.
     */
    public boolean hasAnyMoreGoals() {
        return satFat > 0 || monoFat > 0 || polyFat > 0 || fiber > 0 || sugar > 0 || netCarbs > 0 || cholesterol > 0 || sodium > 0;
    }

    /**
     * Stores the name and eight values only; date and deleted are not written. The result is
     * whatever insert reports.
     */
    public boolean save(MMDBHandler database) {
        ContentValues content = new ContentValues();
        content.put("name", name);
        content.put("sat_fat", satFat);
        content.put("mono_fat", monoFat);
        content.put("poly_fat", polyFat);
        content.put("fiber", fiber);
        content.put("sugar", sugar);
        content.put("net_carbs", netCarbs);
        content.put("cholesterol", cholesterol);
        content.put("sodium", sodium);

        return database.insert(TABLE_NAME, content);
    }

    /* SYNC PROTOCOL */
    public Map<String, Object> toDictionary() {
        // Keys here are camelCase, and date and deleted are included alongside the goals.
        HashMap<String, Object> map = new HashMap<String, Object>();

        map.put("name", name);
        map.put("date", date);
        map.put("satFat", satFat);
        map.put("monoFat", monoFat);
        map.put("polyFat", polyFat);
        map.put("fiber", fiber);
        map.put("sugar", sugar);
        map.put("netCarbs", netCarbs);
        map.put("cholesterol", cholesterol);
        map.put("sodium", sodium);
        map.put("deleted", deleted);

        return map;
    }

    /**
     * Floats are unboxed when written, so every goal field must be non-null; deleted goes last as
     * 1 or 0.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(date);
        dest.writeFloat(satFat);
        dest.writeFloat(monoFat);
        dest.writeFloat(polyFat);
        dest.writeFloat(fiber);
        dest.writeFloat(sugar);
        dest.writeFloat(netCarbs);
        dest.writeFloat(cholesterol);
        dest.writeFloat(sodium);
        dest.writeByte((byte) (deleted ? 1 : 0));
    }
}
