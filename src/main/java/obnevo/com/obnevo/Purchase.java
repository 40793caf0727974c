/*
 * Parses the store's purchase JSON once, in the constructor, and keeps the raw text and signature
 * beside the product id and developer payload read from it.
 */
package obnevo.com.obnevo;

import org.json.JSONException;
import org.json.JSONObject;

/** A purchase as the store reports it: its signed JSON and what it names. */
public class Purchase {

    private final String mItemType;
    private final String mOriginalJson;
    private final String mSignature;
    private final String mSku;
    private final String mDeveloperPayload;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        mItemType = itemType;
        mOriginalJson = jsonPurchaseInfo;
        mSignature = signature;
        // Malformed JSON, or JSON without productId, throws JSONException, so no Purchase exists
        // without a SKU. A missing developerPayload becomes an empty string through optString.
        JSONObject json = new JSONObject(jsonPurchaseInfo);
        mSku = json.getString("productId");
        mDeveloperPayload = json.optString("developerPayload");
    }

    public String getSku() {
        return mSku;
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + mItemType + "):" + mOriginalJson;
    }
}
