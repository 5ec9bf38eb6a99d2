package com.pingan.project.lib_homework;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pingan.project.lib_homework.homework.comment.HomeworkCommentActivity;
import com.pingan.project.lib_homework.homework.detail.HomeworkDetailActivity;
import com.pingan.project.lib_homework.homework.list.HomeworkActivity;
import com.pingan.project.server.CampusStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


import static com.pingan.project.lib_comm.base.TestBaseApp.await;
import static com.pingan.project.lib_comm.base.TestBaseApp.next;
import static com.pingan.project.lib_comm.base.TestBaseApp.server;
import static com.pingan.project.lib_comm.base.TestBaseApp.signIn;
import static com.pingan.project.lib_comm.base.TestBaseApp.texts;
import static com.pingan.project.lib_comm.base.TestBaseApp.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Homework: the list a parent confirms, and a homework's comments, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeworkTest {

    /**
     * Set in setUp before each test.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // 张家长 with the role of 张小明 (rid 501), as after the role list
        signIn("13800000001", "501");
    }

    /** Opens the homework list as the home tab does. */
    private HomeworkActivity homeworkList() {
        // The ARouter navigation only records the start; the screen is then built from the intent
        // it recorded.
        ARouter.getInstance().build("/hw/HomeworkActivity").navigation();
        HomeworkActivity list = Robolectric.buildActivity(HomeworkActivity.class, next(HomeworkActivity.class)).setup().get();
        // The list is loaded once at least one description is shown.
        await(() -> !texts(list.getWindow().getDecorView(), R.id.tvDesc).isEmpty());
        return list;
    }

    /** The view with this id that holds the shown text with id textId. */
    private static View itemOf(View root, int textId, String text, int id) {
        // Returns the first shown view with textId whose text equals text, then climbs its parents
        // until one has the id. With id View.NO_ID, the text view itself is returned when it has
        // no id, as for the 保存 button.
        for (View view : views(root, textId)) {
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                while (view.getId() != id) {
                    view = (View) view.getParent();
                }
                return view;
            }
        }
        throw new AssertionError("not shown: " + text);
    }

    @Test
    public void parentConfirmsAHomework() {
        // The store's homework and unread count are read before the UI changes them, to compare
        // after the confirm.
        CampusStore.Homework homework = server().store().homeworkById("9002");
        int unread = server().store().role("501").hw_unread_num;
        HomeworkActivity list = homeworkList();
        View row = itemOf(list.getWindow().getDecorView(), R.id.tvDesc, homework.hw_content, R.id.ll_item);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvConfirm).getVisibility());

        row.findViewById(R.id.tvConfirm).performClick();
        await(() -> row.findViewById(R.id.tvConfirm).getVisibility() == View.GONE);
        assertTrue(homework.looked.contains("20001"));
        // The confirm records user 20001 in the homework's looked list and lowers the role's
        // unread count by one, for example 3 to 2.
        assertEquals(unread - 1, server().store().role("501").hw_unread_num);
        // the list as the server gives it now
        HomeworkActivity again = homeworkList();
        View confirmed = itemOf(again.getWindow().getDecorView(), R.id.tvDesc, homework.hw_content, R.id.ll_item);
        assertEquals(View.GONE, confirmed.findViewById(R.id.tvConfirm).getVisibility());
    }

    @Test
    public void commentIsListedOnTheDetailAndDeleted() {
        CampusStore.Homework homework = server().store().homeworkById("9003");
        HomeworkActivity list = homeworkList();
        itemOf(list.getWindow().getDecorView(), R.id.tvDesc, homework.hw_content, R.id.ll_item).performClick();
        HomeworkDetailActivity detail = Robolectric.buildActivity(HomeworkDetailActivity.class, next(HomeworkDetailActivity.class)).setup().get();
        View root = detail.getWindow().getDecorView();
        // The detail has loaded once its two existing comments and the teacher name are shown.
        await(() -> texts(root, R.id.tvContent).size() == 2 && texts(root, R.id.tvTeacherName).contains("李老师"));
        assertEquals("英语", texts(root, R.id.tvSubject).get(0));

        // the comment screen, as the detail's 点评 opens it
        ARouter.getInstance().build("/hw/HomeworkComment").withString("hw_id", homework.hw_id).navigation(detail, 101);
        Intent request = next(HomeworkCommentActivity.class);
        HomeworkCommentActivity comment = Robolectric.buildActivity(HomeworkCommentActivity.class, request).setup().get();
        // The nanoTime suffix makes the text unique, so it cannot match a comment already in the
        // store.
        String text = "读了三遍，发音有进步 " + System.nanoTime();
        ((EditText) comment.findViewById(R.id.etComment)).setText(text);
        // Choosing this rating is stored as star level "2", checked below.
        comment.findViewById(R.id.ivGood).performClick();
        itemOf(comment.getWindow().getDecorView(), View.NO_ID, "保存", View.NO_ID).performClick();
        await(comment::isFinishing);
        // The two screens are built separately, so the comment screen's result is handed to the
        // detail by hand.
        shadowOf(detail).receiveResult(request, shadowOf(comment).getResultCode(), shadowOf(comment).getResultIntent());
        await(() -> texts(root, R.id.tvContent).contains(text));
        assertEquals(3, texts(root, R.id.tvContent).size());
        // The nickname at the same list position as the new text belongs to that comment.
        assertEquals("张家长", texts(root, R.id.tvNickname).get(texts(root, R.id.tvContent).indexOf(text)));
        // The new comment is expected first in the store's comment list.
        CampusStore.HomeworkComment saved = server().store().homeworkComments(homework.hw_id).get(0);
        assertEquals(text, saved.ct_content);
        assertEquals("2", saved.ct_star_level);

        // Clicking the comment's row opens the delete confirmation.
        itemOf(root, R.id.tvContent, text, R.id.ll_item).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定删除这条评论吗？", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !texts(root, R.id.tvContent).contains(text));
        assertEquals(2, texts(root, R.id.tvContent).size());
        assertFalse(server().store().homeworkComments(homework.hw_id).contains(saved));
    }
}
