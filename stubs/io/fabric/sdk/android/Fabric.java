/*
 * Stand-in for Fabric (a crash reporting service, not served here): takes the kits and reports
 * nowhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private Fabric() {
    }

    /**
     * The kits are ignored and nothing starts, unlike Fabric, which sets up each kit it is given.
     */
    public static Fabric with(Context context, Object... kits) {
        return new Fabric();
    }
}
