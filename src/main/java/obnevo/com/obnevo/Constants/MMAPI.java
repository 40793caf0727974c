package obnevo.com.obnevo.Constants;

/** Names the app and its server share. */
public class MMAPI {

    /** Which screen led the user to register; sent with the registration. */
    public enum RegistrationSource {
        dailyMeals
    }
}
