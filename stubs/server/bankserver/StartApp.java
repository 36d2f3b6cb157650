/*
 * The start command's glue: plays the host's part for the app. It starts the stand-in bank server,
 * points the app's service gate at it, launches IntroActivity as the launcher does (Robolectric, from
 * the manifest), starts each screen the app asks for, runs the looper until the app settles, and
 * prints the screen it lands on. Run by `mvn test -Dtest=StartApp` (see README); not part of the app.
 */
package bankserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.nh.bizcard.AppDriver;
import com.nh.bizcard.IntroActivity;
import com.nh.bizcard.network.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BankServer server = BankServer.start();
        System.setProperty(ApiClient.GATE_URL_PROPERTY, server.gateUrl());
        // The user has allowed the phone-state permission the app asks for.
        AppDriver.grantPhoneState();
        Activity screen = Robolectric.buildActivity(IntroActivity.class).setup().get();
        for (long quiet = 0; quiet < 3000; quiet += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                screen = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
                quiet = 0;
            }
            Thread.sleep(20);
        }
        System.out.println("Screen: " + screen.getClass().getName() + "\nTexts: " + AppDriver.texts(screen));
        server.stop();
    }
}
