package obnevo.com.obnevo.Extensions;

public class StringHelper {

    /** A server timestamp ("2024-01-02T03:04:05Z", with or without fractions) as "yyyy-MM-dd HH:mm:ss". */
    public static String formatTimestamp(String timestamp) {
        if (timestamp == null) return "";
        String plain = timestamp.replace('T', ' ').replace("Z", "");
        return plain.length() > 19 ? plain.substring(0, 19) : plain;
    }

    public static boolean isDouble(String text) {
        if (text == null) return false;
        try {
            Double.parseDouble(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
