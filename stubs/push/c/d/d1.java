// Plain stand-in for the push-notification SDK (package c.d, the names the app code uses); it is not the SDK.
package c.d;

/** The displayed result. */
public class d1 {
    /** The Android notification id. */
    public int a;
}
