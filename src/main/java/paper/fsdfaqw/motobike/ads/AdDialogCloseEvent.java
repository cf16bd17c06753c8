package paper.fsdfaqw.motobike.ads;

/**
 * Carries no data; a screen with an ad pending treats it as dismissal.
 */
public class AdDialogCloseEvent {
    // posted when no interstitial ad is shown
}
