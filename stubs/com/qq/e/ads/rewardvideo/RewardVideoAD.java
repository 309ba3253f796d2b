// Stand-in for the GDT ad SDK, not the real one. Loads are filled and shows play through to the
// reward and close, answered on the main Looper.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class RewardVideoAD {

    private static final long VALID_MILLIS = 30 * 60 * 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final RewardVideoADListener mListener;
    private boolean mHasShown;
    private long mExpireTimestamp;

    /**
     * The context and ids are unused here; the SDK requests the ad they name.
     */
    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        mListener = listener;
    }

    public void loadAD() {
        mHandler.post(() -> {
            mHasShown = false;
            mExpireTimestamp = SystemClock.elapsedRealtime() + VALID_MILLIS;
            mListener.onADLoad();
            mListener.onVideoCached();
        });
    }

    public void showAD() {
        mHasShown = true;
        mHandler.post(() -> {
            mListener.onADShow();
            mListener.onADExpose();
            mListener.onReward();
            mListener.onVideoComplete();
            mListener.onADClose();
        });
    }

    public boolean hasShown() {
        return mHasShown;
    }

    public long getExpireTimestamp() {
        return mExpireTimestamp;
    }
}
