/*
 * Shows each PermissionBean as a row with its title and its description. ArrayAdapter supplies the
 * count and item lookup.
 */
package com.pingan.project.pingan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.PermissionBean;

import java.util.List;

/**
 * 发布范围: each circle's name and who may read it.
 */
public class PermissionAdapter extends ArrayAdapter<PermissionBean> {

    public PermissionAdapter(Context context, List<PermissionBean> list) {
        // getView inflates this same layout itself, so ArrayAdapter's own text binding is never
        // used.
        super(context, R.layout.item_permission, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused as is. Both texts are always overwritten, so no stale
            // values remain.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_permission, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_permission_title)).setText(getItem(position).getTitle());
        ((TextView) convertView.findViewById(R.id.tv_permission_des)).setText(getItem(position).getDes());
        return convertView;
    }
}
