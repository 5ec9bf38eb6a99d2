/*
 * Robolectric tests that drive the online Q&A screens through the app's own entry points. They use
 * ARouter navigation into the found tab, taps on rows and buttons, and activity results handed
 * over with receiveResult. Each test signs in as a role, opens the list, acts, then checks both
 * the rendered texts and the records in server().store(). A screen is always opened with open(...,
 * next(...)) after the tap or route that started it. Long loads are waited out with await, never
 * with fixed counts.
 */
package com.pingan.project.lib_answer_online;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;


import com.alibaba.android.arouter.launcher.ARouter;
import com.pingan.project.lib_answer_online.answer.QuickQuestionActivity;
import com.pingan.project.lib_answer_online.detail.OnlineAnswerDetailActivity;
import com.pingan.project.lib_comm.base.TestBaseApp;
import com.pingan.project.lib_comm.utils.PreferencesUtils;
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

import static com.pingan.project.lib_comm.base.TestBaseApp.parentSchoolLoaded;
import static com.pingan.project.lib_comm.base.TestBaseApp.await;
import static com.pingan.project.lib_comm.base.TestBaseApp.next;
import static com.pingan.project.lib_comm.base.TestBaseApp.open;
import static com.pingan.project.lib_comm.base.TestBaseApp.pickPicture;
import static com.pingan.project.lib_comm.base.TestBaseApp.row;
import static com.pingan.project.lib_comm.base.TestBaseApp.server;
import static com.pingan.project.lib_comm.base.TestBaseApp.texts;
import static com.pingan.project.lib_comm.base.TestBaseApp.uploaded;
import static com.pingan.project.lib_comm.base.TestBaseApp.views;
import static com.pingan.project.lib_comm.base.TestBaseApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Online Q&A on the found tab, opened as the app opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AnswerTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** TestBaseApp's signIn; the home tab has shown the Q&A tab (F18). */
    private CampusStore.User signIn(String phone, String rid) {
        CampusStore.User user = TestBaseApp.signIn(phone, rid);
        // Written to the app's preferences before the callers open any screen, so the found tab
        // finds it set when it starts.
        PreferencesUtils.putBoolean(app, "PREFERENCES_ONLINE_ANSWER", true);
        return user;
    }

    /** The found tab as the main screen opens it, switched to its Q&A tab, with the questions loaded. */
    private TabFoundAct answerTab() {
        // The route only starts an Intent. next(TabFoundAct.class) fetches it and open builds the
        // activity from it, so the tab gets the same extras the app would pass.
        ARouter.getInstance().build("/main/FoundTabAct").navigation();
        TabFoundAct found = open(TabFoundAct.class, next(TabFoundAct.class));
        found.findViewById(R.id.tab_answer).performClick();
        // Waits for three things: rendered question rows, the ask button visible, and the parent's
        // school loaded. Returning earlier would let the tests read a half-filled list.
        await(() -> !texts(found, R.id.tv_online_answer_content).isEmpty()
                && found.findViewById(R.id.fl_quesion).getVisibility() == View.VISIBLE && parentSchoolLoaded(found));
        return found;
    }

    @Test
    public void questionListShowsTheSchoolsQuestionsNewestFirst() {
        signIn("13800000001", "501");
        TabFoundAct found = answerTab();
        // the seeded questions end the list (one asked by another test comes first)
        List<String> contents = texts(found, R.id.tv_online_answer_content);
        assertEquals(Arrays.asList("英语单词总是记不住，家长可以怎么帮忙？", "一年级的孩子每天读多久课外书比较合适？",
                "孩子做两位数加法总是忘记进位，有什么好办法？"), contents.subList(contents.size() - 3, contents.size()));
        List<String> names = texts(found, R.id.tv_online_answer_nickname);
        // the askers' names as the server holds them now (another test renames 赵家长)
        String zhang = server().store().userByUid("10001").nick_name;
        String zhao = server().store().userByUid("10004").nick_name;
        // The expected order, the first asker, then the second, then the first again, matches the
        // three questions' askers in list order.
        assertEquals(Arrays.asList(zhang, zhao, zhang), names.subList(names.size() - 3, names.size()));
        List<String> subjects = texts(found, R.id.tv_subject);
        // The subjects line up with the same three rows.
        assertEquals(Arrays.asList("英语", "语文", "数学"), subjects.subList(subjects.size() - 3, subjects.size()));
    }

    /** Adds the device gallery's picture to the photos of a send screen (its "add" tile is the last). */
    private static void addPhoto(Activity screen, long picture) {
        List<View> tiles = views(screen.getWindow().getDecorView(), R.id.iv_pic);
        tiles.get(tiles.size() - 1).performClick();
        // Called after the tap, because the tap starts the gallery request that pickPicture
        // answers.
        pickPicture(screen, picture);
    }

    @Test
    public void askedQuestionIsListedAfterwardsWithItsPhoto() throws Exception {
        CampusStore.User user = signIn("13800000001", "501");
        TabFoundAct found = answerTab();
        found.findViewById(R.id.fl_quesion).performClick();
        Intent askIntent = next(QuickQuestionActivity.class);
        QuickQuestionActivity ask = open(QuickQuestionActivity.class, askIntent);
        ((EditText) ask.findViewById(R.id.et_send_photo_des)).setText("孩子写字太慢怎么办？");
        addPhoto(ask, 2);
        withText(ask.getWindow().getDecorView(), "确认").performClick();
        // The ask screen finishes only once sending is done, so the store checks below see the new
        // question.
        await(ask::isFinishing);
        // 200 is the result code the ask screen sets when sending succeeds. The found tab is given
        // this same code below.
        assertEquals(200, shadowOf(ask).getResultCode());
        // Reads index 0, so the store must return the school's newest question first.
        CampusStore.Question stored = server().store().questions("1001").get(0);
        assertEquals("孩子写字太慢怎么办？", stored.content);
        assertEquals(user.uid, stored.uid);
        assertEquals(1, stored.pic_list.size());
        // uploaded resolves a pic_list entry to what the store received, so a non-null result
        // shows the photo was actually uploaded.
        assertNotNull(uploaded(stored.pic_list.get(0)));

        // the found tab reloads the list on the ask screen's result
        shadowOf(found).receiveResult(askIntent, shadowOf(ask).getResultCode(), null);
        // The result was handed over by hand with the very Intent the tab started, because
        // activities built with open are not linked to each other.
        await(() -> texts(found, R.id.tv_online_answer_content).contains("孩子写字太慢怎么办？"));
        // The new question must be row 0, not just somewhere in the list.
        assertEquals("孩子写字太慢怎么办？", texts(found, R.id.tv_online_answer_content).get(0));
        // row finds the list row that holds the text, and exactly one photo grid must be inside
        // it.
        assertEquals(1, views(row(found.getWindow().getDecorView(), "孩子写字太慢怎么办？"), R.id.gv_online_pic).size());
    }

    @Test
    public void questionDetailShowsItsAnswersAdoptedFirst() {
        signIn("13800000004", "505");
        TabFoundAct found = answerTab();
        row(found.getWindow().getDecorView(), "孩子做两位数加法总是忘记进位，有什么好办法？").performClick();
        OnlineAnswerDetailActivity detail = open(OnlineAnswerDetailActivity.class, next(OnlineAnswerDetailActivity.class));
        // Waits until both answers are listed and the header's nickname is filled, since either
        // may arrive last.
        await(() -> texts(detail, R.id.tv_content).size() == 2
                && !texts(detail, R.id.tv_nickname).isEmpty() && !texts(detail, R.id.tv_nickname).get(0).isEmpty());
        // The answer with two likes comes first, the one with none after it.
        assertEquals(Arrays.asList("可以用小棒或计数器，先让孩子动手满十捆成一捆，再做竖式。", "每天做五道进位加法，坚持一周就会好很多。"),
                texts(detail, R.id.tv_content));
        assertEquals(Arrays.asList("李老师", "孙老师"), texts(detail, R.id.tv_name));
        assertEquals(Arrays.asList("2", "0"), texts(detail, R.id.tv_like));
        // Compared with the store's current nickname, because that user's name can differ from the
        // seeded one.
        assertEquals(server().store().userByUid("10001").nick_name, texts(detail, R.id.tv_nickname).get(0));
        // withText searches the whole window, so this only checks that the question text appears
        // somewhere on the detail.
        assertTrue(withText(detail.getWindow().getDecorView(), "孩子做两位数加法总是忘记进位，有什么好办法？") != null);
    }

    /** Answers with this text (and the gallery's picture, 0 for none) on the answer screen that the Intent opens. */
    private static AnswerAct answer(Intent request, String text, long picture) {
        AnswerAct answer = open(AnswerAct.class, request);
        ((EditText) answer.findViewById(R.id.et_send_photo_des)).setText(text);
        // A picture of 0 skips addPhoto, so no gallery request is made.
        if (picture > 0) {
            addPhoto(answer, picture);
        }
        withText(answer.getWindow().getDecorView(), "确认").performClick();
        // Returns only after the screen finishes, so callers can read its result code.
        await(answer::isFinishing);
        return answer;
    }

    /** The stored answer to the question with this text. */
    private static CampusStore.Answer stored(String quesId, String text) {
        // Looks the question up by id, then returns the first answer whose content equals text.
        // get() throws NoSuchElementException when no answer matches.
        return server().store().answers(server().store().question(quesId)).stream()
                .filter(answer -> answer.content.equals(text)).findFirst().get();
    }

    @Test
    public void teacherAnswersFromTheListsAnswerCountWithAPhoto() throws Exception {
        CampusStore.User teacher = signIn("13800000002", "503");
        TabFoundAct found = answerTab();
        View question = row(found.getWindow().getDecorView(), "英语单词总是记不住，家长可以怎么帮忙？");
        // The answer count on a list row opens the answer screen directly, without going through
        // the detail.
        question.findViewById(R.id.tv_online_answer_num).performClick();
        answer(next(AnswerAct.class), "每天学五个单词，睡前复习一遍。", 3);
        CampusStore.Answer stored = stored("803", "每天学五个单词，睡前复习一遍。");
        assertEquals(teacher.uid, stored.uid);
        assertEquals(1, stored.pic_list.size());
        assertNotNull(uploaded(stored.pic_list.get(0)));

        // the question's detail lists it
        row(found.getWindow().getDecorView(), "英语单词总是记不住，家长可以怎么帮忙？").performClick();
        // The detail is reopened from the list after the answer, so it loads the answers including
        // the new one.
        OnlineAnswerDetailActivity detail = open(OnlineAnswerDetailActivity.class, next(OnlineAnswerDetailActivity.class));
        await(() -> texts(detail, R.id.tv_content).contains("每天学五个单词，睡前复习一遍。"));
        assertTrue(texts(detail, R.id.tv_content).contains("每天学五个单词，睡前复习一遍。"));
    }

    @Test
    public void answerFromTheQuestionDetailIsListedThereAndCounted() {
        CampusStore.User teacher = signIn("13800000002", "503");
        TabFoundAct found = answerTab();
        String question = "英语单词总是记不住，家长可以怎么帮忙？";
        // Counted before answering. The row's expected label below is built from this count plus
        // one.
        int answers = server().store().answers(server().store().question("803")).size();
        row(found.getWindow().getDecorView(), question).performClick();
        Intent opened = next(OnlineAnswerDetailActivity.class);
        OnlineAnswerDetailActivity detail = open(OnlineAnswerDetailActivity.class, opened);
        // Waits for the header's nickname so the detail is fully bound before its answer button is
        // tapped.
        await(() -> !texts(detail, R.id.tv_nickname).isEmpty() && !texts(detail, R.id.tv_nickname).get(0).isEmpty());
        detail.findViewById(R.id.tv_online_answer_num).performClick();
        Intent request = next(AnswerAct.class);
        AnswerAct answer = answer(request, "把单词贴在家里常见的地方，随时看一眼。", 0);
        assertEquals(teacher.uid, stored("803", "把单词贴在家里常见的地方，随时看一眼。").uid);
        // the detail reloads its answers on the answer screen's result
        shadowOf(detail).receiveResult(request, shadowOf(answer).getResultCode(), null);
        // Waits for the reload started by the result handed over just above.
        await(() -> texts(detail, R.id.tv_content).contains("把单词贴在家里常见的地方，随时看一眼。"));
        assertTrue(texts(detail, R.id.tv_content).contains("把单词贴在家里常见的地方，随时看一眼。"));

        // back on the list, the question's row counts the new answer
        detail.onBackPressed();
        // The detail's own result code after going back is what the list needs to refresh the row.
        shadowOf(found).receiveResult(opened, shadowOf(detail).getResultCode(), null);
        // getString formats the count into the string resource, e.g. 2 earlier answers give the
        // label for 3.
        String counted = app.getString(R.string.online_answer_how_many_person, answers + 1);
        await(() -> texts(row(found.getWindow().getDecorView(), question), R.id.tv_online_answer_num).contains(counted));
        // Exactly one count label must be in the row, and it must be the new one.
        assertEquals(Arrays.asList(counted), texts(row(found.getWindow().getDecorView(), question), R.id.tv_online_answer_num));
    }

    @Test
    public void supportingAnAnswerTogglesItsLike() {
        CampusStore.User user = signIn("13800000001", "501");
        // Opens the detail by route with the QuestionId extra, without passing through the list.
        ARouter.getInstance().build("/answer/detail").withString("QuestionId", "802").navigation();
        OnlineAnswerDetailActivity detail = open(OnlineAnswerDetailActivity.class, next(OnlineAnswerDetailActivity.class));
        // Only one answer is listed, so index 0 is its like count.
        await(() -> texts(detail, R.id.tv_like).size() == 1);
        assertEquals("1", texts(detail, R.id.tv_like).get(0));
        views(detail.getWindow().getDecorView(), R.id.tv_like).get(0).performClick();
        await(() -> "2".equals(texts(detail, R.id.tv_like).get(0)));
        assertEquals("2", texts(detail, R.id.tv_like).get(0));
        // The store must now hold this user among the answer's supporters, not just show the new
        // count.
        assertTrue(server().store().answer("903").supporters.contains(user.uid));

        // A second tap on the same like view removes the like again.
        views(detail.getWindow().getDecorView(), R.id.tv_like).get(0).performClick();
        await(() -> "1".equals(texts(detail, R.id.tv_like).get(0)));
        assertEquals("1", texts(detail, R.id.tv_like).get(0));
        // The uid is gone from the store's supporters after the second tap.
        assertTrue(!server().store().answer("903").supporters.contains(user.uid));
    }
}
