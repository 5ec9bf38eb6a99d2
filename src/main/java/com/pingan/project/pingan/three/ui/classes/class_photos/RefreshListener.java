/*
 * A tap on a class album post opens ClassPhotoAlbumDetailAct, passing that post's id as the
 * photoId extra.
 */
package com.pingan.project.pingan.three.ui.classes.class_photos;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.pingan.project.pingan.three.ui.classes.class_photos.detail.ClassPhotoAlbumDetailAct;

/**
 * A post opens its pictures and comments.
 */
class RefreshListener implements RecyclerAdapterWithHF.OnItemClickListener {
    private final ClassPhotosAct act;

    RefreshListener(ClassPhotosAct act) {
        this.act = act;
    }

    @Override
    public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
        // position must match photoList, the list the adapter shows; the detail screen reads the
        // id by the photoId key.
        act.startActivity(new Intent(act, ClassPhotoAlbumDetailAct.class).putExtra("photoId", act.photoList.get(position).getId()));
    }
}
