package com.pingan.project.lib_comm.base;

import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pingan.project.server.CampusServer;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric's application for the tests and the start command (it takes "Test" + the manifest's
 * Application when one exists). It starts the server stand-in once and points the app at it,
 * unless -Dcampus.server names another. One JVM runs many tests, each with a new Application,
 * while ARouter initialises once and keeps the first one's context: each test's application takes
 * its place.
 */
public class TestBaseApp extends BaseApp {

    private static CampusServer server;

    @Override
    public void onCreate() {
        if (server == null && System.getProperty("campus.server") == null) {
            server = CampusServer.start(0);
            System.setProperty("campus.server", server.url());
        }
        super.onCreate();
        // the platform starts the manifest's providers; Robolectric leaves that to the test
        Robolectric.setupContentProvider(PicassoProvider.class, getPackageName() + ".com.squareup.picasso");
        try {
            Field context = ARouter.class.getClassLoader().loadClass("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The in-process server stand-in the app talks to. */
    public static CampusServer server() {
        return server;
    }

    /**
     * Runs the main looper, where Retrofit delivers replies, with its clock keeping pace with real
     * time (so layout frames come as on a device), until the condition holds (10 s at most).
     */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
