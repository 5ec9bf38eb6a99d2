/*
 * Opens the video detail screen for a tapped lesson, passing the lesson object from the activity's
 * list as an extra.
 */
package com.pingan.project.pingan.three.ui.find.teacher_class;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.pingan.project.pingan.three.ui.video.VideoDetailAct;

/**
 * A lesson opens its video.
 */
class TeacherClassAdapterListener implements RecyclerAdapterWithHF.OnItemClickListener {
    private final TeacherClassAct act;

    TeacherClassAdapterListener(TeacherClassAct act) {
        this.act = act;
    }

    @Override
    public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
        Intent intent = new Intent(act, VideoDetailAct.class);
        // The position indexes the activity's items list directly, so it must match the adapter's
        // rows; the bean goes under the key TeacherClassItemBean.
        intent.putExtra("TeacherClassItemBean", act.items.get(position));
        act.startActivity(intent);
    }
}
