package obnevo.com.obnevo.Custom_Views_Popups;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * The app's alert: a title and message, an optional text input (shown once a placeholder is
 * set, for words, a whole or decimal number, an e-mail address or a password), and a positive button beside a negative one (Cancel unless titled); without a positive
 * title it is a plain "OK" notice.
 */
public class AlertDialogFragment extends DialogFragment {

    public boolean capitalizeWords = false;
    /** The input takes an e-mail address. */
    public boolean forEmail = false;

    private String mTitle;
    private String mMessage;
    private String mPlaceholder;
    private String mPositiveTitle;
    private String mNegativeTitle = "Cancel";
    private DialogInterface.OnClickListener mPositiveListener;
    private TextWatcher mValueChangeListener;
    private int mInputType = InputType.TYPE_CLASS_TEXT;
    private EditText mInput;

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setPlaceholderText(String placeholder) {
        mPlaceholder = placeholder;
    }

    public void setPositiveTitle(String title) {
        mPositiveTitle = title;
    }

    public void setNegativeTitle(String title) {
        mNegativeTitle = title;
    }

    public void setPositiveOnClickListener(DialogInterface.OnClickListener listener) {
        mPositiveListener = listener;
    }

    /** Told of every change to the input while the dialog is open. */
    public void setOnValueChangeListener(TextWatcher listener) {
        mValueChangeListener = listener;
    }

    public void setForDecimalValue(boolean decimal) {
        if (decimal) mInputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
    }

    public void setForNumberValue(boolean number) {
        if (number) mInputType = InputType.TYPE_CLASS_NUMBER;
    }

    /** The input hides what is typed, for a password. */
    public void setSecureInput(boolean secure) {
        if (secure) mInputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    }

    /** Asks a signed-out user to register for the pro features; the caller sets what Register does. */
    public static AlertDialogFragment createRegisterMMProAlert() {
        AlertDialogFragment alert = new AlertDialogFragment();
        alert.setTitle("Register For Pro");
        alert.setMessage("Pro features need an account. Register or log in to continue.");
        alert.setPositiveTitle("Register");
        return alert;
    }

    /** Shows a one-button notice. */
    public static void displayGenericErrorDialog(String title, String message, FragmentManager fragmentManager) {
        AlertDialogFragment alert = new AlertDialogFragment();
        alert.setTitle(title);
        alert.setMessage(message);
        alert.show(fragmentManager, "generic_error_dialog");
    }

    /** What was typed in the input, or "" when there is none. */
    public String getInputText() {
        return mInput == null ? "" : mInput.getText().toString().trim();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle(mTitle).setMessage(mMessage);
        if (mPlaceholder != null) {
            mInput = new EditText(getActivity());
            mInput.setHint(mPlaceholder);
            if (forEmail) mInputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            mInput.setInputType(mInputType | (capitalizeWords && mInputType == InputType.TYPE_CLASS_TEXT ? InputType.TYPE_TEXT_FLAG_CAP_WORDS : 0));
            if (mValueChangeListener != null) mInput.addTextChangedListener(mValueChangeListener);
            builder.setView(mInput);
        }
        if (mPositiveTitle != null) {
            builder.setPositiveButton(mPositiveTitle, mPositiveListener);
            builder.setNegativeButton(mNegativeTitle, null);
        } else {
            builder.setPositiveButton("OK", mPositiveListener);
        }
        return builder.create();
    }
}
