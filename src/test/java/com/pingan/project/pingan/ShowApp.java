/*
 * Opens one screen of the app under Robolectric with native graphics, follows the screens it
 * starts, up to five, and saves the last one as a PNG plus a text dump of its view tree. show
 * reads system properties to pick where to start: an ARouter route, a named activity, or the
 * launcher activity, each with string extras from show.extras. With show.user set, it first writes
 * a stored session for that user into preferences. settle lets the main looper run alongside real
 * time so network replies posted to it get handled, and write with its helper dump produces the
 * output files.
 */
package com.pingan.project.pingan;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.pingan.project.lib_comm.base.TestBaseApp;
import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.pingan.project.server.CampusStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: `mvn -q test -Dtest=ShowApp` opens the manifest's launcher activity, or
 * -Dshow.activity=<class> / -Dshow.route=<ARouter path> with -Dshow.extras=k=v,..., follows the
 * screens it opens, and writes target/show/<screen>.png and <screen>.txt (the view tree).
 * -Dshow.user=<phone> starts as that returning user of the in-process server stand-in.
 * -Dcampus.server=http://127.0.0.1:PORT points the app at a server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShowApp {

    @Test
    public void show() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the person at the screen allows what the app asks for
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Without show.user no user preferences are written.
        String phone = System.getProperty("show.user");
        if (phone != null) {
            // a returning user of the in-process server, with the first role picked
            CampusStore store = TestBaseApp.server().store();
            // Both preference values are Gson JSON: the main user holds a fresh session under
            // user_fp and the user's info under user_info, and the role holds the info of the
            // user's first role.
            CampusStore.User user = store.user(phone);
            Map<String, Object> bean = new HashMap<>();
            bean.put("user_fp", store.newSession(user));
            bean.put("user_info", user.info());
            PreferencesUtils.putString(app, "PREFERENCES_MAIN_USER", new Gson().toJson(bean));
            PreferencesUtils.putString(app, "PREFERENCES_MAIN_USER_ROLE", new Gson().toJson(store.roleInfo(store.roles(user).get(0))));
            PreferencesUtils.putBoolean(app, "500PREFERENCES_FIRST_VISIT_GUIDE", false);
        }
        Intent intent;
        String activity = System.getProperty("show.activity");
        String route = System.getProperty("show.route");
        // A route takes precedence over show.activity; ARouter starts the activity from the
        // application, and the started Intent is then taken back from the application's shadow.
        if (route != null) {
            Postcard postcard = ARouter.getInstance().build(route);
            // Extras are comma-separated key=value pairs split at the first '=', so a=b=c gives
            // key a and value b=c; pairs without '=', including the empty default, are skipped,
            // and values cannot contain commas.
            for (String pair : System.getProperty("show.extras", "").split(",")) {
                if (pair.contains("=")) {
                    postcard.withString(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
            }
            postcard.navigation(app);
            intent = shadowOf(app).getNextStartedActivity();
        } else {
            if (activity == null) {
                // With no activity named, the first launcher activity the package manager resolves
                // for this package is used.
                Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
                ResolveInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0);
                activity = info.activityInfo.name;
            }
            intent = new Intent().setClassName(app, activity);
            // Extras are parsed the same way as for a route and always added as String values.
            for (String pair : System.getProperty("show.extras", "").split(",")) {
                if (pair.contains("=")) {
                    intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
            }
        }
        Activity shown = null;
        // follow the screens each one opens (splash → guide → login ...), a few at most
        for (int hop = 0; intent != null && intent.getComponent() != null && hop < 5; hop++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Each screen is built from the Intent that started it, so its extras carry over, and
            // setup takes it through creation to a resumed, visible state.
            shown = Robolectric.buildActivity(type, intent).setup().get();
            // show.wait gives the settle time in milliseconds, 3000 by default.
            settle(Long.getLong("show.wait", 3000));
            // The activity's started Intents are checked first and then the application's, because
            // screens started from the application context are recorded there.
            intent = shadowOf(shown).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
        write(shown);
    }

    /** Runs the main looper's clock along with real time while replies from the network arrive. */
    static void settle(long millis) throws InterruptedException {
        // Each round advances the looper clock 50 ms and then sleeps 50 ms of real time, about 60
        // rounds for 3000 ms, so delayed posts come due roughly as replies arrive; a final idle
        // runs whatever is already due.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void write(Activity activity) throws Exception {
        // Both output files are named after the activity's simple class name, so another run on
        // the same screen overwrites them.
        View decor = activity.getWindow().getDecorView();
        File dir = new File("target/show");
        dir.mkdirs();
        String name = activity.getClass().getSimpleName();
        // The bitmap is at least 1 by 1 because createBitmap rejects a zero width or height, which
        // a decor view that was never laid out would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter out = new PrintWriter(new File(dir, name + ".txt"), "UTF-8")) {
            dump(decor, "", out);
        }
        System.out.println("show: wrote " + new File(dir, name + ".png").getAbsolutePath());
    }

    static void dump(View view, String indent, PrintWriter out) {
        // Writes one line per view, indenting each level by two more spaces. A line holds the
        // class name, then #entry name, or the numeric id when the resource lookup throws. Then
        // come the quoted text for TextViews and (gone) or (invisible) when the view is not
        // visible.
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (Exception ignored) {
                id = " #" + view.getId();
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String visibility = view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " (gone)" : " (invisible)";
        out.println(indent + view.getClass().getSimpleName() + id + text + visibility);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
