/*
 * Lists a user's roles as two-line rows. The first line holds the role type name from
 * UserRoleNames and the pupil's name. The second holds the school and class names.
 */
package com.pingan.project.pingan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pingan.project.pingan.bean.UserRoleMessage;

import com.pingan.project.pingan.UserRoleNames;

import java.util.List;

/**
 * 切换账号: one row a role (its type and pupil, its school and class).
 */
public class SwitchAccountAdapter extends ArrayAdapter<UserRoleMessage> {

    public SwitchAccountAdapter(Context context, List<UserRoleMessage> items) {
        // The platform two-line layout lets ArrayAdapter create and recycle rows. It first fills
        // text1 with the item's toString, which getView then overwrites.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass handles inflation and recycling. Only the texts are replaced afterwards.
        View view = super.getView(position, convertView, parent);
        // A null pupil or class name becomes empty text, so a role with no pupil shows the type
        // name and a space. The school name is not checked this way.
        UserRoleMessage item = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(UserRoleNames.getName(item.getPajx_user_type()) + " " + (item.getStu_name() == null ? "" : item.getStu_name()));
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.getScl_name() + " " + (item.getCls_show_name() == null ? "" : item.getCls_show_name()));
        return view;
    }
}
