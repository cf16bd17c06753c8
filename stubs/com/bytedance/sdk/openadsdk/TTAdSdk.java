// Stand-in for Pangle's TTAdSdk entry point: init always succeeds, callbacks run on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        if (callback != null) post(callback::success);
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    /** Every SDK callback is delivered asynchronously on the main thread. */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
