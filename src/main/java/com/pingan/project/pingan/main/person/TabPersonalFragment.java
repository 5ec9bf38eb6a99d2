/*
 * Personal tab screen. On every resume it looks up its views in the fragment's root view. It then
 * sets a marker and the invite row from stored preferences, attaches click handlers that route
 * through ARouter paths, and fills in the avatar, nickname and role name from the user beans
 * provided by the base fragment. initView is empty, so all binding happens in onResume, after the
 * layout from getLayoutId has been inflated.
 */
package com.pingan.project.pingan.main.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.pingan.project.lib_comm.base.BaseMvpFragment;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.base.IBaseView;
import com.pingan.project.lib_comm.bean.UserBean;
import com.pingan.project.lib_comm.bean.UserInfoBean;
import com.pingan.project.lib_comm.bean.UserRoleBean;
import com.pingan.project.lib_comm.utils.AppUtils;
import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.pingan.project.lib_comm.view.CircleImageView;
import com.pingan.project.pingan.R;

/**
 * Holds references to the rows and header views; they stay null until the first onResume runs
 * setView.
 */
public class TabPersonalFragment extends BaseMvpFragment implements IBaseView {
    private RelativeLayout relaInvite, relaChangeRole, relaMessage, relaRecorder, relaService
            , relaSetting;
    private ImageView ivEditInfo;
    private CircleImageView ivAvatar;
    private TextView tvName, tvIdentify;


    @Override
    protected BasePresenter initPresenter() {
        return createTabPersonalPresenter();
    }

    /**
     * Protected factory so a subclass can substitute the presenter; initPresenter only delegates
     * to it.
     */
    protected TabPersonalPresenter createTabPersonalPresenter() {
        return new TabPersonalPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
     // Rebinding on each resume means a profile edit, a role change or a preference change made on
     // another screen shows up when the user returns. The click listeners are replaced with new
     // instances each time.
     setView(getView());


    }

    private void setView(View v){
        // This view is local because it is only toggled here and not used after setView returns.
        final View viewRed = v.findViewById(R.id.view_red);
        ivEditInfo = (ImageView) v.findViewById(R.id.ivEditInfo);
        relaInvite = (RelativeLayout) v.findViewById(R.id.relaInvite);
        relaChangeRole = (RelativeLayout) v.findViewById(R.id.relaChangeRole);
        relaMessage = (RelativeLayout) v.findViewById(R.id.relaMessage);
        relaRecorder = (RelativeLayout) v.findViewById(R.id.relaRecorder);
        relaService = (RelativeLayout) v.findViewById(R.id.relaService);
        relaSetting = (RelativeLayout) v.findViewById(R.id.relaSetting);
        ivAvatar = (CircleImageView) v.findViewById(R.id.ivAvatar);
        tvName = (TextView) v.findViewById(R.id.tvName);
        tvIdentify = (TextView) v.findViewById(R.id.tvIdentify);
        // The marker shows only when the stored version is strictly greater than the installed
        // version code. For example, stored 12 against installed 10 shows it; 10 against 10, or a
        // missing key (default 0), hides it.
        if (PreferencesUtils.getInt(mContext, "PREFERENCES_VERSION", 0) > AppUtils.getVerCode(mContext)) {
            viewRed.setVisibility(View.VISIBLE);
        } else {
            viewRed.setVisibility(View.GONE);
        }
        // This must come after all the findViewById assignments above; otherwise it would call
        // setOnClickListener on null fields.
        initListener();
        // The invite row is visible only when the stored flag is true; a missing key defaults to
        // false, which hides it.
        if (PreferencesUtils.getBoolean(mContext, "PERFERENCES_INVITE", false)) {
            relaInvite.setVisibility(View.VISIBLE);
        } else {
            relaInvite.setVisibility(View.GONE);
        }

        setUserInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_mine;
    }

    @Override
    protected boolean hasHeadTitle() {
        return false;
    }

    /**
     * Intentionally empty: view lookup is deferred to setView in onResume.
     */
    @Override
    protected void initView(View view) {

    }

    private void setUserInfo() {
        UserInfoBean userInfoBean = getUserInfoBean();
        UserRoleBean userRoleBean = getUserRoleBean();
        if (userInfoBean != null) {
            // An avatar URL that is null or empty falls back to the bundled default_avatar, so a
            // stale image from earlier is not left showing.
            if (userInfoBean.getAvatar_url() != null && !"".equals(userInfoBean.getAvatar_url())) {
                BaseImageUtils.setAvatarImage(mContext, userInfoBean.getAvatar_url(), ivAvatar);
            } else {
                ivAvatar.setImageResource(R.drawable.default_avatar);
            }
            // An empty nickname or role name leaves the TextView's current text unchanged rather
            // than blanking it.
            if (userInfoBean.getNick_name() != null && !"".equals(userInfoBean.getNick_name())) {
                tvName.setText(userInfoBean.getNick_name());
            }
        }
        if (userRoleBean != null && userRoleBean.getRole_name() != null && !"".equals(userRoleBean.getRole_name())) {
            tvIdentify.setText(userRoleBean.getRole_name());
        }
    }

    private void initListener() {
        ivEditInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/personal/EditInfo").navigation();
            }
        });
        //更换角色
        relaChangeRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Role switching needs the stored main-user JSON. If that key is absent the click
                // does nothing; otherwise the parsed UserBean travels to the role list under the
                // extra name "UserBean".
                String userJson = PreferencesUtils.getString(mContext, "PREFERENCES_MAIN_USER");
                if (userJson != null) {
                    UserBean currentMainUser = new Gson().fromJson(userJson, UserBean.class);

                    ARouter.getInstance().build("/main/RoleListActivity").withParcelable("UserBean", currentMainUser).navigation();
                }
            }
        });

        //消息中心
        relaMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/personal/Message").navigation();
            }
        });

        //我的录音
        relaRecorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ARouter.getInstance().build("/personal/Recorder").navigation();
            }
        });
        //服务与帮助
        relaService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ARouter.getInstance().build("/personal/Service").navigation();
            }
        });

        //更多设置
        relaSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/personal/Setting").navigation();
            }
        });

        //邀请注册
        relaInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/main/InviteAct").navigation();
            }
        });
    }

    @Override
    protected String setTag() {
        // Tag string this fragment returns to the base class.
        return "TabPersonalFragment";
    }
}
