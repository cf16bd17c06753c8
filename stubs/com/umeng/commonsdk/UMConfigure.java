// Stand-in for Umeng's UMConfigure (com.umeng.commonsdk, not served here): preInit only logs; nothing is reported.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {
    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
        Log.i("UMConfigure", "preInit (stand-in, no analytics) channel=" + channel);
    }
}
