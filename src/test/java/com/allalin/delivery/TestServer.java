package com.allalin.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.allalin.delivery.ui.activity.LoginActivity;
import com.allalin.delivery.ui.activity.MainActivity;

import org.robolectric.Robolectric;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stubserver.DeliveryServer;

/**
 * Starts the server stand-in once on a free port, points UrlUtils at it (before UrlUtils loads),
 * and reseeds it for each test; drives the app through its own screens.
 */
public final class TestServer {
    private static DeliveryServer server;

    public static synchronized void start() throws Exception {
        if (server == null) {
            server = new DeliveryServer(0, Paths.get("stubs/server"));
            System.setProperty("delivery.server", "http://127.0.0.1:" + server.port() + "/");
        }
        server.reset();
    }

    /** Runs the main looper until the condition holds, while replies come in from the network. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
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
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
