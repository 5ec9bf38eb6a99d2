/*
 * Binds each entry of the activity's grid list to a tile: the "add" placeholder shows the add icon
 * without a delete button, and any other entry is a local file path shown as a cropped thumbnail
 * with a delete button. Taps go to the single OnDeleteListener: the delete button calls onDelete,
 * tapping the add tile calls onAdd, and tapping a thumbnail calls onShow. Nothing happens on tap
 * until a listener is set.
 */
package com.pingan.project.lib_comm.base.send;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_comm.R;
import com.pingan.project.lib_comm.utils.BaseImageUtils;

import java.util.List;

public class SendPhotoAdapter extends BaseAdapter<String> {

    public OnDeleteListener mOnDeleteListener;
    public SendPhotoAdapter(Context context, List<String> items) {
        super(context, items, R.layout.item_send_pic);
    }

    @Override
    public void onBindData(BaseViewHolder holder, final List<String> items, final int position) {
        FrameLayout flPic = (FrameLayout) holder.retrieveView(R.id.fl_pic);
        final ImageView imgPic = (ImageView) holder.retrieveView(R.id.iv_pic);
        ImageView ivDelete = (ImageView) holder.retrieveView(R.id.iv_delete);

        final String path = items.get(position);
        // The activity adds this marker as the last item while fewer than nine photos are picked.
        if(TextUtils.equals(path,"add")){
            ivDelete.setVisibility(View.GONE);
            imgPic.setImageResource(R.drawable.iv_img_add);
            imgPic.setScaleType(ImageView.ScaleType.FIT_XY); //设置图片缩放方式
        }else {
            imgPic.setScaleType(ImageView.ScaleType.CENTER_CROP); //设置图片缩放方式
            ivDelete.setVisibility(View.VISIBLE);
            BaseImageUtils.setImage(mContext,"file://"+path, imgPic.getWidth(), imgPic.getHeight(), R.drawable.bg_default_logo,imgPic);
        }

        // The delete button is hidden on the add tile, so only photo tiles can report a delete;
        // the bound position stays valid because the activity refreshes the whole list after each
        // change.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDeleteListener != null){
                    mOnDeleteListener.onDelete(position);
                }
            }
        });
        imgPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDeleteListener != null){
                    if(TextUtils.equals(path,"add")){
                        mOnDeleteListener.onAdd();
                    }else {
                        mOnDeleteListener.onShow(position);
                    }
                }
            }
        });
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener){
        this.mOnDeleteListener = onDeleteListener;
    }

    public interface OnDeleteListener{
        void onDelete(int position);
        void onShow(int position);
        void onAdd();
    }
}
