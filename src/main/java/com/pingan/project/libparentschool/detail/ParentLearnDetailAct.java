/*
 * Shows one parent-class or hot-activity item as a scrolling page: a WebView header that loads the
 * item's HTML page, followed by a paged comment list, with a bottom bar for commenting, liking,
 * favoriting and sharing. The item bean and DetailType come from the launching Intent and are read
 * before the base setup runs. Every request goes through mPresenter, and DetailType picks between
 * the "Activity/..." and "PaClass/..." endpoints. The presenter calls back into the
 * ITextDetailView methods, which flip the local like/favor flags, icons and comment badge. On
 * back, the possibly changed bean and its list position are returned to the caller when a like or
 * favor happened.
 */
package com.pingan.project.libparentschool.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_comm.SimpleTextWatcher;
import com.pingan.project.lib_comm.base.BaseRecyclerAct;
import com.pingan.project.lib_comm.bean.UserInfoBean;
import com.pingan.project.lib_comm.umshare.ShareUtils;
import com.pingan.project.lib_comm.utils.KeyBoardUtil;
import com.pingan.project.lib_comm.view.LollipopFixedWebView;
import com.pingan.project.libparentschool.R;
import com.pingan.project.libparentschool.bean.ParentLearnListBean;
import com.pingan.project.libparentschool.bean.TextDetailBean;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import q.rorbin.badgeview.QBadgeView;

public class ParentLearnDetailAct extends BaseRecyclerAct<TextDetailBean, TextDetailPresenter, ITextDetailView> implements ITextDetailView {
    private ParentLearnListBean learnListBean;
    /**
     * Passed to setResult as the result code, not used as a request code.
     */
    private static final int RC_DETAIL = 200; // 之后页面返回刷新
    /**
     * Set only by likeSuccess and favorSuccess. onClickBack returns the updated bean only when
     * this is true.
     */
    private boolean isShouldRefresh; // 是否点赞收藏

    private ImageView mIvBottomLike; // 点赞
    private ImageView mIvBottomFavor; // 收藏
    private ImageView mIvComment; // 评论
    private TextView mTvBottomComment;
    private EditText mEtBottomContent;
    private LinearLayout mLlComment;
    /**
     * Captured once in initBottom, before any reply hint replaces it, so showCommentEdit(null) can
     * restore the layout's original hint.
     */
    private CharSequence mDefaultHint;

    private TextDetailAdapter mAdapter;

    /**
     * Mirrors learnListBean's is_supported flag: seeded from the Intent bean, overwritten by
     * showDetail, flipped by likeSuccess.
     */
    private boolean isLike;
    private boolean isFavor;
    /**
     * Endpoint choices test mDetailType == 1, so any other value uses the PaClass paths.
     * initBottom instead tests == 0, and only then fetches the detail.
     */
    private int mDetailType; // 0:课堂详情;1:热门活动

    /**
     * Echoed back as "POS" in the result Intent. It is -1 when the caller passed no "PrePos".
     */
    private int prePos = -1; // 位置传过来
    /**
     * Becomes true only in onPageFinished. It gates both isShowData and showData, so the comment
     * list is not shown above a page that has not loaded.
     */
    private boolean isLoadPage = false; // 是否加载完成html
    /**
     * -1 means a top-level comment. Otherwise it is an index into mDataList, and the comment at
     * that index becomes the reply target's id.
     */
    private int mCurrentPos = -1; // 点击评论位置

    @Override
    protected TextDetailPresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public void showLoading() {
        if (null != mLoadingView) {
            mLoadingView.show();
        }
    }

    @Override
    protected boolean isShowStateWithHead() {
        return true;
    }

    @Override
    protected boolean isShowLoading() {
        return false;
    }

    @Override
    protected void initBottom() {
        // Inflates the bottom bar into the base view stub. initBottom reads learnListBean and
        // mDetailType, so both must already be set from the Intent.
        mVsBottom.setLayoutResource(R.layout.layout_bottom);
        View view = mVsBottom.inflate();
        FrameLayout flComment = view.findViewById(R.id.fl_comment);
        mIvComment = view.findViewById(R.id.iv_comment);
        mTvBottomComment = view.findViewById(R.id.tv_bottom_comment);
        mIvBottomLike = view.findViewById(R.id.iv_bottom_like);
        mIvBottomFavor = view.findViewById(R.id.iv_bottom_favor);
        mLlComment = view.findViewById(R.id.ll_comment);
        mEtBottomContent = view.findViewById(R.id.et_bottom_content);
        mDefaultHint = mEtBottomContent.getHint();
        final TextView btnSaveComment = view.findViewById(R.id.btn_save_comment);

        mTvBottomComment.setOnClickListener(showCommentEdit);
        flComment.setOnClickListener(showCommentList);
        mIvBottomLike.setOnClickListener(likeClick);
        mIvBottomFavor.setOnClickListener(favorClick);
        btnSaveComment.setOnClickListener(comment);
        // The badge starts from the comment_num the caller passed. It is then adjusted by ±1 in
        // commentSuccess and deleteSuccess rather than re-fetched.
        commentBadge = new QBadgeView(this);
        commentBadge.bindTarget(mIvComment)
                .setBadgeTextSize(8, true)
                .setBadgeGravity(Gravity.TOP | Gravity.END)
                .setBadgePadding(2, true)
                .setGravityOffset(0, true)
                .setBadgeNumber(learnListBean.getComment_num());

        mEtBottomContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Whitespace-only text still enables the button, but the comment listener trims
                // and rejects it with a toast.
                if (s.length() > 0) {
                    btnSaveComment.setEnabled(true);
                } else {
                    btnSaveComment.setEnabled(false);
                }
            }
        });
        // 请求数据
        if (mDetailType == 0) {
            mPresenter.getDetail(learnListBean.getId());
        } else {
            if (isLike) {
                mIvBottomLike.setImageResource(R.drawable.ic_liked);
            } else {
                mIvBottomLike.setImageResource(R.drawable.ic_unlike);
            }
            if (isFavor) {
                mIvBottomFavor.setImageResource(R.drawable.ic_stored);
            } else {
                mIvBottomFavor.setImageResource(R.drawable.ic_found_favor);
            }
        }
    }

    @Override
    protected View addHeadView() {
        // 添加webView
        View head = LayoutInflater.from(this)
                .inflate(R.layout.head_web, mRvList, false);
        LollipopFixedWebView web = head.findViewById(R.id.web);
        // JavaScript and DOM storage are enabled for the loaded page. LOAD_NO_CACHE makes every
        // open fetch a fresh copy.
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        web.getSettings().setSavePassword(false);
        web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        web.getSettings().setPluginState(WebSettings.PluginState.ON);
        web.loadUrl(learnListBean.getHtmlpage());
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Setting the flag before showData matters, because showData checks it before
                // notifying the adapter.
                isLoadPage = true;
                showData();
            }
        });
        return head;
    }

    @Override
    protected void addMoreHeadView() {
        super.addMoreHeadView();
    }

    protected TextDetailPresenter createPresenter() {
        return new TextDetailPresenter();
    }

    @Override
    protected BaseAdapter<TextDetailBean> getRecyclerAdapter() {
        // uid stays null when no user info is available. The adapter receives it together with a
        // flag that is true for every type except 1.
        UserInfoBean userInfoBean = getUserInfoBean();
        String uid = null;
        if (userInfoBean != null) {
            uid = userInfoBean.getUid();
        }
        mAdapter = new TextDetailAdapter(this, mDataList, uid, mDetailType != 1);
        return mAdapter;
    }

    @Override
    protected void getHttpData() {
        String action;
        // Same type split as every other endpoint here. Paging is driven by the base class using
        // getPageSize().
        if (mDetailType == 1) {
            action = "Activity/get_comment_list";
        } else {
            action = "PaClass/get_comment_list";
        }
        mPresenter.getData(action, learnListBean.getId());
    }

    @Override
    protected void initView() {
        setToolBarViewStubImageRes(R.drawable.ic_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtils.shareWeb(ParentLearnDetailAct.this, learnListBean.getSharepage(),
                        learnListBean.getTitle(), learnListBean.getTitle(),
                        learnListBean.getCover_img_url(), callBack);
            }
        });
        // The extras must be read before super.initView(). The lines after it use mAdapter and
        // mIvBottomFavor, which are assigned in getRecyclerAdapter and initBottom, and those
        // methods depend on these fields.
        mDetailType = getIntent().getIntExtra("DetailType", 0);
        prePos = getIntent().getIntExtra("PrePos", -1);
        learnListBean = getIntent().getParcelableExtra("ParentLearnListBean");
        // Only the value 1 counts as liked or favored. Any other value is treated as not.
        isLike = learnListBean.getIs_supported() == 1;
        isFavor = learnListBean.getIs_favored() == 1;
        super.initView();

        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Storing the tapped position makes the next send a reply to that comment.
                // showCommentEdit also shows the author's name in the hint.
                mCurrentPos = position;
                showCommentEdit(mDataList.get(position));
            }
        });
        // 删除评论
        mAdapter.setOnViewClickListener(new TextDetailAdapter.OnViewClickListener() {
            @Override
            public void onDelete(int position) {
                String action;
                if (mDetailType == 1) {
                    action = "Activity/del_comment";
                } else {
                    action = "PaClass/del_comment";
                }
                // The position is passed along so deleteSuccess can check that the same comment is
                // still at that index.
                mPresenter.deleteComment(action,
                        learnListBean.getId(), mDataList.get(position).getId(), position);
            }
        });
        if (mDetailType == 1) { // 热门活动
            setHeadTitle("热门活动");
            // The favor icon is hidden for hot activities, since favorClick has no type branch of
            // its own.
            mIvBottomFavor.setVisibility(View.GONE);
        } else {
            setHeadTitle("家长课堂");
        }
    }

    private void showCommentEdit(TextDetailBean commentBean) {
        KeyBoardUtil.showSoftKeyboard(mEtBottomContent, this);
        mLlComment.setVisibility(View.VISIBLE);
        mLlComment.requestFocus();
        if (commentBean != null) {
            // For a reply, the hint reads "回复<nickname>：". Otherwise the hint captured in
            // initBottom is restored.
            mEtBottomContent.setHint("回复" + commentBean.getFrom_nickname() + "：");
        } else {
            mEtBottomContent.setHint(mDefaultHint);
        }
    }

    /**
     * Tracks only taps on the comment icon. Manual scrolling does not reset it, so a tap after
     * scrolling may jump the other way.
     */
    boolean commentListExpanded = false;

    /**
     * 在评论列表与顶部之间切换
     */
    private View.OnClickListener showCommentList = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (commentListExpanded) {
                commentListExpanded = false;
                mRvList.scrollToPosition(0);
            } else {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRvList.getLayoutManager();
                // Position 0 is treated as the top (the web header). Placing position 1 at offset
                // 0 brings the first comment to the top edge.
                layoutManager.scrollToPositionWithOffset(1, 0);
                layoutManager.setStackFromEnd(false);
                commentListExpanded = true;
            }

        }
    };

    /**
     * 点赞
     */
    private View.OnClickListener likeClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String action;
            if (mDetailType == 1) {
                action = "Activity/support_act";
            } else {
                action = "PaClass/support_paclass";
            }
            // The server toggles the like state. The local flag and icon change only when
            // likeSuccess is called back.
            mPresenter.likeOrLike(action, learnListBean.getId());
        }
    };

    /**
     * 收藏
     */
    private View.OnClickListener favorClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mPresenter.favorOrUnfavor(learnListBean.getId());
        }
    };

    @Override
    public void likeSuccess() {
        isShouldRefresh = true;
        // Flips both the flag and the bean, so the result Intent carries the new state. For
        // example, is_supported 1 becomes 0 with the unlike icon.
        if (isLike) { // true:喜欢
            isLike = false;
            learnListBean.setIs_supported(0);
            mIvBottomLike.setImageResource(R.drawable.ic_unlike);
        } else {
            learnListBean.setIs_supported(1);
            isLike = true;
            mIvBottomLike.setImageResource(R.drawable.ic_liked);
        }

    }

    @Override
    public void favorSuccess() {
        isShouldRefresh = true;
        // Same toggle as likeSuccess, applied to the favor flag, the bean and its icon.
        if (isFavor) { // true：已收藏，取消收藏
            isFavor = false;
            learnListBean.setIs_favored(0);
            mIvBottomFavor.setImageResource(R.drawable.ic_found_favor);
        } else {
            isFavor = true;
            learnListBean.setIs_favored(1);
            mIvBottomFavor.setImageResource(R.drawable.ic_stored);
        }
    }

    @Override
    public void deleteSuccess(String id, int pos) {
        // The list may have been reloaded while the request was in flight. Removal happens only if
        // index pos is in range and still holds the comment with this id; otherwise the list is
        // left as it is.
        if (pos < mDataList.size() && TextUtils.equals(mDataList.get(pos).getId(), id)) {
            mDataList.remove(pos);
            mAdapter.notifyDataSetChanged();
            // The count is adjusted locally and written back to the bean, so the caller sees it in
            // the returned result. For example, a badge of 5 becomes 4.
            int badgeNumber = commentBadge.getBadgeNumber() - 1;
            commentBadge.setBadgeNumber(badgeNumber);
            learnListBean.setComment_num(badgeNumber);
        }
    }

    @Override
    public void commentSuccess() {
        // The badge goes from n to n+1 locally. pullDown() then reloads the list so the new
        // comment appears.
        int badgeNumber = commentBadge.getBadgeNumber() + 1;
        commentBadge.setBadgeNumber(badgeNumber);
        learnListBean.setComment_num(badgeNumber);
        pullDown();
    }

    @Override
    public void favorEnable(boolean isEnable) {
        mIvBottomFavor.setEnabled(isEnable);
    }

    @Override
    public void likeEnable(boolean isEnable) {
        mIvBottomLike.setEnabled(isEnable);
    }

    @Override
    public void showDetail(ParentLearnListBean learnListBean) {
        // Replaces the Intent-derived flags with the server's values and repaints both icons. The
        // learnListBean field is not touched here.
        this.isLike = learnListBean.getIs_supported() == 1;
        this.isFavor = learnListBean.getIs_favored() == 1;
        if (isLike) {
            mIvBottomLike.setImageResource(R.drawable.ic_liked);
        } else {
            mIvBottomLike.setImageResource(R.drawable.ic_unlike);
        }
        if (isFavor) {
            mIvBottomFavor.setImageResource(R.drawable.ic_stored);
        } else {
            mIvBottomFavor.setImageResource(R.drawable.ic_found_favor);
        }
    }

    QBadgeView commentBadge;
    private View.OnClickListener showCommentEdit = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping the bottom text box always starts a top-level comment, clearing any reply
            // target picked from the list.
            mCurrentPos = -1;
            showCommentEdit(null);
        }
    };


    @Override
    protected boolean isShowData() {
        // Data is shown only once the page has finished loading and no load-more is running.
        return isLoadPage && !mAdapter.isLoadingMore();
    }


    /**
     * Called from onPageFinished, so comments fetched before the page loaded get displayed once it
     * has.
     */
    private void showData() {
        if (isLoadPage && !mAdapter.isLoadingMore()) {
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 评论
     */
    private View.OnClickListener comment = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String content = mEtBottomContent.getText().toString().trim();

            if (TextUtils.isEmpty(content)) {
                T("请填写评论内容");
                return;
            }
            // "0" is sent when there is no parent comment. Otherwise the id of the comment at
            // mCurrentPos is sent.
            String toCommentId = "0";
            if (mCurrentPos != -1) {
                toCommentId = mDataList.get(mCurrentPos).getId();
            }
            String action;
            if (mDetailType == 1) {
                action = "Activity/save_comment";
            } else {
                action = "PaClass/save_comment";
            }
            mPresenter.saveComment(action, learnListBean.getId(), toCommentId, content);
            // Closes the keyboard and hides the input row right after sending. The typed text is
            // not cleared here.
            KeyBoardUtil.closeSoftKeyboard(mEtBottomContent, mContext);
            mLlComment.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onClickBack() {
        // The first back press only closes an open comment row. A second press leaves the screen.
        if (mLlComment.getVisibility() == View.VISIBLE) {
            mLlComment.setVisibility(View.GONE);
        } else {
            // Without a like or favor, no result is set and the caller receives none.
            if (isShouldRefresh) { // 是否有点赞和收藏事件
                Intent intent = new Intent();
                intent.putExtra("ParentLearnListBean", learnListBean);
                intent.putExtra("POS", prePos);
                setResult(RC_DETAIL, intent);
            }
            finish();
        }
    }

    @Override
    public int getPageSize() {
        // Comment pages hold 10 items each.
        return 10;
    }


    private UMShareListener callBack = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            T("分享成功！");
            // After a successful share, the share is recorded on the endpoint that matches the
            // item type.
            if (mDetailType == 1) {
                mPresenter.saveShare("Activity/share_act", learnListBean.getId());
            } else {
                mPresenter.saveShare("PaClass/share_paclass", learnListBean.getId());
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            T("分享失败：" + t.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            T("分享取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so UMShareAPI receives results from the platform apps it launched for sharing.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
