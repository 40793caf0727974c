/*
 * Builds the app as Android would and records what it first shows. The billing binder is
 * registered before the activity starts, so any bind made during launch finds it. The launcher is
 * resolved through the package manager, and the intent is made explicit with that class. After
 * setup(), the window's decor view is drawn into a bitmap of its own measured size. The bitmap is
 * saved as a PNG, and the visible texts are then walked depth first and printed.
 */
package obnevo.com.obnevo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.billing.BillingServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README), not part of the test run: launches the manifest's MAIN/LAUNCHER
 * activity under Robolectric as Android would, writes a picture of its window to
 * target/start.png and prints the texts on screen. The billing stand-in is registered as the
 * service the paywall binds to.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Any bindService call for this intent and package is answered with the given binder in
        // place of the real billing service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "BillingService"), new BillingServiceStandIn(context));
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().queryIntentActivities(main, 0).get(0);
        // The class comes from the manifest by name, so the cast cannot be checked at compile
        // time.
        Class<? extends Activity> launcherClass = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        // setClassName makes the MAIN intent point at the resolved class, so the built activity
        // receives the same intent that resolution used.
        Activity activity = Robolectric.buildActivity(launcherClass, main.setClassName(context, launcher.activityInfo.name)).setup().get();

        View window = activity.getWindow().getDecorView();
        // Window width and height come from the layout that setup() ran. A zero size would make
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The path is relative to the working directory, and opening the file fails if target/
        // does not exist there.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + launcher.activityInfo.name + "; its window is in target/start.png. On screen:");
        printTexts(window);
    }

    private static void printTexts(View view) {
        // isShown also checks every ancestor's visibility, so text inside a hidden container is
        // not printed.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
