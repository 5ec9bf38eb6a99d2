/*
 * Shows a paged list of comments for one video, whose id arrives through the newInstance
 * arguments. A load restarts from page 1 on every onResume and every time the fragment is shown.
 * CommentRefreshListener reloads page 1 on a pull down and moves to the next page on a pull up.
 * CommentListCallback clears the list for page 1, appends otherwise, and creates the
 * CommentAdapter on its first result. The host activity must implement
 * OnFragmentInteractionListener, which is told when the list is touched, and a separate
 * OnCommentActionListener set through setCommentListener receives tapped comments.
 */
package com.pingan.project.pingan.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.adapter.CommentAdapter;
import com.pingan.project.pingan.bean.JXQDetailCommentBean;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.AppUtil;
import com.pingan.project.pingan.util.LogUtil;
import com.pingan.project.pingan.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class JZKTVideoCommentFragment extends Fragment {

    CommentAdapter adapter;
    ListView listView;

    private String videoId;

    private PullToRefreshScrollView refreshScrollView;
    /**
     * Page sent to the server, starting at 1: raised by a pull up, reset by a pull down or by
     * becoming visible, and lowered again by a failed load.
     */
    int page=1;
    /**
     * The adapter is created over this same list, so changes made here show after
     * notifyDataSetChanged.
     */
    List<JXQDetailCommentBean> comments=new ArrayList<>();

    public OnFragmentInteractionListener listener;

    public JZKTVideoCommentFragment() {
        // Required empty public constructor
    }

    OnCommentActionListener commentListener;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws at attach when the host lacks the interface, so listener is non-null from
        // onAttach until onDetach.
        if(context instanceof OnFragmentInteractionListener){
            listener = (OnFragmentInteractionListener) context;
        }else{
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
    public static JZKTVideoCommentFragment newInstance(String id) {
        JZKTVideoCommentFragment fragment = new JZKTVideoCommentFragment();
        Bundle args = new Bundle();
        // Kept in the arguments so the id survives recreation of the fragment; onCreate reads it
        // back into videoId.
        args.putString(ARG_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String ARG_ID = "id";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments videoId stays null and is sent like that in the request.
        if (getArguments() != null) {
            videoId = getArguments().getString(ARG_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_jzktvideo_comment, container, false);
        initView(view);
        return view;
    }
    /**
     * Starts false, so the first onResume loads; onHiddenChanged keeps it current afterwards.
     */
    boolean hidden=false;
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden=hidden;
        // Showing the fragment after a hide reloads page 1; the call with hidden=true does
        // nothing.
        loadIfVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume while hidden is skipped by loadIfVisible because hidden is true.
        loadIfVisible();
    }
    private void loadIfVisible(){
        if(!hidden){
            // Resets paging so the callback replaces the list instead of appending to it.
            page = 1;
            loadComments();
        }
    }
    private void initView(View view) {
        refreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.sv_jzqdetail_content);
        AppUtil.initRefreshView(refreshScrollView);
        // BOTH allows a pull down for refresh and a pull up for the next page;
        // CommentRefreshListener tells them apart by the current mode.
        refreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        listView = (NoScrollListView) view.findViewById(R.id.lv_jzktvideo_comment);
        listView.setOnItemClickListener(new CommentItemClickListener(this));
        setupRefresh();

        // Listens on the inner ScrollView, so any touch on the content reaches
        // CommentTouchListener.
        refreshScrollView.getRefreshableView().setOnTouchListener(touchListener);
    }
    public View.OnTouchListener touchListener =new CommentTouchListener(this);

    /**
     *  @param type 2:评论点赞
     */
    public void onCommentLike(int position, String id,String type) {
        LogUtil.info(position+"=============================="+id+"===="+type);
        if("2".equals(type)){
        // The position is checked against the list size and the id against the comment stored
        // there, so a position left over from before a reload cannot raise the wrong comment's
        // count.
        if (position < comments.size()&&id!=null) {
            JXQDetailCommentBean comment = comments.get(position);
            LogUtil.debug("=======onCommentLikeListener======" + comment.getId());
            if (id.equals(comment.getId())) {
                String likenum = comment.getLikenum();
                try {
                    // likenum is a string; a null or non-numeric value throws, the exception is
                    // caught, and the count is left unchanged. Example: "7" becomes "8".
                    int like = Integer.parseInt(likenum);
                    int i = like + 1;
                    comments.get(position).setLikenum("" + i);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }}

    }

    private void setupRefresh() {
        refreshScrollView.setOnRefreshListener(new CommentRefreshListener(this));
    }

    final void finishRefresh() {
        // Guarded so completion is only signalled during an actual pull; loads started by onResume
        // or by a visibility change have no pull to end.
        if (refreshScrollView.isRefreshing()) {
            refreshScrollView.onRefreshComplete();
        }
    }

    final void loadComments() {
        // The callback reads fragment.page again when the result arrives, rather than the value
        // sent here.
        ApiClient.request(videoId, page + "", new CommentListCallback(this));
    }

    public void setCommentListener(OnCommentActionListener commentListener) {
        this.commentListener = commentListener;
    }

    public interface OnCommentActionListener {
        void onCommentAction(View view,JXQDetailCommentBean commentBean, int position);
    }

    public interface OnFragmentInteractionListener{
        void onDisplayChanged(boolean isDisplay);
    }
}

/** A comment is handed to the host's comment action (reply, like). */
class CommentItemClickListener implements AdapterView.OnItemClickListener {
    private final JZKTVideoCommentFragment fragment;

    CommentItemClickListener(JZKTVideoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored until setCommentListener has been called.
        if (fragment.commentListener != null) {
            // The position indexes comments directly, matching the adapter that was built over
            // that list.
            fragment.commentListener.onCommentAction(view, fragment.comments.get(position), position);
        }
    }
}

/** Touching the list tells the host to put its input away. */
class CommentTouchListener implements View.OnTouchListener {
    private final JZKTVideoCommentFragment fragment;

    CommentTouchListener(JZKTVideoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (fragment.listener != null) {
            fragment.listener.onDisplayChanged(false);
        }
        // Returns false so the touch still reaches the scroll view and scrolling keeps working.
        return false;
    }
}

/** A pull down loads the first page again; a pull up loads the next page. */
class CommentRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    private final JZKTVideoCommentFragment fragment;

    CommentRefreshListener(JZKTVideoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // PULL_FROM_END is the pull up at the bottom; any other mode, such as a pull down, starts
        // again from page 1.
        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
            fragment.page++;
        } else {
            fragment.page = 1;
        }
        fragment.loadComments();
    }
}

/** The video's comments (PaClass/get_comment_list {aid, page}): the first page replaces the list, later ones add to it. */
class CommentListCallback extends BaseCC<List<JXQDetailCommentBean>> {
    private final JZKTVideoCommentFragment fragment;

    CommentListCallback(JZKTVideoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected String path() {
        return "PaClass/get_comment_list";
    }

    @Override
    protected String[] keys() {
        return new String[]{"aid", "page"};
    }

    @Override
    public void onFinish(List<JXQDetailCommentBean> result) {
        // Runs before the activity check, so the pull indicator stops even when the fragment is no
        // longer attached.
        fragment.finishRefresh();
        if (fragment.getActivity() == null) {
            return;
        }
        // Example: a pull up from page 1 sets page to 2 and the new items are appended; a pull
        // down sets page to 1 and the old items are cleared first.
        if (fragment.page == 1) {
            fragment.comments.clear();
        }
        fragment.comments.addAll(result);
        // The adapter is created on the first result and reused after that, so later loads only
        // notify it.
        if (fragment.adapter == null) {
            fragment.adapter = new CommentAdapter(fragment.getActivity(), fragment.comments);
            fragment.listView.setAdapter(fragment.adapter);
        }
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String message) {
        fragment.finishRefresh();
        // Undoes the increment made by a failed pull up, so the next pull up asks for the same
        // page again; page never drops below 1 here.
        if (fragment.page > 1) {
            fragment.page--;
        }
    }
}
