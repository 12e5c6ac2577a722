package quarenex.lmwall.paper;

import b.h.e.i;
import b.h.e.j;

import c.d.c0;
import c.d.d1;
import c.d.g1;

import java.math.BigInteger;

public class NotificationExtender extends c0 {
    @Override
    public boolean a(g1 n) {
        c0.a_2 overrideSettings = new c0.a_2();
        overrideSettings.a = new j() {
            public i a(i i) {
                //Sets the notification color to red.
                i.C = new BigInteger("FFFF0000", 16).intValue();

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
