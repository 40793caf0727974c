/*
 * Holds an editable text field in a list row and reports each edit to a delegate. configure puts
 * in the starting text and hint, then attaches a fresh watcher after removing the one from the
 * previous configure, so a reused row talks only to its latest delegate. setInputType maps the
 * four MMInputType kinds onto Android input flags.
 */
package obnevo.com.obnevo.Custom_Views.ListViews;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.R;

/** A row that is a text field, edited in place (list_item_input); the delegate hears every change. */
public class InputViewHolder {

    public enum MMInputType {
        WORDS,
        INTEGER,
        ALPHANUM,
        PASSWORD
    }

    /** ON: the field holds the text the user entered. */
    public enum InputHolderStatus {
        ON
    }

    public interface InputHolderDelegate {
        void inputViewHolderEnteredText(InputViewHolder holder, InputHolderStatus status, String enteredText);
    }

    protected final EditText mInputField;
    private TextWatcher mWatcher;

    public InputViewHolder(View cellView) {
        mInputField = cellView.findViewById(R.id.input_field);
        mInputField.setTypeface(MMPFont.regularFont());
    }

    public void configure(String text, String hint, final InputHolderDelegate delegate) {
        // The old watcher must go before setText. Otherwise the new text would reach the old
        // delegate as if it had been typed, and watchers would pile up with each reuse.
        if (mWatcher != null) mInputField.removeTextChangedListener(mWatcher);
        mInputField.setText(text);
        mInputField.setHint(hint);
        mWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Called after every change, one keystroke at a time, with the field's whole text
                // rather than just the change.
                delegate.inputViewHolderEnteredText(InputViewHolder.this, InputHolderStatus.ON, s.toString());
            }
        };
        mInputField.addTextChangedListener(mWatcher);
    }

    public void setInputType(MMInputType type) {
        switch (type) {
            case WORDS:
                // CAP_WORDS starts each word with a capital on keyboards that honour the flag.
                mInputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                break;
            case INTEGER:
                mInputField.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case ALPHANUM:
                // NO_SUGGESTIONS stops the keyboard from offering words.
                mInputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                break;
            case PASSWORD:
                mInputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
        }
    }
}
