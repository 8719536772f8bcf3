/*
 * Wraps a billing client for subscriptions: the constructor builds the client around an inner
 * purchase listener, startConnection binds the store's billing service, and the query,
 * purchase-flow and update methods report back through BillingCallback. Each request first checks
 * clientImpl.a() and, when that is false, hands the a0.l result straight to the matching listener
 * instead of contacting the service. The static productType, set by startFlow, later decides
 * whether PurchaseListener acknowledges or consumes incoming purchases. endConnection moves the
 * client into state 3, after which startConnection only logs that the client cannot be reused.
 */
package app.billing.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import d.a.a.a.a0;
import d.a.a.a.e0;
import d.a.a.a.f0;
import d.a.a.a.h0;
import d.a.a.a.i0;
import d.a.a.a.k0;
import d.a.a.a.z;
import d.b.b.a.h.i.h4;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

public class BillingManager {
    /**
     * Declared as the base type, but every method casts it to d.a.a.a.f_2, so it must keep holding
     * that implementation.
     */
    public d.a.a.a.e_2 billingClient ;
    public BillingCallback callback;
    /**
     * Static, so it is shared by every BillingManager; startFlow sets it to "subs", and
     * PurchaseListener reads it when purchase updates arrive.
     */
    public static String productType;

    /**
     * onSkuDetailsLoaded and onError come from SkuDetailsListener, onPurchaseAcknowledged from
     * AcknowledgeListener or ConsumeListener, and onSubscriptionStatus from
     * queryActiveSubscriptions.
     */
    public interface BillingCallback {
        void onSetupFinished();
        void onSkuDetailsLoaded(List<SkuDetails> skuDetails);
        void onError(int errorCode, Throwable error, String message);
        void onPurchaseAcknowledged(Purchase purchase);
        void onSubscriptionStatus(Boolean subscriptionPurchased);
    }

    public BillingManager(Context context, BillingCallback billingCallback) {
        // Created first because the f_2 constructor below receives it; building the client first
        // would pass it null.
        purchaseListener =  new PurchaseListener();
        this.callback = billingCallback;
        billingClient = new d.a.a.a.f_2(true, context, purchaseListener, null);
    }

    public void startConnection() {
        d.a.a.a.f_2 clientImpl = (d.a.a.a.f_2) billingClient;
        // Only response code 0 reaches onSetupFinished; any other code is dropped without a
        // callback.
        final d.a.a.a.g_2 stateListener = new d.a.a.a.g_2() {
            public void a(d.a.a.a.i billingResult) {
                int responseCode = billingResult.a;
                if (responseCode == 0) {
                    callback.onSetupFinished();
                }
            }
        };
        d.a.a.a.i result;
        // Three early cases, a valid connection, state 1 (connecting) and state 3 (closed), each
        // pick a fixed a0 result that is passed to stateListener at the end without touching the
        // service.
        if (clientImpl.a()) {
            d.b.b.a.h.i.u.d("BillingClient", "Service connection is valid. No need to re-initialize.");
            result = a0.k;
        } else if (clientImpl.a == 1) {
            d.b.b.a.h.i.u.e("BillingClient", "Client is already in the process of connecting to billing service.");
            result = a0.d;
        } else if (clientImpl.a == 3) {
            d.b.b.a.h.i.u.e("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            result = a0.l;
        } else {
            // Marking state 1 before binding makes a repeated call during the bind fall into the
            // in-progress branch above.
            clientImpl.a = 1;
            f0 broadcastManager = clientImpl.d_4;
            Objects.requireNonNull(broadcastManager);
            IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
            e0 receiver = broadcastManager.b;
            Context context = broadcastManager.a;
            // c_4 records that the receiver is registered, so repeated setup attempts register it
            // only once.
            if (!receiver.c_4) {
                // From API 33 the form taking a flags value is used; below that the two-argument
                // form.
                if (Build.VERSION.SDK_INT >= 33) {
                    context.registerReceiver(receiver.d_4.b, intentFilter, 2);
                } else {
                    context.registerReceiver(receiver.d_4.b, intentFilter);
                }
                receiver.c_4 = true;
            }
            d.b.b.a.h.i.u.d("BillingClient", "Starting in-app billing setup.");
            // stateListener is handed to the new z object stored in clientImpl.g, and that same
            // object is the connection passed to bindService.
            clientImpl.g = new z(clientImpl, stateListener);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            List<ResolveInfo> queryIntentServices = clientImpl.e.getPackageManager().queryIntentServices(intent, 0);
            if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                // Only the first resolved service is tried, and it must belong to
                // com.android.vending and have a non-null class name.
                ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String serviceName = serviceInfo.name;
                    if ("com.android.vending".equals(packageName) && serviceName != null) {
                        ComponentName componentName = new ComponentName(packageName, serviceName);
                        Intent intent2 = new Intent(intent);
                        intent2.setComponent(componentName);
                        intent2.putExtra("playBillingLibraryVersion", clientImpl.b);
                        // On success the method returns before the final stateListener call, so no
                        // result is reported from this method.
                        if (clientImpl.e.bindService(intent2, clientImpl.g, 1)) {
                            d.b.b.a.h.i.u.d("BillingClient", "Service was bonded successfully.");
                            return;
                        } else {
                            d.b.b.a.h.i.u.e("BillingClient", "Connection to Billing service is blocked.");
                        }
                    } else {
                        d.b.b.a.h.i.u.e("BillingClient", "The device doesn't have valid Play Store.");
                    }
                }
            }
            // Every failure path lands here: the state goes back to 0 so a later startConnection
            // can try again, and a0.c is reported.
            clientImpl.a = 0;
            d.b.b.a.h.i.u.d("BillingClient", "Billing service unavailable on device.");
            result = a0.c;
        }
        stateListener.a(result);
    }

    public void endConnection() {
        // Does nothing unless billingClient.a() is true; in that case the state field is left as
        // it was.
        if (billingClient.a()) {
            d.a.a.a.f_2 clientImpl = (d.a.a.a.f_2) billingClient;
            Objects.requireNonNull(clientImpl);
            try {
                clientImpl.d_4.a();
                if (clientImpl.g != null) {
                    z connection = clientImpl.g;
                    // The z connection's fields are changed while holding its lock object a: c is
                    // cleared and b is set.
                    synchronized (connection.a) {
                        connection.c = null;
                        connection.b = true;
                    }
                }
                // Unbinding needs both the connection and f to be present; g is nulled afterwards
                // so it cannot be unbound twice.
                if (!(clientImpl.g == null || clientImpl.f == null)) {
                    d.b.b.a.h.i.u.d("BillingClient", "Unbinding from service.");
                    clientImpl.e.unbindService(clientImpl.g);
                    clientImpl.g = null;
                }
                clientImpl.f = null;
                ExecutorService executorService = clientImpl.u_2;
                // shutdownNow interrupts running tasks; the field is cleared so a later call skips
                // it.
                if (executorService != null) {
                    executorService.shutdownNow();
                    clientImpl.u_2 = null;
                }
            } catch (Exception e) {
                d.b.b.a.h.i.u.f("BillingClient", "There was an exception while ending connection!", e);
            } finally {
                clientImpl.a = 3;
            }
        }
    }

    /**
     * Always queries the "subs" type for the given ids, with results going to SkuDetailsListener;
     * when not connected it reports a0.l, and when g returns null it reports clientImpl.e(), both
     * with a null list.
     */
    public void getSkuDetails(List<String> skuIds) {
        d.a.a.a.f_2 clientImpl = (d.a.a.a.f_2) billingClient;
        SkuDetailsListener listener = new SkuDetailsListener(this);
        if (!clientImpl.a()) {
            listener.a(a0.l, null);
        } else if (clientImpl.g(new d.a.a.a.w(clientImpl, "subs", skuIds, listener), 30000L, new d.a.a.a.x(listener), clientImpl.c()) == null) {
            listener.a(clientImpl.e(), null);
        }
    }

    /** Starts the store's purchase screen from the activity given to the constructor. */
    public void startFlow(SkuDetails skuDetails) {
        // Set before anything else so PurchaseListener takes the subscription branch for the
        // resulting updates, even when the client is not connected.
        productType = "subs";
        d.a.a.a.f_2 clientImpl = (d.a.a.a.f_2) billingClient;
        if (!clientImpl.a()) {
            // The null list makes PurchaseListener return at once, so nothing else happens.
            purchaseListener.a(a0.l, null);
            return;
        }
        // The buy intent comes from f, built from the app's package name, the SKU id and "subs",
        // and is launched through clientImpl.e.
        clientImpl.e.startActivity(clientImpl.f.buyIntent(clientImpl.e.getPackageName(), skuDetails.getSku(), productType));
    }

    public void queryActiveSubscriptions() {
        if(!billingClient.a()) {
            callback.onSubscriptionStatus(Boolean.FALSE);
        }
        d.a.a.a.e_2 baseBillingClient = billingClient;
        // Reports TRUE once for each purchase that is both PURCHASED and acknowledged, so several
        // owned subscriptions give several TRUE calls; a non-zero code or no such purchase reports
        // nothing.
        d.a.a.a.l purchasesResponseListener =  new d.a.a.a.l() {
            public void a(d.a.a.a.i billingResult, List<Purchase> list) {
                if(billingResult.a == 0) {
                    for (Purchase purchase : list) {
                        int purchaseState = purchase.getPurchaseState();
                        if(purchaseState == Purchase.PurchaseState.PURCHASED) {
                            boolean isAcknowledged = purchase.isAcknowledged();
                            if(isAcknowledged) {
                                callback.onSubscriptionStatus(Boolean.TRUE);
                            }
                        }
                    }
                }
            }
        };
        d.a.a.a.f_2 clientImpl = (d.a.a.a.f_2) baseBillingClient;
        Objects.requireNonNull(clientImpl);
        d.a.a.a.i result;
        // Each of these failure paths calls the listener directly, with b_2.q as the purchase
        // list.
        if (!clientImpl.a()) {
           result = a0.l;
           d.b.b.a.h.i.h ignored = h4.p;
           purchasesResponseListener.a(result, d.b.b.a.h.i.b_2.q);
        }
        else if (TextUtils.isEmpty("subs")) {
           d.b.b.a.h.i.u.e("BillingClient", "Please provide a valid product type.");
           result = a0.g;
           d.b.b.a.h.i.h ignored = h4.p;
           purchasesResponseListener.a(result, d.b.b.a.h.i.b_2.q);
        }
        else{
            // Queries owned subscriptions asynchronously
            d.a.a.a.v queryTask = new d.a.a.a.v(clientImpl, "subs", purchasesResponseListener);
            // Only a null return from g makes this method report clientImpl.e() itself; otherwise
            // no result is delivered from here.
            if (clientImpl.g(queryTask, 30000L, new d.a.a.a.s(purchasesResponseListener), clientImpl.c()) == null) {
                result = clientImpl.e();
                d.b.b.a.h.i.h ignored = h4.p;
                purchasesResponseListener.a(result, d.b.b.a.h.i.b_2.q);
            }
        }
        // FALSE is sent on every call after the query is started, so a caller can see FALSE first
        // and TRUE afterwards from the listener above.
        callback.onSubscriptionStatus(Boolean.FALSE);
    }

    /**
     * Passed to the f_2 constructor, and also called directly by startFlow when the client is not
     * connected.
     */
    public d.a.a.a.m purchaseListener;
    private class PurchaseListener implements d.a.a.a.m {
            @Override
            public void a(d.a.a.a.i billingResult, List<Purchase> list) {
                // A non-zero code or a null list ends handling without any callback.
                if (billingResult.a != 0 || list == null) {
                    return;
                }
                for (Purchase purchase : list) {
                    // productType is the static value from startFlow; the "subs" branch
                    // acknowledges, while the "inapp" branch below consumes.
                    if (productType.equals("subs")) {
                        // Created for every purchase but only used when an acknowledgement is
                        // attempted.
                        d.a.a.a.b_2 acknowledgePurchaseResponseListener = new AcknowledgeListener(BillingManager.this, purchase);
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            boolean isAcknowledged = purchase.isAcknowledged();
                            // Acknowledge a purchased subscription that is not yet acknowledged
                            if (!isAcknowledged) {
                                String purchaseToken = purchase.getPurchaseToken();
                                // A missing token throws out of the listener, so the remaining
                                // purchases in the list are not handled.
                                if (purchaseToken == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }
                                d.a.a.a.a_2 acknowledgePurchaseParams = new d.a.a.a.a_2();
                                acknowledgePurchaseParams.a = purchaseToken;
                                d.a.a.a.f_2 clientImpl = (d.a.a.a.f_2) billingClient;
                                // Not connected, an empty token, or clientImpl.k false each pick a
                                // failure result that is passed to the listener below, which
                                // forwards only code 0.
                                if (!clientImpl.a()) {
                                    billingResult = a0.l;
                                } else if (TextUtils.isEmpty(acknowledgePurchaseParams.a)) {
                                    d.b.b.a.h.i.u.e("BillingClient", "Please provide a valid purchase token.");
                                    billingResult = a0.i;
                                } else if (!clientImpl.k) {
                                    billingResult = a0.b;
                                } else {
                                    if (clientImpl.g(new k0(clientImpl, acknowledgePurchaseParams, acknowledgePurchaseResponseListener),
                                            30000L, new d.a.a.a.p(acknowledgePurchaseResponseListener), clientImpl.c()) != null) {
                                        // A non-null return from g skips the direct listener call;
                                        // only a null return makes this code report clientImpl.e()
                                        // itself.
                                        continue;
                                    }
                                    billingResult = clientImpl.e();
                                }
                                acknowledgePurchaseResponseListener.a(billingResult);
                            }
                        }
                        else {
                            int purchaseState = purchase.getPurchaseState();
                        }
                    }
                    if (productType.equals("inapp")) {

                        // Consume the one-time purchase
                        String purchaseToken = purchase.getPurchaseToken();
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        d.a.a.a.j consumeParams = new d.a.a.a.j();
                        consumeParams.a = purchaseToken;
                        ConsumeListener listener =  new ConsumeListener(BillingManager.this, purchase);
                        d.a.a.a.f_2 blingClient = (d.a.a.a.f_2)billingClient;
                        if (!blingClient.a()) {
                            billingResult = a0.l;
                            // The failure result goes to ConsumeListener together with the token;
                            // it again forwards only code 0.
                            listener.a(billingResult, consumeParams.a);
                        } else {
                            d.a.a.a.h0 consumeTask = new d.a.a.a.h0(blingClient, consumeParams, listener);
                            if (blingClient.g(consumeTask, 30000L, new i0(listener, consumeParams), blingClient.c()) == null) {
                                billingResult = blingClient.e();
                                listener.a(billingResult, consumeParams.a);
                            }
                        }
                    }
                }
            }
    };
}
