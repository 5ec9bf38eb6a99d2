/*
 * Shows one news item's header (title, time, likes, comment count) above a paged comment list with
 * pull-to-refresh and load-more. newInstance serializes the HeadTitleBean into the arguments, and
 * onCreate restores it before the view is built. initViews binds the header and sets up the
 * recycler: CommentListAdapter is wrapped in RecyclerAdapterWithHF and the refresh layout gets
 * handler classes that hold this fragment. loadComments requests the page in page from
 * ParentsClassRepository through a CommentCallback. The comments list and page are package-visible
 * state shared with those helpers, and onLoadComplete uses page to decide which indicator to stop.
 */
package com.pingan.project.pingan.three.ui.find;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.three.data.bean.ForumItemCommentBean;
import com.pingan.project.pingan.three.data.bean.HeadTitleBean;
import com.pingan.project.lib_comm.LinearItemDecoration;
import com.pingan.project.pingan.three.ui.find.parents_class.ParentsClassRepository;
import com.pingan.project.pingan.util.AppUtil;
import com.pingan.project.pingan.util.DateUtil;
import com.pingan.project.pingan.util.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class NewsCommentListFragment extends Fragment {
    private static final String ARG_BEAN = "HeadTitleBean";

    /**
     * Stays null when no arguments were given; bindHeader then skips the header, but loadComments
     * reads newsBean.id and so needs it set.
     */
    HeadTitleBean newsBean;
    private TextView titleText;
    private TextView timeText;
    private TextView likeText;
    private TextView commentText;
    private RecyclerView recyclerView;
    PtrClassicFrameLayout refreshLayout;
    com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF commentListAdapter;
    private CommentListAdapter commentAdapterData;

    public static NewsCommentListFragment newInstance(HeadTitleBean bean) {

        NewsCommentListFragment fragment = new NewsCommentListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_BEAN,bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            newsBean = (HeadTitleBean) getArguments().getSerializable(ARG_BEAN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_comment_list, container,false);
        initViews(view);
        return view;
    }
    private void initViews(View rootView) {
        titleText = (TextView) rootView.findViewById(R.id.tv_news_comment_list_title);
        timeText = (TextView) rootView.findViewById(R.id.tv_news_comment_list_time);
        likeText = (TextView) rootView.findViewById(R.id.tv_news_comment_list_like);
        commentText = (TextView) rootView.findViewById(R.id.tv_news_comment_list_comment);

        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.pfl_video_comment_list);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.lv_news_comment_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        bindHeader();
        initRecycler();
    }

    /**
     * The adapter keeps this exact list, not a copy, so changes made here show once the adapter is
     * notified.
     */
    List<ForumItemCommentBean> comments = new ArrayList();
    private void initRecycler() {
        commentAdapterData = new CommentListAdapter(comments);
        commentListAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(commentAdapterData);
        recyclerView.setAdapter(commentListAdapter);

        commentListAdapter.setOnItemClickListener(pullListener);
        commentListAdapter.setOnItemLongClickListener(scrollListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new LinearItemDecoration(getContext()));
        initRefresh();
    }
    /**
     * Page 1 means a fresh refresh; onLoadComplete relies on this to choose between ending the
     * refresh and ending load-more.
     */
    int page = 1;//初始化为1


    com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF.OnItemLongClickListener scrollListener = new ScrollListener(this);
    com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF.OnItemClickListener pullListener = new PullListener(this);


    private void initRefresh() {
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new PtrRefreshHandler(this));
        // The first load is posted to the refresh layout's queue 100 ms later, so it runs after
        // this setup has finished.
        refreshLayout.postDelayed(new LoadRunnable(this), 100);
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
    }
    class CommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<ForumItemCommentBean> comments;

        CommentListAdapter(List<ForumItemCommentBean> data) {
            this.comments = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only one view type exists, so every row uses the comment layout.
            return createCommentHolder(parent);
        }

        public CommentViewHolder createCommentHolder(ViewGroup parent) {
            return new CommentViewHolder(LayoutInflater.from(NewsCommentListFragment.this.getContext()).inflate(R.layout.item_comment_detail, parent, false));
        }

        class CommentViewHolder extends RecyclerView.ViewHolder {
            private ImageView avatarView;
            private TextView nameText;
            private TextView timeText;
            private TextView contentText;

            public CommentViewHolder(View itemView) {
                super(itemView);

                avatarView = (ImageView) itemView.findViewById(R.id.iv_comment_detail_avatar);
                nameText = (TextView) itemView.findViewById(R.id.tv_comment_detail_name);
                timeText = (TextView) itemView.findViewById(R.id.tv_comment_detail_time);
                contentText = (TextView) itemView.findViewById(R.id.tv_comment_detail_content);
            }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CommentViewHolder viewHolder = (CommentViewHolder) holder;
            ForumItemCommentBean item = comments.get(position);

            ImageLoader.load(item.getFrom_avatar_url(), viewHolder.avatarView,R.mipmap.comment_headimg);
            viewHolder.nameText.setText(item.getFrom_nickname());
            viewHolder.timeText.setText(DateUtil.formatDate(item.getComment_time()));

            String replyName = item.getTo_nickname();//获得要回复得人得名字
            String content = item.getComment();
            if (TextUtils.isEmpty(replyName)) {
                viewHolder.contentText.setText(content);
            } else {
                // Example: replyName "Tom" and content "hi" give "回复Tom:hi". Span 0–2 colors "回复"
                // grey, 2–5 colors "Tom" blue, and 5 to the end colors ":hi" grey.
                String replyStr = "回复" + replyName + ":" + content;
                SpannableString spannableString = new SpannableString(replyStr);
                ForegroundColorSpan prefixSpan = new ForegroundColorSpan(NewsCommentListFragment.this.getContext().getResources().getColor(R.color.grey3_4));
                // The fixed 0–2 range relies on the prefix "回复" being exactly two characters; name
                // offsets are shifted by the same 2.
                spannableString.setSpan(prefixSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan nameSpan = new ForegroundColorSpan(NewsCommentListFragment.this.getContext().getResources().getColor(R.color.blue3_1));
                spannableString.setSpan(nameSpan, 2, replyName.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan emptySpan= new ForegroundColorSpan(NewsCommentListFragment.this.getContext().getResources().getColor(R.color.black3_2));
                // Start equals end here, so this span covers no characters; the colon and the
                // content take contentSpan.
                spannableString.setSpan(emptySpan, replyName.length() + 2, replyName.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan contentSpan= new ForegroundColorSpan(NewsCommentListFragment.this.getContext().getResources().getColor(R.color.grey3_4));
                spannableString.setSpan(contentSpan, replyName.length() + 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                viewHolder.contentText.setText(spannableString);

            }
        }


        @Override
        public int getItemCount() {
            return comments.size();
        }


    }

    private void bindHeader() {
        if (null != newsBean) {
            // Fields are shown only when a bean was passed; otherwise the layout's defaults
            // remain.
            titleText.setText(newsBean.title);
            timeText.setText(DateUtil.formatDate(newsBean.time));
            likeText.setText(newsBean.likeNum);
            commentText.setText(newsBean.commentNum);
        }
    }


    public void loadComments() {
        // LinkedHashMap keeps the order aid, page, timestamp when AppUtil.buildParams receives the
        // map. The current millisecond timestamp makes each request's parameters differ.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("aid", newsBean.id);
        params.put("page", "" + page);
        params.put("timestamp", "" + System.currentTimeMillis());
        new ParentsClassRepository().requestCommentList(AppUtil.buildParams(params), new CommentCallback(this));
    }
    public void onLoadComplete() {
        // Page 1 came from a pull-to-refresh or the first load, so the refresh indicator is
        // stopped; any later page ends load-more.
        if (page == 1) {
            stopRefresh();
        } else {
            loadMoreComplete();
        }

    }

    private void stopRefresh() {
        // Checked because refreshLayout is only assigned in initViews and stays null until the
        // view exists.
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }

    }

    public void loadMoreComplete() {
        // Same null guard; passes true to the library's load-more completion.
        if (refreshLayout != null)
           refreshLayout.loadMoreComplete(true);
    }
}
