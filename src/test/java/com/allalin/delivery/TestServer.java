/*
 * Static helpers shared by all tests. start() and stop() manage one DeliveryServer per JVM and
 * publish its address in the delivery.server system property, which post() also reads. The other
 * helpers drive activities under Robolectric: login(), start() and type() move through screens,
 * and await() runs the main looper while HTTP replies arrive on other threads. Screens are reached
 * the way the app reaches them, by taking the intent an activity started and building the target
 * from it.
 */
package com.allalin.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.allalin.delivery.ui.activity.LoginActivity;
import com.allalin.delivery.ui.activity.MainActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stubserver.DeliveryServer;

/**
 * Starts the server stand-in once on a free port, points UrlUtils at it (before UrlUtils loads),
 * and reseeds it for each test; drives the app through its own screens.
 */
public final class TestServer {
    /**
     * Both fields are shared by every test. port starts at 0 and is kept after stop(), so the
     * server can come back on the same port.
     */
    private static DeliveryServer server;
    private static int port;

    public static synchronized void start() throws Exception {
        if (server == null) {
            // On the first call port is 0, so the server binds any free loopback port, and port()
            // then reads the port actually bound.
            server = new DeliveryServer(port, Paths.get("stubs/server"));
            port = server.port();
            // The property is set only once, which holds because every later server reuses the
            // same port.
            System.setProperty("delivery.server", "http://127.0.0.1:" + port + "/");
        }
        // This runs on every call, even right after construction, so each test starts from the
        // seed with no sessions.
        server.reset();
    }

    /** Stops the server until the next start(), which brings it back on the same port, reseeded. */
    public static synchronized void stop() {
        server.stop();
        // Clearing the field makes the next start() build a new server instead of only reseeding.
        server = null;
    }

    /** Runs the main looper until the condition holds, while replies come in from the network. */
    public static void await(BooleanSupplier condition) {
        // Polls for up to 10 s: each pass runs the queued main-looper tasks, tests the condition,
        // and sleeps 10 ms so network threads can post their replies.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Interruption is rethrown unchecked so callers need not declare it.
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting");
    }

    /** Logs in from the launcher and returns the main screen it opens. */
    public static MainActivity login(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_username)).setText(account);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // A successful login finishes the login screen; MainActivity is then built from the intent
        // it started.
        await(login::isFinishing);
        return start(login, MainActivity.class);
    }

    public static MainActivity loginDelivery() {
        return login("delivery", "123456");
    }

    public static MainActivity loginManager() {
        return login("manager", "654321");
    }

    /** Starts the activity that from last asked for, as the system would. */
    public static <T extends Activity> T start(Activity from, Class<T> cls) {
        // getNextStartedActivity takes the intent off from's queue, so each started activity can
        // be taken only once; the assert checks its class before the target is built.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the given view of the dialog on top. */
    public static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static void selectTab(Activity activity, int tabLayoutId, int position) {
        ((TabLayout) activity.findViewById(tabLayoutId)).getTabAt(position).select();
        // Idling lets the tab's selection listeners and any posted work run before the caller
        // looks at the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scrolls the list to its top (down) or end (up), then drags a finger on the SpringView
     * holding it: down, move, up.
     */
    public static void pull(Activity activity, int listId, boolean down) {
        ListView list = activity.findViewById(listId);
        // For a pull down the list goes to row 0, for a pull up to the last row; the large scroll
        // afterwards pushes it fully to that edge.
        list.setSelection(down ? 0 : list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollListBy(down ? -10000 : 10000);
        // The gesture is sent to the list's parent, which the existing comment says is the
        // SpringView.
        View view = (View) list.getParent();
        float dy = down ? 200 : -200;
        long t = SystemClock.uptimeMillis();
        // For down the finger goes through y 200, 300 and 400 at t, t+50 and t+100 ms; for up it
        // goes through 200, 100 and 0, all at x 50.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 200 + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 200 + dy, 0));
    }

    /** Asks the server directly, as another client, to see its state. */
    public static JsonObject post(String path, String json) throws Exception {
        // The address comes from the property set in start(), so start() must have run;
        // setDoOutput makes HttpURLConnection send the body as a POST.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("delivery.server") + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // An HTTP error status, such as the 404 for an unknown path, makes getInputStream throw
        // instead of returning a body.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
