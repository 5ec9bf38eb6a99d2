/*
 * Renders one flat list that mixes group title rows and camera rows, choosing the row layout from
 * each XstBean's view_type. Title rows show the name with the id in brackets. Camera rows show the
 * name with an online or offline icon and report taps through OnItemClickListener.
 */
package com.pingan.project.lib_xst;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pingan.project.lib_xst.bean.XstBean;

import java.util.List;

/**
 * 校视通数据结构适配器
 */
public class XstListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds titles and cameras in display order. The adapter keeps the caller's list reference, so
     * later changes to it appear only after a notify call.
     */
    private List<XstBean> mDataList;
    // 模块标题类型
    public static final int TYPE_TITLE = 1;
    // 模块子项类型
    public static final int TYPE_SUB = 2;

    private Context context;

    public XstListAdapter(Context context, List<XstBean> mDataList) {
        this.context = context;
        this.mDataList = mDataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_TITLE, including 0 or an unexpected value, gets the camera
        // row layout.
        if (viewType == TYPE_TITLE) {
            return new TitleHolder(LayoutInflater.from(context).inflate(R.layout.item_title, parent, false));
        } else {
            return new SubHolder(LayoutInflater.from(context).inflate(R.layout.item_sub, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mDataList.get(position).getView_type();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position is read from the holder and captured as final, so the click listener
        // reports the position the row had when it was bound.
        final int adapterPosition = holder.getAdapterPosition();
        int viewType = getItemViewType(adapterPosition);
        final XstBean bean = mDataList.get(adapterPosition);
        if (viewType == TYPE_TITLE) {
            ((TitleHolder) holder).mTvXstTitle.setText(bean.getCamera_name() + "(" + bean.getCamera_id() + ")");
        } else {
            final SubHolder subHolder = (SubHolder) holder;
            subHolder.mTvXstSub.setText(bean.getCamera_name());
            // Only the exact string "1" counts as online. Null, empty or any other value shows the
            // offline icon.
            if (TextUtils.equals(bean.getCamera_status(),"1")) {
                //摄像机在线
                setDrawableLeft(subHolder.mTvXstSub, R.drawable.ic_xst_open);
            } else {
                //摄像机不在线
                setDrawableLeft(subHolder.mTvXstSub, R.drawable.ic_xst_close);
            }

            // Only camera rows get a click listener, so title rows do nothing when tapped.
            subHolder.mTvXstSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps that happen before setOnItemClickListener is called are ignored.
                    if (onItemClickListener!=null){
                        onItemClickListener.OnItemClick(adapterPosition,bean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class TitleHolder extends RecyclerView.ViewHolder {

        private TextView mTvXstTitle;

        public TitleHolder(View itemView) {
            super(itemView);
            mTvXstTitle = itemView.findViewById(R.id.tv_xst_title);
        }
    }

    private class SubHolder extends RecyclerView.ViewHolder {
        private TextView mTvXstSub;

        public SubHolder(View itemView) {
            super(itemView);
            mTvXstSub = itemView.findViewById(R.id.tv_xst_sub);
        }
    }

    private void setColor(TextView view, int colorId) {
        view.setTextColor(context.getResources().getColor(colorId));
    }

    private void setDrawableLeft(TextView view, int drawableId) {
        Drawable drawable = context.getResources().getDrawable(drawableId);
        // setCompoundDrawables draws the drawable with its bounds as they are. They are set to its
        // minimum size first, because with empty bounds the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener{
        void OnItemClick(int position,XstBean bean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
