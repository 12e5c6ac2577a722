// Plain stand-in for the push-notification SDK (package c.d, the names the app code uses); it is not the SDK.
package c.d;

import org.json.JSONObject;

/** A notification's payload. */
public class f1 {
    /** The additional (custom) data. */
    public JSONObject f;
}
