package obnevo.com.obnevo;

/** How a billing request ended: its response code (0 is success) and a message. */
public class IabResult {

    private final int mResponse;
    private final String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message == null || message.trim().length() == 0 ? IabHelper.getResponseDesc(response)
                : message + " (response: " + IabHelper.getResponseDesc(response) + ")";
    }

    public boolean isFailure() {
        return mResponse != 0;
    }

    @Override
    public String toString() {
        return "IabResult: " + mMessage;
    }
}
