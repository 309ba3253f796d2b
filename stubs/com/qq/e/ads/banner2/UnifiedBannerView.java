// Stand-in for the GDT ad SDK, not the real one. Loads are filled, answered on the main Looper.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class UnifiedBannerView extends FrameLayout {

    private final UnifiedBannerADListener mListener;

    /**
     * The ids are unused here; the SDK loads the ad they name.
     */
    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        mListener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            setBackgroundColor(Color.rgb(0, 120, 215));
            mListener.onADReceive();
        });
    }

    public void destroy() {
        setBackgroundColor(Color.TRANSPARENT);
    }
}
