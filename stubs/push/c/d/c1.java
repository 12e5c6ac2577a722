// Plain stand-in for the push-notification SDK (package c.d, the names the app code uses); it is not the SDK.
package c.d;

/** The action taken on an opened notification. */
public class c1 {
    /** The action type. */
    public a_2 a;
    /** The action button id (null when the notification itself was opened). */
    public String b;

    /** Action type. */
    public enum a_2 {
        Opened,
        ActionTaken
    }
}
