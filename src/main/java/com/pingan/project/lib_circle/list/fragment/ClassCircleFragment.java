/*
 * Shows one paged feed, chosen by the int given to newInstance and kept in index; index 0 loads
 * nothing. Row actions from the adapter arrive through mPopListener, which records the row in
 * selectPos (and an own comment in deletePos) before calling the presenter or navigating with
 * ARouter. The presenter callbacks operSuccess and deleteSuccess then patch that row in mDataList
 * and redraw the list. EventBus events from the detail page patch the same row, so selectPos must
 * still point at it when they arrive. The fragment registers in initView, unregisters in
 * onDestroy, and clears the shared map before each request.
 */
package com.pingan.project.lib_circle.list.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_circle.bean.DetailBean;
import com.pingan.project.lib_circle.list.adapter.CircleAdapter;
import com.pingan.project.lib_circle.list.bean.CircleItem;
import com.pingan.project.lib_circle.list.bean.CommentItem;
import com.pingan.project.lib_circle.list.listener.CirclePresenter;
import com.pingan.project.lib_circle.list.listener.OnPopOperListener;
import com.pingan.project.lib_circle.list.widget.CommentDialog;
import com.pingan.project.lib_comm.base.BaseRecycleFragment;
import com.pingan.project.lib_comm.bean.UserInfoBean;
import com.pingan.project.lib_comm.bean.UserRoleBean;
import com.pingan.project.lib_comm.utils.PreferencesUtils;

import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 班级圈
 */

public class ClassCircleFragment extends BaseRecycleFragment<CircleItem, CirclePresenter, ICircleView> implements ICircleView {
    /**
     * Sent as the cid parameter; 0 makes getHttpData skip loading entirely.
     */
    private int index = 0;
    /**
     * Reused for every request and cleared first, so each request carries only the keys put just
     * before it.
     */
    private LinkedHashMap<String,String> map = new LinkedHashMap<>();
    /**
     * Row index in mDataList, set by every listener action and read later by callbacks and events.
     */
    private int selectPos;
    /**
     * Set to index before opening the detail page, one value for all the feeds. The detail's event
     * handlers only act when it equals index, so only the fragment that opened the page last
     * updates its row; a publish reloads every feed.
     */
    private static int selectCid;
    /**
     * Index within the selected row's comment_list, set only when the user taps their own comment.
     */
    private int deletePos;
    private CircleAdapter adapter;
    private static final String TYPE="TYPE";

    /**
     * Time of the last accepted like tap, in milliseconds.
     */
    private long mLasttime = 0;

    private OnPopOperListener mPopListener = new OnPopOperListener() {
        @Override
        public void onOper(CircleItem circleItem, int position, int type) {
            selectPos = position;
            switch (type) {
                case 0:
                    // Taps within 700 ms of the last accepted one are dropped: an accepted tap at
                    // 1000 blocks a tap at 1500 but allows one at 1800. Only accepted taps move
                    // mLasttime.
                    if (System.currentTimeMillis() - mLasttime < 700) return;
                    mLasttime = System.currentTimeMillis();
                    map.clear();
                    map.put("tid", circleItem.getId());

                    ((CirclePresenter) mPresenter).addOrCancelFavort(map);
                    break;
                case 1:
                    selectCid = index;
                    ARouter.getInstance().build("/circle/Detail").withString("tid",circleItem.getId()).withString("type","1").withString("username","").navigation();
                    break;
            }
        }

        @Override
        public void toDetail(CircleItem circleItem, int position) {
            selectPos = position;
            selectCid = index;
            ARouter.getInstance().build("/circle/Detail").withString("tid",circleItem.getId()).withString("username","").navigation();
        }

        @Override
        public void onCommentListener(int cpos, int pos) {
            // Any failure in these lookups, such as a missing row or comment or a null uid, is
            // caught and printed, so the tap does nothing.
            try {
                UserInfoBean userInfoBean = getUserInfoBean();
                selectPos = pos;
                CommentItem item = mDataList.get(pos).getComment_list().get(cpos);
                // A tap on the user's own comment opens CommentDialog for that row. Any other
                // comment opens the detail page with the comment id as pid and its author's
                // nickname.
                if(item.getFrom_uid().equals(userInfoBean.getUid())){
                    deletePos = cpos;
                    item = mDataList.get(pos).getComment_list().get(cpos);
                    CommentDialog dialog = new CommentDialog(mContext, item, pos, mPopListener);
                    dialog.show();
                }else{
                    selectCid = index;
                    ARouter.getInstance().build("/circle/Detail")
                            .withString("tid",mDataList.get(pos).getId())
                            .withString("pid",mDataList.get(pos).getComment_list().get(cpos).getId())
                            .withString("username",mDataList.get(pos).getComment_list().get(cpos).getFrom_nickname())
                            .withString("type","1").navigation();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void toDelete(CircleItem circleItem, int position) {

        }

        @Override
        public void deleteComment(int id, String cid) {
            // Here id is the row index. selectPos and deletePos are not set in this method, so
            // deleteSuccess relies on the values left by onCommentListener.
            map.clear();
            map.put("tid", mDataList.get(id).getId());
            map.put("id", cid);
            ((CirclePresenter)mPresenter).deleteComment(map);
        }

        @Override
        public void toPersonHome(CircleItem circleItem, int position) {
            selectPos = position;
            ARouter.getInstance().build("/circle/Person").withString("uid",circleItem.getUid()).navigation();
        }

    };

    @Override
    protected boolean hasHeadTitle() {
        return false;
    }

    @Override
    protected CirclePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void initView(View view) {
        // adapter is assigned only in getRecyclerAdapter, so it must already exist when the
        // listener is set here.
        super.initView(view);
        adapter.setmListener(mPopListener);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
    }

    @Override
    protected String setTag() {
        return "ClassCircleFragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, or without the TYPE key, index stays 0.
        if(getArguments()!=null) index = getArguments().getInt(TYPE,0);
    }

    protected CirclePresenter createPresenter() {
        return new CirclePresenter();
    }



    @Override
    protected void getHttpData() {
        if(index!=0)getCircleList();
    }

    private void getCircleList() {
        map.clear();
        // For page 1 the request gains ftime set to the current time; later pages omit it.
        map.put("cid", ""+ index);
        map.put("page", ""+ page);
        if(page == 1)map.put("ftime",""+System.currentTimeMillis());
        // scl_id is added only when the stored role JSON is non-empty.
        String userStr= PreferencesUtils.getString(mContext, "PREFERENCES_MAIN_USER_ROLE");
        if(!TextUtils.isEmpty(userStr)){
            Gson gson=new Gson();
            UserRoleBean userRoleBean= gson.fromJson(userStr, UserRoleBean.class);
            map.put("scl_id", userRoleBean.getScl_id());
        }

        ((CirclePresenter) mPresenter).getCircleList(map);
    }


    @Override
    protected BaseAdapter<CircleItem> getRecyclerAdapter() {
        // The adapter reference is kept so that listener setup and redraws can reach it.
        return adapter = new CircleAdapter(mContext,mDataList,0);
    }

    @Override
    public void operSuccess() {
        // Toggles the like: status "0" becomes "1" and the count goes up by one ("4" to "5"). Any
        // other status becomes "0" and the count goes down by one. A non-numeric count throws,
        // which is caught, so the row is not redrawn.
        CircleItem item = mDataList.get(selectPos);
        try {
            if("0".equals(item.getSupport_status())){
                item.setSupport_status("1");
                item.setSupport_num(""+(Integer.parseInt(item.getSupport_num())+1));
                T("点赞成功！");
            }else{
                item.setSupport_status("0");
                item.setSupport_num(""+(Integer.parseInt(item.getSupport_num())-1));
                T("取消点赞成功！");
            }
            mDataList.set(selectPos, item);
            adapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void deleteSuccess() {
        if("".equals(deletePos))return;
        // Removes the comment at deletePos from row selectPos and decrements a non-empty comment
        // count, for example "3" to "2".
        if(mDataList.size()> 0 && mDataList.get(selectPos) .getComment_list().size()> 0){
            mDataList.get(selectPos) .getComment_list().remove(deletePos);
            if(mDataList.get(selectPos) .getComment_num() != null && !"".equals(mDataList.get(selectPos) .getComment_num())){
                mDataList.get(selectPos).setComment_num(""+(Integer.parseInt(mDataList.get(selectPos) .getComment_num())-1));
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * type becomes this fragment's index through the TYPE argument.
     */
    public static ClassCircleFragment newInstance(int type) {
        ClassCircleFragment fragment = new ClassCircleFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe
    public void onCommentRefresh(List<CommentItem> list) {
        // The comment list is replaced wholesale. Its count is taken from the first element's
        // getNum, or set to "0" when the list is null or empty.
        if(selectCid == index){
            mDataList.get(selectPos).setComment_list(list);
            if(list != null && list.size() > 0 ){
                mDataList.get(selectPos).setComment_num(""+list.get(0).getNum());
            }else{
                mDataList.get(selectPos).setComment_num("0");
            }

            adapter.notifyDataSetChanged();
        }
    }


    @Subscribe
    public void onPraiseRefresh(DetailBean item) {
        // Copies the like count and status from the detail page onto the selected row.
        if(selectCid == index){
            CircleItem item1 = mDataList.get(selectPos);
            item1.setSupport_num(item.getSupport_num());
            item1.setSupport_status(item.getSupport_status());
            mDataList.set(selectPos, item1);
            adapter.notifyDataSetChanged();
        }
    }


    @Subscribe
    public void deleteRefresh(String str){
        // "delete" removes the selected row, but only in the fragment that opened the detail page.
        if(selectCid == index){
            if("delete".equals(str)){
                mDataList.remove(selectPos);
                adapter.notifyDataSetChanged();
            }
        }
        // "publish" is not gated by selectCid, so every registered feed reloads from page 1.
        if("publish".equals(str)){
            page = 1;
            pullDown();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without unregistering, EventBus would keep delivering events to this destroyed fragment.
        EventBus.getDefault().unregister(this);
        // The next screen's feeds start with no detail opened.
        if (selectCid == index) selectCid = 0;
    }

}
