// Stand-in for the TT ad SDK, not the real one. A show plays through to the reward and close,
// answered on the main Looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTRewardVideoAd {

    private RewardAdInteractionListener mListener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            mListener.onAdShow();
            // Always true here; the SDK can report false.
            mListener.onRewardVerify(true);
            mListener.onAdClose();
        });
    }

    public interface RewardAdInteractionListener {

        void onAdShow();
        void onRewardVerify(boolean rewardVerify);
        void onAdClose();
    }
}
