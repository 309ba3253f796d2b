/*
 * Runs at process start, before any activity: it routes Logger output to Android's log, then
 * passes the application to ZSAdProxy.init for ad set-up.
 */
package com.zalvaza.game;

import android.app.Application;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.zs.ad.ZSAdProxy;

public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.addLogAdapter(new AndroidLogAdapter());
        ZSAdProxy.init(this);
    }
}
