/*
 * Lower pane of the lesson screen: a comment list under a header with the lesson title and, when
 * there are any, a horizontal row of related lessons. The series id and LessonDetailBean come in
 * as arguments from newInstance and are read in onCreate. getHttpData asks TcVideoPresenter for a
 * page of comments, and replies are posted through the same presenter. Tapping a comment opens a
 * reply dialog; tapping a related lesson calls the host's onStart, so the host must implement
 * OnStartVideoListener or onAttach throws.
 */
package com.pingan.project.lib_teacher_class.video;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.base.BaseRecycleFragment;
import com.pingan.project.lib_teacher_class.CommentDialogFragment;
import com.pingan.project.lib_teacher_class.R;
import com.pingan.project.lib_teacher_class.bean.CommentBean;
import com.pingan.project.lib_teacher_class.bean.LessonDetailBean;

import java.util.List;

public class TcVideoFragment extends BaseRecycleFragment<CommentBean, BasePresenter<ITcVideoView>, ITcVideoView> implements ITcVideoView {

    private static final String PARAM_SERIES_ID = "SERIES_ID";
    private static final String PARAM_LESSION_BEAN = "LESSION_BEAN";

    /**
     * Read from the arguments in onCreate; getHttpData, initView and comment posting all
     * dereference it, so the fragment must be created through newInstance.
     */
    private LessonDetailBean lessonDetailBean;

    private String mSeriesId;
    private TextView mTvLessonDetailTitle;
    private RecyclerView mListLessonDetailRect;
    private TextView mTvRect;

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Shows the loading view only if the base class has created it.
     */
    @Override
    public void showLoading() {
        if (null != mPLoadingView) {
            mPLoadingView.show();
        }
    }

    /**
     * The host activity, set in onAttach and cleared in onDetach; related-lesson clicks check it
     * for null.
     */
    OnStartVideoListener videoListener;

    public interface OnStartVideoListener {
        public void onStart(LessonDetailBean.RelatedListBean bean);
    }

    @Override
    protected boolean hasHeadTitle() {
        return false;
    }

    @Override
    protected void initBottom() {

    }

    /**
     * 创建带有系列 id 和课程详情参数的实例
     */
    public static TcVideoFragment newInstance(String seriesId, LessonDetailBean detailBean) {
        TcVideoFragment fragment = new TcVideoFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_SERIES_ID, seriesId);
        // putParcelable requires LessonDetailBean to be Parcelable, and keeping the bean in the
        // arguments lets it survive fragment recreation.
        args.putParcelable(PARAM_LESSION_BEAN, detailBean);
        fragment.setArguments(args);
        return fragment;
    }

    public TcVideoFragment() {
        // Required empty public constructor
    }

    @Override
    protected String setTag() {
        return "TcVideoFragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSeriesId = getArguments().getString(PARAM_SERIES_ID);
            lessonDetailBean = getArguments().getParcelable(PARAM_LESSION_BEAN);
        }
    }

    @Override
    protected View addHeadView() {
        // Inflated against mRvList without attaching; the three views bound here are used by
        // showLessonDetail, so this must run before it.
        View headview = LayoutInflater.from(mContext).inflate(R.layout.head_lesson_detail, mRvList, false);
        mTvLessonDetailTitle = headview.findViewById(R.id.tv_lesson_detail_title);
        mListLessonDetailRect = headview.findViewById(R.id.list_lesson_detail_rect);
        mTvRect = headview.findViewById(R.id.tv_rect);
        return headview;
    }

    protected TcVideoPresenter createPresenter() {
        return new TcVideoPresenter();
    }

    /**
     * Loads comments for the bound lesson and series; TcVideoPresenter.getData takes the page
     * number from this view.
     */
    @Override
    protected void getHttpData() {
        ((TcVideoPresenter) mPresenter).getData(lessonDetailBean.getLes_id(), mSeriesId);
    }

    @Override
    protected BaseAdapter<CommentBean> getRecyclerAdapter() {
        // The shared list is emptied before the adapter wraps it, so a new adapter never starts
        // with stale comments.
        mDataList.clear();
        return new VideoCommentListAdapter(mContext, mDataList);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // 展示课程详情
        showLessonDetail(lessonDetailBean);
        // 二级页面评论
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The reply targets the tapped comment: its id becomes pid and its author's uid
                // becomes to_uid in TcVideoPresenter.comment.
                CommentBean bean = mDataList.get(position);
                showComment(bean.getId(), bean.getFrom_uid(), bean.getFrom_nickname());
            }
        });
    }

    @Override
    public void showLessonDetail(final LessonDetailBean lessonDetail) {

        // A null or empty related list hides both the label and the row; otherwise each call
        // attaches a new horizontal adapter.
        List<LessonDetailBean.RelatedListBean> relatedList = lessonDetail.getRelated_list();
        if (null == relatedList || relatedList.size() == 0) {
            mTvRect.setVisibility(View.GONE);
            mListLessonDetailRect.setVisibility(View.GONE);
        } else {
            mTvRect.setVisibility(View.VISIBLE);
            mListLessonDetailRect.setVisibility(View.VISIBLE);
            RelatedListAdapter relatedListAdapter = new RelatedListAdapter(mContext, relatedList);
            mListLessonDetailRect.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            mListLessonDetailRect.setAdapter(relatedListAdapter);
            relatedListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (videoListener != null) {
                        // Indexes the list from the captured lessonDetail, the same list the
                        // adapter shows.
                        videoListener.onStart(lessonDetail.getRelated_list().get(position));
                    }
                }
            });
        }
        mTvLessonDetailTitle.setText(lessonDetail.getLes_title());

    }

    @Override
    public void commentSuccess() {
        // Reloads through the base class's pullDown once a comment has been posted.
        pullDown();
    }

    /**
     * 评论
     */
    private void showComment(final String commentId, final String fromUid, final String fromNickname) {

        // The dialog closes as soon as send is tapped, before the request completes; the text is
        // posted with this lesson and series plus the replied comment's id and author uid.
        final CommentDialogFragment dialog = CommentDialogFragment.newInstance(fromNickname);
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
        dialog.show(getActivity().getSupportFragmentManager(), "CommentDialogFragment");
        dialog.setOnListener(new CommentDialogFragment.OnSendClickListener() {
            @Override
            public void onClickSend(String comment) {
                dialog.dismiss();
                ((TcVideoPresenter) mPresenter).comment(lessonDetailBean.getLes_id(), mSeriesId, comment, commentId, fromUid);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host cannot receive related-lesson clicks.
        if (context instanceof OnStartVideoListener) {
            videoListener = (OnStartVideoListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnStartVideoListener");
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        videoListener = null;
    }
}
