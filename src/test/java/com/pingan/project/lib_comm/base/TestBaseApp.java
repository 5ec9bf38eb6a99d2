package com.pingan.project.lib_comm.base;

import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.pingan.project.lib_comm.bean.UserBean;
import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.TabFoundAct;
import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.bean.UserRoleMessage;
import com.pingan.project.pingan.util.UserManager;
import com.pingan.project.server.CampusServer;
import com.pingan.project.server.CampusStore;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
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
        beforeCreate();
        super.onCreate();
        afterCreate(this);
    }

    /** Before the app's Application starts (this one, or the manifest's own that extends BaseApp). */
    public static void beforeCreate() {
        // a sandbox of its own (e.g. native graphics) has its own classes: it starts its own stand-in
        if (server == null && (System.getProperty("campus.server") == null || Boolean.getBoolean("campus.server.inprocess"))) {
            server = CampusServer.start(0);
            System.setProperty("campus.server.inprocess", "true");
        }
        if (server != null) {
            System.setProperty("campus.server", server.url());
        }
    }

    public static void afterCreate(Application app) {
        // the platform starts the manifest's providers; Robolectric leaves that to the test
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        // and the device's gallery, which Robolectric's device lacks
        Robolectric.setupContentProvider(DeviceGallery.class, MediaStore.AUTHORITY);
        try {
            Field context = ARouter.class.getClassLoader().loadClass("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, app);
            // a new process: the push SDK has no intent service registered yet
            Field push = com.igexin.sdk.PushManager.class.getDeclaredField("sInstance");
            push.setAccessible(true);
            push.set(null, null);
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

    /** A session as the login hands it to the role list. */
    public static UserBean session(String phone) {
        CampusStore store = server().store();
        CampusStore.User user = store.user(phone);
        Map<String, Object> bean = new HashMap<>();
        bean.put("user_fp", store.newSession(user));
        bean.put("user_info", user.info());
        return new Gson().fromJson(new Gson().toJson(bean), UserBean.class);
    }

    /** A session and its chosen role (by rid) stored as after the role list. */
    public static CampusStore.User signIn(String phone, String rid) {
        Application app = RuntimeEnvironment.getApplication();
        CampusStore store = server().store();
        PreferencesUtils.putString(app, "PREFERENCES_MAIN_USER", new Gson().toJson(session(phone)));
        PreferencesUtils.putString(app, "PREFERENCES_MAIN_USER_ROLE", new Gson().toJson(store.roleInfo(store.role(rid))));
        return store.user(phone);
    }

    /**
     * The older screens' user as the older account switch keeps it in UserManager: a session of
     * the stand-in and the role (by rid; none when null).
     */
    public static UserMessageBean olderUser(String phone, String rid) {
        CampusStore store = server().store();
        CampusStore.User user = store.user(phone);
        UserMessageBean bean = new UserMessageBean();
        bean.setUser_fp(store.newSession(user));
        bean.setAccount(phone);
        bean.setPassword(user.password);
        if (rid != null) {
            Gson gson = new Gson();
            bean.setUserRoleMessage(gson.fromJson(gson.toJson(store.roleInfo(store.role(rid))), UserRoleMessage.class));
        }
        UserManager.getInstance(RuntimeEnvironment.getApplication()).setUserMessage(bean);
        return bean;
    }

    /** Waits for the next screen the app opens, checks which it is and hands back its Intent. */
    public static Intent next(Class<?> expected) {
        Application app = RuntimeEnvironment.getApplication();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Builds the screen for this Intent and sets it up. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The user picks this picture of the device's gallery (1 to 3) in the system picker that the screen opened. */
    public static void pickPicture(Activity screen, long picture) {
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture)));
    }

    /** What was uploaded to the stand-in under the key that this address of it names (null when nothing), as it serves it. */
    public static byte[] uploaded(String url) throws IOException {
        byte[] kept = server().store().upload(url.substring(server().url().length() + 1));
        if (kept != null) {
            try (InputStream served = new URL(url).openStream()) {
                assertArrayEquals(kept, served.readAllBytes());
            }
        }
        return kept;
    }

    /** Opens an ARouter path as the app does and sets up the screen it starts. */
    public static <T extends Activity> T route(String path, Class<T> screen) {
        ARouter.getInstance().build(path).navigation();
        return open(screen, next(screen));
    }

    /** The shown views with this id under view (none for null), in layout order. */
    public static List<View> views(View view, int id) {
        List<View> found = new ArrayList<>();
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return found;
    }

    /** The texts of the shown TextViews with this id under root, in layout order. */
    public static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        for (View view : views(root, id)) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /** The texts of the shown TextViews with this id on the screen, in layout order. */
    public static List<String> texts(Activity screen, int id) {
        return texts(screen.getWindow().getDecorView(), id);
    }

    /** Whether a shown text view under view (false for null) reads this text. */
    public static boolean shows(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The first shown text view (not an input field) under view that reads this text, or null. */
    public static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && !(view instanceof EditText) && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (the RecyclerView's or the AdapterView's child) that holds the view with this text. */
    public static View row(View root, String text) {
        View view = withText(root, text);
        while (!(view.getParent() instanceof RecyclerView || view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Whether the found tab's first tab, the parent school, has handled its class pages' replies (the third is empty). */
    public static boolean parentSchoolLoaded(TabFoundAct found) {
        ViewPager pager = found.findViewById(R.id.vp_parent_learn);
        if (pager.getAdapter() == null || pager.getAdapter().getCount() < 3) {
            return false;
        }
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) pager.getAdapter();
        return views(pages.getItem(0).getView(), R.id.tv_parent_learn_title).size() == 2
                && views(pages.getItem(1).getView(), R.id.tv_parent_learn_title).size() == 1
                && shows(pages.getItem(2).getView(), "暂无内容");
    }
}
