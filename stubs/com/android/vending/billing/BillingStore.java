/*
 * Keeps SKUs and purchases in memory and takes no payment: buyIntent only builds an intent, and a
 * purchase exists only once a test calls completePurchase or addPurchase. The real store's
 * purchase screen charges the user and reports the result itself.
 */
package com.android.vending.billing;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the device store's billing service: the Binder the billing client binds to. None is
 * installed by default; a test creates one, registers it for the bind intent and fills it.
 */
public class BillingStore extends Binder {
    public int responseCode;
    private final Context context;
    private final Map<String, JSONObject> skus = new LinkedHashMap<>();
    private final Map<String, JSONObject> owned = new LinkedHashMap<>();
    private Intent flow;

    public BillingStore(Context context) {
        this.context = context;
    }

    public void addSku(String type, String sku, String price, long priceMicros, String period) throws JSONException {
        skus.put(sku, new JSONObject().put("type", type).put("productId", sku).put("price", price)
                .put("price_amount_micros", priceMicros).put("subscriptionPeriod", period));
    }

    public JSONObject addPurchase(String type, String sku, boolean acknowledged) throws JSONException {
        String token = UUID.randomUUID().toString();
        JSONObject purchase = new JSONObject().put("type", type).put("productId", sku).put("purchaseToken", token)
                .put("purchaseState", 1).put("acknowledged", acknowledged);
        owned.put(token, purchase);
        return purchase;
    }

    public int skuDetails(String type, List<String> skuIds, List<String> out) {
        if (responseCode == 0) {
            for (String id : skuIds) {
                JSONObject sku = skus.get(id);
                if (sku != null && type.equals(sku.optString("type"))) out.add(sku.toString());
            }
        }
        return responseCode;
    }

    public int purchases(String type, List<String> out) {
        if (responseCode == 0) {
            for (JSONObject purchase : owned.values()) {
                if (type.equals(purchase.optString("type"))) out.add(purchase.toString());
            }
        }
        return responseCode;
    }

    public int acknowledge(String token) throws JSONException {
        JSONObject purchase = owned.get(token);
        if (purchase == null) return 8;
        if (responseCode == 0) purchase.put("acknowledged", true);
        return responseCode;
    }

    public int consume(String token) {
        if (!owned.containsKey(token)) return 8;
        if (responseCode == 0) owned.remove(token);
        return responseCode;
    }

    /** The store's purchase screen for the app package pkg; the app starts it. */
    public Intent buyIntent(String pkg, String sku, String type) {
        flow = new Intent("com.android.vending.billing.BUY").setPackage("com.android.vending")
                .putExtra("package", pkg).putExtra("sku", sku).putExtra("type", type);
        return flow;
    }

    /** Completes the last launched flow: the sku becomes owned and the app gets the purchase-update broadcast. */
    public void completePurchase() throws JSONException {
        ArrayList<String> purchases = new ArrayList<>();
        purchases.add(addPurchase(flow.getStringExtra("type"), flow.getStringExtra("sku"), false).toString());
        context.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED")
                .setPackage(flow.getStringExtra("package")).putExtra("code", 0).putStringArrayListExtra("purchases", purchases));
    }
}
