package obnevo.com.obnevo.Extensions;

public class MMNumberHelper {

    /** Parses a bare or quoted number; anything else, null included, is 0. */
    public static Float parseFloat(String value) {
        if (value == null) return 0f;
        try {
            return Float.parseFloat(value.trim().replace("\"", ""));
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
