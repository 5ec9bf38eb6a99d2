package com.pingan.project.pingan.three.ui.find;

import androidx.recyclerview.widget.RecyclerView;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

/**
 * A comment row's tap: the list has no action for it (the comment bar writes comments).
 */
class PullListener implements RecyclerAdapterWithHF.OnItemClickListener {
    private final NewsCommentListFragment fragment;

    PullListener(NewsCommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
    }
}
