/*
 * Checks that skip2WebView opens a different web screen class for each stored CORE_TYPE value: 0
 * gives WebActivity, 1 gives X5WebActivity and 2 gives AgentWebActivity. Each test stores the
 * value and starts a minimal BaseAct host. It then reads the intent the host started, builds that
 * screen from the intent, and checks both the title the screen shows and that its back and close
 * buttons finish it.
 */
package com.pingan.project.lib_comm.base;

import android.app.Application;
import android.content.Intent;
import android.widget.FrameLayout;

import com.pingan.project.lib_comm.R;
import com.pingan.project.lib_comm.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** BaseAct.skip2WebView opens the web screen that the CORE_TYPE setting names. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    /** A screen of the app's own kind that opens a web page. */
    public static class HostAct extends BaseAct {
        /**
         * Sets a bare FrameLayout as the content, so BaseAct gets a content view without any
         * layout resource.
         */
        @Override
        protected void getLayoutId() {
            setContentView(new FrameLayout(this));
        }

        /**
         * The host shows no head title of its own; only the opened web screen's title is checked.
         */
        @Override
        protected boolean hasHeadTitle() {
            return false;
        }
    }

    /**
     * Stores the core type before the host is built and the link is asked for. It then checks that
     * the started intent names the expected class and that the screen built from it shows the
     * first skip2WebView argument as its head title.
     */
    private BaseAct open(int coreType, Class<? extends BaseAct> expected) {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesUtils.putInt(app, "CORE_TYPE", coreType);
        HostAct host = Robolectric.buildActivity(HostAct.class).setup().get();
        host.skip2WebView("校园新闻", "about:blank", "", "", "");
        // getNextStartedActivity removes the intent from the queue, so each open call reads only
        // the launch it caused.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        BaseAct web = Robolectric.buildActivity(expected, next).setup().get();
        assertEquals("校园新闻", web.mTvHeadTitle.getText().toString());
        return web;
    }

    /**
     * Two screens are opened because the first is already finishing after the back click; a fresh
     * one is needed to test the close button.
     */
    private void backAndClose(int coreType, Class<? extends BaseAct> expected) {
        BaseAct web = open(coreType, expected);
        assertFalse(web.isFinishing());
        // no page history: back leaves the screen
        web.findViewById(R.id.toolbar_back).performClick();
        assertTrue(web.isFinishing());
        web = open(coreType, expected);
        web.findViewById(R.id.toolbar_delete).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void plainWebViewByDefault() {
        backAndClose(0, WebActivity.class);
    }

    @Test
    public void x5Core() {
        backAndClose(1, X5WebActivity.class);
    }

    @Test
    public void agentWebForOtherSettings() {
        backAndClose(2, AgentWebActivity.class);
    }
}
