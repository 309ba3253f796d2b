/*
 * Runs MainActivity under Robolectric and checks the ad flows end to end; SDK loads and shows
 * answer through tasks posted to the main looper. setUp replaces Logger's adapters with a
 * recorder, because MainActivity only logs what it passes to the game, and results() filters those
 * records. Container indices follow the order the views were added to the content frame. idle()
 * lets posted callbacks run, and results are compared with REWARDED_RESULTS, the two messages a
 * full rewarded play sends.
 */
package com.zalvaza.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.Logger;
import com.zs.ad.ZSAdProxy;
import com.zs.model.ZSGameInfo;
import com.zs.sdk.ZSSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A complete play sends the show with status true, then the close with isEnded true, because
     * the reward arrives before the close.
     */
    private static final List<String> REWARDED_RESULTS = Arrays.asList(
            "REWARDED_VIDEO_AD_SHOW {\"status\":true}", "REWARDED_VIDEO_AD_CLOSE {\"isEnded\":true}");

    private final List<String> logged = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ZSAdProxy ads;

    @Before
    public void setUp() {
        // Logger keeps its adapters statically, so clearing them drops the AndroidLogAdapter added
        // by GameApplication and the recorders of earlier tests.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new LogAdapter() {
            // Accepts every priority, so Logger.d and Logger.e messages are both recorded.
            public boolean isLoggable(int priority, String tag) {
                return true;
            }

            public void log(int priority, String tag, String message) {
                // Stores only the message, so entries compare as "methodName data".
                logged.add(message);
            }
        });
        // setup carries the activity through create and resume, so initAd and the ZSSdk
        // registration have run before each test.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ads = activity.getAdProxy();
    }

    private void idle() {
        // Runs the posted tasks, including ones posted while it runs: a native ad's load callback
        // posts its render, and one call covers both.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // What the game got: MainActivity logs it.
    private List<String> results() {
        // The prefix keeps only results sent to the game and drops other lines such as "onAdShow".
        return logged.stream().filter(m -> m.startsWith("REWARDED_VIDEO_AD_")).collect(Collectors.toList());
    }

    // Built as initAd builds one; its ads have not arrived yet.
    private ZSAdProxy newProxy() {
        ZSAdProxy proxy = new ZSAdProxy();
        // initView adds its containers after the activity's own, so this proxy's first one sits at
        // index 3.
        proxy.initView(activity);
        return proxy;
    }

    // 0 TT banner, 1 TT native, 2 GDT banner, then newProxy's.
    private ViewGroup container(int index) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(index);
    }

    @Test
    public void startBuildsBothNetworksAndLoadsAds() {
        // Robolectric built GameApplication, so its onCreate ran before the activity.
        assertTrue(activity.getApplication() instanceof GameApplication);
        // The GDT banner container sits bottom centre and stays hidden until a banner is shown.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container(2).getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(View.GONE, container(2).getVisibility());
        // The loads started with the activity have arrived.
        assertTrue(ads.isBannerAdValid());
        assertTrue(ads.isInterstitialAdValid());
        assertTrue(ads.isRewardedVideoAdValid());
    }

    @Test
    public void bannerStylePicksNetwork() {
        // Nothing is ready yet: the TT container shows anyway.
        newProxy().showBannerAd(2);
        // Index 3 is the new proxy's banner container, visible although no banner has arrived.
        assertEquals(View.VISIBLE, container(3).getVisibility());
        // Style 2 shows the GDT banner and hides the TT one; style 1 below does the reverse.
        ads.showBannerAd(2);
        assertEquals(View.VISIBLE, container(2).getVisibility());
        assertEquals(View.GONE, container(0).getVisibility());
        ads.showBannerAd(1);
        assertEquals(View.VISIBLE, container(0).getVisibility());
        // A single child shows the TT container holds one rendered banner.
        assertEquals(1, container(0).getChildCount());
        assertEquals(View.GONE, container(2).getVisibility());
        // Hiding covers both networks' containers at once.
        ads.hideBannerAd();
        assertEquals(View.GONE, container(0).getVisibility());
        assertEquals(View.GONE, container(2).getVisibility());
    }

    @Test
    public void interstitialShowsLoadedAdAndLoadsNext() {
        newProxy().showInterstitialAd(1);
        // No dialog appears, because the new proxy's interstitial has not arrived and the show
        // only starts a load.
        assertNull(ShadowDialog.getLatestDialog());
        ads.showInterstitialAd(1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The shown ad was dropped, and the load the show started fills it once idle runs.
        assertFalse(ads.isInterstitialAdValid());
        idle();
        assertTrue(ads.isInterstitialAdValid());
    }

    @Test
    public void rewardedVideoStylePicksNetworkAndReportsToGame() {
        // Style 2 goes through GDT, whose listener logs "onADShow"; style 1 goes through TT, which
        // logs "onAdShow". Both send the same pair to the game.
        ads.showRewardedVideoAd(2);
        idle();
        assertEquals(REWARDED_RESULTS, results());
        assertTrue(logged.contains("onADShow"));
        // Cleared so the second check sees only the TT play.
        logged.clear();
        ads.showRewardedVideoAd(1);
        idle();
        assertEquals(REWARDED_RESULTS, results());
        assertTrue(logged.contains("onAdShow"));
    }

    @Test
    public void rewardedVideoNotReadyIsShownOnceItArrives() {
        // Nothing is ready, so the show only starts a load and marks it. Inside idle the load
        // arrives, the marked show runs and its show and close follow.
        newProxy().showRewardedVideoAd(1);
        assertTrue(results().isEmpty());
        idle();
        assertEquals(REWARDED_RESULTS, results());
    }

    @Test
    public void nativeAdShowsAtGravityAndHides() {
        // Style 1, 300 x 200, and the two gravities combine to TOP | CENTER_HORIZONTAL on the
        // rendered child.
        ads.showNativeAd(1, 300, 200, Gravity.CENTER_HORIZONTAL, Gravity.TOP);
        idle();
        assertEquals(View.VISIBLE, container(1).getVisibility());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container(1).getChildAt(0).getLayoutParams();
        assertEquals(300, params.width);
        assertEquals(200, params.height);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, params.gravity);
        // Hiding needs no idle, because it does not wait on a callback.
        ads.hideNativeAd();
        assertEquals(View.GONE, container(1).getVisibility());
    }

    @Test
    public void sdkKeepsActivityThroughPauseAndFollowsResume() {
        assertSame(activity, ZSSdk.getInstance().getActivity());
        // Pausing keeps the activity; building a second one makes it current, and resuming the
        // first makes that one current again.
        controller.pause();
        assertSame(activity, ZSSdk.getInstance().getActivity());
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(other, ZSSdk.getInstance().getActivity());
        controller.resume();
        assertSame(activity, ZSSdk.getInstance().getActivity());
    }

    @Test
    public void openWebStartsViewIntent() {
        ZSGameInfo info = new ZSGameInfo();
        info.url = "https://example.com/game";
        activity.openWeb(info);
        // Robolectric records the started intent instead of launching another app.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(info.url, intent.getDataString());
    }
}
