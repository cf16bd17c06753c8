/*
 * Shows the first-run consent dialog unless an earlier agreement is stored. showPrivacy checks a
 * flag in the privacy preferences; if the flag is unset, it builds a dialog that cannot be
 * cancelled. The dialog's links open the policy screens, and its buttons report the choice to the
 * listener. Only agreeing stores the flag, so declining shows the dialog again on the next start.
 */
package paper.fsdfaqw.motobike.view;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import paper.fsdfaqw.motobike.R;
import paper.fsdfaqw.motobike.activty.PrivacyActivity;

/**
 * The consent dialog of the first start. Agreeing is remembered, so later starts show nothing.
 */
public class PrivacyDialog {

    private static final String KEY_AGREED = "privacy_agreed";

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    /**
     * Returns true when the dialog is shown and waits for an answer, false when it was agreed to
     * before.
     */
    public static boolean showPrivacy(Context context, OnClickBottomListener listener) {
        SharedPreferences preferences = context.getSharedPreferences("privacy", Context.MODE_PRIVATE);
        if (preferences.getBoolean(KEY_AGREED, false)) {
            return false;
        }
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_privacy);
        // Back or a tap outside cannot close the dialog, so it closes only through one of its two
        // buttons and the listener hears the choice.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.tv_content)).setText("欢迎使用本应用！我们非常重视您的个人信息和隐私保护。"
                + "在使用前，请您仔细阅读《隐私政策》和《用户协议》，了解我们如何收集、使用和保护您的信息。"
                + "点击“同意并继续”即表示您已阅读并同意上述条款。");
        // The links open PrivacyActivity with type 0 or 1 on top of the dialog, which stays open
        // underneath.
        dialog.findViewById(R.id.tv_privacy).setOnClickListener(v -> PrivacyActivity.start(context, 0));
        dialog.findViewById(R.id.tv_userrule).setOnClickListener(v -> PrivacyActivity.start(context, 1));
        dialog.findViewById(R.id.btn_positive).setOnClickListener(v -> {
            // The flag is written before the listener runs, so a restart triggered from the
            // listener already sees the agreement.
            preferences.edit().putBoolean(KEY_AGREED, true).apply();
            dialog.dismiss();
            listener.onPositiveClick();
        });
        dialog.findViewById(R.id.btn_negative).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onNegtiveClick();
        });
        dialog.show();
        return true;
    }
}
