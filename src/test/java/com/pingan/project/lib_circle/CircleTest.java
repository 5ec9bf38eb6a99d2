/*
 * Robolectric tests of the circle tab and the screens reached from it. Each test starts from a
 * signed-in main screen and checks rendered texts against the records in
 * server().store().circle(). setUp resets two static fields by reflection so that one test's taps
 * and opened detail do not carry into the next. Helpers find the tab's pages, rows, menu items and
 * detail screens. Some tests add records to the store before the tab loads. Two accepted taps on a
 * guarded control are separated by pauseForNextTap.
 */
package com.pingan.project.lib_circle;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pingan.project.lib_circle.attention.MyAttentionActivity;
import com.pingan.project.lib_circle.comment.MyCommentActivity;
import com.pingan.project.lib_circle.detail.CircleDetailActivity;
import com.pingan.project.lib_circle.edit.CircleEditActivity;
import com.pingan.project.lib_circle.list.fragment.ClassCircleFragment;
import com.pingan.project.lib_circle.list.view.FavortListView;
import com.pingan.project.lib_circle.mycircle.MyCircleActivity;
import com.pingan.project.lib_circle.praise.PraiseActivity;
import com.pingan.project.lib_circle.report.ReportActivity;
import com.pingan.project.lib_circle.topic.TopicActivity;
import com.pingan.project.lib_comm.base.TestBaseApp;
import com.pingan.project.lib_comm.utils.FastClickUtils;
import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.pingan.project.pingan.MainActivity;
import com.pingan.project.pingan.R;
import com.pingan.project.server.CircleStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.pingan.project.lib_comm.base.TestBaseApp.await;
import static com.pingan.project.lib_comm.base.TestBaseApp.next;
import static com.pingan.project.lib_comm.base.TestBaseApp.open;
import static com.pingan.project.lib_comm.base.TestBaseApp.pickPicture;
import static com.pingan.project.lib_comm.base.TestBaseApp.row;
import static com.pingan.project.lib_comm.base.TestBaseApp.server;
import static com.pingan.project.lib_comm.base.TestBaseApp.shows;
import static com.pingan.project.lib_comm.base.TestBaseApp.texts;
import static com.pingan.project.lib_comm.base.TestBaseApp.uploaded;
import static com.pingan.project.lib_comm.base.TestBaseApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The circle, the main screen's second tab, and the screens it opens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CircleTest {

    /**
     * Post contents as the store holds them. Feed rows put the tags, e.g. "#运动会# ", in front,
     * which is why pages are compared with that prefix.
     */
    private static final String CLASS_POST = "今天一年级1班的孩子们在操场上进行了跳绳比赛，大家都很棒！";
    private static final String OWN_POST = "感谢李老师这学期的耐心辅导，孩子进步很大。";
    private static final String CITY_POST = "平安实验小学下周一举行冬季运动会，欢迎家长到场加油。";
    private static final String SCHOOL_POST = "有没有家长一起拼车接送孩子？我们住在南山区。";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // a returning user: the first-run guides are done
        PreferencesUtils.putBoolean(app, "500PERFERENCES_FIRST_FLOAT_GUIDE", false);
        // the double-tap guard's last tap and the feed that opened a detail last are static: the
        // test before's must not count
        try {
            Field lastTap = FastClickUtils.class.getDeclaredField("lastClickTime");
            lastTap.setAccessible(true);
            // setLong(null, ...) works because the field is static. Setting 0 makes the last tap
            // look long past, so the first tap of this test is accepted.
            lastTap.setLong(null, 0);
            Field detailFeed = ClassCircleFragment.class.getDeclaredField("selectCid");
            detailFeed.setAccessible(true);
            // Setting 0 means no feed is remembered as having opened a detail when this test
            // starts.
            detailFeed.setInt(null, 0);
        } catch (ReflectiveOperationException e) {
            // If a field is renamed, every test here fails, with the reflection error as the
            // cause.
            throw new IllegalStateException(e);
        }
    }

    /** Signs in with the role, opens the main screen and its circle tab, and waits for its feeds. */
    private View circleTab(String phone, String rid) {
        TestBaseApp.signIn(phone, rid);
        MainActivity main = TestBaseApp.route("/main/main", MainActivity.class);
        main.findViewById(R.id.tab_forum).performClick();
        // Waits for the fragment under its tag, then for every page to list at least one post. A
        // role whose feed is empty would never meet this condition.
        await(() -> main.getSupportFragmentManager().findFragmentByTag("TAG_CIRCLE") != null
                && pages(main.getSupportFragmentManager().findFragmentByTag("TAG_CIRCLE").getView()).stream().allMatch(page -> !page.isEmpty()));
        return main.getSupportFragmentManager().findFragmentByTag("TAG_CIRCLE").getView();
    }

    /** The post texts (tags and content) of each circle page of the tab, in tab order. */
    private static List<List<String>> pages(View tab) {
        List<List<String>> pages = new ArrayList<>();
        ViewPager pager = tab.findViewById(R.id.pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Relies on the adapter's getItem returning the fragment already on screen, since a
            // new fragment would have no view.
            View page = ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).getView();
            pages.add(texts(page, R.id.tvContent));
        }
        return pages;
    }

    /** The feed row (first page by default) whose text ends with this post's content. */
    private static View feedRow(View tab, String content) {
        // Searches every page, not only the current one, and matches by suffix because tags come
        // before the content.
        for (View text : TestBaseApp.views(tab, R.id.tvContent)) {
            if (((TextView) text).getText().toString().endsWith(content)) {
                // row is given the full text, tags included, to find the row that holds it.
                return row(tab, ((TextView) text).getText().toString());
            }
        }
        throw new AssertionError("no row for " + content);
    }

    /** Opens an item of the circle tab's menu (toolbar, top right). */
    private void menu(View tab, int item) {
        tab.findViewById(R.id.view_stub_toolbar_image).performClick();
        // The latest popup is the menu that the toolbar tap just showed.
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        menu.getContentView().findViewById(item).performClick();
    }

    /** The detail screen of a feed row, as a tap on the row opens it, with its comments loaded. */
    private CircleDetailActivity detail(View tab, String content) {
        // The tap goes to the row's content area, which opens the detail.
        feedRow(tab, content).findViewById(R.id.linearContent).performClick();
        CircleDetailActivity detail = open(CircleDetailActivity.class, next(CircleDetailActivity.class));
        // Waits until the detail's own content view shows the post, whose text ends the same way
        // as in the feed.
        await(() -> texts(detail, R.id.tvContent).stream().anyMatch(text -> text.endsWith(content)));
        return detail;
    }

    /** Waits out FastClickUtils' one second between accepted taps. */
    private static void pauseForNextTap() {
        try {
            // Uses a real sleep rather than Robolectric's clock, so this only helps if the guard
            // reads real time.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static CircleStore circle() {
        return server().store().circle();
    }

    @Test
    public void feedsFollowTheRole() {
        // a parent: class, school and city circle
        View tab = circleTab("13800000001", "501");
        TabLayout tabs = tab.findViewById(R.id.tabs);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(Arrays.asList("班级圈", "学校圈", "同城圈"), Arrays.asList(tabs.getTabAt(0).getText().toString(),
                tabs.getTabAt(1).getText().toString(), tabs.getTabAt(2).getText().toString()));
        // pages are in tab order: class, school, city.
        List<List<String>> pages = pages(tab);
        // The own post shows in both the class and school feeds, while the class post stays out of
        // the school feed.
        assertTrue(pages.get(0).containsAll(Arrays.asList("#运动会# " + CLASS_POST, "#感谢老师# " + OWN_POST)));
        assertTrue(pages.get(1).containsAll(Arrays.asList("#感谢老师# " + OWN_POST, SCHOOL_POST)));
        assertFalse(pages.get(1).contains("#运动会# " + CLASS_POST));
        assertTrue(pages.get(2).contains("#运动会# " + CITY_POST));

        // a teacher: the city circle alone, without tabs
        View teacherTab = circleTab("13800000002", "503");
        assertEquals(View.GONE, teacherTab.findViewById(R.id.tabs).getVisibility());
        List<List<String>> teacherPages = pages(teacherTab);
        // A teacher gets a single page.
        assertEquals(1, teacherPages.size());
        assertTrue(teacherPages.get(0).contains("#运动会# " + CITY_POST));
        assertFalse(teacherPages.get(0).contains("#运动会# " + CLASS_POST));
    }

    @Test
    public void likeAndUnlikeFromTheFeed() throws InterruptedException {
        View tab = circleTab("13800000001", "501");
        View row = feedRow(tab, OWN_POST);
        String before = ((TextView) row.findViewById(R.id.tvPraise)).getText().toString();
        // ivOper opens a popup whose llPraise item likes or unlikes the post.
        row.findViewById(R.id.ivOper).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.llPraise).performClick();
        // Waits on both the store's supporters and the row's count, so the assertions after it see
        // a settled state.
        await(() -> circle().post("202").supporters.contains("10001")
                && texts(feedRow(tab, OWN_POST), R.id.tvPraise).get(0).equals(Integer.parseInt(before) + 1 + ""));
        assertEquals(Integer.parseInt(before) + 1 + "", texts(feedRow(tab, OWN_POST), R.id.tvPraise).get(0));
        assertEquals("点赞成功！", ShadowToast.getTextOfLatestToast());

        // the feed ignores a second tap within 700 ms
        Thread.sleep(700);
        // After the pause, the same two taps undo the like.
        feedRow(tab, OWN_POST).findViewById(R.id.ivOper).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.llPraise).performClick();
        // Both the supporter entry and the count must return to their state before the like.
        await(() -> !circle().post("202").supporters.contains("10001")
                && texts(feedRow(tab, OWN_POST), R.id.tvPraise).get(0).equals(before));
        assertEquals(before, texts(feedRow(tab, OWN_POST), R.id.tvPraise).get(0));
        assertEquals("取消点赞成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentOnAPostAndReplyToAComment() {
        View tab = circleTab("13800000001", "501");
        CircleDetailActivity detail = detail(tab, OWN_POST);
        // Waits for the teacher's existing comment before typing, since it is the reply target
        // later.
        await(() -> texts(detail, R.id.tvDesc).contains("应该的，孩子很努力。"));
        ((EditText) detail.findViewById(R.id.etCircle)).setText("谢谢大家的鼓励！");
        detail.findViewById(R.id.tvSend).performClick();
        await(() -> texts(detail, R.id.tvDesc).contains("谢谢大家的鼓励！"));
        // Index 0, because the store lists a post's newest comment first.
        CircleStore.Comment comment = circle().comments("202").get(0);
        assertEquals("谢谢大家的鼓励！", comment.comment);
        // A comment sent with no target has pid "0". The reply below carries the replied comment's
        // id instead.
        assertEquals("0", comment.pid);

        // a tap on the teacher's comment makes it the reply's target
        pauseForNextTap();
        // The send before counted as a tap, hence the pause just above.
        withText(detail.getWindow().getDecorView(), "应该的，孩子很努力。").performClick();
        // The input hint names the person being replied to.
        assertEquals("回复：李老师", ((EditText) detail.findViewById(R.id.etCircle)).getHint().toString());
        ((EditText) detail.findViewById(R.id.etCircle)).setText("老师辛苦了");
        detail.findViewById(R.id.tvSend).performClick();
        // The detail shows a reply as the replied name followed by the text.
        await(() -> texts(detail, R.id.tvDesc).contains("回复 李老师 : 老师辛苦了"));
        CircleStore.Comment reply = circle().comments("202").get(0);
        assertEquals("老师辛苦了", reply.comment);
        assertEquals("303", reply.pid);
        // the feed row shows the newest comments the detail hands back
        assertTrue(texts(feedRow(tab, OWN_POST), R.id.commentTv).contains("张家长 回复 李老师 : 老师辛苦了"));
    }

    @Test
    public void deleteOwnCommentAndOwnPostFromAnotherFeed() {
        // Adds the user's own post with post 203's area code, so the city feed can list it. Also
        // adds the user's own comment on the class post. Both go in before the tab loads.
        CircleStore.Post post = new CircleStore.Post();
        post.uid = "10001";
        post.cids = new ArrayList<>(Arrays.asList("4"));
        post.area_code = circle().post("203").area_code;
        post.scl_id = "1001";
        post.content = "明天班级活动记得带水杯。";
        circle().addPost(post);
        CircleStore.Comment own = new CircleStore.Comment();
        own.tid = "201";
        own.uid = "10001";
        own.comment = "这条评论要删掉";
        // addComment fills in own.id, which is checked later after the deletion.
        circle().addComment(own);

        View tab = circleTab("13800000001", "501");
        CircleDetailActivity detail = detail(tab, CLASS_POST);
        await(() -> texts(detail, R.id.tvDesc).contains("这条评论要删掉"));
        // A tap on one's own comment opens a dialog that offers deletion.
        withText(detail.getWindow().getDecorView(), "这条评论要删掉").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.deleteTv).performClick();
        await(() -> !texts(detail, R.id.tvDesc).contains("这条评论要删掉"));
        assertTrue(circle().comment(own.id) == null);
        // The class feed is recorded after the detail closes and serves as the baseline for the
        // end of the test.
        detail.finish();
        List<String> classFeed = pages(tab).get(0);

        // the own post is deleted from the city feed: the class feed, which opened a detail before, keeps its rows
        ((ViewPager) tab.findViewById(R.id.pager)).setCurrentItem(2);
        // Opened from the city page, so the city feed is the one that opened a detail last.
        CircleDetailActivity ownDetail = detail(tab, post.content);
        // tvDelete asks for confirmation in an AlertDialog, and its positive button deletes the
        // post.
        ownDetail.findViewById(R.id.tvDelete).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(ownDetail::isFinishing);
        assertTrue(circle().post(post.id) == null);
        await(() -> !pages(tab).get(2).contains(post.content));
        assertFalse(pages(tab).get(2).contains(post.content));
        // A deletion made from the city feed leaves the class feed's rows unchanged.
        assertEquals(classFeed, pages(tab).get(0));
    }

    @Test
    public void reportAPost() {
        View tab = circleTab("13800000001", "501");
        CircleDetailActivity detail = detail(tab, CLASS_POST);
        detail.findViewById(R.id.tvReport).performClick();
        ReportActivity report = open(ReportActivity.class, next(ReportActivity.class));
        // The four report types must be loaded before anything is submitted.
        await(() -> texts(report, R.id.tvType).size() == 4);
        // Submitting with no type only shows a toast and keeps the screen open.
        withText(report.getWindow().getDecorView(), "提交").performClick();
        assertEquals("请选择举报类型", ShadowToast.getTextOfLatestToast());
        row(report.getWindow().getDecorView(), "人身攻击").performClick();
        // The refused submit counted as a tap for the guard.
        pauseForNextTap();
        withText(report.getWindow().getDecorView(), "提交").performClick();
        await(report::isFinishing);
        // The last stored report is this one.
        CircleStore.Report stored = circle().reports.get(circle().reports.size() - 1);
        assertEquals(Arrays.asList("201", "10001", "3"), Arrays.asList(stored.tid, stored.uid, stored.type));
    }

    @Test
    public void composeAPostWithATagAndAPhoto() throws Exception {
        View tab = circleTab("13800000001", "501");
        // the class feed opened a detail last: a new class post still reaches it
        detail(tab, CLASS_POST).finish();
        // The ask button on the circle tab opens the post editor.
        tab.findViewById(R.id.fl_quesion).performClick();
        CircleEditActivity edit = open(CircleEditActivity.class, next(CircleEditActivity.class));
        FavortListView tags = edit.findViewById(R.id.lvList);
        // Waits until the suggested tags have been loaded into the FavortListView as clickable
        // text.
        await(() -> tags.getText().toString().contains("#亲子阅读#"));
        ((CheckBox) edit.findViewById(R.id.rbClass)).setChecked(true);
        ((CheckBox) edit.findViewById(R.id.rbSchool)).setChecked(true);
        ((EditText) edit.findViewById(R.id.etContent)).setText("读书真好");
        // Content shorter than five characters is refused with a toast.
        withText(edit.getWindow().getDecorView(), "发布").performClick();
        assertEquals("内容不能少于5个字", ShadowToast.getTextOfLatestToast());
        // a circle unticked after that tap is not posted to
        ((CheckBox) edit.findViewById(R.id.rbSchool)).setChecked(false);

        // a tap on a suggested tag fills the tags field
        ClickableSpan[] spans = ((Spanned) tags.getText()).getSpans(0, tags.getText().length(), ClickableSpan.class);
        // spans[2] is the third clickable tag in that text. The assertion below checks which tag
        // it fills in.
        spans[2].onClick(tags);
        assertEquals("亲子阅读", ((EditText) edit.findViewById(R.id.etTopic)).getText().toString());
        ((EditText) edit.findViewById(R.id.etContent)).setText("周末和孩子一起读完了一本绘本。");
        edit.findViewById(R.id.ivSelect).performClick();
        pickPicture(edit, 1);
        // The refused publish counted as a tap for the guard.
        pauseForNextTap();
        withText(edit.getWindow().getDecorView(), "发布").performClick();
        await(edit::isFinishing);
        // posts() lists the newest post first, so index 0 is this one.
        CircleStore.Post post = circle().posts().get(0);
        assertEquals("周末和孩子一起读完了一本绘本。", post.content);
        assertEquals(Arrays.asList("亲子阅读"), post.tags);
        // A single circle id, because the school box was unticked before publishing.
        assertEquals(Arrays.asList("3"), post.cids);
        assertEquals(1, post.pic_list.size());
        assertNotNull(uploaded(post.pic_list.get(0)));
        await(() -> pages(tab).get(0).contains("#亲子阅读# 周末和孩子一起读完了一本绘本。"));
        // The new post leads the class feed, with its tag in front.
        assertEquals("#亲子阅读# 周末和孩子一起读完了一本绘本。", pages(tab).get(0).get(0));
    }

    @Test
    public void followListWithSearchAndUnfollow() {
        View tab = circleTab("13800000001", "501");
        menu(tab, R.id.tvAttention);
        MyAttentionActivity attention = open(MyAttentionActivity.class, next(MyAttentionActivity.class));
        // Two followed users are listed.
        await(() -> texts(attention, R.id.tvName).size() == 2);
        assertEquals(Arrays.asList("李老师", "王校长"), texts(attention, R.id.tvName));
        // The status label shows whether the follow is mutual or one-way.
        assertEquals(Arrays.asList("互相关注", "已关注"), texts(attention, R.id.tvStatus));

        EditText search = attention.findViewById(R.id.etSearch);
        search.setText("王");
        // typing reloads the whole list; the search key is pressed once that reply is in
        long typed = System.currentTimeMillis();
        await(() -> System.currentTimeMillis() - typed > 500);
        // onEditorAction with IME_ACTION_SEARCH simulates pressing the keyboard's search key.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> texts(attention, R.id.tvName).equals(Arrays.asList("王校长")));
        assertEquals(Arrays.asList("王校长"), texts(attention, R.id.tvName));

        // A tap on the status unfollows, and the label changes to the plain follow text.
        row(attention.getWindow().getDecorView(), "王校长").findViewById(R.id.tvStatus).performClick();
        await(() -> texts(attention, R.id.tvStatus).equals(Arrays.asList("关注")));
        assertFalse(circle().follows("10001", "10003"));
        // A second tap on the same control has to get past the guard's interval.
        pauseForNextTap();
        row(attention.getWindow().getDecorView(), "王校长").findViewById(R.id.tvStatus).performClick();
        await(() -> texts(attention, R.id.tvStatus).equals(Arrays.asList("已关注")));
        // The follow is stored again after the second tap.
        assertTrue(circle().follows("10001", "10003"));
    }

    @Test
    public void personPageShowsThePersonAndTheirPosts() {
        View tab = circleTab("13800000001", "501");
        ((ViewPager) tab.findViewById(R.id.pager)).setCurrentItem(2);
        // The city feed is page 2. The avatar on a row opens that person's page.
        feedRow(tab, CITY_POST).findViewById(R.id.ivHead).performClick();
        MyCircleActivity person = open(MyCircleActivity.class, next(MyCircleActivity.class));
        await(() -> texts(person, R.id.tvName).contains("王校长") && !texts(person, R.id.tvContent).isEmpty());
        assertEquals(Arrays.asList(CITY_POST), texts(person, R.id.tvContent));
        // The fan count is compared with the store's current value for that user.
        assertEquals("粉丝：" + circle().fans("10003"), texts(person, R.id.tvFans).get(0));
        assertEquals("已关注", texts(person, R.id.tvAttention).get(0));
    }

    @Test
    public void myPostsOnMyOwnPage() {
        View tab = circleTab("13800000001", "501");
        menu(tab, R.id.tvPublish);
        MyCircleActivity mine = open(MyCircleActivity.class, next(MyCircleActivity.class));
        // The menu's publish item opens the user's own page, which must list their own post.
        await(() -> texts(mine, R.id.tvName).contains("张家长") && texts(mine, R.id.tvContent).contains(OWN_POST));
        // no follow button on one's own page
        assertTrue(texts(mine, R.id.tvAttention).isEmpty());
    }

    @Test
    public void responsesToMe() {
        View tab = circleTab("13800000001", "501");
        menu(tab, R.id.tvResponse);
        MyCommentActivity responses = open(MyCommentActivity.class, next(MyCommentActivity.class));
        await(() -> texts(responses, R.id.tvDesc).containsAll(Arrays.asList("小明跳得很棒，继续加油。", "应该的，孩子很努力。")));
        // Opening the list resets the user's count of unread responses to zero in the store.
        assertEquals(0, server().store().user("13800000001").wb_respond_num);
        row(responses.getWindow().getDecorView(), "应该的，孩子很努力。").performClick();
        // A row opens the detail of the post it belongs to, passed as the tid extra.
        assertEquals("202", next(CircleDetailActivity.class).getStringExtra("tid"));
    }

    @Test
    public void topicListsItsPosts() {
        View tab = circleTab("13800000001", "501");
        // The first clickable span in a row's text is its tag. Clicking it opens the topic screen.
        TextView text = feedRow(tab, CLASS_POST).findViewById(R.id.tvContent);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        TopicActivity topic = open(TopicActivity.class, next(TopicActivity.class));
        await(() -> texts(topic, R.id.tvContent).size() == 2);
        // Lists both posts with that tag, from different circles, with the class post first.
        assertEquals(Arrays.asList("#运动会# " + CLASS_POST, "#运动会# " + CITY_POST), texts(topic, R.id.tvContent));
        // The screen also shows the tag itself.
        assertTrue(shows(topic.getWindow().getDecorView(), "#运动会#"));
    }

    @Test
    public void praisedPostsAreListed() {
        View tab = circleTab("13800000001", "501");
        menu(tab, R.id.tvPraise);
        PraiseActivity praised = open(PraiseActivity.class, next(PraiseActivity.class));
        await(() -> !texts(praised, R.id.tvContent).isEmpty());
        // Only the post the user has liked is listed.
        assertEquals(Arrays.asList("#运动会# " + CLASS_POST), texts(praised, R.id.tvContent));
        row(praised.getWindow().getDecorView(), "#运动会# " + CLASS_POST).findViewById(R.id.llContent).performClick();
        // A tap on the row's content opens that post's detail, passing its id as the tid extra.
        assertEquals("201", next(CircleDetailActivity.class).getStringExtra("tid"));
    }
}
