/*
 * Shows a subscription screen with monthly, six-month and yearly plans and starts a purchase
 * through BillingManager. onCreate bails out when a_2.Q returns false; otherwise it binds the plan
 * cards and a confirmation popup and opens the billing connection, after which onSetupFinished
 * asks for the three plans' details and the active subscriptions. onSkuDetailsLoaded fills each
 * card's total price, per-month price and savings and keeps the SkuDetails for each id, which the
 * popup's buy button later hands to startFlow. selectedSkuId is the state shared between card
 * taps, the popup content and the purchase, and premium, set by onSubscriptionStatus, blocks a
 * second purchase.
 */
package com.alvolia.android.notepad;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import app.billing.ui.BillingManager;

import d.b.b.b.a_2;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * This is a prime subscription panel.
 */
public class SubscriptionActivity extends AppCompatActivity implements View.OnClickListener,
        BillingManager.BillingCallback {
    /**
     * Created only after the a_2.Q check passes in onCreate, so it stays null when the activity
     * finishes early; onDestroy checks for that.
     */
    public BillingManager billingClient;

    /**
     * Stored in onSkuDetailsLoaded by matching getSku against the ids below; each stays null until
     * then, and a null one makes the popup buy button show a load-fail toast instead of starting a
     * purchase.
     */
    public SkuDetails monthSkuDetails;
    public SkuDetails sixMonthSkuDetails;
    public SkuDetails yearSkuDetails;
    /**
     * These ids are requested in onSetupFinished and compared with each loaded product's id and
     * with selectedSkuId.
     */
    public String monthSkuId = "sub_month_1";
    public String sixMonthSkuId = "sub_month_6_2";
    public String yearSkuId = "sub_month_12";
    /**
     * Set from onSubscriptionStatus; while true, the popup buy button shows an already-bought
     * toast instead of calling startFlow.
     */
    public Boolean premium = false;
    /**
     * Fields initialise in declaration order, so yearSkuId already holds its value here and the
     * yearly plan is the selection until a card is tapped.
     */
    public String selectedSkuId = yearSkuId;

    public LinearLayout buyLayout;
    public LinearLayout product1Layout;
    public LinearLayout product6Layout;
    public LinearLayout product12Layout;
    public TextView check1;
    public TextView save1;
    public TextView price1;
    public TextView month1;
    public TextView check6;
    public TextView save6;
    public TextView price6;
    public TextView month6;
    public TextView check12;
    public TextView save12;
    public TextView price12;
    public TextView month12;
    public TextView closeButton;
    public TextView faq1Answer;
    public TextView faq2Answer;
    public TextView faq1Question;
    public TextView faq2Question;
    public TextView buyButton;
    public TextView alreadyView;

    public LinearLayout buyPopup;
    public TextView popupCloseButton;
    public TextView popupPrice;
    public TextView popupCount;
    public TextView popupSave;
    public TextView popupNoDiscount;
    public TextView popupMonth;
    public TextView popupInfo;
    public TextView popupBuyButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);

        // Returns before any view is bound or billingClient is created; calling finish() inside
        // onCreate keeps onResume from running, so the unbound views are never touched.
        if (!a_2.Q(getApplicationContext())) {
            Toast.makeText(this, getResources().getString(R.string.subscript_network_disconnect), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // set prime layout
        buyLayout = findViewById(R.id.lin_buy);
        product1Layout = findViewById(R.id.lin_product_1);
        product6Layout = findViewById(R.id.lin_product_6);
        product12Layout = findViewById(R.id.lin_product_12);
        check1 = findViewById(R.id.tvw_check_1);
        save1 = findViewById(R.id.tvw_save_1);
        price1 = findViewById(R.id.tvw_price_1);
        month1 = findViewById(R.id.tvw_month_1);
        check6 = findViewById(R.id.tvw_check_6);
        save6 = findViewById(R.id.tvw_save_6);
        price6 = findViewById(R.id.tvw_price_6);
        month6 = findViewById(R.id.tvw_month_6);
        check12 = findViewById(R.id.tvw_check_12);
        save12 = findViewById(R.id.tvw_save_12);
        price12 = findViewById(R.id.tvw_price_12);
        month12 = findViewById(R.id.tvw_month_12);
        closeButton = findViewById(R.id.tvw_close);
        faq1Answer = findViewById(R.id.tvw_faq_a1);
        faq2Answer = findViewById(R.id.tvw_faq_a2);
        faq1Question = findViewById(R.id.tvw_faq_q1);
        faq2Question = findViewById(R.id.tvw_faq_q2);
        buyButton = findViewById(R.id.tvw_buy);
        alreadyView = findViewById(R.id.tvw_already);

        // set popup
        buyPopup = findViewById(R.id.lin_pop_buy);
        popupCloseButton = findViewById(R.id.tvw_pop_close);
        popupPrice = findViewById(R.id.tvw_pop_price);
        popupCount = findViewById(R.id.tvw_pop_count);
        popupSave = findViewById(R.id.tvw_pop_save);
        popupNoDiscount = findViewById(R.id.tvw_pop_no_discount);
        popupMonth = findViewById(R.id.tvw_pop_month);
        popupInfo = findViewById(R.id.tvw_pop_info);
        popupBuyButton = findViewById(R.id.tvw_pop_buy);

        // set button click listener
        product1Layout.setOnClickListener(this);
        product6Layout.setOnClickListener(this);
        product12Layout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        faq1Answer.setOnClickListener(this);
        faq2Answer.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        popupCloseButton.setOnClickListener(this);
        popupBuyButton.setOnClickListener(this);

        // The activity is both the context and the callback receiver, so billing results come back
        // through the BillingCallback methods below.
        billingClient = new BillingManager(this, this);
        billingClient.startConnection();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate returned early after the a_2.Q check.
        if (billingClient != null)
            billingClient.endConnection();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to the screen, so the buy section and the already view follow
        // a_2.c0; a value other than 0 or 1 leaves both visibilities as they were.
        if (a_2.c0(getBaseContext()) == 0) {
            buyLayout.setVisibility(View.VISIBLE);
            alreadyView.setVisibility(View.GONE);
        } else if (a_2.c0(getBaseContext()) == 1) {
            buyLayout.setVisibility(View.GONE);
            alreadyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_product_1:
            case R.id.lin_product_6:
            case R.id.lin_product_12:

                // All three cards are redrawn on each tap: the tapped card gets bg_round_border
                // and a visible check, the other two get bg_round_border2 and an invisible check.
                product1Layout.setBackgroundResource(view.getId() == R.id.lin_product_1
                        ? R.drawable.bg_round_border
                        : R.drawable.bg_round_border2);
                product6Layout.setBackgroundResource(view.getId() == R.id.lin_product_6
                        ? R.drawable.bg_round_border
                        : R.drawable.bg_round_border2);
                product12Layout.setBackgroundResource(view.getId() == R.id.lin_product_12
                        ? R.drawable.bg_round_border
                        : R.drawable.bg_round_border2);

                check1.setVisibility(view.getId() == R.id.lin_product_1 ? View.VISIBLE : View.INVISIBLE);
                check6.setVisibility(view.getId() == R.id.lin_product_6 ? View.VISIBLE : View.INVISIBLE);
                check12.setVisibility(view.getId() == R.id.lin_product_12 ? View.VISIBLE : View.INVISIBLE);

                // The else branch is unreachable, because the case labels already limit the id to
                // the three cards.
                if (view.getId() == R.id.lin_product_1) {
                    selectedSkuId = monthSkuId;
                } else if (view.getId() == R.id.lin_product_6) {
                    selectedSkuId = sixMonthSkuId;
                } else if (view.getId() == R.id.lin_product_12) {
                    selectedSkuId = yearSkuId;
                } else {
                    return;
                }
                break;

            case R.id.tvw_close:
                finish();
                break;

            case R.id.tvw_buy:
                // Copies the selected card's texts into the popup. popupCount is set before
                // popupInfo, because its text replaces %s in subscript_info_1. The per-month text
                // swaps the subscript_months_shot suffix for subscript_month_per. Only the monthly
                // plan hides the save text and shows the no-discount label.
                if (selectedSkuId.equals(monthSkuId)) {
                    popupCount.setText("1");
                    popupPrice.setText(price1.getText());
                    popupMonth.setText(month1.getText().toString().replace(getResources().getString(R.string.subscript_months_shot), getResources().getString(R.string.subscript_month_per)));
                    popupInfo.setText(getResources().getString(R.string.subscript_info_1).replace("%s", popupCount.getText()));

                    popupSave.setText(save1.getText());
                    popupSave.setVisibility(View.GONE);
                    popupNoDiscount.setVisibility(View.VISIBLE);
                } else if (selectedSkuId.equals(sixMonthSkuId)) {
                    popupCount.setText("6");
                    popupPrice.setText(price6.getText());
                    popupMonth.setText(month6.getText().toString().replace(getResources().getString(R.string.subscript_months_shot), getResources().getString(R.string.subscript_month_per)));
                    popupInfo.setText(getResources().getString(R.string.subscript_info_1).replace("%s", popupCount.getText()));

                    popupSave.setText(save6.getText());
                    popupSave.setVisibility(View.VISIBLE);
                    popupNoDiscount.setVisibility(View.GONE);
                } else if (selectedSkuId.equals(yearSkuId)) {
                    popupCount.setText("12");
                    popupPrice.setText(price12.getText());
                    popupMonth.setText(month12.getText().toString().replace(getResources().getString(R.string.subscript_months_shot), getResources().getString(R.string.subscript_month_per)));
                    popupInfo.setText(getResources().getString(R.string.subscript_info_1).replace("%s", popupCount.getText()));

                    popupSave.setText(save12.getText());
                    popupSave.setVisibility(View.VISIBLE);
                    popupNoDiscount.setVisibility(View.GONE);
                }

                if (selectedSkuId.equals(monthSkuId)) {
                    popupCount.setText("1");
                } else if (selectedSkuId.equals(sixMonthSkuId)) {
                    popupCount.setText("6");
                } else if (selectedSkuId.equals(yearSkuId)) {
                    popupCount.setText("12");
                }

                // The popup stays shown until its close button or the back key hides it.
                buyPopup.setVisibility(View.VISIBLE);
                break;

            case R.id.tvw_faq_a1:
                // Toggles between VISIBLE and GONE; an INVISIBLE view counts as hidden and becomes
                // VISIBLE.
                faq1Question.setVisibility(faq1Question.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
                break;

            case R.id.tvw_faq_a2:
                faq2Question.setVisibility(faq2Question.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
                break;

            case R.id.tvw_pop_close:
                buyPopup.setVisibility(View.GONE);
                break;

            case R.id.tvw_pop_buy:
                // execute flow of billing
                if (premium) {
                    Toast.makeText(this, getResources().getString(R.string.subscript_already_buy), Toast.LENGTH_SHORT).show();
                } else {
                    // Starts from the yearly details as a fallback, then takes the details
                    // matching selectedSkuId; any of them is still null if onSkuDetailsLoaded has
                    // not stored it yet.
                    SkuDetails skuDetails = yearSkuDetails;

                    if (selectedSkuId.equals(monthSkuId)) {
                        skuDetails = monthSkuDetails;
                    } else if (selectedSkuId.equals(sixMonthSkuId)) {
                        skuDetails = sixMonthSkuDetails;
                    } else if (selectedSkuId.equals(yearSkuId)) {
                        skuDetails = yearSkuDetails;
                    }

                    if (skuDetails == null) {
                        Toast.makeText(this, R.string.subscript_item_info_load_fail, Toast.LENGTH_LONG).show();
                        return;
                    }

                    billingClient.startFlow(skuDetails);
                }
        }
    }

    @Override
    public void onSetupFinished() {
        // get available product information
        List<String> skuList = new ArrayList<>(Arrays.asList(monthSkuId, sixMonthSkuId, yearSkuId));
        billingClient.getSkuDetails(skuList);

        // start queryActiveSubscriptions
        billingClient.queryActiveSubscriptions();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open popup first and leaves the screen only when no popup is showing.
        if (buyPopup.getVisibility() == View.VISIBLE) {
            buyPopup.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @Override
    public void onError(int responseCode, Throwable t, String message) {
        // An empty message falls back to the generic load-fail text.
        Toast.makeText(this,
                message.equals("") ? getResources().getString(R.string.subscript_item_info_load_fail) : message
                , Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPurchaseAcknowledged(Purchase purchase) {
        // update premium info and expiration date
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 12);
        String expireDate = simpleDateFormat.format(cal.getTime());

        a_2.t0(this, "isPremium", true);
        a_2.s0(this, "premiumExpireDate", expireDate);

        // The toast and the restart are posted to the main thread. Starting a new instance and
        // then finishing this one rebuilds the screen, so onCreate and onResume run again from the
        // start.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SubscriptionActivity.this, getResources().getString(R.string.subscript_premium_info_update), Toast.LENGTH_SHORT).show();

                // restart activity
                Intent reStartIntent = new Intent(SubscriptionActivity.this, SubscriptionActivity.class);
                startActivity(reStartIntent);
                finish();
            }
        });
    }

    @Override
    public void onSubscriptionStatus(Boolean subscribed) {
        String strSubscribed = "0";
        if (subscribed)
            strSubscribed = "1";

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        Calendar cal = Calendar.getInstance();
        // A subscribed result gives an expiry 30 days ahead; otherwise it gives yesterday. The
        // same flag is passed to a_2.t0 and kept in premium.
        cal.add(Calendar.DATE, (strSubscribed.equals("1") ? 30 : -1));
        String expireDate = simpleDateFormat.format(cal.getTime());

        // simply update prime information
        a_2.t0(this, "isPremium", strSubscribed.equals("1"));
        a_2.s0(this, "premiumExpireDate", expireDate);
        premium = strSubscribed.equals("1");
    }

    @Override
    public void onSkuDetailsLoaded(final List<SkuDetails> skuList) {
        // All UI work is posted to the main thread. A null list shows the load-fail toast and
        // finishes the activity.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (skuList != null) {
                    for (SkuDetails singleSkuDetails : skuList) {
                        String skuId = singleSkuDetails.getSku();
                        String price = singleSkuDetails.getPrice();
                        String priceAmount = String.valueOf(singleSkuDetails.getPriceAmountMicros());
                        // The period sets the month count: P1Y gives 12, P6M 6 and P1M 1, and any
                        // other period falls back to 1.
                        int month = singleSkuDetails.getSubscriptionPeriod().equals("P1Y") ? 12 : 1;
                        if (singleSkuDetails.getSubscriptionPeriod().equals("P6M"))
                            month = 6;
                        if (singleSkuDetails.getSubscriptionPeriod().equals("P1M"))
                            month = 1;

                        // The currency symbol is what remains of the store-formatted price after
                        // commas, dots and digits are stripped. For example, $59.99 becomes $5999
                        // and then $.
                        price = price.replace(",", "").replace(".", "");
                        String priceCurrency = price.replaceAll("[0-9]", "");
                        // Micros are divided by 1,000,000, so 59990000 becomes 59.99, which the
                        // ###,###.## pattern prints as $59.99 with grouping and at most two
                        // decimals.
                        double value = Long.valueOf(priceAmount);
                        value = value / 1000000;

                        DecimalFormat decimalFormat = new DecimalFormat("###,###.##");
                        String calculatedPrice = priceCurrency + decimalFormat.format(value);
                        SpannableString ss = new SpannableString(calculatedPrice);

                        priceCurrency = price.replace(",", "").replace(".", "");
                        String monthCurrency = priceCurrency.replaceAll("[0-9]", "");
                        value = Long.valueOf(priceAmount);
                        // Gives the per-month price. For a P1Y plan at 59990000 micros, 59990000 /
                        // 12 / 1000000 = 4.999..., which the pattern rounds to 5, so no fraction
                        // is shown.
                        double monthValue = (value / month) / 1000000;

                        decimalFormat = new DecimalFormat("###,###.##");
                        String calculatedPriceMonth = monthCurrency + decimalFormat.format(monthValue) + getResources().getString(R.string.subscript_months_shot);
                        SpannableString ssMonth = new SpannableString(calculatedPriceMonth);

                        if (calculatedPrice.equals("")) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.subscript_item_info_load_fail), Toast.LENGTH_SHORT).show();
                            finish();
                        }

                        // Shrinks the fraction. In the total price the span runs from the first
                        // dot to the end at 0.6 size; in the per-month text it runs from the first
                        // dot up to the first slash at 0.7 size. A dot at index 0 gets no span.
                        if (calculatedPrice.indexOf(".") > 0)
                            ss.setSpan(new RelativeSizeSpan(0.6f), calculatedPrice.indexOf("."), calculatedPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        if (calculatedPriceMonth.indexOf(".") > 0)
                            ssMonth.setSpan(new RelativeSizeSpan(0.7f), calculatedPriceMonth.indexOf("."), calculatedPriceMonth.indexOf("/"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        // Ids other than the three known ones are formatted but neither stored nor
                        // shown.
                        if (skuId.equals(monthSkuId)) {
                            monthSkuDetails = singleSkuDetails;
                            price1.setText(calculatedPrice.indexOf(".") >= 0 ? ss : calculatedPrice);
                            month1.setText(calculatedPriceMonth.indexOf(".") >= 0 ? ssMonth : calculatedPriceMonth);
                        } else if (skuId.equals(sixMonthSkuId)) {
                            sixMonthSkuDetails = singleSkuDetails;
                            price6.setText(calculatedPrice.indexOf(".") >= 0 ? ss : calculatedPrice);
                            month6.setText(calculatedPriceMonth.indexOf(".") >= 0 ? ssMonth : calculatedPriceMonth);
                        } else if (skuId.equals(yearSkuId)) {
                            yearSkuDetails = singleSkuDetails;
                            price12.setText(calculatedPrice.indexOf(".") >= 0 ? ss : calculatedPrice);
                            month12.setText(calculatedPriceMonth.indexOf(".") >= 0 ? ssMonth : calculatedPriceMonth);
                        }
                    }

                    // embed prime's recent sku price information
                    if (monthSkuDetails == null || sixMonthSkuDetails == null || yearSkuDetails == null) {
                        Toast.makeText(SubscriptionActivity.this, R.string.subscript_item_info_load_fail, Toast.LENGTH_LONG).show();
                        finish();
                        return;
                    }

                    float monthPrice = (float) monthSkuDetails.getPriceAmountMicros();
                    float sixMonthPrice = (float) sixMonthSkuDetails.getPriceAmountMicros();
                    float yearPrice = (float) yearSkuDetails.getPriceAmountMicros();

                    // Each longer plan is compared with paying the monthly price for the same
                    // number of months, and the result is truncated toward zero. With 9990000
                    // monthly and 59990000 yearly micros, the yearly saving is 100 -
                    // 59.99/119.88*100 = 49.96, shown as 49.
                    float savedMonth = (monthPrice * 6);
                    float savedMonth12 = (monthPrice * 12);

                    String savedPercentage = String.valueOf((int) (100 - (sixMonthPrice / savedMonth) * 100));
                    String savedPercentage12 = String.valueOf((int) (100 - (yearPrice / savedMonth12) * 100));

                    // The percentage replaces %s in subscript_save for the six-month and yearly
                    // cards.
                    save6.setText(getResources().getString(R.string.subscript_save).replace("%s", savedPercentage));
                    save12.setText(getResources().getString(R.string.subscript_save).replace("%s", savedPercentage12));
                } else {
                    Toast.makeText(SubscriptionActivity.this, R.string.subscript_item_info_load_fail, Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        });
    }
}
