/*
 * Process-wide setup: MultiDex is installed in attachBaseContext, before any secondary-dex class
 * is needed. onCreate then stores a static handle to this object and initializes swipe-back
 * tracking, networking, the LitePal database and Umeng pre-initialization, in that order.
 */
package paper.fsdfaqw.motobike;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;

import paper.fsdfaqw.motobike.data.HttpInitializer;

public class App extends Application {

    /**
     * Assigned only in onCreate, so getContext returns null if called before the application
     * object is created.
     */
    private static App instance;

    public static App getContext() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        QMUISwipeBackActivityManager.init(this);

        HttpInitializer.initNetwork(this);

        //数据库
        LitePal.initialize(this);

        String channelName = getString(R.string.channel);
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", channelName);

    }
}
