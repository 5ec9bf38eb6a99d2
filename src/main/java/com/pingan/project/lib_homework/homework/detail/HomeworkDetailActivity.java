/*
 * Homework detail screen: a header view shows the homework itself, and the recycler list below it
 * shows its comments. getHttpData fires two requests through HomeworkDetailPresenter, one for the
 * detail and one for a page of comments. Their results come back via showDetail and the base
 * refresh flow. Long-press-style delete callbacks from the adapter confirm with a dialog, then
 * remove the tapped row on success. isRefresh records that data changed, so the back handler can
 * report result 103 to the list screen.
 */
package com.pingan.project.lib_homework.homework.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.base.BaseRecyclerAct;
import com.pingan.project.lib_comm.bean.UserRoleBean;
import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.lib_comm.utils.CommentUtil;
import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.pingan.project.lib_comm.view.CircleImageView;
import com.pingan.project.lib_comm.view.ninegridimageview.NineGridImageView;
import com.pingan.project.lib_homework.R;
import com.pingan.project.lib_homework.adapter.HomeworkCommentAdapter;
import com.pingan.project.lib_homework.adapter.MNineGridImageAdapter;
import com.pingan.project.lib_homework.bean.HomeworkBean;
import com.pingan.project.lib_homework.bean.HomeworkCommentBean;
import com.pingan.project.lib_homework.homework.list.HomeworkActivity;

import java.util.LinkedHashMap;

/**
 * Description：作业详情
 */

public class HomeworkDetailActivity extends BaseRecyclerAct<HomeworkCommentBean, HomeworkDetailPresenter, IHomeworkDetailView> implements IHomeworkDetailView {
    private CircleImageView ivAvatar;//头像
    private TextView tvTeacherName;//老师姓名
    private TextView tvSubject;//学科
    private TextView tvPublishTime;//发表时间
    private TextView tvDesc;//作业描述
    private NineGridImageView gvPicContent;//图片,最多九张
    private TextView mTvRight;
    private String hw_id;//作业id
    private LinearLayout ll_item;
    private TextView tvConfirm;//确定
    private View line;

    /**
     * Palette for subject labels; showDetail picks an entry from the subject name's hash, so a
     * given subject always gets the same colour.
     */
    private String[] colors = {"#FD9240", "#FF757C", "#68E0CF", "#E7B2FB", "#2EA0EF", "#7EE7E4", "#6AE6B8", "#55C1F5", "#FDB145"};
    /**
     * One map is reused by every request builder here; each builder clears it before filling it so
     * keys from a previous request do not leak in.
     */
    private LinkedHashMap<String, String> map = new LinkedHashMap<>();
    /**
     * Set after a successful comment-list load or a delete; only read when leaving the screen.
     */
    private boolean isRefresh;//数据发生改变
    private HomeworkCommentAdapter adapter;
    /**
     * Position of the comment awaiting deletion, saved when the delete is confirmed and used by
     * deleteSuccess to remove that row.
     */
    private int pos;

    @Override
    protected HomeworkDetailPresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void beforeBack() {
        super.beforeBack();
        // Only a changed screen sends result code 103; otherwise the caller receives whatever
        // result the base class leaves.
        if (isRefresh) {
            Intent pauseTemp = new Intent(this, HomeworkActivity.class);
            setResult(103, pauseTemp);
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        hw_id = getIntent().getStringExtra("hw_id");
    }

    @Override
    protected void initView() {
        super.initView();
        setHeadTitle("作业详情");
        mTvRight = setToolBarViewStubText("点评");
        // Created but hidden, so the comment entry point is not reachable from this toolbar unless
        // something later makes it visible.
        mTvRight.setVisibility(View.GONE);
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ARouter.getInstance().build("/hw/HomeworkComment")
                        .withString("hw_id", hw_id)
                        .navigation((Activity) mContext, 101);
            }
        });
        // adapter is assigned in getRecyclerAdapter, so that must run before initView or this line
        // throws a NullPointerException.
        adapter.setmOnCommentListener(new OnCommentClickListener() {

            @Override
            public void onItemClick(final HomeworkCommentBean commentBean, final int position) {
                CommentUtil.showDeleteDialog(mContext, new CommentUtil.CommentDeleteCallBack() {
                    @Override
                    public void OnCommentDelete() {
                        // Position and request are set only after the dialog is confirmed, so
                        // cancelling leaves both untouched.
                        pos = position;
                        map.clear();
                        map.put("ct_id", commentBean.getCt_id());//评论id
                        ((HomeworkDetailPresenter) mPresenter).deleteComment(map);
                    }
                });
            }
        });
    }

    @Override
    protected View addHeadView() {
        super.addHeadView();
        // Inflated against mRvList without attaching, so the list's layout params apply while the
        // base class adds it as a header.
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item, mRvList, false);
        initHeadView(view);
        return view;
    }

    private void initHeadView(View headerView) {
        ivAvatar = (CircleImageView) headerView.findViewById(R.id.ivAvatar);
        tvTeacherName = (TextView) headerView.findViewById(R.id.tvTeacherName);
        tvSubject = (TextView) headerView.findViewById(R.id.tvSubject);
        tvPublishTime = (TextView) headerView.findViewById(R.id.tvPublishTime);
        tvDesc = (TextView) headerView.findViewById(R.id.tvDesc);
        gvPicContent = (NineGridImageView) headerView.findViewById(R.id.gvPicContent);
        ll_item = (LinearLayout) headerView.findViewById(R.id.ll_item);
        ll_item.setBackgroundColor(getResources().getColor(R.color.white));
        tvConfirm = (TextView) headerView.findViewById(R.id.tvConfirm);
        line = headerView.findViewById(R.id.line);
        // The shared list-item layout has a confirm button and divider that do not apply to a
        // detail header, so both are hidden.
        tvConfirm.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }

    @Override
    protected BaseAdapter<HomeworkCommentBean> getRecyclerAdapter() {
        adapter = new HomeworkCommentAdapter(this, mDataList);
        return adapter;
    }

    @Override
    protected void getHttpData() {
        String roleData = PreferencesUtils.getString(mContext, "PREFERENCES_MAIN_USER_ROLE");
        // Both requests go out at once; the detail fills the header and the comment list fills
        // mDataList through the presenter's refresh handling.
        getDetail(roleData);
        getCommentList(roleData);

    }

    private void getCommentList(String roleData) {
        map.clear();
        if (!TextUtils.isEmpty(roleData)) {
            Gson gson = new Gson();
            UserRoleBean userRoleBean = gson.fromJson(roleData, UserRoleBean.class);
            map.put("cls_id", userRoleBean.getCls_id());//班级id
        }
        map.put("hw_id", hw_id);//作业id
        // page is held by the base recycler activity, so paging and pull-to-refresh change which
        // comment page this requests.
        map.put("page", page + "");//页面
        ((HomeworkDetailPresenter) mPresenter).getCommentList(map);
    }

    private void getDetail(String roleData) {
        map.clear();
        if (!TextUtils.isEmpty(roleData)) {
            Gson gson = new Gson();
            UserRoleBean userRoleBean = gson.fromJson(roleData, UserRoleBean.class);
            map.put("cls_id", userRoleBean.getCls_id());//班级id
        }
        map.put("hw_id", hw_id);//作业id
        ((HomeworkDetailPresenter) mPresenter).getHomeworkDetail(map);
    }

    protected HomeworkDetailPresenter createPresenter() {
        return new HomeworkDetailPresenter();
    }

    @Override
    public void showDetail(HomeworkBean homework) {
        if (homework != null) {
            if (!TextUtils.isEmpty(homework.getAvatar_url())) {
                BaseImageUtils.setAvatarImage(mContext, homework.getAvatar_url(), ivAvatar);
            } else {
                ivAvatar.setImageResource(R.drawable.default_avatar);
            }
            if (!TextUtils.isEmpty(homework.getNick_name())) {
                tvTeacherName.setText(homework.getNick_name());
            }
            if (!TextUtils.isEmpty(homework.getHw_subject())) {
                tvSubject.setText(homework.getHw_subject());
                //按学科名称取颜色
                tvSubject.setTextColor(Color.parseColor(colors[Math.abs(homework.getHw_subject().hashCode() % colors.length)]));
            }
            if (!TextUtils.isEmpty(homework.getCreate_time())) {
                tvPublishTime.setText(DateUtils.getFormatData(homework.getCreate_time()));
            }
            if (!TextUtils.isEmpty(homework.getHw_content())) {
                tvDesc.setText(homework.getHw_content());
            }
            // The image grid gets an adapter only when pictures exist; otherwise it keeps its
            // default state.
            if (homework.getPic_list() != null && homework.getPic_list().size() > 0) {
                gvPicContent.setAdapter(new MNineGridImageAdapter());
                gvPicContent.setImagesData(homework.getPic_list());
            }
        }

    }

    @Override
    public void deleteSuccess() {
        // Removes by the position saved at confirm time; this relies on mDataList indices matching
        // the adapter positions passed to the listener.
        mDataList.remove(pos);
        mAdapter.notifyDataSetChanged();
        isRefresh = true;
    }

    @Override
    public void commmentSuccess() {
        // Called on every successful comment-list load, including the first one, so isRefresh
        // becomes true as soon as comments have loaded once.
        isRefresh = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String roleData = PreferencesUtils.getString(mContext, "PREFERENCES_MAIN_USER_ROLE");
        getCommentList(roleData);
    }
}
