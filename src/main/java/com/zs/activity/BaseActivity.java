/*
 * Abstract base activity that forwards onCreate, onResume and onPause to the ZSSdk singleton after
 * each framework call. It also holds an ad proxy that exists only once a subclass calls initAd,
 * and subclasses supply evalString and openWeb.
 */
package com.zs.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zs.ad.ZSAdProxy;
import com.zs.model.ZSGameInfo;
import com.zs.sdk.ZSSdk;

public abstract class BaseActivity extends AppCompatActivity {

    private ZSAdProxy mZSAdProxy = null;

    protected void initAd() {
        mZSAdProxy = new ZSAdProxy();
        mZSAdProxy.initView(this);
    }

    public ZSAdProxy getAdProxy() {
        // Returns null until initAd has run.
        return mZSAdProxy;
    }

    public abstract void evalString(String methodName, String data);

    public abstract void openWeb(ZSGameInfo zsGameInfo);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZSSdk.getInstance().onCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZSSdk.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZSSdk.getInstance().onPause(this);
    }
}
