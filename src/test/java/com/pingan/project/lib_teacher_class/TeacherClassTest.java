/*
 * Robolectric tests that drive the teacher class through the app's own entry points and check both
 * the screens and the server store behind them. teacherTab routes to the found tab, switches to
 * the teacher class and waits until both tag pages list their series. openSeries clicks one series
 * row and opens the detail activity from the Intent that click started. The tests then read view
 * texts and the store's user and series records: the coin balance, the paid set and the favourite
 * set. Each test signs in before it calls any helper.
 */
package com.pingan.project.lib_teacher_class;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.pingan.project.lib_teacher_class.bean.TeacherClassListBean;
import com.pingan.project.lib_teacher_class.detail.SeriesDetailActivity;
import com.pingan.project.lib_teacher_class.search.SearchAct;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.TabFoundAct;
import com.pingan.project.server.CampusStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.pingan.project.lib_comm.base.TestBaseApp.parentSchoolLoaded;
import static com.pingan.project.lib_comm.base.TestBaseApp.await;
import static com.pingan.project.lib_comm.base.TestBaseApp.next;
import static com.pingan.project.lib_comm.base.TestBaseApp.open;
import static com.pingan.project.lib_comm.base.TestBaseApp.route;
import static com.pingan.project.lib_comm.base.TestBaseApp.server;
import static com.pingan.project.lib_comm.base.TestBaseApp.signIn;
import static com.pingan.project.lib_comm.base.TestBaseApp.texts;
import static com.pingan.project.lib_comm.base.TestBaseApp.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The teacher class on the found tab, opened as the app opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TeacherClassTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** 李老师 with the role rid 503, as after the role list. */
    private CampusStore.User signInTeacher() {
        // Returns the store's user record, whose fields (such as the coin balance in extcredits2)
        // the tests read before and after acting.
        return signIn("13800000002", "503");
    }

    /** The series titles on the tag page at this index of the teacher class's pager. */
    private static View tagPage(TabFoundAct found, int index) {
        ViewPager pager = found.findViewById(R.id.vp);
        // Returns null while the pager is missing, has no adapter yet, or has no page at this
        // index, so await conditions can poll before the pages exist.
        if (pager == null || pager.getAdapter() == null || pager.getAdapter().getCount() <= index) {
            return null;
        }
        // Casts to FragmentStatePagerAdapter to reach the page fragment and read its view.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** The found tab as the main screen opens it, switched to the teacher class with its series loaded. */
    private TabFoundAct teacherTab() {
        // Routes to the tab as the main screen does; next takes the Intent that was started, and
        // open launches the activity from it, so the tab gets the same extras as on a device.
        ARouter.getInstance().build("/main/FoundTabAct").navigation();
        TabFoundAct found = open(TabFoundAct.class, next(TabFoundAct.class));
        // Clicking the teacher tab switches the found tab to the teacher class pager, whose tag
        // pages then load.
        found.findViewById(R.id.tab_teacher).performClick();
        // The first tag page must list one series and the second two, and the parent school part
        // of the found tab must also have loaded, before any test touches the screen.
        await(() -> texts(tagPage(found, 0), R.id.tv_tc_title).size() == 1
                && texts(tagPage(found, 1), R.id.tv_tc_title).size() == 2 && parentSchoolLoaded(found));
        return found;
    }

    /** The series detail as the tag page's row opens it, with its lessons and detail loaded. */
    private SeriesDetailActivity openSeries(TabFoundAct found, int tag, String title) {
        // Scans every title on the tag page and keeps the last one whose text equals the title; if
        // none matches, row stays null and the climb below throws a NullPointerException.
        View row = null;
        for (View view : views(tagPage(found, tag), R.id.tv_tc_title)) {
            if (title.equals(((TextView) view).getText().toString())) {
                row = view;
            }
        }
        // Climbs from the title TextView to the RecyclerView's direct child, which is the item
        // view the click is sent to.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        SeriesDetailActivity detail = open(SeriesDetailActivity.class, next(SeriesDetailActivity.class));
        // Waits until the lesson list has rows and the author text is filled, so both the lessons
        // and the series detail have been shown.
        await(() -> texts(detail.getWindow().getDecorView(), R.id.tv_series_lesson).size() > 0
                && !texts(detail.getWindow().getDecorView(), R.id.tv_series_auther).get(0).isEmpty());
        return detail;
    }

    @Test
    public void recommendedSeriesAreTheBannersPages() {
        signInTeacher();
        TabFoundAct found = teacherTab();
        // The banner's second child holds one child per page, so three children means all three
        // recommended series are shown.
        ConvenientBanner<?> banner = found.findViewById(R.id.banner);
        await(() -> ((ViewGroup) banner.getChildAt(1)).getChildCount() == 3);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Jumps to page i without smooth scrolling; idling the main looper lets the pager
            // finish its layout and scroll before the on-screen page is found.
            pages.setCurrentItem(i, false);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            for (int c = 0; c < pages.getChildCount(); c++) {
                // Only the child whose left edge equals the pager's scroll offset is on screen, so
                // only the current page is clicked and not a neighbour the pager keeps alive.
                if (pages.getChildAt(c).getLeft() == pages.getScrollX()) {
                    pages.getChildAt(c).performClick();
                }
            }
            // Reads the series bean that the page's click put into the detail Intent, so the test
            // checks which series each banner page opens.
            TeacherClassListBean bean = next(SeriesDetailActivity.class).getParcelableExtra("TeacherClassListBean");
            opened.add(bean.getSeries_title());
        }
        // Banner pages open their series in this order.
        assertEquals(Arrays.asList("小学数学思维训练", "低年级识字教学", "课堂管理的十个方法"), opened);
    }

    @Test
    public void seriesDetailShowsItsLessonsAndState() {
        signInTeacher();
        SeriesDetailActivity detail = openSeries(teacherTab(), 0, "课堂管理的十个方法");
        View screen = detail.getWindow().getDecorView();
        assertEquals(Arrays.asList("第一节", "第二节"), texts(screen, R.id.tv_series_lesson));
        // the header's title, then the lessons'
        assertEquals(Arrays.asList("课堂管理的十个方法", "第一课：建立课堂常规", "第二课：正面管教"), texts(screen, R.id.tv_series_title));
        assertEquals("讲师：周老师", texts(screen, R.id.tv_series_auther).get(0));
        assertEquals("30学币", texts(screen, R.id.tv_series_study_coin).get(0));
        assertEquals("5.0", texts(screen, R.id.tv_series_rating).get(0));
        // bought before: no locks, and the button resumes
        assertTrue(views(screen, R.id.iv_series_lock).isEmpty());
        assertEquals("继续学习", ((TextView) detail.findViewById(R.id.tv_join)).getText().toString());
    }

    @Test
    public void payingForAPaidSeriesSpendsCoinsAndUnlocksIt() {
        CampusStore.User user = signInTeacher();
        // The balance is stored as a string and is parsed here so the deduction can be checked
        // afterwards.
        int coins = Integer.parseInt(user.extcredits2);
        SeriesDetailActivity detail = openSeries(teacherTab(), 1, "小学数学思维训练");
        View screen = detail.getWindow().getDecorView();
        TextView join = detail.findViewById(R.id.tv_join);
        assertEquals("加入学习", join.getText().toString());
        // Before paying, exactly one lesson of this series shows a lock.
        assertEquals(1, views(screen, R.id.iv_series_lock).size());

        join.performClick();
        // Idling lets the dialog fragment's transaction commit, so it can be found by its tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment pay = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("ScoreDialogFragment");
        assertEquals("50学币", ((TextView) pay.getDialog().findViewById(R.id.tv_pay_score)).getText().toString());
        pay.getDialog().findViewById(R.id.btn_confirm).performClick();
        // The join text changes only after the payment reply, so the test waits for it before
        // checking the locks and the balance.
        await(() -> "继续学习".equals(join.getText().toString()));
        assertEquals("继续学习", join.getText().toString());
        assertTrue(views(screen, R.id.iv_series_lock).isEmpty());
        // Paying takes the 50 coins from the balance; for example, 200 before leaves 150.
        assertEquals(coins - 50, Integer.parseInt(user.extcredits2));
        assertTrue(server().store().hasPaid(user.uid, server().store().seriesById("603")));
    }

    @Test
    public void favouringASeriesTogglesIt() {
        CampusStore.User user = signInTeacher();
        SeriesDetailActivity detail = openSeries(teacherTab(), 1, "低年级识字教学");
        TextView store = detail.findViewById(R.id.tv_store);
        CampusStore.Series series = server().store().seriesById("602");
        // Index 0 is the left compound drawable; the shadow reports the resource it was made from,
        // so the unfavoured star can be told from the stored icon.
        assertEquals(R.drawable.ic_found_star, shadowOf(store.getCompoundDrawables()[0]).getCreatedFromResId());

        // The first click on the favourite frame adds the user to the series' favorers and swaps
        // the icon; the second click below removes them again.
        detail.findViewById(R.id.fl_detail_store).performClick();
        await(() -> shadowOf(store.getCompoundDrawables()[0]).getCreatedFromResId() == R.drawable.ic_stored);
        assertEquals(R.drawable.ic_stored, shadowOf(store.getCompoundDrawables()[0]).getCreatedFromResId());
        assertTrue(series.favorers.contains(user.uid));

        detail.findViewById(R.id.fl_detail_store).performClick();
        await(() -> shadowOf(store.getCompoundDrawables()[0]).getCreatedFromResId() == R.drawable.ic_found_star);
        assertFalse(series.favorers.contains(user.uid));
    }

    @Test
    public void searchShowsTheSeriesOfTheLastKeywordOnce() {
        signInTeacher();
        SearchAct search = route("/tc/SearchAct", SearchAct.class);
        EditText keyword = search.findViewById(R.id.et_search);
        // typed a character at a time, then the search button
        keyword.setText("数");
        keyword.setText("数学");
        search.findViewById(R.id.tv_search).performClick();
        View results = search.findViewById(R.id.fl_content);
        await(() -> texts(results, R.id.tv_tc_title).contains("小学数学思维训练"));
        assertEquals(Arrays.asList("小学数学思维训练"), texts(results, R.id.tv_tc_title));
    }
}
