// Plain stand-in for the push-notification SDK (package c.d, the names the app code uses); it is not the SDK.
package c.d;

/** The result of opening a notification. */
public class e1 {
    /** The notification. */
    public b1 a;
    /** The action. */
    public c1 b;
}
