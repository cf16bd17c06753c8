/*
 * Starts the ad SDK and, one second later, replaces itself with MainActivity. The init callbacks
 * only log, so the switch happens on the timer whether init has finished, failed or is still
 * running.
 */
package paper.fsdfaqw.motobike.activty;

import android.content.Intent;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import paper.fsdfaqw.motobike.MainActivity;
import paper.fsdfaqw.motobike.R;
import paper.fsdfaqw.motobike.ads.AdSdkHolder;
import paper.fsdfaqw.motobike.base.BaseActivity;

/**
 * Splash screen: starts the ad SDK, which AdManager needs before MainActivity, then opens the
 * main screen after one second.
 */
public class LauncherActivity extends BaseActivity {

    @Override
    protected void initViews() {
        // AdSdkHolder marks itself initialised as soon as this is called, so getAdManager works in
        // MainActivity even if this callback has not come yet.
        AdSdkHolder.init(new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                Log.d("广告TAG", "TTAdSdk init success");
            }

            @Override
            public void fail(int code, String msg) {
                Log.d("广告TAG", "TTAdSdk init fail " + code + " : " + msg);
            }
        });
        getWindow().getDecorView().postDelayed(() -> {
            startActivity(new Intent(this, MainActivity.class));
            // finish removes the splash from the back stack, so Back from the main screen does not
            // return here.
            finish();
        }, 1000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }
}
