package com.pingan.project.pingan.three.ui.find;

import androidx.recyclerview.widget.RecyclerView;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

/**
 * A comment row's long press: the list has no action for it (the comment bar writes comments).
 */
class ScrollListener implements RecyclerAdapterWithHF.OnItemLongClickListener {
    private final NewsCommentListFragment fragment;

    ScrollListener(NewsCommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemLongClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
    }
}
