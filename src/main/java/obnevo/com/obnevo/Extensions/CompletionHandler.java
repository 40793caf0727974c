/*
 * Callbacks for the end of an operation: plain success, an outcome with message and result, or an
 * error.
 */
package obnevo.com.obnevo.Extensions;

public interface CompletionHandler {
    void finishedSuccessfully();

    void finished(Boolean success, String message, Object result);

    void handleError(String error);
}
