/*
 * Shows a one-item menu whose label follows the post's favoured flag: "0" gives 收藏 and any other
 * value gives 取消收藏. Choosing the item closes the dialog and lets the host toggle the favourite.
 */
package com.pingan.project.pingan.three.ui.forum;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.pingan.project.pingan.util.DialogUtil;

import java.util.Collections;

/**
 * 更多: 收藏, or 取消收藏 for a kept post.
 */
class MoreClickListener implements View.OnClickListener {

    private final ForumDetailAct host;

    MoreClickListener(ForumDetailAct host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        String action = TextUtils.equals("0", host.forumItem.getIs_favored()) ? "收藏" : "取消收藏";
        DialogUtil.showListDialog(host, "更多", Collections.singletonList(action), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is ignored, because the list holds only that one action.
                DialogUtil.dismissDialog(host);
                host.toggleFavorite();
            }
        }, true);
    }
}
