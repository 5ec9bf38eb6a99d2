/*
 * Shows one question with its answers. Its header holds the asker, tags, answer count, text,
 * pictures and an invite link, and the list below holds answers loaded page by page. On start it
 * reads the question id from the intent and fetches the question detail, while the base class
 * loads the answer pages through getHttpData. Taps in the list go through the adapter's listener
 * to the presenter. The presenter reports back through confirmSuccess, likeOrUnlikeSuccess and
 * showDetail, which change the local list rather than reloading it. isDataChangeed remembers an
 * adoption or a new answer, so the caller gets result 1 on back.
 */
package com.pingan.project.lib_answer_online.detail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_answer_online.MNineGridImageAdapter;
import com.pingan.project.lib_answer_online.R;
import com.pingan.project.lib_answer_online.bean.OnlineAnswerCommentBean;
import com.pingan.project.lib_answer_online.bean.OnlineAnswerListBean;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.base.BaseRecyclerAct;
import com.pingan.project.lib_comm.bean.UserRoleBean;
import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.lib_comm.utils.UserUtils;
import com.pingan.project.lib_comm.view.CircleImageView;
import com.pingan.project.lib_comm.view.ninegridimageview.NineGridImageView;

import java.util.List;

public class OnlineAnswerDetailActivity extends BaseRecyclerAct<OnlineAnswerCommentBean, OnlineAnswerDetailPresenter, IOnlineAnswerDetailView> implements IOnlineAnswerDetailView {

    private OnlineAnswerCommentAdapter mAdapter;
    CircleImageView headAvatar;
    TextView headNickname;
    TextView headSubject;
    TextView headSchool;
    TextView headTime;
    TextView headAnswerNum;
    TextView headContent;
    LinearLayout headInviteLayout;
    NineGridImageView headPicsView;
    private String mQuestionId;
    /**
     * Default false until showDetail reads the question status; the adapter is built with these
     * defaults and corrected later through setStatus.
     */
    private boolean isConfirm;
    private boolean isSelf;
    /**
     * Set by an adoption or by a returned answer post, and read only when going back.
     */
    private boolean isDataChangeed;
    /**
     * Opens the invite screen for this question; wired to the header invite row in showDetail.
     */
    private View.OnClickListener mInviteClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ARouter.getInstance()
                    .build("/answer/invite")
                    .withString("ques_id", mQuestionId)
                    .navigation();
        }
    };
    /**
     * Request code 100 is the one onActivityResult checks, so changing it here means changing it
     * there too.
     */
    private View.OnClickListener mQuickClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ARouter.getInstance()
                    .build("/answer/AnswerAct")
                    .withString("ques_id", mQuestionId)
                    .navigation(OnlineAnswerDetailActivity.this, 100);
        }
    };

    @Override
    protected OnlineAnswerDetailPresenter initPresenter() {
        return newPresenter();
    }

    protected OnlineAnswerDetailPresenter newPresenter() {
        return new OnlineAnswerDetailPresenter();
    }

    @Override
    protected BaseAdapter<OnlineAnswerCommentBean> getRecyclerAdapter() {
        // isParent comes from UserUtils once here, so the ask link follows the signed-in user's
        // role for the life of the adapter.
        mAdapter = new OnlineAnswerCommentAdapter(this, mDataList, isConfirm, isSelf, UserUtils.isParent(this));
        return mAdapter;
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        mRvList.addItemDecoration(new AnswerDetailItemDecoration(this));
    }

    @Override
    protected void getHttpData() {
        // Without a user role, scl_id stays null and is still put into the request.
        UserRoleBean userRoleBean = getUserRoleBean();
        String scl_id = null;
        if (userRoleBean != null) {
            scl_id = userRoleBean.getScl_id();
        }
        ((OnlineAnswerDetailPresenter) mPresenter).getData(scl_id, mQuestionId);
    }

    @Override
    protected View addHeadView() {
        View view = LayoutInflater.from(this).inflate(R.layout.head_online_answer_detail, mRvList, false);
        bindHeadViews(view);
        return view;
    }

    @Override
    protected void initView() {
        // Read before super.initView(), so that anything the base setup triggers already has the
        // question id.
        mQuestionId = getIntent().getStringExtra("QuestionId");
        super.initView();
        setHeadTitle("问题详情");
        // mAdapter is only assigned in getRecyclerAdapter, so super.initView() must have built the
        // adapter before this line or it would be null.
        mAdapter.setOnViewClickListener(new OnlineAnswerCommentAdapter.OnViewClickListener() {
            @Override
            public void coonfirmAnswer(final OnlineAnswerCommentBean bean, final int position) {
                final UserRoleBean userRoleBean = getUserRoleBean();
                // The adopt request is sent only when a user role exists; otherwise the tap is
                // silently ignored.
                if (userRoleBean != null) {
                    ((OnlineAnswerDetailPresenter) mPresenter).confirmAnswer(mQuestionId, bean.getAns_id(), userRoleBean.getPajx_uuid(), userRoleBean.getPajx_user_type(), position);
                }
            }

            @Override
            public void ask(OnlineAnswerCommentBean bean, int position) {
                // Opens the question screen in invite mode, aimed at the answer's author through
                // their uid.
                String tea_uid = bean.getUid();
                ARouter.getInstance()
                        .build("/answer/QuickQuestionActivity")
                        .withInt("is_invite", 1)
                        .withString("tea_uid", tea_uid)
                        .navigation();
            }

            // The row position goes to the presenter and comes back in likeOrUnlikeSuccess so the
            // same item is updated.
            @Override
            public void likeOrUnLike(OnlineAnswerCommentBean bean, int position) {
                ((OnlineAnswerDetailPresenter) mPresenter).likeOrUnlike(bean.getAns_id(), position);
            }
        });
        ((OnlineAnswerDetailPresenter) mPresenter).getQuestionDetail(mQuestionId);
    }

    /**
     * Keeps the header views in fields because showDetail fills them later, after the network
     * reply.
     */
    protected void bindHeadViews(View view) {
        headAvatar = view.findViewById(R.id.iv_avatar);
        headNickname = view.findViewById(R.id.tv_nickname);
        headSubject = view.findViewById(R.id.tv_subject);
        headSchool = view.findViewById(R.id.tv_school);
        headTime = view.findViewById(R.id.tv_time);
        headAnswerNum = view.findViewById(R.id.tv_online_answer_num);
        // The answer-count text doubles as the "answer this question" entry.
        headAnswerNum.setOnClickListener(mQuickClick);
        headContent = view.findViewById(R.id.tv_online_answer_content);
        headInviteLayout = view.findViewById(R.id.ll_invite_answer);
        headPicsView = view.findViewById(R.id.gv_pics);
    }

    @Override
    public void confirmSuccess(int position) {
        // Marks the row adopted locally instead of reloading, then switches the whole list into
        // adopted mode so other rows lose their adopt buttons.
        OnlineAnswerCommentBean bean = mDataList.get(position);
        bean.setIs_adopted("1");
        mDataList.set(position, bean);
        isConfirm = true;
        mAdapter.setIsConfirm(true);
        mAdapter.notifyDataSetChanged();
        isDataChangeed = true;
    }

    @Override
    public void likeOrUnlikeSuccess(int position) {
        // Flips the like state locally from what the row currently shows: "1" with 5 likes becomes
        // "0" with 4, and any other value with 5 becomes "1" with 6.
        OnlineAnswerCommentBean bean = mDataList.get(position);
        int support_num = bean.getSupport_num();
        if (TextUtils.equals(bean.getIs_supported(), "1")) {
            bean.setIs_supported("0");
            support_num--;
        } else {
            bean.setIs_supported("1");
            support_num++;
        }
        bean.setSupport_num(support_num);
        mDataList.set(position, bean);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDetail(OnlineAnswerListBean bean) {
        // Status "3" is treated as the question already having an adopted answer.
        isConfirm = TextUtils.equals(bean.getQues_status(), "3");
        // The viewer owns the question when its uid equals the signed-in user's uid;
        // getUserInfoBean() must not be null here.
        isSelf = TextUtils.equals(bean.getUid(), getUserInfoBean().getUid());
        mAdapter.setStatus(isConfirm, isSelf);
        BaseImageUtils.setImage(this, bean.getAvatar_url(), headAvatar, R.drawable.default_avatar);
        headNickname.setText(bean.getNick_name());
        List<String> tag_list = bean.getTag_list();
        // A null tag list counts as empty. Exactly one tag fills the subject, exactly two fill
        // subject and school, and zero or three or more hide both.
        int size = tag_list == null ? 0 : tag_list.size();
        if (size == 1) {
            headSubject.setText(tag_list.get(0));
            headSubject.setVisibility(View.VISIBLE);
            headSchool.setVisibility(View.GONE);
        } else if (size == 2) {
            headSubject.setText(tag_list.get(0));
            headSchool.setText(tag_list.get(1));
            headSubject.setVisibility(View.VISIBLE);
            headSchool.setVisibility(View.VISIBLE);
        } else {
            headSubject.setVisibility(View.GONE);
            headSchool.setVisibility(View.GONE);
        }
        int answer_num = bean.getAnswer_num();
        // The format string gets the number of answers, for example 3, as its argument.
        headAnswerNum.setText(String.format(getString(R.string.online_answer_how_many_person), answer_num));
        headContent.setText(bean.getQues_content());
        headTime.setText(DateUtils.getFormatData(bean.getCreate_time(), "yyyy-MM-dd HH:mm"));
        List<String> pic_list = bean.getPic_list();
        if (pic_list == null || pic_list.size() == 0) {
            this.headPicsView.setVisibility(View.GONE);
        } else {
            this.headPicsView.setVisibility(View.VISIBLE);
            // The header grid gets its own adapter, separate from the one the rows share.
            this.headPicsView.setAdapter(new MNineGridImageAdapter());
            this.headPicsView.setImagesData(pic_list);
        }
        headInviteLayout.setOnClickListener(mInviteClick);
        // The invite row is set up for everyone but shown only when UserUtils.isParent is true.
        if (UserUtils.isParent(this)) {
            headInviteLayout.setVisibility(View.VISIBLE);
        } else {
            headInviteLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Result 1 is set only after a change, so the caller can tell whether its list needs
     * reloading.
     */
    private void setResultIntent() {
        if (isDataChangeed) {
            setResult(1);
        }
    }

    @Override
    protected void beforeBack() {
        // The result is set after the base back handling, still before the screen finishes.
        super.beforeBack();
        setResultIntent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful post on the answer screen (result 200) counts as a change. The list is
        // then reloaded, and the caller is told on back.
        if (requestCode == 100 && resultCode == 200) {
            isDataChangeed = true;
            // 我要回答返回的时候,刷新一下数据
            pullDown();
        }
    }
}
