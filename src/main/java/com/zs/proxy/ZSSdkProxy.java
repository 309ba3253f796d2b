/*
 * Sends a result map, serialised by org.json, to whatever activity ZSSdk holds at the time of the
 * call.
 */
package com.zs.proxy;

import com.zs.sdk.ZSSdk;

import org.json.JSONObject;

import java.util.HashMap;

public class ZSSdkProxy {

    /**
     * Hands a result to the game as a JSON object string.
     */
    public static void evalString(String methodName, HashMap<String, Object> map) {
        ZSSdk.getInstance().getActivity().evalString(methodName, new JSONObject(map).toString());
    }
}
