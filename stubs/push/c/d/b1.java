// Plain stand-in for the push-notification SDK (package c.d, the names the app code uses); it is not the SDK.
package c.d;

/** A notification. */
public class b1 {
    /** The payload. */
    public f1 a;

    // The stand-in's own state: the action button id given at delivery, and the Android id once shown.
    final String actionId;
    int androidId;

    b1(f1 payload, String actionId) {
        this.a = payload;
        this.actionId = actionId;
    }
}
