/*
 * Lists posts under one topic tag. It reads the topic from the intent and fetches pages through
 * TopicPresenter using a shared parameter map. Taps on items are handled in mPopListener, whose
 * handlers mostly record the touched post's index in selectPos. Presenter success callbacks and
 * EventBus events from other screens then change mDataList at selectPos and notify the
 * CircleAdapter, so they assume selectPos still points at the post last acted on. The EventBus
 * registration made in initView is released in onDestroy.
 */
package com.pingan.project.lib_circle.topic;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_circle.bean.DetailBean;
import com.pingan.project.lib_circle.list.adapter.CircleAdapter;
import com.pingan.project.lib_circle.list.bean.CircleItem;
import com.pingan.project.lib_circle.list.bean.CommentItem;
import com.pingan.project.lib_circle.list.listener.OnPopOperListener;
import com.pingan.project.lib_circle.list.widget.CommentDialog;
import com.pingan.project.lib_comm.base.BaseRecyclerAct;
import com.pingan.project.lib_comm.bean.UserInfoBean;
import com.pingan.project.lib_comm.bean.UserRoleBean;
import com.pingan.project.lib_comm.utils.PreferencesUtils;

import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TopicActivity extends BaseRecyclerAct<CircleItem, TopicPresenter, ITopicView> implements ITopicView {

    private String topic;

    private String topic_id;

    /**
     * Reused for every request. Each caller clears it before filling, so keys from one request
     * never carry into the next.
     */
    private LinkedHashMap<String, String> map = new LinkedHashMap<>();

    private CircleAdapter adapter;
    /**
     * Index of the comment picked for deletion within the selected post's comment list;
     * deleteSuccess reads it.
     */
    private int deletePos;
    /**
     * Index in mDataList of the post last acted on; later callbacks and EventBus events edit this
     * position.
     */
    private int selectPos;

    private long mLasttime = 0;

    private OnPopOperListener mPopListener = new OnPopOperListener() {

        @Override
        public void toDelete(CircleItem item, int pos) {
        }

        @Override
        public void onOper(CircleItem item, int pos, int type) {
            selectPos = pos;
            switch (type) {
                case 0:
                    // Taps within 700 ms of the last accepted one are dropped. For example, a tap
                    // accepted at 1000 blocks one at 1500, while one at 1800 passes. Ignored taps
                    // do not move mLasttime.
                    if (System.currentTimeMillis() - mLasttime < 700) {
                        return;
                    }
                    mLasttime = System.currentTimeMillis();
                    map.clear();
                    map.put("tid", item.getId());

                    ((TopicPresenter) mPresenter).addOrCancelFavort(map);
                    break;
                case 1:
                    ARouter.getInstance().build("/circle/Detail").withString("tid", item.getId())
                            .withString("type", "1").withString("username", "").navigation();
                    break;
            }
        }

        @Override
        public void onCommentListener(int commentPos, int circlePos) {
            try {

                UserInfoBean userBean = getUserInfoBean();
                selectPos = circlePos;
                // A comment whose from_uid equals the logged-in uid opens a CommentDialog built
                // with this same listener. Anyone else's comment opens the detail screen with the
                // comment id as pid and its author's nickname. Any exception, such as a bad index
                // or missing user info, is printed and the tap does nothing.
                if (mDataList.get(circlePos).getComment_list().get(commentPos).getFrom_uid().equals(userBean.getUid())) {
                    deletePos = commentPos;
                    CommentItem item = mDataList.get(circlePos).getComment_list().get(commentPos);
                    CommentDialog dialog = new CommentDialog(mContext, item, circlePos, mPopListener);
                    dialog.show();
                } else {
                    ARouter.getInstance().build("/circle/Detail").withString("tid", mDataList.get(circlePos).getId())
                            .withString("pid", mDataList.get(circlePos).getComment_list().get(commentPos).getId())
                            .withString("username", mDataList.get(circlePos).getComment_list().get(commentPos).getFrom_nickname())
                            .withString("type", "1")
                            .navigation();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void toDetail(CircleItem item, int pos) {
            selectPos = pos;
            ARouter.getInstance().build("/circle/Detail").withString("tid", item.getId()).withString("username", "").navigation();
        }

        @Override
        public void toPersonHome(CircleItem item, int pos) {
            selectPos = pos;
            ARouter.getInstance().build("/circle/Person").withString("uid", item.getUid()).navigation();
        }

        @Override
        public void deleteComment(int pos, String commentId) {
            // Sends the post id as tid and the comment id as id. deletePos was set earlier by
            // onCommentListener.
            map.clear();
            map.put("tid", mDataList.get(pos).getId());
            map.put("id", commentId);
            ((TopicPresenter) mPresenter).deleteComment(map);
        }
    };

    @Override
    protected TopicPresenter initPresenter() {
        return createTopicPresenter();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        topic = getIntent().getStringExtra("topic");
        topic_id = getIntent().getStringExtra("topic_id");
    }

    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        setHeadTitle(topic);
        // Relies on adapter having been assigned in getRecyclerAdapter before this point; if it is
        // still null, this call throws.
        adapter.setmListener(mPopListener);
    }

    /**
     * Overridable factory, so a subclass can supply its own presenter.
     */
    protected TopicPresenter createTopicPresenter() {
        return new TopicPresenter();
    }

    @Override
    protected BaseAdapter<CircleItem> getRecyclerAdapter() {
        adapter = new CircleAdapter(mContext, mDataList, 1);
        return adapter;
    }

    @Override
    protected void getHttpData() {

        getTopicList();
    }

    private void getTopicList() {
        map.clear();
        // Every '#' is stripped, so "#reading#" is sent as "reading"; page comes from the base
        // class.
        map.put("tag_name", topic.replace("#", ""));
        map.put("page", page + "");
        // When a saved user role exists, its scl_id is added to the query; without one the request
        // carries no scl_id.
        String userRole = PreferencesUtils.getString(mContext, "PREFERENCES_MAIN_USER_ROLE");
        if (!TextUtils.isEmpty(userRole)) {
            Gson gson = new Gson();
            UserRoleBean userRoleBeans = gson.fromJson(userRole, UserRoleBean.class);
            map.put("scl_id", userRoleBeans.getScl_id());
        }


        ((TopicPresenter) mPresenter).getTopicList(map);
    }

    @Override
    public void operSuccess() {
        CircleItem item = mDataList.get(selectPos);
        try {
            // Flips the like state and adjusts the count: status "0" with count "5" becomes "1"
            // and "6". If the count is not an integer, the status is already flipped when parseInt
            // throws, and the adapter is not notified.
            if ("0".equals(item.getSupport_status())) {
                item.setSupport_status("1");
                item.setSupport_num((Integer.parseInt(item.getSupport_num()) + 1) + "");
            } else {
                item.setSupport_status("0");
                item.setSupport_num((Integer.parseInt(item.getSupport_num()) - 1) + "");
            }
            mDataList.set(selectPos, item);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void deleteSuccess() {
        if (!"".equals(deletePos)) {
            // deletePos is an int, so remove treats it as an index. A non-empty comment_num is
            // then decremented, for example "3" becomes "2".
            mDataList.get(selectPos).getComment_list().remove(deletePos);
            if (mDataList.get(selectPos).getComment_num() != null && !"".equals(mDataList.get(selectPos).getComment_num())) {
                mDataList.get(selectPos).setComment_num((Integer.parseInt(mDataList.get(selectPos).getComment_num()) - 1) + "");
            }

            adapter.notifyDataSetChanged();
        }
    }


    @Subscribe
    public void onCommentRefresh(List<CommentItem> commentList) {
        mDataList.get(selectPos).setComment_list(commentList);
        // The comment count is taken from the first comment's num; an empty or null list sets it
        // to "0".
        if (commentList != null && commentList.size() > 0) {
            mDataList.get(selectPos).setComment_num(commentList.get(0).getNum() + "");
        } else {
            mDataList.get(selectPos).setComment_num("0");
        }


        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onPraiseRefresh(DetailBean item) {
        CircleItem circleItem = mDataList.get(selectPos);
        circleItem.setSupport_num(item.getSupport_num());
        circleItem.setSupport_status(item.getSupport_status());
        mDataList.set(selectPos, circleItem);
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void deleteRefresh(String delete) {
        // Only the exact string "delete" removes the selected post; any other string is ignored.
        if ("delete".equals(delete)) {
            mDataList.remove(selectPos);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onTopicRefresh(TopicTagBean topicTagBean) {
        topic = topicTagBean.getTopic();
        setHeadTitle(topic);
        topic_id = topicTagBean.getTopicId();
        // Switching topic restarts paging at 1 and reloads with the new tag name.
        page = 1;
        getTopicList();
    }
}
