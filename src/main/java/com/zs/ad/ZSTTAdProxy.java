/*
 * Drives the TT ad network for one activity. init sets up the SDK once per process from the
 * tt_app_id string. initView then adds a bottom banner container and a full-screen native
 * container, and starts the banner, interstitial and rewarded loads. Each load builds a slot with
 * getAdSlot and keeps the ad its listener returns. Banner and native ads appear only after their
 * render callback puts the view in a container. Interstitial and rewarded ads are dropped when
 * shown and reloaded, and rewarded results reach the game as JSON through evalString and
 * ZSSdkProxy.
 */
package com.zs.ad;

import android.app.Application;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.orhanobut.logger.Logger;
import com.zs.activity.BaseActivity;
import com.zs.game.R;
import com.zs.proxy.ZSSdkProxy;

import java.util.HashMap;
import java.util.List;

/**
 * TT network side: banner, interstitial, rewarded video and native express ads.
 */
public class ZSTTAdProxy implements ZSIAdProxy {

    /**
     * Set by initView and used by every load and show, so initView must run before any of them.
     */
    private BaseActivity mActivity;

    private TTAdNative mTTAdNative;

    /**
     * Both containers are added once by initView and reused; later loads only swap their child
     * views.
     */
    private FrameLayout mBannerContainer;
    private FrameLayout mNativeContainer;

    private TTNativeExpressAd mBannerAd;
    /**
     * Interstitial and rewarded ads are nulled when shown, so non-null means loaded and not yet
     * used.
     */
    private TTNativeExpressAd mInterstitialAd;
    private TTNativeExpressAd mNativeAd;
    private TTRewardVideoAd mRewardVideoAd;

    /**
     * Becomes true only once a banner has rendered into the container, and false again after a
     * failed banner load, even though an earlier banner view stays in the container.
     */
    private boolean mBannerAdValid;
    /**
     * Set when a rewarded show finds nothing ready, so the next successful load shows at once.
     */
    private boolean mAutoRewardAd;
    /**
     * Reward result of the current showing; it is cleared on close so it cannot carry into the
     * next showing.
     */
    private boolean mRewardVerify;
    /**
     * Read by the rewarded load's error path to decide whether to report a failed show; cleared
     * when a rewarded ad closes.
     */
    boolean isRewardPlay = false;

    public static void init(Application application) {
        String appId = application.getString(R.string.tt_app_id);
        // With no app id the SDK is not initialised; getAdSlot repeats this check before every
        // load, so no load reaches the SDK either.
        if (TextUtils.isEmpty(appId)) {
            Logger.d("No appId or posId");
            return;
        }
        TTAdSdk.init(application, new TTAdConfig.Builder().appId(appId).build());
    }

    @Override
    public void initView(BaseActivity activity) {
        mActivity = activity;
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);

        // The banner is full screen width at a 6.4:1 ratio, pinned bottom centre: a 1080 px wide
        // screen gives 1080 x 169 (168.75 rounded).
        int width = getScreenWidth();
        mBannerContainer = new FrameLayout(mActivity);
        mActivity.addContentView(mBannerContainer, new FrameLayout.LayoutParams(width,
                Math.round(width / 6.4f), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Hidden until showBannerAd, because loading alone never makes the container visible.
        mBannerContainer.setVisibility(View.GONE);

        // Full-screen, so the gravity that showNativeAd gives its child can place the native ad
        // anywhere.
        mNativeContainer = new FrameLayout(mActivity);
        mActivity.addContentView(mNativeContainer, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mNativeContainer.setVisibility(View.GONE);

        // Loads start at once so ads are ready before the game asks for them.
        loadBannerAd();
        loadInterstitialAd();
        loadRewardedVideoAd();
    }

    @Override
    public boolean isBannerAdValid() {
        return mBannerAdValid;
    }

    @Override
    public void loadBannerAd() {
        int width = getScreenWidth();
        // The slot gets the unrounded height, 168.75 for a 1080 px width, while the container uses
        // the rounded 169.
        AdSlot adSlot = getAdSlot(R.string.tt_banner_ad_id, width, width / 6.4f);
        if (adSlot == null) {
            return;
        }
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                Logger.e("onError: " + code + " " + message);
                mBannerAdValid = false;
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // The previous banner is destroyed before the new one replaces it, so only the
                // newest banner is kept.
                if (mBannerAd != null) {
                    mBannerAd.destroy();
                }
                mBannerAd = ads.get(0);
                // The view enters the container only when render succeeds, and the banner counts
                // as valid from that moment.
                mBannerAd.setExpressInteractionListener(view -> {
                    // Cleared first so the container always holds exactly one banner view.
                    mBannerContainer.removeAllViews();
                    mBannerContainer.addView(view);
                    mBannerAdValid = true;
                });
                mBannerAd.render();
            }
        });
    }

    @Override
    public void showBannerAd() {
        // The container becomes visible even when no banner has been rendered.
        mBannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBannerAd() {
        mBannerContainer.setVisibility(View.GONE);
    }

    @Override
    public boolean isInterstitialAdValid() {
        return mInterstitialAd != null;
    }

    @Override
    public void loadInterstitialAd() {
        // Interstitials ask for a fixed 300 x 450 express size, whatever the screen.
        AdSlot adSlot = getAdSlot(R.string.tt_interstitial_ad_id, 300, 450);
        if (adSlot == null) {
            return;
        }
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                // There is no retry here: after a failed load the ad stays invalid until the next
                // showInterstitialAd starts a load.
                Logger.e("onError: " + code + " " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                mInterstitialAd = ads.get(0);
            }
        });
    }

    @Override
    public void showInterstitialAd() {
        // The held ad is shown once and dropped. A new load always follows, even when nothing was
        // ready, so an empty show still refills.
        if (mInterstitialAd != null) {
            mInterstitialAd.showInteractionExpressAd(mActivity);
            mInterstitialAd = null;
        }
        loadInterstitialAd();
    }

    @Override
    public boolean isRewardedVideoAdValid() {
        return mRewardVideoAd != null;
    }

    @Override
    public void loadRewardedVideoAd() {
        // Rewarded slots pass 0 x 0 as the express size.
        AdSlot adSlot = getAdSlot(R.string.tt_rewarded_video_ad_id, 0, 0);
        if (adSlot == null) {
            return;
        }
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Logger.e("onError: " + code + " " + message);
                // Failure is reported only when this network was picked for the current show.
                if (isRewardPlay) {
                    evalString("REWARDED_VIDEO_AD_SHOW", "status", false);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The shared listener is attached before the ad is stored, so a show from any path
                // reports through it.
                ad.setRewardAdInteractionListener(mRewardAdListener);
                mRewardVideoAd = ad;
                // Completes an earlier show request that found nothing ready.
                if (mAutoRewardAd) {
                    showRewardedVideoAd();
                }
            }
        });
    }

    @Override
    public void showRewardedVideoAd() {
        // Cleared first so a load arriving after a direct show does not show a second ad.
        mAutoRewardAd = false;
        if (mRewardVideoAd != null) {
            // A TT rewarded ad plays once.
            mRewardVideoAd.showRewardVideoAd(mActivity);
            mRewardVideoAd = null;
        } else {
            // Reload and show automatically once loaded
            loadRewardedVideoAd();
            // Read only when the load's callback runs, so it takes effect for a callback that
            // arrives after this line.
            mAutoRewardAd = true;
        }
    }

    /**
     * One listener for every rewarded ad; mRewardVerify carries its state between the reward and
     * close callbacks.
     */
    private final TTRewardVideoAd.RewardAdInteractionListener mRewardAdListener =
            new TTRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onAdShow() {
                    Logger.d("onAdShow");
                    // status true tells the game the video started; the load error path sends
                    // false under the same name.
                    evalString("REWARDED_VIDEO_AD_SHOW", "status", true);
                }

                @Override
                public void onRewardVerify(boolean rewardVerify) {
                    mRewardVerify = rewardVerify;
                }

                @Override
                public void onAdClose() {
                    // isEnded tells whether the reward came during this showing.
                    evalString("REWARDED_VIDEO_AD_CLOSE", "isEnded", mRewardVerify);
                    // Reset before reloading, so the next showing starts with no reward and no
                    // pending show.
                    mRewardVerify = false;
                    isRewardPlay = false;
                    loadRewardedVideoAd();
                }
            };

    /**
     * Loads a fresh ad on every call instead of keeping one ready. width and height serve both as
     * the requested size and as the child's layout size, and the two gravities are OR'ed:
     * CENTER_HORIZONTAL with TOP places a 300 x 200 ad top centre.
     */
    public void showNativeAd(int width, int height, int gravityX, int gravityY) {
        AdSlot adSlot = getAdSlot(R.string.tt_native_ad_id, width, height);
        if (adSlot == null) {
            return;
        }
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                Logger.e("onError: " + code + " " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Hides the container and destroys the previous ad first, so nothing shows until
                // the new ad renders.
                hideNativeAd();
                mNativeAd = ads.get(0);
                mNativeAd.setExpressInteractionListener(view -> {
                    mNativeContainer.removeAllViews();
                    mNativeContainer.addView(view,
                            new FrameLayout.LayoutParams(width, height, gravityX | gravityY));
                    mNativeContainer.setVisibility(View.VISIBLE);
                });
                mNativeAd.render();
            }
        });
    }

    /**
     * Hides at once. The old view stays in the container but out of sight until the next render
     * replaces it.
     */
    public void hideNativeAd() {
        mNativeContainer.setVisibility(View.GONE);
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }

    /**
     * Wraps a single key and value, so the game receives for example {"status":true}.
     */
    private void evalString(String methodName, String key, boolean value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        ZSSdkProxy.evalString(methodName, map);
    }

    /**
     * Null, and nothing is loaded, when the app id or the ad's id is empty.
     */
    private AdSlot getAdSlot(int posIdRes, float width, float height) {
        // The app id is re-read on every load, as init reads it too.
        String appId = mActivity.getString(R.string.tt_app_id);
        String posId = mActivity.getString(posIdRes);
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            Logger.d("No appId or posId");
            return null;
        }
        return new AdSlot.Builder().setCodeId(posId).setExpressViewAcceptedSize(width, height).build();
    }

    /**
     * Reads the size of the activity's default display; needs mActivity, so it only works after
     * initView has assigned it.
     */
    private int getScreenWidth() {
        Point screenSize = new Point();
        mActivity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        return screenSize.x;
    }
}
