// Stand-in for the TT ad SDK, not the real one.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    public static void init(Context context, TTAdConfig config) {
        // The stand-in needs no set-up.
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
