/*
 * Robolectric tests for the parent school, which is the found tab's first part. foundTab opens the
 * tab through its route and waits until all three class pages are shown, with the third one empty.
 * detailOfReadingArticle clicks an article row, opens the text detail route with the same extras
 * that click produced, and finishes the header web page by hand so the comments load. The tests
 * check the lists by class, adding a comment, and toggling like and favourite, against both the
 * screens and the store records.
 */
package com.pingan.project.libparentschool;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pingan.project.libparentschool.detail.ParentLearnDetailAct;
import com.pingan.project.libparentschool.detail.ParentLearnWebActivity;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.TabFoundAct;
import com.pingan.project.server.CampusStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static com.pingan.project.lib_comm.base.TestBaseApp.await;
import static com.pingan.project.lib_comm.base.TestBaseApp.next;
import static com.pingan.project.lib_comm.base.TestBaseApp.open;
import static com.pingan.project.lib_comm.base.TestBaseApp.server;
import static com.pingan.project.lib_comm.base.TestBaseApp.shows;
import static com.pingan.project.lib_comm.base.TestBaseApp.signIn;
import static com.pingan.project.lib_comm.base.TestBaseApp.texts;
import static com.pingan.project.lib_comm.base.TestBaseApp.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The parent school on the found tab, opened as the app opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ParentSchoolTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** The class page at this index of the parent school's pager, null before the classes load. */
    private static View pageView(TabFoundAct found, int index) {
        ViewPager pager = found.findViewById(R.id.vp_parent_learn);
        // Returns null until the pager's adapter is set and has a page at this index, so the wait
        // in foundTab can poll early.
        if (pager.getAdapter() == null || pager.getAdapter().getCount() <= index) {
            return null;
        }
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** The article titles on the class page at this index. */
    private static List<String> page(TabFoundAct found, int index) {
        return texts(pageView(found, index), R.id.tv_parent_learn_title);
    }

    /** The found tab as the main screen opens it: the parent school is its first tab. */
    private TabFoundAct foundTab() {
        ARouter.getInstance().build("/main/FoundTabAct").navigation();
        TabFoundAct found = open(TabFoundAct.class, next(TabFoundAct.class));
        // the third class has no articles yet: its page shows the empty view
        await(() -> page(found, 0).size() == 2 && page(found, 1).size() == 1 && shows(pageView(found, 2), "暂无内容"));
        return found;
    }

    /** The detail page of 如何培养孩子的阅读习惯 (the first class's second row), with the extras the list's click gives its page. */
    private ParentLearnDetailAct detailOfReadingArticle() {
        TabFoundAct found = foundTab();
        ViewPager pager = found.findViewById(R.id.vp_parent_learn);
        View list = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0).getView();
        View row = views(list, R.id.tv_parent_learn_title).get(1);
        // Climbs from the second title to the RecyclerView's direct child, the item view that
        // receives the click.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The row click starts the web activity; its extras are passed on to the text detail route
        // so the detail gets the same article.
        Intent click = next(ParentLearnWebActivity.class);
        ARouter.getInstance().build("/ps/TextDetailActivity").with(click.getExtras()).navigation();
        ParentLearnDetailAct detail = open(ParentLearnDetailAct.class, next(ParentLearnDetailAct.class));
        // the header page finishes loading as on a device
        WebView web = detail.findViewById(R.id.web);
        // The WebView does not finish loading in Robolectric, so onPageFinished is called with the
        // last loaded URL, and the comments are awaited after that.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        await(() -> !texts(detail.getWindow().getDecorView(), R.id.tv_comment_content).isEmpty());
        return detail;
    }

    @Test
    public void articlesAreListedByClass() {
        signIn("13800000001", "501");
        TabFoundAct found = foundTab();
        assertEquals(Arrays.asList("作业拖拉怎么办", "如何培养孩子的阅读习惯"), page(found, 0));
        assertEquals(Arrays.asList("倾听孩子的心里话"), page(found, 1));
        assertEquals(Arrays.asList(), page(found, 2));
        assertTrue(shows(pageView(found, 2), "暂无内容"));
    }

    @Test
    public void commentAddedOnAnArticlesDetailPageIsListed() {
        CampusStore.User user = signIn("13800000001", "501");
        ParentLearnDetailAct detail = detailOfReadingArticle();
        View screen = detail.getWindow().getDecorView();
        assertEquals(Arrays.asList("每天睡前读一本绘本，孩子现在很期待。"), texts(screen, R.id.tv_comment_content));

        // Tapping the bottom bar opens the comment input; saving sends the text, and the list is
        // awaited until it has two rows.
        detail.findViewById(R.id.tv_bottom_comment).performClick();
        ((EditText) detail.findViewById(R.id.et_bottom_content)).setText("我们每天读二十分钟。");
        detail.findViewById(R.id.btn_save_comment).performClick();
        await(() -> texts(screen, R.id.tv_comment_content).size() == 2);
        // The new comment is listed first, above the earlier one, and its nickname row shows the
        // user's nickname.
        assertEquals(Arrays.asList("我们每天读二十分钟。", "每天睡前读一本绘本，孩子现在很期待。"), texts(screen, R.id.tv_comment_content));
        assertEquals(user.nick_name, texts(screen, R.id.tv_comment_nickname).get(0));
        // The store keeps the new comment first for article 201 and raises its comment count from
        // 1 to 2.
        CampusStore.ArticleComment stored = server().store().articleComments("201").get(0);
        assertEquals(user.uid, stored.uid);
        assertEquals(2, server().store().article("201", false).comment_num);
    }

    @Test
    public void likeAndFavourToggle() {
        CampusStore.User user = signIn("13800000004", "505");
        ParentLearnDetailAct detail = detailOfReadingArticle();
        ImageView like = detail.findViewById(R.id.iv_bottom_like);
        ImageView favor = detail.findViewById(R.id.iv_bottom_favor);
        CampusStore.HotActivity article = server().store().article("201", false);
        // 赵家长 keeps the article and has not liked it
        await(() -> shadowOf(favor.getDrawable()).getCreatedFromResId() == R.drawable.ic_stored);

        // Each click flips one state: like adds the user to supporters, favourite removes them
        // from favorers, and the second like removes them from supporters. Each icon change is
        // awaited before the store is checked.
        like.performClick();
        await(() -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.ic_liked);
        assertEquals(R.drawable.ic_liked, shadowOf(like.getDrawable()).getCreatedFromResId());
        assertTrue(article.supporters.contains(user.uid));

        favor.performClick();
        await(() -> shadowOf(favor.getDrawable()).getCreatedFromResId() == R.drawable.ic_found_favor);
        assertEquals(R.drawable.ic_found_favor, shadowOf(favor.getDrawable()).getCreatedFromResId());
        assertFalse(article.favorers.contains(user.uid));

        like.performClick();
        await(() -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.ic_unlike);
        assertFalse(article.supporters.contains(user.uid));
    }
}
