/*
 * Stand-in for the Play billing service, which this host does not have: it lists the
 * subscriptions and, asked to buy one, hands out the stand-in store, which sells nothing. The
 * start and the tests register it as the service the paywall binds to.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class BillingServiceStandIn extends IInAppBillingService.Stub {

    private final Context mContext;

    public BillingServiceStandIn(Context context) {
        mContext = context;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
            details.add("{\"productId\":\"" + sku + "\",\"type\":\"" + type + "\",\"price\":\"" + (sku.contains("annual") ? "$19.99" : "$2.99") + "\"}");
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Intent store = new Intent(mContext, StoreStandInActivity.class).putExtra("sku", sku);
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(mContext, sku.hashCode(), store, PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }
}
