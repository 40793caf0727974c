package obnevo.com.obnevo.Extensions;

import android.content.Context;
import android.os.Build;

import okhttp3.FormBody;

public class MMPNetworkHelper {

    /** The fields every request to the server carries: who sends it and from what device. */
    public static void addDeviceParameters(FormBody.Builder builder, Context context) {
        builder.add("user_id", String.valueOf(context.getSharedPreferences("obnevo.com.obnevo", Context.MODE_PRIVATE).getInt("user-profile-id", 0)));
        builder.add("device", String.valueOf(Build.MODEL));
        builder.add("os", "android");
        builder.add("os_version", String.valueOf(Build.VERSION.SDK_INT));
    }
}
