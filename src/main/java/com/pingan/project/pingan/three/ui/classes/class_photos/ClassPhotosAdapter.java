/*
 * A RecyclerView adapter for class album posts: each card shows the cover, the description, the
 * writer's nickname and one line with picture, like and comment counts. It reads a list the caller
 * owns, so the caller must notify it after changing that list.
 */
package com.pingan.project.pingan.three.ui.classes.class_photos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.three.data.bean.ClassPhotoBean;
import com.pingan.project.pingan.util.ImageLoader;

import java.util.List;

/**
 * 班级相册 posts: the first picture, the description, the writer and the counts.
 */
public class ClassPhotosAdapter extends RecyclerView.Adapter<ClassPhotosAdapter.PhotoHolder> {
    private final List<ClassPhotoBean.ClassPhotoItemBean> list;
    private final Context context;

    public ClassPhotosAdapter(List<ClassPhotoBean.ClassPhotoItemBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context; attachToRoot is false because RecyclerView attaches
        // the view itself.
        return new PhotoHolder(LayoutInflater.from(context).inflate(R.layout.item_class_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        ClassPhotoBean.ClassPhotoItemBean item = list.get(position);
        // default_title is the placeholder passed to ImageLoader for the cover.
        ImageLoader.load(item.getCover_url(), holder.cover, R.drawable.default_title);
        holder.desc.setText(item.getPhotos_desc());
        holder.name.setText(item.getNick_name());
        // class_photo_counts takes three format arguments in this order: pictures, likes,
        // comments.
        holder.num.setText(context.getString(R.string.class_photo_counts, item.getPic_num(), item.getPraise_num(), item.getComment_num()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView desc;
        final TextView name;
        final TextView num;

        /**
         * findViewById runs once per holder here rather than on every bind.
         */
        PhotoHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.iv_class_photo_cover);
            desc = (TextView) itemView.findViewById(R.id.tv_class_photo_desc);
            name = (TextView) itemView.findViewById(R.id.tv_class_photo_name);
            num = (TextView) itemView.findViewById(R.id.tv_class_photo_num);
        }
    }
}
