/*
 * Binds attendance photo items into grid cells: each cell loads its image and shows a badge, and a
 * similarity percentage as well for face-recognition photos. While binding a face-recognition item
 * it notifies an OnUpdateListener, which the detail screen uses to reveal its update link. The
 * badge views are kept in fields that each bind overwrites with the current cell's views.
 */
package com.pingan.project.pingan.attendance;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.AttPhotoBean;

import java.util.List;

public class AttPhotoAdapter extends BaseAdapter<AttPhotoBean> {

    /**
     * These hold the views of the cell being bound, reassigned at the start of every onBindData
     * call before setAttTypeIcon uses them.
     */
    private TextView tvSimilarityDes;
    private ImageView ivAttType;
    private RelativeLayout rlSimilarity;
    private OnUpdateListener onUpdateListener;

    AttPhotoAdapter(Context mContext, List<AttPhotoBean> mList, int layoutId) {
        super(mContext, mList, layoutId);
    }

    @Override
    public void onBindData(BaseViewHolder baseViewHolder, List<AttPhotoBean> list, int pos) {
        AttPhotoBean attPhotoBean = list.get(pos);
        ImageView ivAttPhoto = baseViewHolder.retrieveView(R.id.iv_att_photo);
        // These must be fetched before setAttTypeIcon, which writes through the fields rather than
        // the holder.
        ivAttType = baseViewHolder.retrieveView(R.id.iv_att_type);
        rlSimilarity = baseViewHolder.retrieveView(R.id.rl_similarity);
        tvSimilarityDes = baseViewHolder.retrieveView(R.id.tv_similarity_des);
        ivAttPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setAttTypeIcon(attPhotoBean.getPic_type(), String.valueOf(attPhotoBean.getFace_match_ratio()));
        String att_img_url = attPhotoBean.getAtt_img_url();
        // The image loads from the item's URL, with the default-logo drawable passed in as well.
        BaseImageUtils.setImage(mContext, att_img_url, ivAttPhoto, R.drawable.bg_default_logo);
    }

    /**
     * Cells are reused across positions, so every branch sets the similarity row again instead of
     * relying on its earlier state.
     */
    private void setAttTypeIcon(String picType, String faceMatchRatio) {
        if (TextUtils.isEmpty(picType)) {
            picType = "";
        }
        switch (picType) {
            case "1":
                rlSimilarity.setVisibility(View.VISIBLE);
                tvSimilarityDes.setText(faceMatchRatio + "%");
                ivAttType.setImageResource(R.drawable.att_face_identify);
                // The listener must be set before any type "1" item is bound; the detail screen
                // sets it before any data arrives.
                onUpdateListener.onUpdateShow();
                break;
            case "2":
                rlSimilarity.setVisibility(View.GONE);
                ivAttType.setImageResource(R.drawable.att_4g);
                break;
            case "3":
                rlSimilarity.setVisibility(View.GONE);
                ivAttType.setImageResource(R.drawable.att_live);
                break;
            default:
                // The default branch hides the similarity row and clears the type icon.
                rlSimilarity.setVisibility(View.GONE);
                ivAttType.setImageDrawable(null);
                break;
        }
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    public interface OnUpdateListener {
        void onUpdateShow();
    }
}
