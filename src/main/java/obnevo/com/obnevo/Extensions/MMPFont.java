package obnevo.com.obnevo.Extensions;

import android.graphics.Typeface;

/** The app's three weights of its one typeface, the system sans-serif. */
public class MMPFont {

    public static Typeface regularFont() {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }

    public static Typeface semiBoldFont() {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    public static Typeface boldFont() {
        return Typeface.create("sans-serif", Typeface.BOLD);
    }
}
