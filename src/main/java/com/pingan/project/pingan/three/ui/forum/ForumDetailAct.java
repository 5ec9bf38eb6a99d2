/*
 * Shows one forum post above its comment list: the post arrives as a serialized ForumItemBean
 * extra, is drawn into a header view added to the comment ListView, and comment pages come back
 * through the ForumDetailView callbacks. Like and favorite actions change both the header views
 * and the in-memory forumItem. That object is returned to the caller as the activity result when
 * the user leaves by the back key or the right title button. Click handling goes to separate
 * listener classes that each receive this activity. If the extra is missing, the screen closes
 * before any view is bound.
 */
package com.pingan.project.pingan.three.ui.forum;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.activity.ImageZoomActivity;
import com.pingan.project.pingan.adapter.PictureGridAdapter;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.bean.ImageItem;
import com.pingan.project.pingan.three.data.bean.ForumBean;
import com.pingan.project.pingan.three.data.bean.ForumItemCommentBean;
import com.pingan.project.pingan.util.ImageLoader;
import com.pingan.project.pingan.util.DateUtil;
import com.pingan.project.pingan.util.LogUtil;
import com.pingan.project.pingan.util.ToastUtil;
import com.pingan.project.pingan.view.NoScrollGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ForumDetailAct extends BaseTitleActivity implements ForumDetailView {
    public static final String EXTRA_IMAGE_LIST = "image_list";
    public static final String EXTRA_CURRENT_IMG_POSITION = "current_img_position";

    @Override
    public String getPageName() {
        return "ForumDetailAct";
    }

    ForumDetailPresenter presenter;

    PtrClassicFrameLayout refreshLayout;
    ListView commentListView;

    /**
     * Shared with commentAdapter, which reads this same list, so it is changed in place and then
     * followed by notifyDataSetChanged rather than replaced.
     */
    List<ForumItemCommentBean> comments = new ArrayList<>();
    com.pingan.project.pingan.three.ui.adapter.ForumCommentAdapter commentAdapter;

    ForumBean.ForumItemBean forumItem;
    /**
     * Row index supplied by the launching screen (default 0); it is passed back unchanged in both
     * result intents so the caller can find the matching row.
     */
    private int position = 0;

    private ImageView avatarView;
    private TextView nameView;
    private TextView timeView;
    private TextView contentView;
    private NoScrollGridView picGrid;
    TextView likeView;
    TextView commentView;
    private ImageView moreView;

    private TextView commentInputView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum_detail;
    }

    @Override
    protected void initViews() {
        presenter = new ForumDetailPresenter(this);
        position = getIntent().getIntExtra("position", 0);
        forumItem = (ForumBean.ForumItemBean) getIntent().getSerializableExtra("ForumItemBean");
        // finish() does not end this method, so the else branch is what keeps a null item from
        // reaching the view setup below.
        if (forumItem == null) {
            finish();
        } else {
            LogUtil.debug(forumItem.toString());
            View headview = LayoutInflater.from(this).inflate(R.layout.headview_forum_detail, null);
            refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pfl_forum_detail);
            commentListView = (ListView) findViewById(R.id.lv_forum_detail_comment);

            commentAdapter = new com.pingan.project.pingan.three.ui.adapter.ForumCommentAdapter(this, comments);
            // The header becomes list position 0, so comment rows arrive at the item listeners
            // offset by one; on older platform versions a header must also be added before
            // setAdapter.
            commentListView.addHeaderView(headview);
            commentListView.setAdapter(commentAdapter);
            commentListView.setOnItemClickListener(commentItemClickListener);
            commentListView.setOnItemLongClickListener(commentLongClickListener);

            // Looked up before bindHeader, which attaches a listener to it and would throw a
            // NullPointerException if this field were still null.
            commentInputView = (TextView) findViewById(R.id.et_forum_detail_comment);

            // Views must be bound before fillHeaderData writes into them.
            bindHeader(headview);
            fillHeaderData();

            setupRefresh();
        }
    }

    private void setupRefresh() {
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new RefreshHandler(this));
        refreshLayout.postDelayed(new AutoRefreshRunnable(this), 100);
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
    }

    private void bindHeader(View headview) {
        avatarView = (ImageView) headview.findViewById(R.id.iv_forum_detail_avatar);
        nameView = (TextView) headview.findViewById(R.id.tv_forum_detail_name);
        timeView = (TextView) headview.findViewById(R.id.tv_forum_detail_time);
        contentView = (TextView) headview.findViewById(R.id.tv_forum_detail_content);
        picGrid = (NoScrollGridView) headview.findViewById(R.id.tv_forum_detail_pic);
        likeView = (TextView) headview.findViewById(R.id.tv_forum_detail_like);
        commentView = (TextView) headview.findViewById(R.id.tv_forum_detail_comment);
        moreView = (ImageView) headview.findViewById(R.id.tv_forum_detail_other);

        // The listener fields are instance initializers, so they are already set when initViews
        // runs, even though they are declared further down.
        picGrid.setOnItemClickListener(picItemClickListener);
        likeView.setOnClickListener(likeClickListener);
        commentView.setOnClickListener(commentClickListener);
        moreView.setOnClickListener(moreClickListener);
        commentInputView.setOnClickListener(commentClickListener);
    }

    private void fillHeaderData() {
        // A null or empty avatar URL skips the load and leaves the avatar view unchanged.
        if (!TextUtils.isEmpty(forumItem.getAvatar_url())) {
            ImageLoader.load(forumItem.getAvatar_url(), avatarView, R.mipmap.comment_headimg);
        }
        nameView.setText(forumItem.getNick_name());
        timeView.setText(DateUtil.formatTime(forumItem.getCreate_time()));
        contentView.setText(forumItem.getContent());
        likeView.setText(forumItem.getSupport_num());
        commentView.setText(forumItem.getComment_num());
        // Only the exact string "1" counts as liked; "0", null or any other value shows the
        // unliked icon.
        if (TextUtils.equals("1", forumItem.getIs_supported()))
            showLiked(likeView);
        else
            showUnliked(likeView);

        List<String> pictures = forumItem.getPic_url();
        // A null or empty picture list hides the grid entirely (GONE), so it takes no space in the
        // header.
        if (pictures == null || pictures.size() == 0) {
            picGrid.setVisibility(View.GONE);
        } else {
            picGrid.setVisibility(View.VISIBLE);
            PictureGridAdapter picAdapter = new PictureGridAdapter(this, pictures);
            picGrid.setAdapter(picAdapter);
        }
    }

    AdapterView.OnItemClickListener picItemClickListener = new PicItemClickListener(this);

    /**
     * The list must be Serializable at run time for the cast below to succeed; an ArrayList is.
     */
    void openImageZoom(int position, List<ImageItem> list) {
        Intent intent = new Intent(this, ImageZoomActivity.class);
        intent.putExtra(EXTRA_IMAGE_LIST, (Serializable) list);
        intent.putExtra(EXTRA_CURRENT_IMG_POSITION, position);
        intent.putExtra("isShowDelete", 1);
        startActivity(intent);
    }

    AdapterView.OnItemLongClickListener commentLongClickListener = new CommentLongClickListener(this);

    AdapterView.OnItemClickListener commentItemClickListener = new CommentItemClickListener(this);

    View.OnClickListener likeClickListener = new LikeClickListener(this);

    View.OnClickListener commentClickListener = new CommentClickListener(this);

    View.OnClickListener moreClickListener = new MoreClickListener(this);

    void showLiked(TextView textView) {
        Drawable drawable = getResources().getDrawable(R.drawable.btn_like_press);
        // setCompoundDrawables does not size the drawable itself, so bounds are set from its
        // minimum size or it would draw with zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * The like view's text must parse as an integer or parseInt throws NumberFormatException; for
     * example "12" becomes "13", and support_num is then copied from the displayed text so the
     * returned bean matches the screen.
     */
    void increaseLikes(TextView likeView) {
        String num = likeView.getText().toString().trim();
        likeView.setText(String.valueOf(Integer.parseInt(num) + 1));
        forumItem.setIs_supported("1");
        forumItem.setSupport_num(likeView.getText().toString());
    }

    /**
     * Mirror of increaseLikes: "13" becomes "12" and the bean is marked not supported.
     */
    void decreaseLikes(TextView likeView) {
        String num = likeView.getText().toString().trim();
        likeView.setText(String.valueOf(Integer.parseInt(num) - 1));
        forumItem.setIs_supported("0");
        forumItem.setSupport_num(likeView.getText().toString());
    }

    void showUnliked(TextView textView) {
        Drawable drawable = getResources().getDrawable(R.drawable.btn_like_nor);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Only "0" triggers a favor request; any other value, null included, sends a cancel request
     * for the same post id.
     */
    final void toggleFavorite() {
        if (TextUtils.equals("0", forumItem.getIs_favored())) {
            ForumRequest.favor(this, forumItem.getId(), new FavorCallback(this));
        } else {
            ForumRequest.cancelFavor(this, forumItem.getId(), new CancelFavorCallback(this));
        }
    }

    @Override
    public void onRightClick() {
        setResultWithBean();
        super.onRightClick();
    }

    @Override
    public void onBackPressed() {
        setResultWithBean();
        super.onBackPressed();
    }

    /**
     * Result code 101 carries the possibly modified post plus its position; it is set before the
     * base class closes the screen so the caller receives it.
     */
    private void setResultWithBean() {
        Intent intent = new Intent();
        intent.putExtra("mBean", forumItem);
        intent.putExtra("position", position);
        setResult(101, intent);
    }

    /**
     * Result code 102 carries only the position, with no bean.
     */
    private void setResultPosition() {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        setResult(102, intent);
    }

    /**
     * Page 1 marks a refresh: onCommentsLoaded replaces the list and onLoadFinished stops the
     * pull-to-refresh header; any other value appends and stops load-more.
     */
    int pageIndex = 1;

    @Override
    public String getPageNum() {
        return "" + pageIndex;
    }

    @Override
    public String getForumId() {
        return forumItem.getId();
    }

    /**
     * A null list is ignored, leaving the current comments as they are. For example, a page of 10
     * on pageIndex 1 clears the old rows, shows 10 and enables load-more; a later page appends.
     */
    @Override
    public void onCommentsLoaded(List<ForumItemCommentBean> beanList) {
        if (beanList != null) {
            if (pageIndex == 1) {
                comments.clear();
            }
            comments.addAll(beanList);
            commentAdapter.notifyDataSetChanged();

            // Load-more is only ever switched on here, once more than 9 comments are held; nothing
            // in this method switches it off again.
            if (comments.size() > 9) {
                refreshLayout.setLoadMoreEnable(true);
            }
        }
    }

    @Override
    public void onLoadFinished() {
        if (pageIndex == 1) {
            stopRefresh();
        } else {
            stopLoadMore();
        }
    }

    /**
     * Sends back the position with code 102 and closes the screen without returning the post.
     */
    @Override
    public void onDataError() {
        setResultPosition();
        finish();
    }

    @Override
    public void onNoData() {

    }

    /**
     * refreshLayout stays null when initViews finished early on a missing item, hence the guard.
     */
    private void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    public void stopLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.loadMoreComplete(true);
        }
    }

    @Override
    public void showMessage(String toast) {
        ToastUtil.show(this, toast);
    }
}
