/*
 * Declares what each ad network must offer. In ZSTTAdProxy, initView has to run first because
 * every load uses the loader and containers it creates. Each ad kind has a validity check, a load
 * and a show.
 */
package com.zs.ad;

import com.zs.activity.BaseActivity;

/**
 * One ad network's side of the public ad calls.
 */
public interface ZSIAdProxy {

    void initView(BaseActivity activity);
    boolean isBannerAdValid();
    void loadBannerAd();
    void showBannerAd();
    void hideBannerAd();
    boolean isInterstitialAdValid();
    void loadInterstitialAd();
    void showInterstitialAd();
    boolean isRewardedVideoAdValid();
    void loadRewardedVideoAd();
    void showRewardedVideoAd();
}
