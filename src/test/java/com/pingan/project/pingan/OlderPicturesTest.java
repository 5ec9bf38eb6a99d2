/*
 * Drives the older picture picker, post editor and photo viewer under Robolectric on a tall 360dp
 * screen, checking what each screen shows and which Intents it starts. Each test first signs in
 * with signInOlder, or opens its activity directly with the extras it needs. It waits with await
 * for lists and images that load asynchronously. It follows each screen change by taking the
 * started Intent with next and building that activity from it with open. The editor's picture grid
 * is read back after a child screen finishes by pausing and resuming the editor's controller.
 */
package com.pingan.project.pingan;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pingan.project.pingan.activity.ChooseImgActivity;
import com.pingan.project.pingan.activity.EditTextAndImgActivity;
import com.pingan.project.pingan.activity.ImageZoomActivity;
import com.pingan.project.pingan.util.PhotoViewTools;
import com.pingan.project.pingan.view.photoview.PhotoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import static com.pingan.project.lib_comm.base.TestBaseApp.await;
import static com.pingan.project.lib_comm.base.TestBaseApp.next;
import static com.pingan.project.lib_comm.base.TestBaseApp.open;
import static com.pingan.project.lib_comm.base.TestBaseApp.texts;
import static com.pingan.project.pingan.OlderChatTest.signInOlder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version's picture screens and post screen, against the device's gallery and the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OlderPicturesTest {

    /**
     * Reads the message of the most recently built AlertDialog from its tv_dialog_nitice view, so
     * it only works while the latest dialog uses that layout.
     */
    private static String notice() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return ((TextView) dialog.findViewById(R.id.tv_dialog_nitice)).getText().toString();
    }

    @Test
    public void pickTwoPicturesZoomAndDeleteOne() {
        // Sign-in comes before the editor is built, so the editor is created for a signed-in user.
        signInOlder("13800000001", "501");
        ActivityController<EditTextAndImgActivity> controller = Robolectric.buildActivity(EditTextAndImgActivity.class).setup();
        EditTextAndImgActivity editor = controller.get();
        editor.findViewById(R.id.iv_edittext_photo).performClick();
        // Tapping the photo icon starts ChooseImgActivity; next hands back that started Intent,
        // and open builds the picker from it, so the picker gets the extras the editor sent.
        ChooseImgActivity choose = open(ChooseImgActivity.class, next(ChooseImgActivity.class));
        assertEquals("Pictures", ((TextView) choose.findViewById(R.id.photo_textview)).getText().toString());
        GridView grid = choose.findViewById(R.id.gridview);
        // The grid is filled asynchronously, so the test waits for all four cells: position 0 is
        // the camera tile and positions 1 to 3 hold the album pictures.
        await(() -> grid.getChildCount() == 4);
        // the camera, then the album's three pictures
        assertEquals(Arrays.asList("拍照"), texts(choose, R.id.tv_choose_camera));
        // the camera app writes its shot through a content address, as Android 7 and later require
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Taking the started Intent here also removes it, so the zoom Intent later is not confused
        // with it.
        Intent camera = shadowOf(choose).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        // Positions 1 and 3 select the first and third album pictures, skipping the camera tile,
        // so the finish label counts 2 picks against the limit of 6.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        assertEquals("完成(2/6)", ((TextView) choose.findViewById(R.id.finishbtn)).getText().toString());
        choose.findViewById(R.id.finishbtn).performClick();
        assertTrue(choose.isFinishing());

        // The editor is paused and resumed so its resume code runs again before the grid is read;
        // the test expects both picks to show after this.
        controller.pause().resume();
        GridView pictures = editor.findViewById(R.id.gv_edittext_imgs);
        assertEquals(2, pictures.getAdapter().getCount());
        // Tapping grid position 1, the second pick, must pass index 1 to the zoom screen as
        // current_img_position.
        pictures.performItemClick(pictures.getChildAt(1), 1, 1);
        Intent zoomIntent = next(ImageZoomActivity.class);
        assertEquals(1, zoomIntent.getIntExtra("current_img_position", -1));
        ImageZoomActivity zoom = open(ImageZoomActivity.class, zoomIntent);
        // Deleting on the zoom screen removes the picture at index 1, so after another resume one
        // picture remains at index 0, the first pick, whose path must end in IMG_0001.png.
        zoom.findViewById(R.id.photo_bt_del).performClick();

        controller.pause().resume();
        assertEquals(1, pictures.getAdapter().getCount());
        assertTrue(((com.pingan.project.pingan.bean.ImageItem) pictures.getAdapter().getItem(0)).sourcePath.endsWith("IMG_0001.png"));
    }

    @Test
    public void postScreenChoosesItsCircle() {
        // Saving before any circle is chosen must fail on the circle check, before the content is
        // checked.
        signInOlder("13800000001", "501");
        EditTextAndImgActivity editor = Robolectric.buildActivity(EditTextAndImgActivity.class).setup().get();
        editor.findViewById(R.id.iv_edittext_save).performClick();
        assertEquals("请选择你的圈子", notice());

        editor.findViewById(R.id.tv_edittext_choose).performClick();
        ListView circles = editor.findViewById(R.id.lv_edittext_jxq);
        // The circle list loads asynchronously; this user gets three circle rows.
        await(() -> circles.getChildCount() == 3);
        assertEquals(Arrays.asList("家长圈", "同校圈", "同班圈"), texts(editor, R.id.tv_permission_title));
        // Picking row 1 copies its title into the chooser text and hides the list; a second save
        // then fails on the empty content instead, which shows the circle check now passes.
        circles.performItemClick(circles.getChildAt(1), 1, 1);
        assertEquals("同校圈", ((TextView) editor.findViewById(R.id.tv_edittext_choose)).getText().toString());
        assertEquals(View.GONE, circles.getVisibility());
        editor.findViewById(R.id.iv_edittext_save).performClick();
        assertEquals("请填写内容", notice());

        // a manager has no class circle
        signInOlder("13800000003", "504");
        // A fresh editor is built after the second sign-in, so its circle list is loaded for the
        // new user and holds two rows.
        EditTextAndImgActivity manager = Robolectric.buildActivity(EditTextAndImgActivity.class).setup().get();
        manager.findViewById(R.id.tv_edittext_choose).performClick();
        await(() -> ((ListView) manager.findViewById(R.id.lv_edittext_jxq)).getChildCount() == 2);
        assertEquals(Arrays.asList("家长圈", "同校圈"), texts(manager, R.id.tv_permission_title));
    }

    @Test
    public void photoViewShowsTheServersPicture() {
        // The images extra is one comma-separated string of paths, so two paths give two pages;
        // initialPosition 1 makes the second page current.
        PhotoViewTools viewer = open(PhotoViewTools.class, new Intent().putExtra("images", "upload/a.jpg,upload/b.jpg").putExtra("initialPosition", 1));
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // the server's 120-pixel picture in place of the 24-pixel placeholder
        await(() -> {
            // The loop fails the wait while any attached page shows something other than a bitmap
            // 120 pixels wide. With no pages attached it passes vacuously, so the final count
            // check must also require both pages.
            for (int i = 0; i < pager.getChildCount(); i++) {
                Drawable shown = ((PhotoView) pager.getChildAt(i)).getDrawable();
                if (!(shown instanceof BitmapDrawable) || ((BitmapDrawable) shown).getBitmap().getWidth() != 120) {
                    return false;
                }
            }
            return pager.getChildCount() == 2;
        });
        assertEquals(2, pager.getChildCount());
        // Page 1, the current page, is checked once more after the wait.
        assertEquals(120, ((BitmapDrawable) ((PhotoView) pager.getChildAt(1)).getDrawable()).getBitmap().getWidth());
    }
}
