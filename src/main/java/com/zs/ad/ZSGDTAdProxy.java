/*
 * Drives one banner and one rewarded video from the GDT SDK for a BaseActivity. initView adds a
 * hidden, bottom-centred FrameLayout to the activity, starts a first banner load, and creates and
 * loads the rewarded ad. Banner show and hide only toggle that container's visibility. SDK
 * listener callbacks set the banner and reward validity flags that the query methods return, and
 * they report reward show and close events to the game through ZSSdkProxy.evalString. Interstitial
 * calls do nothing and always report no ad, and initView must run before any other method.
 */
package com.zs.ad;

import android.graphics.Point;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.orhanobut.logger.Logger;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.zs.activity.BaseActivity;
import com.zs.game.R;
import com.zs.proxy.ZSSdkProxy;

import java.util.HashMap;
import java.util.Locale;

public class ZSGDTAdProxy implements ZSIAdProxy {

    private BaseActivity mActivity;

    private UnifiedBannerView mUnifiedBannerView; // banner

    private RewardVideoAD mRewardVideoAD;

    private FrameLayout mExpressContainer;

    private boolean mBannerAdValid; // 是否已加载过banner广告
    /**
     * Set when a show request had to reload first, so that onADLoad plays the ad as soon as it
     * arrives.
     */
    private boolean mAutoRewardAd;
    private boolean mRewardAdValid; // 是否已加载过激励广告
    /**
     * Set by onReward and read in onADClose to tell the game whether the reward was earned.
     */
    private boolean mRewardVerify;
    /**
     * Package-visible so ZSAdProxy can mark this back end as the one asked to play. onError
     * reports a failed show only while it is true, and onADClose clears it.
     */
    boolean isRewardPlay = false;

    @Override
    public void initView(BaseActivity activity) {
        Logger.d("initView");

        MultiProcessFlag.setMultiProcess(true);

        mActivity = activity;

        mExpressContainer = new FrameLayout(mActivity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // addContentView layers the container over the activity's existing content instead of
        // replacing it.
        mActivity.addContentView(mExpressContainer, params);
        // 默认隐藏Banner AD
        mExpressContainer.setVisibility(View.GONE);

        // Each getBanner call destroys any earlier banner view and builds a new one, so the view
        // that actually loads here comes from the second call.
        if (getBanner() != null) {
            // 首次加载banner
            getBanner().loadAD();
        }

        initRewardedAd();
    }

    @Override
    public boolean isBannerAdValid() {
        return mBannerAdValid;
    }

    @Override
    public void loadBannerAd() {
        Logger.d("loadBannerAd");
        // Replaces the current banner view with a fresh one and loads it. mBannerAdValid keeps its
        // old value until the new view's listener reports.
        if (getBanner() != null) {
            getBanner().loadAD();
        }
    }

    @Override
    public void showBannerAd() {
        // Only the container is shown. Whether it holds an ad depends on the last banner load
        // having received one.
        mExpressContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBannerAd() {
        if (mExpressContainer.getVisibility() == View.VISIBLE) {
            mExpressContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isInterstitialAdValid() {
        return false;
    }

    @Override
    public void loadInterstitialAd() {
    }

    @Override
    public void showInterstitialAd() {
    }

    @Override
    public boolean isRewardedVideoAdValid() {
        return mRewardAdValid;
    }

    @Override
    public void loadRewardedVideoAd() {
        Logger.d("loadRewardedVideoAd");
        if (mRewardVideoAD != null)
            mRewardVideoAD.loadAD();
    }

    @Override
    public void showRewardedVideoAd() {
        mAutoRewardAd = false;
        // Plays only if an ad is loaded, not yet shown, and at least 1000 ms short of its expiry.
        // For example, expiry 50000 with elapsedRealtime 49500 gives 49500 < 49000, which is
        // false, so the ad is reloaded instead.
        if (mRewardVideoAD != null && mRewardAdValid && !mRewardVideoAD.hasShown()
                && SystemClock.elapsedRealtime() < (mRewardVideoAD.getExpireTimestamp() - 1000)) {
            mRewardVideoAD.showAD();
        } else {
            // Reload and show automatically once loaded
            mRewardAdValid = false;
            mRewardVideoAD.loadAD();
            mAutoRewardAd = true;
        }
    }

    private void initRewardedAd() {
        // Both ids come from string resources. If either is empty the ad object is never created,
        // load calls skip it, and isRewardedVideoAdValid stays false.
        String APPID = mActivity.getResources().getString(R.string.gdt_app_id);
        String PosID = mActivity.getResources().getString(R.string.gdt_rewarded_video_ad_id);

        if (TextUtils.isEmpty(APPID) || TextUtils.isEmpty(PosID)) {
            Logger.d("No appId or posId");
            return;
        }
        this.mRewardVideoAD = new RewardVideoAD(mActivity, APPID, PosID, new RewardVideoADListener() {

            @Override
            public void onADLoad() {
                Logger.d("onADLoad");
                mRewardAdValid = true;
                // mAutoRewardAd is true only after a show request fell back to reloading, so
                // background loads never start playback.
                if (mAutoRewardAd) {
                    mRewardVideoAD.showAD();
                    mAutoRewardAd = false;
                }
            }

            @Override
            public void onVideoCached() {
                Logger.d("onVideoCached");
            }

            @Override
            public void onADShow() {
                Logger.d("onADShow");
                HashMap<String, Object> map = new HashMap<>();
                map.put("status", true);
                // Tells the game playback started. The matching failure report with status false
                // comes from onError.
                ZSSdkProxy.evalString("REWARDED_VIDEO_AD_SHOW", map);
            }

            @Override
            public void onADExpose() {
                Logger.d("onADExpose");
            }

            @Override
            public void onReward() {
                Logger.d("onReward");
                mRewardVerify = true;
            }

            @Override
            public void onADClick() {
                Logger.d("onADClick");
            }

            @Override
            public void onVideoComplete() {
                Logger.d("onVideoComplete");
            }

            @Override
            public void onADClose() {
                Logger.d("onADClose");
                HashMap<String, Object> map = new HashMap<>();
                // isEnded tells whether onReward fired during this showing. The flags are then
                // cleared for the next one, and a fresh ad is loaded.
                map.put("isEnded", mRewardVerify);
                ZSSdkProxy.evalString("REWARDED_VIDEO_AD_CLOSE", map);
                if (mRewardVerify) {
                    mRewardVerify = false;
                }
                isRewardPlay = false;
                mRewardVideoAD.loadAD();
            }

            @Override
            public void onError(AdError adError) {
                Logger.e("onError: code= " + adError.getErrorCode() + " msg= " + adError.getErrorMsg());
                // Any SDK error, from loading or from playback, marks the ad as unavailable. The
                // game hears of it only if this back end was chosen to play.
                mRewardAdValid = false;

                if (isRewardPlay) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("status", false);
                    ZSSdkProxy.evalString("REWARDED_VIDEO_AD_SHOW", map);
                }
            }
        });
        mRewardVideoAD.loadAD();
    }

    /**
     * 创建一个Banner广告信息
     */
    private UnifiedBannerView getBanner() {
        Logger.d("getBanner");
        if (mUnifiedBannerView != null) {
            // The old view is removed and destroyed first, so the container holds at most one
            // banner.
            mExpressContainer.removeView(mUnifiedBannerView);
            mUnifiedBannerView.destroy();
        }
        String APPID = mActivity.getResources().getString(R.string.gdt_app_id);
        String PosID = mActivity.getResources().getString(R.string.gdt_banner_ad_id);

        if (TextUtils.isEmpty(APPID) || TextUtils.isEmpty(PosID)) {
            Logger.d("No appId or posId");
            return null;
        }
        this.mUnifiedBannerView = new UnifiedBannerView(mActivity, APPID, PosID,
                new UnifiedBannerADListener() {

                    @Override
                    public void onNoAD(AdError adError) {
                        Logger.d(String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                                adError.getErrorCode(),
                                adError.getErrorMsg()));
                        // A failed fill clears validity so that ZSAdProxy retries the load and
                        // prefers TT.
                        mBannerAdValid = false;
                    }

                    @Override
                    public void onADReceive() {
                        Logger.d("onADReceive");
                        // The only place the banner becomes valid, which lets ZSAdProxy show it.
                        mBannerAdValid = true;
                    }

                    @Override
                    public void onADExposure() {
                        Logger.d("onADExposure");
                    }

                    @Override
                    public void onADClosed() {
                        Logger.d("onADClosed");
                    }

                    @Override
                    public void onADClicked() {
                        Logger.d("onADClicked");
                    }

                    @Override
                    public void onADLeftApplication() {
                        Logger.d("onADLeftApplication");
                    }

                    @Override
                    public void onADOpenOverlay() {
                        Logger.d("onADOpenOverlay");
                    }

                    @Override
                    public void onADCloseOverlay() {
                        Logger.d("onADCloseOverlay");
                    }

                });
        mExpressContainer.addView(mUnifiedBannerView, getUnifiedBannerLayoutParams());
        return mUnifiedBannerView;
    }

    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        mActivity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        // Full screen width, with height equal to width divided by 6.4. For example, 1080 px wide
        // gives 1080 / 6.4 = 168.75, rounded to 169 px.
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }
}
