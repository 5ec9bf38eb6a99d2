package com.pingan.project.lib_comm.exit;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pingan.project.lib_comm.R;
import com.pingan.project.lib_comm.base.WebScreensTest;
import com.pingan.project.lib_comm.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging out: the stored user and role are cleared and the login screen is requested. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    /** Stands for the login screen, whose part has its own route table. */
    public static class LoginTarget extends Activity {
    }

    /**
     * Set again in setUp before every test.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The route is added by hand; without it the logout's navigation to /login/LoginAct would
        // have no class to start.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/login/LoginAct",
                RouteMeta.build(RouteType.ACTIVITY, LoginTarget.class, "/login/loginact", "login", null, -1, Integer.MIN_VALUE)));
        // Non-empty values are stored first; otherwise the empty-string checks in assertLoggedOut
        // would pass even if logout cleared nothing.
        PreferencesUtils.putString(app, "PREFERENCES_MAIN_USER", "{\"user_fp\":\"fp1\"}");
        PreferencesUtils.putString(app, "PREFERENCES_MAIN_USER_ROLE", "{\"rid\":\"7\"}");
    }

    private void assertLoggedOut() {
        assertEquals("", PreferencesUtils.getString(app, "PREFERENCES_MAIN_USER"));
        assertEquals("", PreferencesUtils.getString(app, "PREFERENCES_MAIN_USER_ROLE"));
        // Takes the intent off the queue, so each test sees only the start its own logout caused.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginTarget.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void exitDialogActivity() {
        Intent intent = new Intent(app, ExitDialogActivity.class).putExtra("MSG", "账号已在别处登录");
        ExitDialogActivity activity = Robolectric.buildActivity(ExitDialogActivity.class, intent).setup().get();
        assertEquals("账号已在别处登录", ((TextView) activity.findViewById(R.id.tv_exit_dialog_des)).getText().toString());
        // a touch outside the dialog leaves it open
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btn_exit_dialog_enter).performClick();
        assertLoggedOut();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reLoginDialog() {
        // A second screen is built before the host so the test can see that logout finishes
        // screens other than the one calling ReLogin.
        WebScreensTest.HostAct other = Robolectric.buildActivity(WebScreensTest.HostAct.class).setup().get();
        WebScreensTest.HostAct host = Robolectric.buildActivity(WebScreensTest.HostAct.class).setup().get();
        host.ReLogin("登录已过期");
        // Idling runs the pending fragment transaction; before it, findFragmentByTag would not
        // find the dialog, whose tag is the message text.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("登录已过期");
        assertEquals("登录已过期", ((TextView) dialog.getView().findViewById(R.id.tv_exit_dialog_des)).getText().toString());
        dialog.getView().findViewById(R.id.btn_exit_dialog_enter).performClick();
        assertLoggedOut();
        // the other screens are closed; this one stays under the login screen
        assertTrue(other.isFinishing());
    }
}
