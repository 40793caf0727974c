package obnevo.com.obnevo.Extensions;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import obnevo.com.obnevo.User_Profile.UserProfile;

import okhttp3.FormBody;
import okhttp3.Response;

public class MMPNetworkHelper {

    /** The fields every request to the server carries: who sends it and from what device. */
    public static void addDeviceParameters(FormBody.Builder builder, Context context) {
        builder.add("user_id", String.valueOf(UserProfile.storedUserID(context)));
        builder.add("device", String.valueOf(Build.MODEL));
        builder.add("os", "android");
        builder.add("os_version", String.valueOf(Build.VERSION.SDK_INT));
    }

    /** The response body as JSON; an empty object when the body is not JSON. */
    public static JSONObject getResponseObject(Response response) throws IOException {
        String body = response.body() == null ? "" : response.body().string();
        try {
            return new JSONObject(body);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** The message shown when the server could not do what was asked, with a code to tell the cases apart. */
    public static String genericError(int code) {
        return "There was a problem processing your request (error " + code + "). Please try again.";
    }
}
