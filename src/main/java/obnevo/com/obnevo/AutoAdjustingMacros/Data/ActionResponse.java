/*
 * Wraps the boolean outcome of an operation such as answering a question, read back through
 * getSuccess.
 */
package obnevo.com.obnevo.AutoAdjustingMacros.Data;

/** Whether an answer was taken. */
public class ActionResponse {

    private final boolean mSuccess;

    public ActionResponse(boolean success) {
        mSuccess = success;
    }

    public boolean getSuccess() {
        return mSuccess;
    }
}
