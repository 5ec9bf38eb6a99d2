/*
 * Lists the comments on one article or video, described by a HeadTitleBean passed as an intent
 * extra. The header shows that bean's title, formatted time, like count and comment count.
 * Comments appear in a RecyclerView through CommentAdapter, wrapped in a header/footer adapter,
 * with refresh, a delayed first load and load-more handled by helper objects that hold this
 * activity. loadComments builds the request from the bean id and the current page. onLoadComplete
 * uses that same page value to decide which loading indicator to stop.
 */
package com.pingan.project.pingan.three.ui.video;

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
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.base.BaseTitleActivity;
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
import java.util.Map;

@Deprecated
public class VideoCommentList extends BaseTitleActivity {
    /**
     * The key under which callers must put the HeadTitleBean extra.
     */
    private static final String EXTRA_HEAD_TITLE = "HeadTitleBean";
    private HeadTitleBean headTitleBean;
    private TextView titleText;
    private TextView timeText;
    private TextView likeText;
    private TextView commentText;
    private RecyclerView recyclerView;
    private CommentAdapter adapter;

    RecyclerAdapterWithHF wrapperAdapter;

    List<ForumItemCommentBean> dataList = new ArrayList<>();

    /**
     * Page 1 means a refresh; any other page is treated as load-more by onLoadComplete. The value
     * is also sent in each request.
     */
    int page = 1;

    PtrClassicFrameLayout refreshLayout;

    /**
     * Created during field initialization, so the helper receives this activity before initViews
     * runs.
     */
    RecyclerAdapterWithHF.OnItemClickListener listener = new VideoCommentPresenterCallback(this);

    @Override
    public String getPageName() {
        return "VideoCommentList";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_comment_list;
    }

    @Override
    protected void initViews() {

        // This may be null; bindHeader then leaves the header views as inflated.
        headTitleBean = (HeadTitleBean) getIntent().getSerializableExtra(EXTRA_HEAD_TITLE);
        bindViews();
    }

    private void bindViews() {
        titleText = (TextView) findViewById(R.id.tv_news_comment_list_title);
        timeText = (TextView) findViewById(R.id.tv_news_comment_list_time);
        likeText = (TextView) findViewById(R.id.tv_news_comment_list_like);
        commentText = (TextView) findViewById(R.id.tv_news_comment_list_comment);
        recyclerView = (RecyclerView) findViewById(R.id.lv_news_comment_list);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pfl_video_comment_list);
        // The header is bound after every view lookup because it writes into those text views.
        bindHeader();
        initAdapter();
    }

    private void initAdapter() {
        adapter = new CommentAdapter(dataList);
        wrapperAdapter = new RecyclerAdapterWithHF(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        wrapperAdapter.setOnItemClickListener(listener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new LinearItemDecoration(this));

        initListeners();
    }

    private void initListeners() {
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new VideoCommentRefreshHandler(this));
        // The first load runs 100 ms after setup, posted to the refresh layout.
        refreshLayout.postDelayed(new VideoCommentInitRunnable(this), 100);

        refreshLayout.setOnLoadMoreListener(new VideoCommentLoadMoreListener(this));
    }

    private void bindHeader() {
        if (headTitleBean != null) {
            titleText.setText(headTitleBean.title);
            timeText.setText(DateUtil.formatTime(headTitleBean.time));
            likeText.setText(headTitleBean.likeNum);
            commentText.setText(headTitleBean.commentNum);
        }
    }

    /**
     * The LinkedHashMap keeps the order aid, page, timestamp when it is passed to
     * AppUtil.buildParams. page 2, for example, is sent as "2", and the timestamp is the current
     * time in milliseconds.
     */
    public void loadComments() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("aid", headTitleBean.id);
        params.put("page", page + "");
        params.put("timestamp", System.currentTimeMillis() + "");

        // A new repository is created for every request, and results come back through
        // VideoCommentRequestCallback.
        ParentsClassRepository repository = new ParentsClassRepository();
        repository.requestCommentList(AppUtil.buildParams(params), new VideoCommentRequestCallback(this));
    }

    class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<ForumItemCommentBean> items;

        CommentAdapter(List<ForumItemCommentBean> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item is inflated against the parent but not attached to it; the RecyclerView
            // attaches it itself.
            return new CommentViewHolder(LayoutInflater.from(VideoCommentList.this).inflate(R.layout.item_comment_detail, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CommentViewHolder viewHolder = (CommentViewHolder) holder;
            ForumItemCommentBean commentBean = items.get(position);

            ImageLoader.load(commentBean.getFrom_avatar_url(), viewHolder.avatarView, R.mipmap.comment_headimg);
            viewHolder.nameView.setText(commentBean.getFrom_nickname());
            viewHolder.timeView.setText(DateUtil.formatTime(commentBean.getComment_time()));
            String to_nickName = commentBean.getTo_nickname();
            String content = commentBean.getComment();
            // Without a reply target, the comment text is shown plain.
            if (TextUtils.isEmpty(to_nickName)) {
                viewHolder.contentView.setText(content);
            } else {
                // The reply text is "回复" + nickname + ":" + content, coloured by character ranges:
                // 0–2 grey for the two-character prefix, 2 to len+2 blue for the nickname, and
                // len+2 to the end grey. For nickname "Ann" and content "ok" the length is 8,
                // giving grey 0–2, blue 2–5 and grey 5–8.
                SpannableString spanStr = new SpannableString("回复" + to_nickName + ":" + content);
                spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey3_4)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色
                spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue3_1)), 2, to_nickName.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色
                spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black3_2)), to_nickName.length() + 2, to_nickName.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色
                spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey3_4)), to_nickName.length() + 2, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色
                viewHolder.contentView.setText(spanStr);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class CommentViewHolder extends RecyclerView.ViewHolder {
            private ImageView avatarView;
            private TextView nameView;
            private TextView timeView;
            private TextView contentView;

            public CommentViewHolder(View itemView) {
                super(itemView);
                avatarView = (ImageView) itemView.findViewById(R.id.iv_comment_detail_avatar);
                nameView = (TextView) itemView.findViewById(R.id.tv_comment_detail_name);
                timeView = (TextView) itemView.findViewById(R.id.tv_comment_detail_time);
                contentView = (TextView) itemView.findViewById(R.id.tv_comment_detail_content);
            }
        }
    }

    /**
     * Chooses the indicator to stop by page: page 1 stops the refresh, and page 3, for example,
     * stops load-more.
     */
    public void onLoadComplete() {

        if (page == 1) {
            refreshComplete();
        } else {
            onLoadMoreComplete();
        }
    }

    private void refreshComplete() {
        // The null check covers calls that arrive before bindViews has assigned refreshLayout.
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    public void onLoadMoreComplete() {
        if (refreshLayout != null) {
            refreshLayout.loadMoreComplete(true);
        }
    }
}
