/*
 * Shows contacts with a letter heading above the first contact of each run of equal header values.
 * It also serves as a SectionIndexer whose sections are those header values. getSections,
 * getPositionForSection and getSectionForPosition all rebuild the section list from the current
 * items on every call. A row's picture, name and child name are drawn by bindUser.
 */
package com.pingan.project.pingan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.User;
import com.pingan.project.pingan.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录: contacts in header-letter order, the letter shown over the first of each; the sections
 * are the letters, for the Sidebar.
 */
public class UserListAdapter extends ArrayAdapter<User> implements SectionIndexer {

    /**
     * The layout is kept so getView inflates the same resource the superclass was given.
     */
    private final int layout;

    public UserListAdapter(Context context, int layout, List<User> users) {
        super(context, layout, users);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        User user = getItem(position);
        TextView header = (TextView) convertView.findViewById(R.id.tv_contact_header);
        // A heading shows when the header differs from the previous row's. With headers A, A, B it
        // shows on rows 0 and 2. Only a list sorted by header gives one heading per letter.
        boolean first = position == 0 || !String.valueOf(user.getHeader()).equals(getItem(position - 1).getHeader());
        header.setVisibility(first ? View.VISIBLE : View.GONE);
        // The text is set even when hidden, so a recycled row never keeps another letter.
        header.setText(user.getHeader());
        bindUser(convertView, user);
        return convertView;
    }

    /** A contact's row: picture, name and (a parent's) child. */
    static void bindUser(View row, User user) {
        ImageLoader.load(user.getAvatar(), (ImageView) row.findViewById(R.id.iv_contact_avatar), R.mipmap.comment_headimg);
        ((TextView) row.findViewById(R.id.tv_contact_name)).setText(user.getNick());
        ((TextView) row.findViewById(R.id.tv_contact_child)).setText(user.getChildName());
    }

    @Override
    public Object[] getSections() {
        // Sections are collected in first-appearance order, with duplicates skipped.
        List<String> sections = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            if (!sections.contains(getItem(i).getHeader())) {
                sections.add(getItem(i).getHeader());
            }
        }
        return sections.toArray();
    }

    @Override
    public int getPositionForSection(int section) {
        Object[] sections = getSections();
        // The section bound sits in the loop condition, so an out-of-range section skips the loop
        // and returns -1.
        for (int i = 0; section < sections.length && i < getCount(); i++) {
            if (sections[section].equals(getItem(i).getHeader())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The item's header came from the items, so it is found among the sections and gives its
        // index.
        return java.util.Arrays.asList(getSections()).indexOf(getItem(position).getHeader());
    }
}
