package obnevo.com.obnevo.Sync_Manager;

import android.content.ContentValues;
import android.content.Context;

import android.database.Cursor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.Extensions.MMPNetworkHelper;
import obnevo.com.obnevo.User_Profile.UserProfile;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Queues records for the server. Records added between startTransaction and commitTransaction
 * are kept as one batch (a start inside a transaction joins it); outside a transaction each
 * record is a batch of its own. Batches stay in the sync_queue table until they are sent: while
 * a user is signed in, each new batch sends the queue in order, and a batch the server did not
 * take stays queued for the next time.
 */
public class SyncManager {

    private static final SyncManager sharedInstance = new SyncManager();

    static final String SYNC_URL = "https://app-server.example/vRdOmUR4Zq/Lz5lyT1/sync.php";

    private int mTransactionDepth = 0;
    private boolean mSending = false;
    private JSONArray mOpenBatch = new JSONArray();

    public static SyncManager getSharedInstance() {
        return sharedInstance;
    }

    /** A number that JSON can carry: null, NaN and infinities become 0. */
    public static Float addFloat(Float value) {
        return addFloat(value, 0f);
    }

    public static Float addFloat(Float value, float defaultValue) {
        return value == null || value.isNaN() || value.isInfinite() ? defaultValue : value;
    }

    public synchronized void startTransaction() {
        mTransactionDepth++;
    }

    public synchronized void commitTransaction(Context context) {
        if (mTransactionDepth > 0 && --mTransactionDepth == 0) {
            storeBatch(mOpenBatch, context);
            mOpenBatch = new JSONArray();
        }
    }

    public synchronized void addToSyncQueue(SyncProtocol item, Context context) {
        JSONObject record = new JSONObject();
        try {
            record.put("class", item.associatedClassName());
            record.put("data", new JSONObject(item.toDictionary()));
        } catch (JSONException e) {
            return;
        }
        if (mTransactionDepth > 0) {
            mOpenBatch.put(record);
        } else {
            storeBatch(new JSONArray().put(record), context);
        }
    }

    private void storeBatch(JSONArray batch, Context context) {
        if (batch.length() == 0) return;
        MMDBHandler handler = new MMDBHandler(context);
        handler.open();
        ContentValues values = new ContentValues();
        values.put("items", batch.toString());
        handler.insert("sync_queue", values);
        handler.close();
        sendQueuedBatches(context.getApplicationContext());
    }

    private void sendQueuedBatches(final Context context) {
        if (mSending || !UserProfile.signedIn(context)) return;
        mSending = true;
        new Thread(() -> {
            OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
            MMDBHandler handler = new MMDBHandler(context);
            handler.open();
            boolean released = false;
            try {
                while (true) {
                    long batchID;
                    FormBody.Builder form;
                    // The queue is found empty and the sender stops under the lock that stores
                    // batches, so a batch stored meanwhile starts a new sender.
                    synchronized (SyncManager.this) {
                        Cursor batch = handler.executeQuery("SELECT batch_id, items FROM sync_queue ORDER BY batch_id LIMIT 1");
                        if (!batch.moveToFirst()) {
                            batch.close();
                            mSending = false;
                            released = true;
                            return;
                        }
                        batchID = batch.getLong(0);
                        form = new FormBody.Builder().add("items", batch.getString(1));
                        batch.close();
                    }
                    MMPNetworkHelper.addDeviceParameters(form, context);
                    try (Response response = client.newCall(new Request.Builder().url(SYNC_URL).post(form.build()).build()).execute()) {
                        if (!MMPNetworkHelper.getResponseObject(response).optBoolean("success")) break;
                    } catch (IOException e) {
                        break;
                    }
                    handler.executeUpdate("DELETE FROM sync_queue WHERE batch_id = ?", new Object[]{batchID});
                }
            } finally {
                handler.close();
                if (!released) {
                    synchronized (SyncManager.this) {
                        mSending = false;
                    }
                }
            }
        }).start();
    }
}
