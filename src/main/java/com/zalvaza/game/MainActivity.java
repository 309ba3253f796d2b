/*
 * The game's activity starts the ads with initAd after BaseActivity's own set-up. Results meant
 * for the game are only logged, and openWeb hands a game info's url to whatever app views it.
 */
package com.zalvaza.game;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.orhanobut.logger.Logger;
import com.zs.activity.BaseActivity;
import com.zs.model.ZSGameInfo;

public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAd();
    }

    @Override
    public void evalString(String methodName, String data) {
        // The tests read these log lines as what the game received: the method name, a space, then
        // the JSON built by ZSSdkProxy.
        Logger.d(methodName + " " + data);
    }

    @Override
    public void openWeb(ZSGameInfo zsGameInfo) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(zsGameInfo.url)));
    }
}
