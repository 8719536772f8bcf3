/*
 * Drives the subscription screen end to end against the in-memory BillingStore. A test that wants
 * a store calls installStore first, so the app's billing client binds to it. It then opens the
 * screen from the note list and checks prices, savings labels, toasts, the purchase flow intent
 * and the premium flags in default shared preferences. Tests without installStore run with no
 * store bound, and one test cuts the network instead. Store replies arrive as posted main-looper
 * messages, so each step that talks to the store is followed by idle().
 */
package com.alvolia.android.notepad;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.View;

import app.billing.ui.BillingManager;

import com.android.vending.billing.BillingStore;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SubscriptionTest extends AppTest {
    private BillingStore store;

    @Before
    public void resetProductType() {
        // productType is static, so a value left by an earlier test would otherwise carry into the
        // next one.
        BillingManager.productType = null;
    }

    /**
     * Registers a resolve entry for the bind intent and maps bindService on that component to the
     * store binder. It then loads three subscriptions with prices in micros, so $1.99 is 1990000.
     */
    private void installStore() throws Exception {
        store = new BillingStore(app);
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo ri = new ResolveInfo();
        ri.serviceInfo = new ServiceInfo();
        ri.serviceInfo.packageName = "com.android.vending";
        ri.serviceInfo.name = "BillingService";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, ri);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.android.vending", "BillingService"), store);
        store.addSku("subs", "sub_month_1", "$1.99", 1990000, "P1M");
        store.addSku("subs", "sub_month_6_2", "$9.99", 9990000, "P6M");
        store.addSku("subs", "sub_month_12", "$14.99", 14990000, "P1Y");
    }

    private SubscriptionActivity openSubscription() throws Exception {
        NoteListActivity list = open(NoteListActivity.class);
        idle();
        list.premiumLayout.performClick();
        SubscriptionActivity sub = (SubscriptionActivity) follow(list);
        idle();
        return sub;
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    /**
     * Today shifted by amount units of field, formatted yyyyMMdd; date(Calendar.DATE, -1) is
     * yesterday's date.
     */
    private static String date(int field, int amount) {
        Calendar cal = Calendar.getInstance();
        cal.add(field, amount);
        return new SimpleDateFormat("yyyyMMdd").format(cal.getTime());
    }

    /**
     * The first click must show the confirmation popup before its button is pressed; idle() then
     * lets posted billing replies run.
     */
    private void buy(SubscriptionActivity sub) {
        sub.buyButton.performClick();
        assertEquals(View.VISIBLE, sub.buyPopup.getVisibility());
        sub.popupBuyButton.performClick();
        idle();
    }

    @Test
    public void withoutAStoreNoPricesShowAndBuyingSaysTheyCouldNotBeLoaded() throws Exception {
        SubscriptionActivity sub = openSubscription();
        assertEquals("", sub.price1.getText().toString());
        assertEquals("", sub.price6.getText().toString());
        assertEquals("", sub.price12.getText().toString());
        // No toast shows before the buy, so the failure message comes only from pressing buy.
        assertNull(ShadowToast.getTextOfLatestToast());
        buy(sub);
        assertEquals(app.getString(R.string.subscript_item_info_load_fail), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sub).getNextStartedActivity());
        // With default false the check passes whether the key is false or missing.
        assertFalse(prefs().getBoolean("isPremium", false));
    }

    @Test
    public void withoutNetworkTheScreenSaysSoAndCloses() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A WIFI network info in the DISCONNECTED state makes the device look offline to the app.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        NoteListActivity list = open(NoteListActivity.class);
        list.premiumLayout.performClick();
        // Android runs no further lifecycle step after finish() in onCreate.
        SubscriptionActivity sub = Robolectric.buildActivity(SubscriptionActivity.class,
                shadowOf(list).getNextStartedActivity()).create().get();
        assertEquals(app.getString(R.string.subscript_network_disconnect), ShadowToast.getTextOfLatestToast());
        assertTrue(sub.isFinishing());
    }

    @Test
    public void buyingASubscriptionMakesTheUserPremiumForAYear() throws Exception {
        installStore();
        SubscriptionActivity sub = openSubscription();
        assertEquals("$1.99", sub.price1.getText().toString());
        assertEquals("$9.99", sub.price6.getText().toString());
        assertEquals("$14.99", sub.price12.getText().toString());
        // Worked from the prices: six months at $1.99 is $11.94, and 1 − 9.99/11.94 ≈ 16.3%;
        // twelve months is $23.88, and 1 − 14.99/23.88 ≈ 37.2%.
        assertEquals("Save 16%", sub.save6.getText().toString());
        assertEquals("Save 37%", sub.save12.getText().toString());
        assertEquals(View.VISIBLE, sub.buyLayout.getVisibility());

        sub.product6Layout.performClick();
        assertEquals(View.VISIBLE, sub.check6.getVisibility());
        assertEquals(View.INVISIBLE, sub.check12.getVisibility());
        buy(sub);
        assertEquals("$9.99", sub.popupPrice.getText().toString());
        // The buy intent comes from BillingStore.buyIntent, so its extras carry the chosen SKU and
        // type.
        Intent flow = shadowOf(sub).getNextStartedActivity();
        assertEquals("com.android.vending.billing.BUY", flow.getAction());
        assertEquals("sub_month_6_2", flow.getStringExtra("sku"));
        assertEquals("subs", flow.getStringExtra("type"));

        // The store adds the purchase unacknowledged and broadcasts it; the acknowledged flag read
        // back below shows the app acknowledged it.
        store.completePurchase();
        idle();
        ArrayList<String> owned = new ArrayList<>();
        store.purchases("subs", owned);
        assertEquals(1, owned.size());
        assertTrue(new JSONObject(owned.get(0)).getBoolean("acknowledged"));
        assertTrue(prefs().getBoolean("isPremium", false));
        assertEquals(date(Calendar.MONTH, 12), prefs().getString("premiumExpireDate", ""));
        assertTrue(sub.isFinishing());

        // The cast requires the screen reached from the finishing one to be a SubscriptionActivity
        // again, now showing the already-subscribed view and hiding the buy controls.
        SubscriptionActivity again = (SubscriptionActivity) follow(sub);
        assertEquals(View.VISIBLE, again.alreadyView.getVisibility());
        assertEquals(View.GONE, again.buyLayout.getVisibility());
    }

    @Test
    public void anAlreadyAcknowledgedPurchaseIsNotAcknowledgedAgain() throws Exception {
        installStore();
        SubscriptionActivity sub = openSubscription();
        buy(sub);
        // Drains the buy flow intent so the null check below sees only activities started after
        // the broadcast.
        shadowOf(sub).getNextStartedActivity();
        ArrayList<String> purchases = new ArrayList<>();
        purchases.add(store.addPurchase("subs", "sub_month_12", true).toString());
        // Sent to the app's package with code 0, as completePurchase sends it, but carrying a
        // purchase that is already acknowledged.
        app.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED").setPackage(app.getPackageName())
                .putExtra("code", 0).putStringArrayListExtra("purchases", purchases));
        idle();
        assertNull(shadowOf(sub).getNextStartedActivity());
        assertFalse(sub.isFinishing());
        assertFalse(prefs().getBoolean("isPremium", false));
    }

    @Test
    public void aFailedSkuQueryReportsTheError() throws Exception {
        installStore();
        // Any nonzero code makes the store's SKU query return that code and no items.
        store.responseCode = 6;
        SubscriptionActivity sub = openSubscription();
        assertEquals(app.getString(R.string.subscript_item_info_load_fail), ShadowToast.getTextOfLatestToast());
        assertEquals("", sub.price12.getText().toString());
    }

    @Test
    public void noteListStartSetsPremiumFromTheStoresAnswer() throws Exception {
        installStore();
        open(NoteListActivity.class);
        idle();
        // The default true makes this fail unless the key was written as false.
        assertFalse(prefs().getBoolean("isPremium", true));
        assertEquals(date(Calendar.DATE, -1), prefs().getString("premiumExpireDate", ""));

        // The second open of the note list queries the store again and now finds an acknowledged
        // P1Y subscription.
        store.addPurchase("subs", "sub_month_12", true);
        open(NoteListActivity.class);
        idle();
        assertTrue(prefs().getBoolean("isPremium", false));
        assertEquals(date(Calendar.DATE, 365), prefs().getString("premiumExpireDate", ""));
    }
}
