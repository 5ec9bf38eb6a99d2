/*
 * Shows a parent-class article with a title bar menu and a bottom comment bar, switching one
 * container between an article fragment and a comment-list fragment. Both fragments are found by
 * tag first, so ones restored by the FragmentManager are reused instead of added twice. Like and
 * favor results from NewsDetailView update both the bottom bar and contentBean. That bean is
 * returned with the row position when the user presses back.
 */
package com.pingan.project.pingan.three.ui.news_detail;

import android.content.Intent;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.bean.JZKTContentBean;
import com.pingan.project.pingan.three.data.bean.HeadTitleBean;
import com.pingan.project.pingan.three.ui.find.NewsCommentListFragment;
import com.pingan.project.pingan.three.ui.find.NewsDetailFragment;
import com.pingan.project.pingan.util.ToastUtil;

public class NewsDetailAct extends BaseTitleActivity
        implements com.pingan.project.pingan.three.ui.find.parents_class.contract.NewsDetailView {

    int position;
    JZKTContentBean contentBean;

    com.pingan.project.pingan.three.ui.find.parents_class.contract.NewsDetailPresenter presenter;
    NewsDetailFragment detailFragment;
    NewsCommentListFragment commentFragment;

    /**
     * Initialized at construction, so it is available before initViews calls showDetailFragment.
     */
    FragmentManager fragmentManager = getSupportFragmentManager();

    LinearLayout bottomCommentLayout;
    com.pingan.project.pingan.three.ui.widget.CommentBottomBar bottomBar;

    @Override
    public String getPageName() {
        return "NewsDetailAct";
    }

    @Override
    protected String getTitleText() {
        return "家长课堂";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    public boolean isAltStatusBar() {
        return true;
    }

    @Override
    protected void initViews() {
        presenter = new com.pingan.project.pingan.three.ui.find.parents_class.contract.NewsDetailPresenter(this);
        position = getIntent().getIntExtra("position", 0);
        contentBean = (JZKTContentBean) getIntent().getSerializableExtra("JZKTContentBean");

        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageResource(R.drawable.nav_more_icon);
        rightButton.setOnClickListener(menuClickListener);

        bottomCommentLayout = (LinearLayout) findViewById(R.id.include_comment_bottom);

        // Non-null only when the FragmentManager restored these fragments, for example after the
        // activity was recreated.
        detailFragment = (NewsDetailFragment) fragmentManager.findFragmentByTag("mNewsDetailFragment");
        commentFragment = (NewsCommentListFragment) fragmentManager.findFragmentByTag("mNewsCommentListFragment");
        showDetailFragment();

        // The bottom bar gets its own HeadTitleBean copy, built from contentBean's values at this
        // moment.
        bottomBar = new com.pingan.project.pingan.three.ui.widget.CommentBottomBar(this, bottomCommentLayout, buildHeadTitle());
        bottomBar.setOnActionListener(new BottomBarActionListener(this));
    }

    /**
     * The first call adds a new article fragment built from the bean's htmlpage; later calls hide
     * the comment list, if any, and show the existing article.
     */
    final void showDetailFragment() {
        FragmentTransaction ft =fragmentManager.beginTransaction();
        if (detailFragment == null) {
            detailFragment = NewsDetailFragment.newInstance(contentBean.getHtmlpage());
            ft.add(R.id.fl_news_detail_center, detailFragment, "mNewsDetailFragment");
        } else {
            if (commentFragment != null) {
                ft.hide(commentFragment);
            }
            ft.show(detailFragment);
        }
        ft.commit();
    }

    /**
     * Hides the article, then adds the comment list on first use (seeded with a HeadTitleBean) or
     * shows the one already added, so switching back and forth keeps each fragment's state.
     */
    final void showCommentFragment() {
        FragmentTransaction ft =fragmentManager.beginTransaction();
        if (detailFragment != null) {
            ft.hide(detailFragment);
        }
        if (commentFragment == null) {
            commentFragment = NewsCommentListFragment.newInstance(buildHeadTitle());
            ft.add(R.id.fl_news_detail_center, commentFragment, "mNewsCommentListFragment");
        } else {
            ft.show(commentFragment);
        }
        ft.commit();
    }

    /**
     * Takes a snapshot of the bean's fields, so likes or favors changed later on contentBean are
     * not reflected in beans already built.
     */
    private HeadTitleBean buildHeadTitle() {
        HeadTitleBean bean = new HeadTitleBean();
        bean.id = contentBean.getId();
        bean.title = contentBean.getTitle();
        bean.time = contentBean.getTime();
        bean.likeNum = contentBean.getSupport_num();
        bean.commentNum = contentBean.getComment_num();
        return bean;
    }

    View.OnClickListener menuClickListener = new NewsMenuClickListener(this);

    @Override
    public void onBackPressed() {
        // Result code 102 returns the bean, with any like or favor flags changed on this screen,
        // plus its position; setResult must come before the base call finishes the activity.
        Intent intent = new Intent();
        intent.putExtra("mJZKTContentBean", contentBean);
        intent.putExtra("position", position);
        setResult(102, intent);
        super.onBackPressed();
    }

    @Override
    public String getContentId() {
        return contentBean.getId();
    }

    @Override
    public void showMessage(String toast) {
        ToastUtil.show(this, toast);
    }

    /**
     * Each success callback keeps the bean flag in step with the bar: "1" for on, "0" for off.
     */
    @Override
    public void onLikeSuccess() {
        bottomBar.setLiked();
        contentBean.setIs_supported("1");
    }

    @Override
    public void onFavorSuccess() {
        bottomBar.setFavored();
        contentBean.setIs_favored("1");
    }

    @Override
    public void onUnlikeSuccess() {
        bottomBar.setUnliked();
        contentBean.setIs_supported("0");
    }

    @Override
    public void onUnfavorSuccess() {
        bottomBar.setUnfavored();
        contentBean.setIs_favored("0");
    }
}
