package paper.fsdfaqw.motobike.loginAndVip.ui;

/**
 * The two answers of the gate dialog.
 */
public interface ConfirmDialogListener {
    void onSkip();

    void onWatchAd();
}
