/*
 * Posts a barcode together with the device parameters to the lookup endpoint through OkHttp and
 * reports back through the given completion block. The call is asynchronous: newMatch returns at
 * once and the block runs later on OkHttp's callback thread, with either success and a Food or
 * failure and a message.
 */
package obnevo.com.obnevo.BarcodeScanner;

import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import obnevo.com.obnevo.Data.Food;
import obnevo.com.obnevo.Extensions.BarcodeScanCompletionBlock;
import obnevo.com.obnevo.Extensions.BarcodeScanResult;
import obnevo.com.obnevo.Extensions.MMPNetworkHelper;
import obnevo.com.obnevo.MyApplication;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Looks a scanned barcode up through the server, which answers with the product's nutrition. */
public class BarcodeScannerManager {

    static final String UPC_URL = "https://app-server.example/vRdOmUR4Zq/Lz5lyT1/upcLookup.php";

    /** Tells the block the food for the 13-digit code, or that there is none; off the main thread. */
    public static void newMatch(String code13, final BarcodeScanCompletionBlock block) {
        FormBody.Builder form = new FormBody.Builder();
        MMPNetworkHelper.addDeviceParameters(form, MyApplication.getAppContext());
        form.add("upc", code13);
        Request request = new Request.Builder().url(UPC_URL).post(form.build()).build();
        // A new client with 30-second connect and read timeouts is built for each lookup.
        new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build()
                .newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Network errors and timeouts land here, with a fixed message and no
                        // result.
                        block.completed(false, "There was a problem looking up that barcode.", null);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        JSONObject object = MMPNetworkHelper.getResponseObject(response);
                        JSONObject item = object.optJSONObject("item");
                        // Both the success flag and an item object are required; a success without
                        // an item is reported as failure with whatever reason the server gave.
                        if (object.optBoolean("success") && item != null) {
                            Food food = Food.fromNutritionIXUPC(item);
                            // If Food cannot be built from the item, failure is reported with an
                            // empty message.
                            block.completed(food != null, "", food == null ? null : new BarcodeScanResult(food));
                        } else {
                            block.completed(false, object.optString("reason"), null);
                        }
                    }
                });
    }
}
