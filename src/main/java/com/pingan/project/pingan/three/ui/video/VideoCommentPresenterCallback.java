package com.pingan.project.pingan.three.ui.video;

import androidx.recyclerview.widget.RecyclerView;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

/**
 * A comment row's tap: the list has no action for it.
 */
class VideoCommentPresenterCallback implements RecyclerAdapterWithHF.OnItemClickListener {
    private final VideoCommentList act;

    VideoCommentPresenterCallback(VideoCommentList act) {
        this.act = act;
    }

    @Override
    public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
    }
}
