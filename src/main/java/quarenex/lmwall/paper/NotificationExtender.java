/*
 * Overrides a in c0 with settings whose Extender sets each builder's color, passes them to the
 * inherited a overload, and returns true.
 */
package quarenex.lmwall.paper;

import androidx.core.app.NotificationCompat.Builder;
import androidx.core.app.NotificationCompat.Extender;

import c.d.c0;
import c.d.d1;
import c.d.g1;

import java.math.BigInteger;

public class NotificationExtender extends c0 {
    @Override
    public boolean a(g1 n) {
        c0.a_2 overrideSettings = new c0.a_2();
        overrideSettings.a = new Extender() {
            public Builder extend(Builder i) {
                //Sets the notification color to red.
                i.setColor(new BigInteger("FFFF0000", 16).intValue());

                return i;
            }

        };

        d1 osNotification = a(overrideSettings);

        new StringBuilder().append("Notification displayed with id: ")
                .append(osNotification.a)
                .toString();
        return true;
    }
}
