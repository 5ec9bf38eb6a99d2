/*
 * Lists contact search results with the contact list's row layout and binding
 * (UserListAdapter.bindUser), with the section header hidden. setData swaps in a copy of a new
 * result list and redraws the list.
 */
package com.pingan.project.pingan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索联系人: the found contacts, in the contact list's rows.
 */
public class ContactSearchAdapter extends BaseAdapter {

    private final Context context;
    private List<User> users;

    public ContactSearchAdapter(Context context, List<User> users) {
        this.context = context;
        // The constructor keeps the caller's list as given; only setData copies.
        this.users = users;
    }

    public void setData(List<User> users) {
        // The copy keeps later changes to the caller's list out of the adapter.
        this.users = new ArrayList<>(users);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public User getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_contact, parent, false);
            // The header is hidden once, when the row is inflated, and is not touched again here.
            convertView.findViewById(R.id.tv_contact_header).setVisibility(View.GONE);
        }
        // Fills the row the same way the contact list does.
        UserListAdapter.bindUser(convertView, getItem(position));
        return convertView;
    }
}
