// Stand-in for the TT ad SDK, not the real one. Renders a plain coloured view on the main Looper;
// an interstitial shows it in a dialog.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTNativeExpressAd {

    private final View mView;
    private ExpressAdInteractionListener mListener;

    TTNativeExpressAd(Context context) {
        mView = new View(context);
        mView.setBackgroundColor(Color.rgb(230, 120, 0));
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> mListener.onRenderSuccess(mView));
    }

    public void showInteractionExpressAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(mView);
        dialog.show();
    }

    /**
     * Here it only mutes a pending render; the SDK's destroy also releases the ad.
     */
    public void destroy() {
        mListener = view -> { };
    }

    public interface ExpressAdInteractionListener {

        void onRenderSuccess(View view);
    }
}
