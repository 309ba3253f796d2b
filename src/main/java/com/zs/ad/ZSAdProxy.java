/*
 * Puts two ad back ends, ZSTTAdProxy and ZSGDTAdProxy, behind one facade for the activity. Banner
 * and rewarded video calls first start a load on whichever back end is not yet valid, then choose
 * one to show, with style 1 preferring TT and anything else preferring GDT. Interstitial and
 * native calls go only to ZSTTAdProxy. initView must run before any other instance method, because
 * every one of them uses the two proxies it creates. The static init sets up only ZSTTAdProxy at
 * application level.
 */
package com.zs.ad;

import android.app.Application;

import com.orhanobut.logger.Logger;
import com.zs.activity.BaseActivity;

public class ZSAdProxy {
    private ZSTTAdProxy zsTTAdProxy;
    private ZSGDTAdProxy zsGDTAdProxy;

    public static void init(Application application) {
        ZSTTAdProxy.init(application);
    }

    public void initView(BaseActivity activity) {
        zsTTAdProxy = new ZSTTAdProxy();
        zsGDTAdProxy = new ZSGDTAdProxy();
        zsTTAdProxy.initView(activity);
        zsGDTAdProxy.initView(activity);
    }

    public boolean isBannerAdValid() {
        Logger.d("isBannerAdValid TT="
                + zsTTAdProxy.isBannerAdValid() + " GDT=" + zsGDTAdProxy.isBannerAdValid());
        // The load starts before the check, so a false answer can turn true on a later call once a
        // back end reports a loaded ad.
        loadBannerAd();
        return zsTTAdProxy.isBannerAdValid() || zsGDTAdProxy.isBannerAdValid();
    }

    public void showBannerAd(int style) {
        loadBannerAd();
        Logger.d("showBannerAd type = " + style
                + " tt= " + zsTTAdProxy.isBannerAdValid() + " gdt= " + zsGDTAdProxy.isBannerAdValid());
        // Worked cases: style 1 with both valid shows TT and hides GDT. Style 0 with both valid
        // shows GDT. With neither valid, the else branch still asks TT to show.
        if (style == 1) {
            if (zsTTAdProxy.isBannerAdValid()) {
                zsGDTAdProxy.hideBannerAd();
                zsTTAdProxy.showBannerAd();
                return;
            }
        }
        if (zsGDTAdProxy.isBannerAdValid()) {
            zsTTAdProxy.hideBannerAd();
            zsGDTAdProxy.showBannerAd();
        } else {
            zsGDTAdProxy.hideBannerAd();
            zsTTAdProxy.showBannerAd();
        }
    }

    public void hideBannerAd() {
        // Both are hidden because either one may be the banner currently on screen.
        Logger.d("hideBannerAd");
        // Hide both banner views.
        zsTTAdProxy.hideBannerAd();
        zsGDTAdProxy.hideBannerAd();
    }

    private void loadBannerAd() {
        if (!zsTTAdProxy.isBannerAdValid()) {
            zsTTAdProxy.loadBannerAd();
        }
        if (!zsGDTAdProxy.isBannerAdValid()) {
            zsGDTAdProxy.loadBannerAd();
        }
    }

    public boolean isInterstitialAdValid() {
        return zsTTAdProxy.isInterstitialAdValid();
    }

    public void showInterstitialAd(int style) {
        Logger.d("showInterstitialAd type = " + style);
        zsTTAdProxy.showInterstitialAd();
    }

    public boolean isRewardedVideoAdValid() {
        Logger.d("isRewardedVideoAdValid");
        loadRewardedVideoAd();
        return zsTTAdProxy.isRewardedVideoAdValid() || zsGDTAdProxy.isRewardedVideoAdValid();
    }

    public void showRewardedVideoAd(int style) {
        Logger.d("showRewardedVideoAd type = " + style + " gdt= " + zsGDTAdProxy.isBannerAdValid());
        // isRewardPlay marks the back end that was asked to play. Both are cleared first so that
        // only the chosen one ends up true, and a GDT error is then reported only when GDT was the
        // one playing.
        zsTTAdProxy.isRewardPlay = false;
        zsGDTAdProxy.isRewardPlay = false;
        loadRewardedVideoAd();
        if (style == 1) {
            if (zsTTAdProxy.isRewardedVideoAdValid()) {
                zsTTAdProxy.isRewardPlay = true;
                zsTTAdProxy.showRewardedVideoAd();
                return;
            }
        }
        // Same choice as for banners: style 1 with a valid TT video stops above, otherwise GDT
        // wins if valid, else TT is asked to play.
        if (zsGDTAdProxy.isRewardedVideoAdValid()) {
            zsGDTAdProxy.isRewardPlay = true;
            zsGDTAdProxy.showRewardedVideoAd();
        } else {
            zsTTAdProxy.isRewardPlay = true;
            zsTTAdProxy.showRewardedVideoAd();
        }
    }

    private void loadRewardedVideoAd() {
        if (!zsTTAdProxy.isRewardedVideoAdValid()) {
            zsTTAdProxy.loadRewardedVideoAd();
        }
        if (!zsGDTAdProxy.isRewardedVideoAdValid()) {
            zsGDTAdProxy.loadRewardedVideoAd();
        }
    }

    public void showNativeAd(int style, int width, int height, int gravityX, int gravityY) {
        zsTTAdProxy.showNativeAd(width, height, gravityX, gravityY);
    }

    public void hideNativeAd() {
        zsTTAdProxy.hideNativeAd();
    }
}
