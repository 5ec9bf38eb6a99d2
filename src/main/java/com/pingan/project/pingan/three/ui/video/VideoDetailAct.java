/*
 * Plays a video with its details and switches between two modes, chosen by whether the
 * "TeacherClassItemBean" extra is present. Without it, the screen has a more button, the title
 * "家长课堂" and a comment bottom bar, and requests detail by content id. With it, the screen uses the
 * title "名师讲堂", hides the bottom bar and requests lesson detail. The detail and comment-list
 * fragments share one container and are toggled by hide/show. Like and favor callbacks keep
 * contentBean's flags current, and pressing back returns that bean and its position with result
 * code 102.
 */
package com.pingan.project.pingan.three.ui.video;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.base.BaseVideoAct;
import com.pingan.project.pingan.bean.JZKTContentBean;
import com.pingan.project.pingan.three.data.bean.HeadTitleBean;
import com.pingan.project.pingan.three.data.bean.TeacherClassBean;
import com.pingan.project.pingan.three.ui.widget.CommentBottomBar;
import com.pingan.project.pingan.three.ui.find.NewsCommentListFragment;
import com.pingan.project.pingan.three.ui.find.parents_class.detail.ParentsClassDetailPresenter;
import com.pingan.project.pingan.three.ui.find.parents_class.detail.ParentsClassDetailView;
import com.pingan.project.pingan.util.ToastUtil;

import io.vov.vitamio.Vitamio;

public class VideoDetailAct extends BaseVideoAct implements ParentsClassDetailView, VideoDetailFragment.OnDetailInteractionListener {

    TeacherClassBean.TeacherClassItemBean teacherClassItem;
    JZKTContentBean contentBean;
    LinearLayout commentBottomLayout;
    RelativeLayout includeHeadLayout;
    ParentsClassDetailPresenter commentPresenter;
    VideoDetailFragment detailFragment;
    NewsCommentListFragment commentFragment;

    /**
     * Read from the intent and returned unchanged in the back result, beside the updated
     * contentBean.
     */
    int position;

    CommentBottomBar bottomBarPresenter;

    FragmentManager fragmentManager = getSupportFragmentManager();

    CommentBottomBar.OnActionListener actionListener = new VideoDetailActionListener(this);

    View.OnClickListener clickListener = new VideoDetailClickListener(this);

    @Override
    public String getPageName() {
        return "VideoDetailAct";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void initData() {
        commentPresenter = new ParentsClassDetailPresenter(this);

        Vitamio.isInitialized(getApplicationContext());

        teacherClassItem = (TeacherClassBean.TeacherClassItemBean) getIntent().getSerializableExtra("TeacherClassItemBean");
        contentBean = (JZKTContentBean) getIntent().getSerializableExtra("JZKTContentBean");
        position = getIntent().getIntExtra("position", 0);

        includeHeadLayout = (RelativeLayout) findViewById(R.id.include_head);
        commentBottomLayout = (LinearLayout) findViewById(R.id.include_comment_bottom);

        // Looking fragments up by tag lets a recreated activity reuse its existing fragments
        // instead of adding duplicates; the tags must match those used in the add calls below.
        detailFragment = (VideoDetailFragment) fragmentManager.findFragmentByTag("mVideoDetailFragment");
        commentFragment = (NewsCommentListFragment) fragmentManager.findFragmentByTag("mNewsCommentListFragment");
        showDetailFragment();

        // A null teacherClassItem selects the parents-class mode, which requires contentBean to be
        // present because its id and fields are read here.
        if (teacherClassItem == null) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setImageResource(R.drawable.nav_more_icon);
            rightButton.setOnClickListener(clickListener);
            setHeadTitle("家长课堂");
            bottomBarPresenter = new CommentBottomBar(this, commentBottomLayout, buildHeadBean());
            bottomBarPresenter.setOnActionListener(actionListener);
            commentPresenter.requestDetail(contentBean.getId());
        } else {
            setHeadTitle("名师讲堂");
            commentBottomLayout.setVisibility(View.GONE);
            commentPresenter.requestLessonDetail(this, teacherClassItem.getLesson_id());
        }
    }

    /**
     * Copies contentBean's current values into a new bean. Later flag changes on contentBean do
     * not reach beans built earlier: the bottom bar's bean is built here, and the comment
     * fragment's bean is built on its first showing.
     */
    private HeadTitleBean buildHeadBean() {

        HeadTitleBean headTitleBean = new HeadTitleBean();
        headTitleBean.id = contentBean.getId();
        headTitleBean.title = contentBean.getTitle();
        headTitleBean.time = contentBean.getTime();
        headTitleBean.likeNum = contentBean.getSupport_num();
        headTitleBean.commentNum = contentBean.getComment_num();
        headTitleBean.isLike = contentBean.getIs_supported();
        headTitleBean.isStore = contentBean.getIs_favored();
        return headTitleBean;
    }

    @Override
    public String getContentId() {
        return contentBean.getId();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    /**
     * The first call adds the detail fragment to fl_video_detail. Later calls hide the comment
     * fragment, if there is one, and show the detail fragment, so only one of the two is visible
     * at a time.
     */
    final void showDetailFragment() {
        FragmentTransaction detailFragmentTransaction = fragmentManager.beginTransaction();
        if (detailFragment == null) {
            detailFragment = VideoDetailFragment.newInstance(teacherClassItem, contentBean);
            detailFragmentTransaction.add(R.id.fl_video_detail, detailFragment, "mVideoDetailFragment");
        } else {
            if (commentFragment != null) {
                detailFragmentTransaction.hide(commentFragment);
            }
            detailFragmentTransaction.show(detailFragment);
        }
        detailFragmentTransaction.commit();
    }

    /**
     * Hides the detail fragment, then adds the comment fragment once or shows the existing one.
     * Its header data is taken from contentBean at the moment it is first created.
     */
    final void showCommentFragment() {
        FragmentTransaction commentFragmentTransaction = fragmentManager.beginTransaction();
        if (detailFragment != null) {
            commentFragmentTransaction.hide(detailFragment);
        }
        if (commentFragment == null) {
            commentFragment = NewsCommentListFragment.newInstance(buildHeadBean());
            commentFragmentTransaction.add(R.id.fl_video_detail, commentFragment, "mNewsCommentListFragment");
        } else {
            commentFragmentTransaction.show(commentFragment);
        }
        commentFragmentTransaction.commit();
    }

    @Override
    public void onLike() {
        // The bottom bar and the "1"/"0" flags on contentBean are updated together, so the bean
        // returned on back matches what the bar shows.
        bottomBarPresenter.setLiked();
        contentBean.setIs_supported("1");
    }

    @Override
    public void onFavor() {
        bottomBarPresenter.setFavored();
        contentBean.setIs_favored("1");
    }

    @Override
    public void onCancelLike() {
        bottomBarPresenter.setUnliked();
        contentBean.setIs_supported("0");
    }

    @Override
    public void onCancelFavor() {
        bottomBarPresenter.setUnfavored();
        contentBean.setIs_favored("0");
    }

    private void hideHeader() {
        if (commentBottomLayout != null) {
            commentBottomLayout.setVisibility(View.GONE);
        }
        // Unlike the bottom bar, includeHeadLayout is used without a null check, so it must be
        // bound in initData before this runs.
        includeHeadLayout.setVisibility(View.GONE);
    }

    private void showHeader() {

        // The bottom bar visibility is decided again by mode, so leaving full screen never reveals
        // the bar in lesson mode.
        if (teacherClassItem == null) {
            if (commentBottomLayout != null) {
                commentBottomLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (commentBottomLayout != null) {
                commentBottomLayout.setVisibility(View.GONE);
            }
        }
        includeHeadLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra("mJZKTContentBean",contentBean);
        data.putExtra("position",position);
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives result code 102 with the extras "mJZKTContentBean" and "position".
        setResult(102, data);
        super.onBackPressed();
    }

    @Override
    public void onBackRequested() {
        // Any orientation other than landscape, including the initial unspecified one, switches to
        // landscape, hides the chrome and makes the player full screen. Landscape switches back to
        // portrait and small-screen mode. detailFragment must exist, which showDetailFragment
        // ensures in initData.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            hideHeader();
            detailFragment.switchToFullScreen();

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            showHeader();
            detailFragment.switchToSmallScreen();
        }
    }
}
