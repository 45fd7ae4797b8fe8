/*
 * Asks ConnectivityManager about the Wi-Fi network only, whichever network is active.
 */
package com.zenranex.bibleaudio.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state checks.
 */
public class NetworkManager {

    /**
     * True when the device is connected through Wi-Fi.
     */
    public static boolean isWifiConn(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A device with no Wi-Fi gives null info, which counts as not connected.
        return info != null && info.isConnected();
    }
}
