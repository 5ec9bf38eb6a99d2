/*
 * A personal home page that shows one user's profile header and a paged list of their posts, with
 * the user chosen by the "uid" intent extra. getHttpData asks the presenter for the profile and
 * the post list. refreshUserInfo fills the header, and refreshAttention flips the cached follow
 * status and adjusts the fan count locally. Tapping a post opens the detail route and remembers
 * its position. A later "delete" string on the EventBus removes that row, while "publish" reloads
 * from page 1. Every request reuses the map field and clears it first.
 */
package com.pingan.project.lib_circle.mycircle;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_circle.R;
import com.pingan.project.lib_circle.adapter.MyCircleAdapter;
import com.pingan.project.lib_circle.bean.MyCircleBean;
import com.pingan.project.lib_circle.bean.MyUserBean;
import com.pingan.project.lib_comm.base.BaseRecyclerAct;
import com.pingan.project.lib_comm.bean.UserBean;
import com.pingan.project.lib_comm.bean.UserRoleBean;
import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.lib_comm.utils.FastClickUtils;
import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.pingan.project.lib_comm.view.CircleImageView;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人主页
 */
public class MyCircleActivity extends BaseRecyclerAct<MyCircleBean, MyCirclePresenter, IMyCircleView> implements IMyCircleView {

    @Override
    protected MyCirclePresenter initPresenter() {
        // Creation goes through newPresenter, which is protected and can be overridden.
        return newPresenter();
    }

    private String uid;
    private ImageView ivSign, ivBackground, ivBack;
    private TextView tvName, tvFans, tvAttention;
    private CircleImageView ivAvatar;
    private MyUserBean circleDetail;
    /**
     * Shared request parameters. Each request method clears the map before filling it, so keys
     * from an earlier request are not sent again.
     */
    private LinkedHashMap<String, String> map = new LinkedHashMap<>();
    /**
     * Adapter position of the last post opened. deleteRefresh removes the row at this position.
     */
    private int selectPos;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        uid = getIntent().getStringExtra("uid");
    }

    @Override
    protected boolean hasHeadTitle() {
        return false;
    }

    protected MyCirclePresenter newPresenter() {
        return new MyCirclePresenter();
    }


    @Override
    protected void hideToolBar() {
        super.hideToolBar();
        // The toolbar is looked up here and hidden, because this page draws its own header with a
        // back button.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        super.initView();
        // Registered here and unregistered in onDestroy; the unregister keeps the bus from holding
        // the finished activity.
        EventBus.getDefault().register(this);

        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectPos = position;
                // Opens the detail screen by route, passing the tapped post's id as "tid".
                ARouter.getInstance().build("/circle/Detail")
                        .withString("tid", mDataList.get(position).getId()).navigation();
            }
        });
    }

    @Override
    protected View addHeadView() {
        // Inflated against mRvList with attachToRoot false, so it gets the list's layout params
        // but is returned unattached.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_person_home, mRvList, false);
        ivBackground = headView.findViewById(R.id.ivBackground);
        ivBack = headView.findViewById(R.id.ivBack);
        tvAttention = headView.findViewById(R.id.tvAttention);
        ivAvatar = headView.findViewById(R.id.ivAvatar);
        tvName = headView.findViewById(R.id.tvName);
        tvFans = headView.findViewById(R.id.tvFans);
        ivSign = headView.findViewById(R.id.ivSign);

        tvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are dropped, so each deliberate tap sends one follow request
                // for the viewed user.
                if (!FastClickUtils.isFastClick()) {
                    map.clear();
                    map.put("someone_uid", uid);
                    mPresenter.toAttention(map);
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return headView;
    }

    @Override
    protected BaseAdapter<MyCircleBean> getRecyclerAdapter() {
        return new MyCircleAdapter(mContext, mDataList);
    }

    @Override
    protected void getHttpData() {
        // The profile request and the list request are issued in turn, and each rebuilds map from
        // scratch.
        getUserInfo();
        getList();
    }

    private void getList() {
        map.clear();
        map.put("someone_uid", uid);
        // The school id is added only when a stored role exists.
        String main_user_role = PreferencesUtils.getString(mContext, "PREFERENCES_MAIN_USER_ROLE");
        if (!TextUtils.isEmpty(main_user_role)) {
            UserRoleBean roleBean = new Gson().fromJson(main_user_role, UserRoleBean.class);
            map.put("scl_id", roleBean.getScl_id());
        }
        // page is the base class's page counter, sent as a string.
        map.put("page", page + "");
        mPresenter.getList(map);
    }

    private void getUserInfo() {
        map.clear();
        map.put("someone_uid", uid);
        mPresenter.getPersonInfo(map);
    }


    @Override
    public void refreshUserInfo(MyUserBean bean) {
        circleDetail = bean;
        // The same avatar URL fills both the header background and the round avatar.
        BaseImageUtils.setImage(mContext, circleDetail.getAvatar_url(), ivBackground);
        BaseImageUtils.setAvatarImage(mContext, circleDetail.getAvatar_url(), ivAvatar);
        // Tags "1", "2" and "6" each choose a badge image; any other value, or an empty tag, hides
        // the badge.
        if (!TextUtils.isEmpty(circleDetail.getUser_type_tag())) {
            ivSign.setVisibility(View.VISIBLE);
            if ("1".equals(circleDetail.getUser_type_tag())) {
                ivSign.setImageResource(R.drawable.iv_big_jiazhang);
            } else if ("2".equals(circleDetail.getUser_type_tag())) {
                ivSign.setImageResource(R.drawable.iv_big_teacher);
            } else if ("6".equals(circleDetail.getUser_type_tag())) {
                ivSign.setImageResource(R.drawable.iv_big_qiye);
            } else {
                ivSign.setVisibility(View.GONE);
            }
        } else {
            ivSign.setVisibility(View.GONE);
        }

        // The follow button is hidden on the logged-in user's own page and shown with its status
        // otherwise. If no user is stored, its visibility is left unchanged.
        String main_user = PreferencesUtils.getString(mContext, "PREFERENCES_MAIN_USER");
        if (!TextUtils.isEmpty(main_user)) {
            UserBean userBean = new Gson().fromJson(main_user, UserBean.class);
            if (userBean.getUser_info().getUid() != null && userBean.getUser_info().getUid().equals(uid)) {
                tvAttention.setVisibility(View.GONE);
            } else {
                tvAttention.setVisibility(View.VISIBLE);
                refreshAttentionStatus();
            }
        }

        if (circleDetail.getNick_name() != null && !"".equals(circleDetail.getNick_name())) {
            tvName.setText(circleDetail.getNick_name());
        } else {
            tvName.setText("");
        }
        // The fan line is only rewritten when a count is present; otherwise the earlier text
        // stays.
        if (circleDetail.getFans_num() != null && !"".equals(circleDetail.getFans_num())) {
           tvFans.setText("粉丝：" + circleDetail.getFans_num());
        }
    }

    private void refreshAttentionStatus() {
        // "0" shows not-followed and any other non-empty value shows followed; a null or empty
        // status leaves the text as it was.
        if (circleDetail.getFollow_status() != null && !"".equals(circleDetail.getFollow_status())) {
            if ("0".equals(circleDetail.getFollow_status())) {
                tvAttention.setText("未关注");
            } else {
                tvAttention.setText("已关注");
            }
        }
    }


    @Override
    public void refreshAttention() {
        if (circleDetail == null || "".equals(circleDetail)) return;
        if (circleDetail.getFollow_status() != null) {
            // Toggles locally, so "0" becomes "1" and anything else becomes "0", then redraws the
            // button text.
            circleDetail.setFollow_status("0".equals(circleDetail.getFollow_status()) ? "1" : "0");
            refreshAttentionStatus();
        }
        if (circleDetail.getFans_num() != null) {
            // The count follows the new status: fans "12" with status now "1" gives "13", and
            // toggling back to "0" gives "12" again.
            if ("1".equals(circleDetail.getFollow_status())) {
                circleDetail.setFans_num((Integer.parseInt(circleDetail.getFans_num()) + 1) + "");
            } else {
                circleDetail.setFans_num((Integer.parseInt(circleDetail.getFans_num()) - 1) + "");
            }
            tvFans.setText("粉丝：" + circleDetail.getFans_num());
        }
    }

    @Subscribe
    public void deleteRefresh(String str) {
        if ("delete".equals(str)) {
            mDataList.remove(selectPos);
            mAdapter.notifyDataSetChanged();
        } else if ("publish".equals(str)) {
            // page is reset to 1 before pullDown, so the reload starts from the first page.
            page = 1;
            pullDown();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
