// Plain stand-in for the push-notification SDK (package c.d, the names the app code uses); it is not the SDK.
package c.d;

/** The received result passed to the extender service's a(g1). */
public class g1 {
    g1() {
    }
}
