// Stand-in for the GDT ad SDK, not the real one. Its loads never fail, so it makes no errors.
package com.qq.e.comm.util;

public class AdError {

    private int mErrorCode;
    private String mErrorMsg;

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }
}
