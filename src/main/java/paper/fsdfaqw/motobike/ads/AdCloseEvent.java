package paper.fsdfaqw.motobike.ads;

/**
 * Carries no data; subscribers react only to its type.
 */
public class AdCloseEvent {
    // posted when a gated ad is finished so the waiting screen can go on
}
