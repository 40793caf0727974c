package obnevo.com.obnevo.Extensions;

import android.content.Intent;
import android.net.Uri;

import obnevo.com.obnevo.MyApplication;

public class MMMailHelper {

    /** Opens an e-mail composer with the subject, the text below it starting the message. */
    public static void openEmail(String subject, String text) {
        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        email.putExtra(Intent.EXTRA_SUBJECT, subject);
        email.putExtra(Intent.EXTRA_TEXT, text);
        email.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getAppContext().startActivity(Intent.createChooser(email, "Send Email").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
