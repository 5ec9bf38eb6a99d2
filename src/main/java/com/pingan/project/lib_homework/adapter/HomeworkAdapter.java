/*
 * Binds homework entries to list rows, each showing the teacher's name, avatar, publish time,
 * description, subject tag and a nine-image grid. Rows for items not yet looked at are highlighted
 * and show a confirm button. Every field sets both its filled and its empty state, so a reused row
 * never keeps values from the item it showed before. Taps on the row, the confirm button and the
 * avatar go to the OnHomeWorkClickListener set through setmOnHomeWorkListener, which must be set
 * before the first tap.
 */
package com.pingan.project.lib_homework.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.lib_comm.view.CircleImageView;
import com.pingan.project.lib_comm.view.ninegridimageview.NineGridImageView;
import com.pingan.project.lib_comm.view.textview.BorderTextView;
import com.pingan.project.lib_homework.R;
import com.pingan.project.lib_homework.bean.HomeworkBean;
import com.pingan.project.lib_homework.homework.list.OnHomeWorkClickListener;

import java.util.List;

/**
* @brief 作业列表适配器
*/

public class HomeworkAdapter extends BaseAdapter<HomeworkBean> {
    private OnHomeWorkClickListener mOnHomeWorkListener;
    /**
     * One grid adapter instance serves every row; it keeps no per-row data, and each row's images
     * are passed separately through setImagesData.
     */
    private MNineGridImageAdapter mAdapter = new MNineGridImageAdapter();
    /**
     * Color strings chosen by subject; the array must not be empty and each entry must parse with
     * Color.parseColor, such as "#RRGGBB".
     */
    private String[] colors;


    public HomeworkAdapter(Context context, List<HomeworkBean> list, String[] colors) {
        super(context, list, R.layout.list_item);
        this.colors = colors;
    }

    public void setmOnHomeWorkListener(OnHomeWorkClickListener mOnHomeWorkListener) {
        this.mOnHomeWorkListener = mOnHomeWorkListener;

    }

    @Override
    public void onBindData(BaseViewHolder holder, final List<HomeworkBean> list, final int position) {
        LinearLayout ll_item = (LinearLayout) holder.retrieveView(R.id.ll_item);
        CircleImageView ivAvatar = (CircleImageView) holder.retrieveView(R.id.ivAvatar);
        TextView tvTeacherName = (TextView) holder.retrieveView(R.id.tvTeacherName);
        TextView tvPublishTime = (TextView) holder.retrieveView(R.id.tvPublishTime);
        TextView tvConfirm = (TextView) holder.retrieveView(R.id.tvConfirm);
        View line = holder.retrieveView(R.id.line);
        TextView tvDesc = (TextView) holder.retrieveView(R.id.tvDesc);
        BorderTextView tvSubject = (BorderTextView) holder.retrieveView(R.id.tvSubject);
        NineGridImageView gvPicContent = (NineGridImageView) holder.retrieveView(R.id.gvPicContent);

        final HomeworkBean bean = list.get(position);

        // 老师名
        if (!TextUtils.isEmpty(bean.getNick_name())) {
            tvTeacherName.setText(bean.getNick_name());
        } else {
            tvTeacherName.setText("");
        }

        //老师头像
        if (!TextUtils.isEmpty(bean.getAvatar_url())) {
            ivAvatar.setVisibility(View.VISIBLE);
            BaseImageUtils.setImage(mContext, bean.getAvatar_url(), ivAvatar);
        } else {
            ivAvatar.setVisibility(View.GONE);
        }

        //作业内容
        if (!TextUtils.isEmpty(bean.getHw_content())) {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(bean.getHw_content());
        } else {
            tvDesc.setVisibility(View.GONE);
        }
        //是否查看
        if ("0".equals(bean.getIs_looked())) {
            ll_item.setBackgroundColor(mContext.getResources().getColor(R.color.bg_blue));
            tvConfirm.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        } else {
            ll_item.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tvConfirm.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        //发布时间
        if (!TextUtils.isEmpty(bean.getCreate_time())) {
            tvPublishTime.setText(DateUtils.getFormatData(bean.getCreate_time()));
        } else {
            tvPublishTime.setText("");
        }
        //作业科目
        if (!TextUtils.isEmpty(bean.getHw_subject())) {
            tvSubject.setVisibility(View.VISIBLE);
            // hashCode 可能为负数，取非负下标
            int colorIndex = (bean.getHw_subject().hashCode() % colors.length + colors.length) % colors.length;
            tvSubject.setTextColor(Color.parseColor(colors[colorIndex]));
            tvSubject.setText(bean.getHw_subject());
        } else {
            tvSubject.setVisibility(View.GONE);
        }
        //gridview 内容
        List<String> pic_list = bean.getPic_list();
        // A null or empty picture list hides the grid instead of binding it with no images.
        if (pic_list != null && pic_list.size() > 0) {
            gvPicContent.setVisibility(View.VISIBLE);
            gvPicContent.setAdapter(mAdapter);
            gvPicContent.setImagesData(pic_list);
        } else {
            gvPicContent.setVisibility(View.GONE);
        }

        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // bean and position are captured when the row is bound, so each tap reports the
                // item this row showed at its last bind.
                mOnHomeWorkListener.onItemClick(bean, position);
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnHomeWorkListener.confirmClick(bean, position);
            }
        });
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the teacher's uid is passed on for avatar taps, not the whole entry.
                mOnHomeWorkListener.clickAvatar(bean.getUid());
            }
        });
    }
}
