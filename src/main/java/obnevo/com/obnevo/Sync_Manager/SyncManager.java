package obnevo.com.obnevo.Sync_Manager;

import android.content.ContentValues;
import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import obnevo.com.obnevo.Data.Database.MMDBHandler;

/**
 * Queues records for the server. Records added between startTransaction and commitTransaction
 * are kept as one batch (a start inside a transaction joins it); outside a transaction each
 * record is a batch of its own. Batches stay in the sync_queue table until they are sent.
 */
public class SyncManager {

    private static final SyncManager sharedInstance = new SyncManager();

    private int mTransactionDepth = 0;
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
    }
}
