/*
 * Process-wide singleton holding the current game activity. onCreate and onResume replace it and
 * onPause leaves it, so the most recently created or resumed activity receives results.
 */
package com.zs.sdk;

import com.zs.activity.BaseActivity;

/**
 * Follows the game's activity; ad results go to the one it keeps.
 */
public class ZSSdk {

    private static final ZSSdk INSTANCE = new ZSSdk();

    /**
     * Null until the first onCreate.
     */
    private BaseActivity mActivity;

    public static ZSSdk getInstance() {
        return INSTANCE;
    }

    public BaseActivity getActivity() {
        return mActivity;
    }

    public void onCreate(BaseActivity activity) {
        mActivity = activity;
    }

    public void onResume(BaseActivity activity) {
        mActivity = activity;
    }

    public void onPause(BaseActivity activity) {
        // The activity is kept: ad callbacks arrive while the ad's own screen covers the game.
    }
}
