/*
 * Static helpers for the screens. p and q check that input is not empty and show a toast when it
 * is, and createDialog, w0 and x0 build alert dialogs. R, s0 and t0 read and write the default
 * shared preferences, and c0 reads the premium flag and expiry date stored there. Q checks the
 * network, M and F0 give the current time, and getColor and getColorCode turn a label colour tag
 * into a colour. Nothing is kept between calls; every method reads the platform afresh.
 */
package d.b.b.b;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alvolia.android.notepad.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The app's own utilities: input checks, messages, dialogs, settings, premium check, colours, time. */
public class a_2 {

    /**
     * Reads the field's text at the moment of the call and passes it to q, so the same empty rule
     * and toast apply.
     */
    public static boolean p(Activity activity, EditText editText, String message) {
        return q(activity, editText.getText().toString(), message);
    }

    public static boolean q(Context context, String text, String message) {
        // Only the zero-length string fails; input made only of spaces counts as filled and
        // passes.
        if (!text.isEmpty()) return true;
        u0(context, message);
        return false;
    }

    public static void u0(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static Dialog createDialog(Activity activity, String title, String message, String buttonText, DialogInterface.OnClickListener onClick) {
        return new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(buttonText, onClick).create();
    }

    public static void w0(Activity activity, String title, String message) {
        // Posting to the UI thread lets background work call this; a null title, as x0 passes,
        // gives a dialog with only the message and an OK button that just closes it.
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show());
    }

    public static void x0(Activity activity, String message) {
        w0(activity, null, message);
    }

    public static String R(Context context, String key, String def) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, def);
    }

    public static void s0(Context context, String key, String value) {
        // apply writes in the background, but a following R call in the same process already sees
        // the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void t0(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    /** Purchase check: 1 while isPremium is set and premiumExpireDate (yyyyMMdd) is today or later. */
    public static int c0(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Fixed-width yyyyMMdd strings sort like the dates they hold, so the plain string
        // comparison below is a date comparison.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // Example: an expiry of "29991231" compares at or above today, so this gives 1 while
        // isPremium is true; "20000101" compares below today and gives 0, and a missing expiry is
        // "", which sorts before any date, also giving 0.
        return prefs.getBoolean("isPremium", false) && prefs.getString("premiumExpireDate", "").compareTo(today) >= 0 ? 1 : 0;
    }

    public static boolean Q(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo is null when no network is active, which counts as offline.
        return info != null && info.isConnected();
    }

    public static long M() {
        // Whole seconds since the epoch, truncated; callers compare ages in seconds with it.
        return System.currentTimeMillis() / 1000;
    }

    public static long F0() {
        return System.currentTimeMillis();
    }

    public static int F(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /** The colour of label colour tag "1".."8". */
    public static int getColor(Context context, String colorTag) {
        int[] colors = {R.color.label_color_1, R.color.label_color_2, R.color.label_color_3, R.color.label_color_4,
                R.color.label_color_5, R.color.label_color_6, R.color.label_color_7, R.color.label_color_8};
        // Tag "1" maps to index 0 and label_color_1, and "8" maps to index 7; "0" or "9" throw
        // ArrayIndexOutOfBoundsException, and a non-numeric tag throws NumberFormatException.
        return F(context, colors[Integer.parseInt(colorTag) - 1]);
    }

    public static String getColorCode(Context context, String colorTag) {
        // Masking with 0xffffff drops the alpha byte before formatting, so an ARGB value of
        // 0xFF112233 becomes "#112233", always six lowercase hex digits.
        return String.format("#%06x", getColor(context, colorTag) & 0xffffff);
    }

    public static void checkArgument(boolean condition) {
        // Throws with no message, so callers get only the stack trace.
        if (!condition) throw new IllegalArgumentException();
    }
}
