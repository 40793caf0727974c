/*
 * Holds one user's profile and keeps the signed-in one both in memory, as the static currentUser,
 * and on the device, as an integer id plus a JSON copy of all fields in one SharedPreferences
 * file. The login and registration paths build or receive a profile and pass it to save, which
 * writes both entries and then sets currentUser; restoreCurrentUser reads them back when the app
 * starts. updateUserAccountStatus asks the server for the pro flag and saves the answer the same
 * way, and logout empties the local database and the whole preferences file. Parcel support lets a
 * profile travel between screens with every field in a fixed order.
 */
package obnevo.com.obnevo.User_Profile;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Patterns;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.Data.User.FeatureFlags;
import obnevo.com.obnevo.Extensions.CompletionHandler;
import obnevo.com.obnevo.Extensions.MMPNetworkHelper;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The user: a profile being filled in on the registration form, or the signed-in user, kept in
 * SharedPreferences and reachable as currentUser. Whether the account is pro is what the server
 * last said.
 */
public class UserProfile implements Parcelable {

    /**
     * The id and the JSON copy share this one file, so the clear() in logout removes both together
     * with anything else stored here.
     */
    private static final String PREFS = "obnevo.com.obnevo";
    private static final String USER_ID_KEY = "user-profile-id";
    private static final String USER_KEY = "user-profile";
    static final String ACCOUNT_STATUS_URL = "https://app-server.example/vRdOmUR4Zq/Lz5lyT1/accountStatus.php";

    /** The signed-in user, or null. */
    public static UserProfile currentUser;

    /**
     * Stays 0 until set; signedIn counts only a stored id above 0, so a profile saved with id 0
     * would still read as signed out.
     */
    private int mUserID;
    private String mFirstName = "";
    private String mLastName = "";
    private String mGender = "";
    private String mUsername = "";
    private String mEmail = "";
    private boolean mProUser;
    private boolean mWorkedWithMacrosInc;

    public UserProfile() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The signed-in user's id as stored on the device; 0 when nobody is signed in. */
    public static int storedUserID(Context context) {
        // Returns the default 0 when the key is absent, which covers a fresh install and the state
        // after logout.
        return prefs(context).getInt(USER_ID_KEY, 0);
    }

    public static boolean signedIn(Context context) {
        // Checks only the stored id, not currentUser, so it can be true while currentUser is still
        // null before restoreCurrentUser has run.
        return storedUserID(context) > 0;
    }

    /** Makes the user signed in on this device the current user, as the app starts. */
    public static void restoreCurrentUser(Context context) {
        // Cleared first so that a missing, unreadable or unparseable saved copy leaves nobody
        // current rather than a previous user.
        currentUser = null;
        String saved = prefs(context).getString(USER_KEY, null);
        // Both entries are needed: a JSON copy without a positive id is ignored.
        if (signedIn(context) && saved != null) {
            try {
                currentUser = fromJSON(new JSONObject(saved));
            } catch (JSONException e) {
                currentUser = null;
            }
        }
    }

    /** Goals for the extra nutrients are kept when the build allows them. */
    public static boolean canHaveMoreMacroGoals() {
        return FeatureFlags.shared.allowMoreGoals;
    }

    public static boolean isProUser() {
        // Reads the in-memory flag only, so it is false when nobody is signed in and reflects the
        // last saved server answer otherwise.
        return currentUser != null && currentUser.mProUser;
    }

    public static boolean isValidEmailAddress(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void saveFromRegistration(UserProfile user, Context context) {
        save(user, context);
    }

    /** Signs in the user the server's login results describe. */
    public static void saveFromLogin(JSONObject results, JSONObject profileImage, Context context) throws JSONException {
        // fromJSON throws if user_id is absent or not a number, and then nothing is saved; the
        // other keys fall back to empty text or false.
        save(fromJSON(results), context);
    }

    private static UserProfile fromJSON(JSONObject json) throws JSONException {
        UserProfile user = new UserProfile();
        // The only required key; for example, results of {"user_id": 7, "username": "free"} give a
        // non-pro user 7 with empty names and email.
        user.mUserID = json.getInt("user_id");
        user.mUsername = json.optString("username");
        user.mEmail = json.optString("email");
        user.mFirstName = json.optString("first_name");
        user.mLastName = json.optString("last_name");
        user.mGender = json.optString("gender");
        user.mProUser = json.optBoolean("is_pro");
        user.mWorkedWithMacrosInc = json.optBoolean("macros_inc_client");
        return user;
    }

    private static void save(UserProfile user, Context context) {
        JSONObject json = new JSONObject();
        try {
            // The keys match those fromJSON reads, so a saved profile comes back unchanged through
            // restoreCurrentUser.
            json.put("user_id", user.mUserID).put("username", user.mUsername).put("email", user.mEmail)
                    .put("first_name", user.mFirstName).put("last_name", user.mLastName).put("gender", user.mGender)
                    .put("is_pro", user.mProUser).put("macros_inc_client", user.mWorkedWithMacrosInc);
        } catch (JSONException e) {
            // On failure nothing is written and currentUser keeps its previous value.
            return;
        }
        // commit() writes synchronously, so the stored id is in place before currentUser changes
        // and before signedIn is checked again.
        prefs(context).edit().putInt(USER_ID_KEY, user.mUserID).putString(USER_KEY, json.toString()).commit();
        currentUser = user;
    }

    /** Asks the server whether the signed-in account is pro and keeps its answer. */
    public static void updateUserAccountStatus(final Context context, final CompletionHandler handler) {
        if (currentUser == null) {
            // Fails at once, before any request, when there is no current user.
            handler.handleError("You are not signed in.");
            return;
        }
        FormBody.Builder form = new FormBody.Builder();
        // The form carries only the device parameters the helper adds; the user is not named in
        // it.
        MMPNetworkHelper.addDeviceParameters(form, context);
        Request request = new Request.Builder().url(ACCOUNT_STATUS_URL).post(form.build()).build();
        // Each call builds its own client with 60-second connect and read timeouts, and enqueue
        // returns at once; the handler is called later from the client's callback.
        new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build()
                .newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A transport failure is reported with the generic message for code 301,
                        // whatever the exception was.
                        handler.handleError(MMPNetworkHelper.genericError(301));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        JSONObject status = MMPNetworkHelper.getResponseObject(response);
                        // currentUser is checked again because the user may have signed out while
                        // the request was running; in that case the reply is treated as an error.
                        if (status.optBoolean("success") && currentUser != null) {
                            // Only the pro flag changes; saving again keeps the stored copy in
                            // step with memory.
                            currentUser.mProUser = status.optBoolean("is_pro");
                            save(currentUser, context);
                            handler.finishedSuccessfully();
                        } else {
                            // Uses the server's reason when it gives one, otherwise the generic
                            // message for code 302.
                            handler.handleError(status.optString("reason", MMPNetworkHelper.genericError(302)));
                        }
                    }
                });
    }

    /** Signs out and removes everything this user kept on the device. */
    public boolean logout(Context context) {
        MMDBHandler db = new MMDBHandler(context);
        db.open();
        // The database is opened, cleared and closed before the preferences are cleared.
        boolean cleared = db.clearAllTables();
        db.close();
        // The &= still runs the commit when the table clear failed, so the result is true only if
        // both steps succeeded.
        cleared &= prefs(context).edit().clear().commit();
        // currentUser is dropped even when a clear step failed.
        currentUser = null;
        return cleared;
    }

    /** The password as it is sent to the server: its SHA-256 digest in hex. */
    public String getEncryptedPassword(String password) {
        try {
            StringBuilder hex = new StringBuilder();
            // Hashes the UTF-8 bytes; a null password throws before any hashing.
            for (byte b : MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8))) {
                // "%02x" writes each byte as two lowercase hex digits, negative bytes as their
                // unsigned value, so the result is always 64 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Turns the checked exception into an unchecked one for a platform without SHA-256.
            throw new IllegalStateException(e);
        }
    }

    public boolean hasWorkedWithMacrosInc() {
        return mWorkedWithMacrosInc;
    }

    public void setmUserID(int userID) {
        mUserID = userID;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public String getGender() {
        return mGender;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other shifts every later value.
     */
    protected UserProfile(Parcel in) {
        mUserID = in.readInt();
        mFirstName = in.readString();
        mLastName = in.readString();
        mGender = in.readString();
        mUsername = in.readString();
        mEmail = in.readString();
        // Booleans travel as ints, 1 for true and anything else read as false.
        mProUser = in.readInt() == 1;
        mWorkedWithMacrosInc = in.readInt() == 1;
    }

    /**
     * Parcelable needs this static field to rebuild profiles and arrays of them from a Parcel.
     */
    public static final Creator<UserProfile> CREATOR = new Creator<UserProfile>() {
        @Override
        public UserProfile createFromParcel(Parcel in) {
            return new UserProfile(in);
        }

        @Override
        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mUserID);
        dest.writeString(mFirstName);
        dest.writeString(mLastName);
        dest.writeString(mGender);
        dest.writeString(mUsername);
        dest.writeString(mEmail);
        dest.writeInt(mProUser ? 1 : 0);
        dest.writeInt(mWorkedWithMacrosInc ? 1 : 0);
    }
}
