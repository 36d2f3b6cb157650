/*
 * Serves as a JUnit rule that runs a local bank server around each test and points ApiClient's
 * gate URL property at it. Tests then drive screens with its static helpers. Time is advanced by
 * pumping the main looper until a condition holds, and each screen an activity starts is captured
 * and built from its intent. Results are read back as one flattened string of the visible texts.
 */
package com.nh.bizcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.nh.bizcard.network.ApiClient;
import com.webcash.sws.pref.PreferenceDelegator;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import bankserver.BankServer;

/** Runs the app under Robolectric against the stand-in bank server, as a user would. */
public class AppDriver extends ExternalResource {

    public BankServer server;

    @Override
    protected void before() throws Throwable {
        server = BankServer.start();
        // Set in before(), so the property is in place before the test builds any screen.
        System.setProperty(ApiClient.GATE_URL_PROPERTY, server.gateUrl());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper (and its clock) until done holds, while the server answers. */
    public static void settle(BooleanSupplier done) {
        // The 15-second limit is wall-clock time, while each round advances the simulated clock by
        // 100 ms, so delayed posts fire even though little real time passes.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling comes before the check, so even a condition that is already true gets at
            // least one 100 ms round of the looper.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not settle");
            }
            try {
                // The short real sleep gives the server's threads time to answer before the next
                // round.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the screen that from starts, checks its class and builds it from the started intent. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // peek waits without consuming. getNextStartedActivity then takes the intent off the
        // queue, so a later check sees only what was started afterwards.
        settle(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup runs the new activity through create, start and resume with the captured intent.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    public static void grantPhoneState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** Starts the app with auto-login stored for this user and returns the main screen it lands on. */
    public static MainActivity signIn(String userId, String password) {
        PreferenceDelegator preferences = PreferenceDelegator.getInstance(RuntimeEnvironment.getApplication());
        // These preferences are written before IntroActivity is built, so they are already stored
        // when it starts.
        preferences.putString("AUTO_LOGIN", "true");
        preferences.putString("USER_ID", userId);
        preferences.putString("USER_PWD", password);
        grantPhoneState();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        return next(intro, MainActivity.class);
    }

    public static MainActivity signIn() {
        return signIn("bizuser", "bizpass1234");
    }

    /** Every shown text of the view tree, joined by "|". */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // A view that is GONE or INVISIBLE is skipped together with all its children, so only
        // shown text is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews too. Empty texts add nothing, so a tree showing "A"
        // and "B" yields "A|B|" with a trailing bar.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    public static String texts(Activity activity) {
        assertNotNull(activity);
        return texts(activity.getWindow().getDecorView());
    }
}
