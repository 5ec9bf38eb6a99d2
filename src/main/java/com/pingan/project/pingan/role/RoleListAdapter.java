/*
 * Binds each UserRoleBean to a role row. A row shows a label made of the student name and role
 * name, the shared account avatar, and a description built from school, grade and class. A marker
 * appears on the role currently stored in preferences. The current role's rid is read once in the
 * constructor, so the marker shows the role that was stored when the adapter was created.
 */
package com.pingan.project.pingan.role;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_comm.bean.UserRoleBean;
import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.pingan.project.lib_comm.view.CircleImageView;
import com.pingan.project.pingan.R;

import java.util.List;

public class RoleListAdapter extends BaseAdapter<UserRoleBean> {

    private String avatar;
    private String rid;

    public RoleListAdapter(Context context, List<UserRoleBean> list, String avatar) {
        super(context, list, R.layout.item_list_role);
        this.avatar = avatar;

        UserRoleBean current_userRoleBean = getUserRoleBean();
        if(current_userRoleBean != null){
            rid = current_userRoleBean.getRid();
        }
    }

    /**
     * Returns null when no role is stored, since Gson gives null for null input, or when the
     * stored JSON cannot be parsed.
     */
    public UserRoleBean getUserRoleBean(){
        String roleBeanStr = PreferencesUtils.getString(mContext, "PREFERENCES_MAIN_USER_ROLE");
        try {
            UserRoleBean roleBean = new Gson().fromJson(roleBeanStr, UserRoleBean.class);

            return roleBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBindData(BaseViewHolder holder, List<UserRoleBean> data, int position) {
        final UserRoleBean userRoleBean = data.get(position);

        final TextView roleNameTv = (TextView) holder.retrieveView(R.id.tv_role_name);
        final CircleImageView roleAvaterIv = (CircleImageView) holder.retrieveView(R.id.riv_role_avatar);
        TextView tv_role_des = (TextView) holder.retrieveView(R.id.tv_role_des);

        //当前角色标记
        ImageView iv_item_switch_role = (ImageView) holder.retrieveView(R.id.iv_item_switch_role);

        // This text is replaced a few lines below by the combined label.
        roleNameTv.setText(userRoleBean.getRole_name());
        BaseImageUtils.setAvatarImage(mContext, avatar, roleAvaterIv);

        if (!TextUtils.isEmpty(rid) && TextUtils.equals(rid, userRoleBean.getRid())) {
            iv_item_switch_role.setVisibility(View.VISIBLE);
        } else {
            iv_item_switch_role.setVisibility(View.GONE);
        }

        //学生姓名
        String studentName = userRoleBean.getStu_name();

        // A literal "null" string is treated like a missing name, so the label becomes "(" + role
        // name + ")" instead of starting with "null".
        if (studentName == null || TextUtils.equals(studentName, "null")) {
            studentName = "";
        }

        roleNameTv.setText(studentName + "(" + userRoleBean.getRole_name() + ")");

        String des = "";
        //学校名称
        String schoolName = userRoleBean.getScl_name();
        //年级名称
        String gradeName = userRoleBean.getGra_name();
        String className = userRoleBean.getCls_show_name();

        // Parts are joined without separators: school "A", grade "3" and class "2" give "A3年级2班",
        // and an empty part is left out.
        if (!TextUtils.isEmpty(schoolName)) {
            des = des + schoolName;
        }

        if (!TextUtils.isEmpty(gradeName)) {
            des = des + gradeName + "年级";
        }

        if (!TextUtils.isEmpty(className)) {
            des = des + className + "班";
        }

        // An empty description hides the line completely instead of leaving a blank text view.
        if(TextUtils.isEmpty(des)){
            tv_role_des.setVisibility(View.GONE);
        }else{
            tv_role_des.setVisibility(View.VISIBLE);
        }
        tv_role_des.setText(des);
    }
}
