package obnevo.com.obnevo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

/** What a person does on a screen under test: answer its dialogs, read them, wait for the network. */
public final class Ui {

    private Ui() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static AlertDialog dialog(Activity activity, String tag) {
        idle();
        return (AlertDialog) ((DialogFragment) activity.getFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** Types the text into the dialog shown under the tag and taps its positive button. */
    public static void answer(Activity activity, String tag, String text) {
        AlertDialog dialog = dialog(activity, tag);
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps the positive button of the dialog shown under the tag. */
    public static void confirm(Activity activity, String tag) {
        dialog(activity, tag).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    public static String message(Activity activity, String tag) {
        return ((TextView) dialog(activity, tag).findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps the row at the index of the action card on screen. */
    public static void tapCard(int index) {
        idle();
        android.app.Dialog card = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.view.ViewGroup) card.findViewById(obnevo.com.obnevo.R.id.action_card_rows)).getChildAt(index).performClick();
        idle();
    }

    /** Runs the main looper until the condition holds, for work that waits on the stand-in server. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
            idle();
        }
    }
}
