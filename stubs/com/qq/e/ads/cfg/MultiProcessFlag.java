// Stand-in for the GDT ad SDK, not the real one.
package com.qq.e.ads.cfg;

public class MultiProcessFlag {

    public static void setMultiProcess(boolean multiProcess) {
        // The stand-in runs in the app's own process either way.
    }
}
