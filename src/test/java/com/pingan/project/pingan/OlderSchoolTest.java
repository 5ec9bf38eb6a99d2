/*
 * Drives the older school and class screens under Robolectric on a tall screen, signing in one
 * older user before each test and checking that each list shows what the store behind server()
 * holds. Most tests start from TabActivity and wait for its forum rows. They then tap a tool or
 * row, take the started Intent with next and build the target screen with open. Screens that
 * nothing links to are opened directly by Intent. Tests that like, comment on or favour a post
 * write into that store, so they undo those writes in finally blocks, keeping counts unchanged for
 * later tests.
 */
package com.pingan.project.pingan;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.pingan.project.pingan.activity.TabActivity;
import com.pingan.project.pingan.activity.main.HomeWorkListActivity;
import com.pingan.project.pingan.activity.main.NoticeListActivity;
import com.pingan.project.pingan.three.data.bean.ForumBean;
import com.pingan.project.pingan.three.data.bean.SchoolViewBean;
import com.pingan.project.pingan.three.ui.classes.class_photos.ClassPhotosAct;
import com.pingan.project.pingan.three.ui.forum.ForumDetailAct;
import com.pingan.project.pingan.three.ui.news_detail.WebViewAct;
import com.pingan.project.pingan.three.ui.school.school_cookbook.SchoolCookBookAct;
import com.pingan.project.pingan.three.ui.school.school_intro.SchoolIntroAct;
import com.pingan.project.pingan.three.ui.school.school_news_fc_show.SchoolNewsAct;
import com.pingan.project.pingan.util.DateUtil;
import com.pingan.project.server.CampusStore;
import com.pingan.project.server.CircleStore;
import com.pingan.project.server.OlderSchoolStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static com.pingan.project.lib_comm.base.TestBaseApp.await;
import static com.pingan.project.lib_comm.base.TestBaseApp.next;
import static com.pingan.project.lib_comm.base.TestBaseApp.open;
import static com.pingan.project.lib_comm.base.TestBaseApp.row;
import static com.pingan.project.lib_comm.base.TestBaseApp.server;
import static com.pingan.project.lib_comm.base.TestBaseApp.texts;
import static com.pingan.project.lib_comm.base.TestBaseApp.views;
import static com.pingan.project.pingan.OlderAccountTest.firstEdit;
import static com.pingan.project.pingan.OlderAccountTest.firstOf;
import static com.pingan.project.lib_comm.base.TestBaseApp.olderUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older school tab's screens, reached as TabActivity's school tab opens them (or by Intent where nothing links them), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OlderSchoolTest {

    /**
     * The Robolectric application, set before each test and used as the Context for Intents built
     * directly.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Every test starts as this same older user, so stored expectations such as user 10001's
        // likes and favourites refer to that sign-in.
        olderUser("13800000001", "501");
    }

    private TabActivity schoolTab() {
        // Returns only after a forum row has text, so callers can look up tools and posts without
        // another wait.
        TabActivity tab = open(TabActivity.class, new Intent(app, TabActivity.class));
        await(() -> !texts(tab, R.id.tv_forum_content).isEmpty());
        return tab;
    }

    /** Taps the school tool at this position and opens the news list it starts (NEWS_TYPE the position) once its rows show. */
    private SchoolNewsAct newsOfTool(TabActivity tab, int position) {
        // The tool grid is found through the first android.R.id.text1 view in the tab, taking its
        // parent as the AdapterView, so that view must sit inside a tool cell.
        AdapterView<?> tools = (AdapterView<?>) tab.findViewById(android.R.id.text1).getParent();
        tools.performItemClick(tools.getChildAt(position), position, position);
        Intent list = next(SchoolNewsAct.class);
        assertEquals(position, list.getIntExtra("NEWS_TYPE", -1));
        SchoolNewsAct news = open(SchoolNewsAct.class, list);
        // Waits for at least one laid-out news row so callers can read titles straight away.
        await(() -> ((RecyclerView) news.findViewById(R.id.rv_school_news_list)).getChildCount() > 0);
        return news;
    }

    @Test
    public void schoolToolsOpenTheirNewsListsAndANewsItemItsPage() {
        TabActivity tab = schoolTab();
        // Tools 1 and 2 are checked by title only; each call taps the same tab's grid again and
        // builds a new news screen.
        assertEquals(Arrays.asList("李老师：用耐心陪伴成长", "王校长寄语"), texts(newsOfTool(tab, 1), R.id.tv_school_news_title));
        assertEquals(Arrays.asList("校园合唱团演出", "一年级书法展"), texts(newsOfTool(tab, 2), R.id.tv_school_news_title));

        // Tool 0 is opened last and its screen kept, because one of its rows is tapped next.
        SchoolNewsAct news = newsOfTool(tab, 0);
        RecyclerView rows = news.findViewById(R.id.rv_school_news_list);
        assertEquals(Arrays.asList("冬季运动会圆满落幕", "新学期开学典礼", "科技节作品展"), texts(news, R.id.tv_school_news_title));
        row(rows, "新学期开学典礼").performClick();
        Intent pageIntent = next(WebViewAct.class);
        // The row's bean travels in the Intent as a Serializable under SchoolViewBean; its id, 302
        // for this row, decides the page address below.
        assertEquals("302", ((SchoolViewBean) pageIntent.getSerializableExtra("SchoolViewBean")).id);
        WebViewAct page = open(WebViewAct.class, pageIntent);
        assertEquals("学校新闻", page.titleText.getText().toString());
        WebView web = page.findViewById(R.id.wv_news_detail_content);
        // The page address is the server URL plus /news/, the id and .html, here ending in
        // /news/302.html; it is read from the WebView's shadow because nothing actually renders.
        assertEquals(server().url() + "/news/302.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aPullToRefreshShowsTheBannerOnce() {
        TabActivity tab = schoolTab();
        View banner = tab.findViewById(R.id.view_school_banner);
        // The banner's ViewPager only appears after the banner data arrives, so the test waits for
        // it and keeps that first instance.
        await(() -> banner.findViewById(R.id.viewPager) != null);
        View shown = banner.findViewById(R.id.viewPager);
        ((PtrFrameLayout) tab.findViewById(R.id.sv_school_refresh)).autoRefresh();
        // A refresh must replace the ViewPager with a new instance, and exactly one pager and one
        // dot row must remain, so a refresh does not leave the old banner beside the new one.
        await(() -> banner.findViewById(R.id.viewPager) != shown);
        assertEquals(1, views(banner, R.id.viewPager).size());
        assertEquals(1, views(banner, R.id.ll_dots).size());
    }

    @Test
    public void classToolsOpenTheClassNoticesHomeworkAndPhotos() {
        // The tab is opened without schoolTab because this test waits for the class tools, not the
        // forum rows.
        TabActivity tab = open(TabActivity.class, new Intent(app, TabActivity.class));
        tab.findViewById(R.id.tv_bottom_jxq).performClick();
        // The class tab fills its tool list asynchronously; three titles mean all tools are bound.
        await(() -> texts(tab, R.id.tv_tool_title).size() == 3);
        // The tool ListView is found as the parent of the row holding the class notices title, so
        // item positions follow row order: 0 notices, 1 homework, 2 photos.
        ListView tools = (ListView) row(tab.getWindow().getDecorView(), "班级通知").getParent();
        CampusStore store = server().store();

        shadowOf(tools).performItemClick(0);
        Intent classNotices = next(NoticeListActivity.class);
        // The notice list is told its kind through a String extra Type with value 2, not an int.
        assertEquals("2", classNotices.getStringExtra("Type"));
        NoticeListActivity notices = open(NoticeListActivity.class, classNotices);
        await(() -> !texts(notices, R.id.tv_notice_des).isEmpty());
        // Expected texts come from the store for keys 1001 and 10101 in the store's order, so the
        // screen must keep that order.
        assertEquals(store.notices("1001", "10101").stream().map(notice -> notice.notice_content).collect(Collectors.toList()),
                texts(notices, R.id.tv_notice_des));

        shadowOf(tools).performItemClick(1);
        HomeWorkListActivity homework = open(HomeWorkListActivity.class, next(HomeWorkListActivity.class));
        await(() -> !texts(homework, R.id.tv_item_homework_content).isEmpty());
        assertEquals(store.homework("10101").stream().map(work -> work.hw_content).collect(Collectors.toList()),
                texts(homework, R.id.tv_item_homework_content));

        shadowOf(tools).performItemClick(2);
        ClassPhotosAct photos = open(ClassPhotosAct.class, next(ClassPhotosAct.class));
        await(() -> !texts(photos, R.id.tv_class_photo_desc).isEmpty());
        assertEquals(store.classPhotos().albums("10101").stream().map(album -> album.photos_desc).collect(Collectors.toList()),
                texts(photos, R.id.tv_class_photo_desc));
    }

    @Test
    public void aLikeFromTheForumListIsStoredAndShown() {
        CircleStore.Post post = server().store().circle().post("202");
        // The like count is taken before the tab loads, so after one tap the row must show that
        // count plus one.
        int likes = post.supporters.size();
        TabActivity tab = schoolTab();
        // The post's row is found by its content text, and the like view inside that row is
        // tapped.
        row(tab.getWindow().getDecorView(), post.content).findViewById(R.id.tv_forum_like).performClick();
        try {
            await(() -> texts(row(tab.getWindow().getDecorView(), post.content), R.id.tv_forum_like).equals(Arrays.asList(String.valueOf(likes + 1))));
            assertEquals(Arrays.asList(String.valueOf(likes + 1)), texts(row(tab.getWindow().getDecorView(), post.content), R.id.tv_forum_like));
            assertTrue(post.supporters.contains("10001"));
        } finally {
            // Removing user 10001 in finally restores the supporters even when the wait or an
            // assert fails, so later tests see the original count.
            post.supporters.remove("10001");
        }
    }

    @Test
    public void schoolIntroShowsTheBannerAndThreeTabs() {
        SchoolIntroAct intro = open(SchoolIntroAct.class, new Intent(app, SchoolIntroAct.class));
        // The local variable named texts holds the store's first intro; Java still resolves
        // texts(...) calls to the static helper, so both names work side by side below.
        OlderSchoolStore.Intro texts = server().store().olderSchool().intros.get(0);
        // Waits for three non-empty descriptions, one per tab page, and for the banner fragment's
        // view before anything is checked.
        await(() -> texts(intro, R.id.tv_school_intro_des).size() == 3 && !texts(intro, R.id.tv_school_intro_des).contains("")
                && intro.findViewById(R.id.banner_fragment) != null);
        assertEquals("平安实验小学", intro.titleText.getText().toString());
        ViewPager banner = intro.findViewById(R.id.banner_fragment).findViewById(R.id.viewPager);
        // The banner must have one page for each banner the store holds under key 1001.
        assertEquals(server().store().banners("1001").size(), banner.getAdapter().getCount());
        TabLayout tabs = intro.findViewById(R.id.tabs_jzkt_video);
        List<String> titles = new ArrayList<>();
        // Collects the tab titles in order, so the assertion also checks their order.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        assertEquals(Arrays.asList("学校简介", "办学条件", "办学结果"), titles);
        assertEquals(Arrays.asList(texts.intro, texts.condition, texts.results), texts(intro, R.id.tv_school_intro_des));
    }

    @Test
    public void cookbookShowsTheWeeksMeals() {
        SchoolCookBookAct cookbook = open(SchoolCookBookAct.class, new Intent(app, SchoolCookBookAct.class));
        RecyclerView days = cookbook.findViewById(R.id.rv_school_cook_book);
        // Waits for both an adapter and at least one laid-out day row, since the first child is
        // read below.
        await(() -> days.getAdapter() != null && days.getChildCount() > 0);
        // The expected title is DateUtil.getWeekDate() computed when the test runs, so the screen
        // and the test must use the same current date.
        assertEquals(DateUtil.getWeekDate(), texts(cookbook, R.id.tv_cookbook_title).get(0));
        assertEquals(5, days.getAdapter().getItemCount());
        // Child 0 is the first day; its nested ListView has one row per meal, with text1 the meal
        // name and text2 its dishes.
        ListView monday = days.getChildAt(0).findViewById(R.id.list_item_cookbook);
        assertEquals(2, monday.getAdapter().getCount());
        assertEquals(Arrays.asList("早餐", "午餐"), texts(monday, android.R.id.text1));
        assertEquals(Arrays.asList("牛奶、鸡蛋、包子", "米饭、番茄炒蛋、青菜"), texts(monday, android.R.id.text2));
    }

    @Test
    public void forumPostIsCommentedAndKept() {
        CircleStore circle = server().store().circle();
        // The comment count is read before any screen loads, so both expected counts below are
        // relative to it.
        int commentsBefore = circle.comments("202").size();
        TabActivity tab = schoolTab();
        ListView forum = tab.findViewById(R.id.lv_form_list);
        int position = -1;
        // The scan starts at position 1, leaving position 0 out, and keeps the last position whose
        // item id is 202.
        for (int i = 1; i < forum.getAdapter().getCount(); i++) {
            if ("202".equals(((ForumBean.ForumItemBean) forum.getAdapter().getItem(i)).getId())) {
                position = i;
            }
        }
        // The row is built from the adapter rather than taken from the ListView's children, so the
        // post need not be among the visible rows for its click to start the detail screen.
        View item = forum.getAdapter().getView(position, null, forum);
        item.performClick();
        Intent detailIntent = next(ForumDetailAct.class);
        ForumDetailAct detail = open(ForumDetailAct.class, detailIntent);
        ListView comments = detail.findViewById(R.id.lv_forum_detail_comment);
        // The list holds one row beyond the store's comments, so a count above 1 means comments
        // have arrived and the expected total is commentsBefore plus 1.
        await(() -> comments.getAdapter().getCount() > 1);
        assertEquals(commentsBefore + 1, comments.getAdapter().getCount());

        // Tapping the comment field opens an input dialog; its first EditText gets the text and
        // the positive button sends it.
        detail.findViewById(R.id.et_forum_detail_comment).performClick();
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        firstEdit(input.getWindow().getDecorView()).setText("谢谢分享");
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> comments.getAdapter().getCount() == commentsBefore + 2);
        // The test expects the new comment at index 0 of the store's list for post 202, ahead of
        // older ones.
        CircleStore.Comment added = circle.comments("202").get(0);
        try {
            assertEquals("谢谢分享", added.comment);
            assertEquals("10001", added.uid);
            // The detail screen's comment counter must show the old store count plus one.
            assertEquals(String.valueOf(commentsBefore + 1), texts(detail, R.id.tv_forum_detail_comment).get(0));

            // The other-actions view opens a dialog holding a ListView; item 0 must be the
            // favourite action, confirmed by waiting until the store marks post 202 favoured for
            // user 10001.
            detail.findViewById(R.id.tv_forum_detail_other).performClick();
            ListView actions = (ListView) firstOf(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
            shadowOf(actions).performItemClick(0);
            await(() -> server().store().olderSchool().favored("10001", "202"));
            // Going back must end the screen with result code 101 and the updated bean, whose
            // is_favored is now "1".
            detail.onBackPressed();
            assertEquals(101, shadowOf(detail).getResultCode());
            assertEquals("1", ((ForumBean.ForumItemBean) shadowOf(detail).getResultIntent().getSerializableExtra("mBean")).getIs_favored());
        } finally {
            // Both the added comment and the favourite are undone in finally, even when an assert
            // fails before the end.
            circle.comments.remove(added);
            server().store().olderSchool().setFavored("10001", "202", false);
        }
    }
}
