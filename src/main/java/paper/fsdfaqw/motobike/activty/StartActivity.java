/*
 * Entry screen that only routes: it asks PrivacyDialog whether to show the privacy prompt, then
 * either opens LauncherActivity or closes.
 */
package paper.fsdfaqw.motobike.activty;

import android.content.Intent;

import paper.fsdfaqw.motobike.R;
import paper.fsdfaqw.motobike.base.BaseActivity;
import paper.fsdfaqw.motobike.view.PrivacyDialog;

public class StartActivity extends BaseActivity {

    @Override
    protected void initViews() {
        boolean showPrivacy = PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                startActivity(new Intent(StartActivity.this, LauncherActivity.class));
                finish();
            }

            @Override
            public void onNegtiveClick() {
                finish();
            }
        });
        // A false result means no prompt is up, so the listener will not be called; go on to the
        // launcher here instead. finish() keeps this screen off the back stack.
        if (!showPrivacy) {
            Intent intent = new Intent(StartActivity.this, LauncherActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }
}
