/*
 * Checks the active network of any type, unlike NetworkManager's Wi-Fi check. It shows a long
 * Snackbar on the given view only when there is no network or it is not connected; when online it
 * does nothing.
 */
package com.zenranex.bibleaudio.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.zenranex.bibleaudio.R;

/**
 * Snackbar messages.
 */
public class SnackBarUtil {

    /**
     * With no connection, tells the user so on the given view.
     */
    public static void showNetworkStatus(Activity activity, View view) {
        ConnectivityManager manager =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            Snackbar.make(view, R.string.msg_offline, Snackbar.LENGTH_LONG).show();
        }
    }
}
