/*
 * Shared helpers for activities. It builds the form-encoded request body, checks connectivity,
 * shows error and login dialogs, keeps the login state in AppConfig, adds banners and fills the
 * top screen from favourites. The login flow goes from the dialog through a ChannelListTask to
 * saveLogin(), which stores the session through AppConfig.sessionStore and refreshes
 * MainActivity's menu, so that path needs a MainActivity and a loaded session store.
 */
package com.vellanix.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.vellanix.Activity.MainActivity;
import com.vellanix.Activity.Most_Activity;
import com.vellanix.R;
import com.vellanix.config.AppConfig;
import com.vellanix.db.DatabaseHelper;
import com.vellanix.interfaces.ChannelListCallback;
import com.vellanix.interfaces.ItemActionCallback;
import com.vellanix.item.Channel;
import com.vellanix.task.ChannelListTask;

import java.io.File;
import java.util.ArrayList;

public class ApiHelper {

    private final Activity activity;
    /**
     * Set only by the two-argument constructor; openChannel() forwards to it.
     */
    private ItemActionCallback itemActionCallback;

    public ApiHelper(Activity activity) {
        this.activity = activity;
    }

    public ApiHelper(Activity activity, ItemActionCallback itemActionCallback) {
        this(activity);
        this.itemActionCallback = itemActionCallback;
    }

    /**
     * Every value must be non-null. method_name, page and package_name are always sent, and each
     * other field is added only when it is not empty, in the array's fixed order. For method
     * category, page 0 and cat_id 7 the result is method_name=category&page=0&package_name=
     * followed by the app package, then &cat_id=7.
     */
    public String buildParams(String methodName, int page, String catId, String searchText, String email,
                              String password, String channelId, String userId, String name, String phone,
                              String deviceId, String rating, String comment, String reportText, String type,
                              String language, String sessionKey, File image) {
        // Names and values alternate, so each name sits at an even index with its value right
        // after it.
        String[] fields = {"cat_id", catId, "search_text", searchText, "email", email, "password", password,
                "channel_id", channelId, "user_id", userId, "name", name, "phone", phone, "device_id", deviceId,
                "rating", rating, "comment", comment, "report_text", reportText, "type", type, "language", language,
                "session_key", sessionKey};
        Uri.Builder builder = new Uri.Builder().appendQueryParameter("method_name", methodName)
                .appendQueryParameter("page", String.valueOf(page))
                .appendQueryParameter("package_name", activity.getPackageName());
        for (int i = 0; i < fields.length; i += 2) {
            if (!fields[i + 1].isEmpty()) builder.appendQueryParameter(fields[i], fields[i + 1]);
        }
        // The values come back percent-encoded and joined with &, ready to use as a POST body.
        return builder.build().getEncodedQuery();
    }

    public boolean isOnline() {
        // False when no network is active or the active one is not connected.
        NetworkInfo info = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void showError(String title, String message) {
        // A null button listener just dismisses the dialog.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    public void openChannel(int position, String action) {
        itemActionCallback.onItemAction(position, action);
    }

    /**
     * Works as a toggle: when already logged in it logs out at once and clears the session key;
     * otherwise it asks for an email and a password.
     */
    public void login() {
        if (AppConfig.loggedIn) {
            saveLogin(false, "");
            return;
        }
        final EditText email = new EditText(activity), password = new EditText(activity);
        email.setHint("Email");
        password.setHint("Password");
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(email);
        form.addView(password);
        // The positive button gets a null listener here and its real handler below. getButton
        // returns the button only after show(), and a handler set this way keeps the dialog open
        // when a field is blank.
        final AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(R.string.login).setView(form)
                .setPositiveButton(R.string.login, null).setNegativeButton(android.R.string.cancel, null).show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            boolean blank = false;
            for (EditText field : new EditText[]{email, password}) {
                // Every blank field is marked, so both can show an error at once. A password of
                // spaces counts as blank but is sent untrimmed otherwise, while the email is
                // trimmed.
                if (field.getText().toString().trim().isEmpty()) {
                    field.setError("Required");
                    blank = true;
                }
            }
            if (blank) return;
            dialog.dismiss();
            new ChannelListTask(new ChannelListCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onEnd(String success, String result, String errorMsg, ArrayList<Channel> arrayList) {
                    // Only an answer that arrived and whose result is not -1 logs in, and that
                    // result becomes the session key. Otherwise the server's message, or the
                    // exception text, is shown.
                    if (success.equals("1") && !result.equals("-1")) {
                        saveLogin(true, result);
                    } else {
                        showError(activity.getString(R.string.login), errorMsg);
                    }
                }
            }, buildParams("login", 0, "", "", email.getText().toString().trim(), password.getText().toString(),
                    "", "", "", "", "", "", "", "", "", "", "", null)).execute();
        });
    }

    /**
     * Updates AppConfig, stores it right away, then refreshes the login menu item. The activity
     * must be a MainActivity, or the cast throws.
     */
    private void saveLogin(boolean loggedIn, String sessionKey) {
        AppConfig.loggedIn = loggedIn;
        AppConfig.sessionKey = sessionKey;
        AppConfig.sessionStore.save();
        ((MainActivity) activity).updateLoginMenu();
    }

    public void loadBanner(LinearLayout adLayout) {
        // Purchased users get no banner; otherwise one banner is added and starts loading.
        if (AppConfig.isPurchased) return;
        AdView adView = new AdView(activity);
        adView.loadAd(new AdRequest.Builder().build());
        adLayout.addView(adView);
    }

    /**
     * Appends the device's favourites to the top screen's list and rebuilds its adapter without
     * any request. The activity must be a Most_Activity.
     */
    public void loadOfflineTop() {
        Most_Activity topActivity = (Most_Activity) activity;
        topActivity.topChannels.addAll(new DatabaseHelper(activity).getFavourites());
        topActivity.setupTopAdapter();
    }
}
