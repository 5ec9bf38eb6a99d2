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

import com.google.android.material.tabs.TabLayout;
import com.pingan.project.pingan.activity.TabActivity;
import com.pingan.project.pingan.three.data.bean.ForumBean;
import com.pingan.project.pingan.three.data.bean.SchoolViewBean;
import com.pingan.project.pingan.three.ui.forum.ForumDetailAct;
import com.pingan.project.pingan.three.ui.news_detail.WebViewAct;
import com.pingan.project.pingan.three.ui.school.school_cookbook.SchoolCookBookAct;
import com.pingan.project.pingan.three.ui.school.school_intro.SchoolIntroAct;
import com.pingan.project.pingan.three.ui.school.school_news_fc_show.SchoolNewsAct;
import com.pingan.project.pingan.util.DateUtil;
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

import static com.pingan.project.lib_comm.base.TestBaseApp.await;
import static com.pingan.project.lib_comm.base.TestBaseApp.next;
import static com.pingan.project.lib_comm.base.TestBaseApp.open;
import static com.pingan.project.lib_comm.base.TestBaseApp.row;
import static com.pingan.project.lib_comm.base.TestBaseApp.server;
import static com.pingan.project.lib_comm.base.TestBaseApp.texts;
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

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        olderUser("13800000001", "501");
    }

    private TabActivity schoolTab() {
        TabActivity tab = open(TabActivity.class, new Intent(app, TabActivity.class));
        await(() -> !texts(tab, R.id.tv_forum_content).isEmpty());
        return tab;
    }

    @Test
    public void schoolNewsListOpensItsPage() {
        TabActivity tab = schoolTab();
        AdapterView<?> tools = (AdapterView<?>) tab.findViewById(android.R.id.text1).getParent();
        tools.performItemClick(tools.getChildAt(0), 0, 0);
        Intent list = next(SchoolNewsAct.class);
        assertEquals(0, list.getIntExtra("NEWS_TYPE", -1));

        SchoolNewsAct news = open(SchoolNewsAct.class, list);
        RecyclerView rows = news.findViewById(R.id.rv_school_news_list);
        await(() -> rows.getChildCount() > 0);
        assertEquals(Arrays.asList("冬季运动会圆满落幕", "新学期开学典礼", "科技节作品展"), texts(news, R.id.tv_school_news_title));
        row(rows, "新学期开学典礼").performClick();
        Intent pageIntent = next(WebViewAct.class);
        assertEquals("302", ((SchoolViewBean) pageIntent.getSerializableExtra("SchoolViewBean")).id);
        WebViewAct page = open(WebViewAct.class, pageIntent);
        assertEquals("学校新闻", page.titleText.getText().toString());
        WebView web = page.findViewById(R.id.wv_news_detail_content);
        assertEquals(server().url() + "/news/302.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void schoolIntroShowsTheBannerAndThreeTabs() {
        SchoolIntroAct intro = open(SchoolIntroAct.class, new Intent(app, SchoolIntroAct.class));
        OlderSchoolStore.Intro texts = server().store().olderSchool().intros.get(0);
        await(() -> texts(intro, R.id.tv_school_intro_des).size() == 3 && !texts(intro, R.id.tv_school_intro_des).contains("")
                && intro.findViewById(R.id.banner_fragment) != null);
        assertEquals("平安实验小学", intro.titleText.getText().toString());
        ViewPager banner = intro.findViewById(R.id.banner_fragment).findViewById(R.id.viewPager);
        assertEquals(server().store().banners("1001").size(), banner.getAdapter().getCount());
        TabLayout tabs = intro.findViewById(R.id.tabs_jzkt_video);
        List<String> titles = new ArrayList<>();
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
        await(() -> days.getAdapter() != null && days.getChildCount() > 0);
        assertEquals(DateUtil.getWeekDate(), texts(cookbook, R.id.tv_cookbook_title).get(0));
        assertEquals(5, days.getAdapter().getItemCount());
        ListView monday = days.getChildAt(0).findViewById(R.id.list_item_cookbook);
        assertEquals(2, monday.getAdapter().getCount());
        assertEquals(Arrays.asList("早餐", "午餐"), texts(monday, android.R.id.text1));
        assertEquals(Arrays.asList("牛奶、鸡蛋、包子", "米饭、番茄炒蛋、青菜"), texts(monday, android.R.id.text2));
    }

    @Test
    public void forumPostIsCommentedAndKept() {
        CircleStore circle = server().store().circle();
        int commentsBefore = circle.comments("202").size();
        TabActivity tab = schoolTab();
        ListView forum = tab.findViewById(R.id.lv_form_list);
        int position = -1;
        for (int i = 1; i < forum.getAdapter().getCount(); i++) {
            if ("202".equals(((ForumBean.ForumItemBean) forum.getAdapter().getItem(i)).getId())) {
                position = i;
            }
        }
        View item = forum.getAdapter().getView(position, null, forum);
        item.performClick();
        Intent detailIntent = next(ForumDetailAct.class);
        ForumDetailAct detail = open(ForumDetailAct.class, detailIntent);
        ListView comments = detail.findViewById(R.id.lv_forum_detail_comment);
        await(() -> comments.getAdapter().getCount() > 1);
        assertEquals(commentsBefore + 1, comments.getAdapter().getCount());

        detail.findViewById(R.id.et_forum_detail_comment).performClick();
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        firstEdit(input.getWindow().getDecorView()).setText("谢谢分享");
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> comments.getAdapter().getCount() == commentsBefore + 2);
        CircleStore.Comment added = circle.comments("202").get(0);
        try {
            assertEquals("谢谢分享", added.comment);
            assertEquals("10001", added.uid);
            assertEquals(String.valueOf(commentsBefore + 1), texts(detail, R.id.tv_forum_detail_comment).get(0));

            detail.findViewById(R.id.tv_forum_detail_other).performClick();
            ListView actions = (ListView) firstOf(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
            shadowOf(actions).performItemClick(0);
            await(() -> server().store().olderSchool().favored("10001", "202"));
            detail.onBackPressed();
            assertEquals(101, shadowOf(detail).getResultCode());
            assertEquals("1", ((ForumBean.ForumItemBean) shadowOf(detail).getResultIntent().getSerializableExtra("mBean")).getIs_favored());
        } finally {
            circle.comments.remove(added);
            server().store().olderSchool().setFavored("10001", "202", false);
        }
    }
}
