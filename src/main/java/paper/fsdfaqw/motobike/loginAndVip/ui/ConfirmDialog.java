/*
 * Shows a two-button dialog before gated content and reports the choice through
 * ConfirmDialogListener. isVipContent changes only the message text; both buttons behave the same
 * either way.
 */
package paper.fsdfaqw.motobike.loginAndVip.ui;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import paper.fsdfaqw.motobike.R;

/**
 * The gate before content: skip, or watch an ad. Either answer closes the dialog first.
 */
public class ConfirmDialog {

    public static void show(Activity activity, ConfirmDialogListener listener, boolean isVipContent) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_confirm);
        ((TextView) dialog.findViewById(R.id.tv_message)).setText(isVipContent
                ? "该内容为会员专享内容，观看一段广告即可继续学习。"
                : "观看一段广告即可继续学习。");
        dialog.findViewById(R.id.btn_skip).setOnClickListener(v -> {
            // The dialog is dismissed before the callback, so the listener can open another screen
            // or an ad without the dialog staying on top.
            dialog.dismiss();
            listener.onSkip();
        });
        dialog.findViewById(R.id.btn_watch).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onWatchAd();
        });
        dialog.show();
    }
}
