/*
 * Starts the app as a person would, off a device: the server stand-in (WallServer) on 127.0.0.1, then the app
 * under Robolectric from the manifest's launcher (YourApp, then SplashMainAt), which goes on by itself to HomePage.
 * It prints each screen it reaches and what it shows. Run it with the README's start command.
 */
package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import quarenex.lmwall.paper.R;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WallServer server = new WallServer(Uri.parse(app.getString(R.string.base_url)).getPort());
        server.start();
        try {
            System.out.println("application: " + app.getClass().getName());
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            System.out.println("screen: " + splash.getLocalClassName() + " shows \"" + ((TextView) findText(splash)).getText() + "\"");
            Intent next = null;
            for (int i = 0; i < 100 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                next = shadowOf(splash).getNextStartedActivity();
            }
            if (next == null) {
                System.out.println("the splash screen went nowhere");
                return;
            }
            Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView grid = home.findViewById(R.id.lst_culture_and_heritage);
            System.out.println("screen: " + home.getLocalClassName() + " shows a grid of " + grid.getAdapter().getItemCount() + " wallpapers");
            Menu menu = ((Toolbar) home.findViewById(R.id.header)).getMenu();
            StringBuilder items = new StringBuilder();
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).isVisible()) {
                    items.append(items.length() == 0 ? "" : ", ").append(menu.getItem(i).getTitle());
                }
            }
            System.out.println("menu: " + items);
        } finally {
            server.stop();
        }
    }

    private static TextView findText(Activity activity) {
        android.view.ViewGroup root = activity.findViewById(android.R.id.content);
        android.view.View view = root.getChildAt(0);
        while (!(view instanceof TextView)) {
            view = ((android.view.ViewGroup) view).getChildAt(0);
        }
        return (TextView) view;
    }
}
