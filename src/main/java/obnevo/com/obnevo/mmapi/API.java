package obnevo.com.obnevo.mmapi;

/** The server's kinds of failure, with what the user is told of each. */
public class API {

    public enum ErrorType {
        genericError("There was a problem processing your request. Please try again.");

        private final String mDescription;

        ErrorType(String description) {
            mDescription = description;
        }

        public String errorDescription() {
            return mDescription;
        }
    }
}
