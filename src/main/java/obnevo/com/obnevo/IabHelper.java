package obnevo.com.obnevo;

import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import obnevo.com.obnevo.Extensions.CompletionHandler;
import obnevo.com.obnevo.Extensions.MMPNetworkHelper;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The billing calls the paywall shares: what a response code means, and telling the server of a subscription. */
public class IabHelper {

    static final String RENEW_URL = "https://app-server.example/vRdOmUR4Zq/Lz5lyT1/renewSubscription.php";

    private static final String[] STORE_RESPONSES = ("0:OK/1:User Canceled/2:Unknown/3:Billing Unavailable/4:Item unavailable/"
            + "5:Invalid API/6:Error/7:Item Already Owned/8:Does not own item").split("/");
    private static final String[] HELPER_RESPONSES = ("0:OK/-1001:Remote exception during initialization/-1002:Bad response received/"
            + "-1003:Purchase signature verification failed/-1004:Send intent failed/-1005:User cancelled/-1006:Unknown purchase response/"
            + "-1007:Missing token/-1008:Unknown error/-1009:Subscriptions not available/-1010:Invalid consumption attempt").split("/");

    public static String getResponseDesc(int code) {
        String[] table = code <= -1000 ? HELPER_RESPONSES : STORE_RESPONSES;
        for (String entry : table) {
            if (entry.startsWith(code + ":")) return entry.substring(entry.indexOf(':') + 1);
        }
        return code + ":Unknown";
    }

    /** Tells the server the signed-in user bought or renewed the subscription, and whether it took it. */
    public static void renewSubscription(String sku, final CompletionHandler handler) {
        FormBody.Builder form = new FormBody.Builder().add("sku", sku);
        MMPNetworkHelper.addDeviceParameters(form, MyApplication.getAppContext());
        new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build()
                .newCall(new Request.Builder().url(RENEW_URL).post(form.build()).build()).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.handleError(MMPNetworkHelper.genericError(401));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        JSONObject answer = MMPNetworkHelper.getResponseObject(response);
                        if (answer.optBoolean("success")) {
                            handler.finishedSuccessfully();
                        } else {
                            handler.handleError(answer.optString("reason", MMPNetworkHelper.genericError(402)));
                        }
                    }
                });
    }
}
