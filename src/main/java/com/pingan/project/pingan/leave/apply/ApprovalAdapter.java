/*
 * Renders a list of CheckManListBean rows in a RecyclerView and picks one of three row layouts
 * from each bean's own getType() value: a check-all row, an avatar row, and an add row. An avatar
 * row shows a person's name and either a loaded photo or a text avatar. The TailImgType passed to
 * the constructor decides which trailing icon the check-all and avatar rows show. All clicks go to
 * one OnViewClickListener. Each click handler reads that field when the click happens, so the
 * listener may be set after rows are bound. The caller's list is stored as given and read directly
 * by every count, type and bind call.
 */
package com.pingan.project.pingan.leave.apply;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.lib_comm.utils.CommentUtil;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.contact.CheckManListBean;

import java.util.List;

public class ApprovalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row type codes matched against CheckManListBean.getType(). Only beans carrying one of these
     * three values get a row with bound content.
     */
    public static final int TYPE_ALL = 1;
    public static final int TYPE_AVATAR = 2;
    public static final int TYPE_ADD = 3;

    private List<CheckManListBean> checkManListBeen;
    private Context context;
    private OnViewClickListener onViewClickListener;
    /**
     * Defaults to TAIL_IMG_ADD. The constructor replaces it only when a non-null value is passed.
     */
    private TailImgType tailImgValue = TailImgType.TAIL_IMG_ADD;

    public ApprovalAdapter(Context context, List<CheckManListBean> checkManListBeen, TailImgType tailImgValue) {
        this.checkManListBeen = checkManListBeen;
        this.context = context;
        if (tailImgValue != null) {
            this.tailImgValue = tailImgValue;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the layout that matches the view type returned by getItemViewType.
        switch (viewType) {
            case TYPE_ALL:
                View checkAllView = LayoutInflater.from(context).inflate(R.layout.leave_approval_check_item, parent, false);
                return new CheckAllHolder(checkAllView);
            case TYPE_AVATAR:
                View avatarView = LayoutInflater.from(context).inflate(R.layout.leave_approval_item, parent, false);
                return new AvatarViewHolder(avatarView);
            case TYPE_ADD:
                View emptyView = LayoutInflater.from(context).inflate(R.layout.leave_approval_add, parent, false);
                return new EmptyToAddViewHolder(emptyView);
        }
        // Any other type code reaches here and wraps the parent itself. onBindViewHolder then
        // binds nothing for it, because its switch falls to default.
        return new AvatarViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Captured once at bind time and baked into the click lambdas, so a listener receives the
        // position the row had when it was last bound.
        final int adapterPosition = holder.getAdapterPosition();
        int itemViewType = getItemViewType(position);
        // The bean is fetched for every row type, including check-all and add rows, so position
        // must be a valid index into the list.
        final CheckManListBean checkManListBean = checkManListBeen.get(position);
        switch (itemViewType) {
            case TYPE_ALL:
                CheckAllHolder checkAllHolder = (CheckAllHolder) holder;
                checkAllHolder.tvCheckAll.setText("查看全部");
                // Tapping the content area reports onCheckAll with the bound position; nothing
                // happens while no listener is set.
                checkAllHolder.rlContent.setOnClickListener(v -> {
                    if (onViewClickListener != null)
                        onViewClickListener.onCheckAll(adapterPosition);

                });
                // TAIL_IMG_ARROW shows a right arrow. Any other value, including the default
                // TAIL_IMG_ADD, shows a plus icon.
                if (tailImgValue == TailImgType.TAIL_IMG_ARROW) {
                    ((CheckAllHolder) holder).ivTail.setBackgroundResource(R.drawable.leave_arrow_right);
                } else {
                    ((CheckAllHolder) holder).ivTail.setBackgroundResource(R.drawable.leave_plus);
                }
                break;
            case TYPE_AVATAR:
                AvatarViewHolder avatarViewHolder = (AvatarViewHolder) holder;
                String name = checkManListBean.getName();
                // The text avatar is derived from the raw name before the empty-name placeholder
                // is applied, so getAvatarName sees the original, possibly empty, value.
                String avatarName = CommentUtil.getAvatarName(name);

                if (TextUtils.isEmpty(name)) {
                    name = "无名";
                }
                ((AvatarViewHolder) holder).tvName.setText(name);

                String avatar = checkManListBean.getAvatar();
                // A null, empty or whitespace-only URL shows the text-avatar frame; otherwise the
                // image frame is shown and the photo is loaded by BaseImageUtils. Both branches
                // set both visibilities because recycled holders keep the state of the previous
                // row.
                if (TextUtils.isEmpty(avatar) || TextUtils.isEmpty(avatar.trim())) {
                    avatarViewHolder.flAvatarName.setVisibility(View.VISIBLE);
                    avatarViewHolder.flAvatar.setVisibility(View.GONE);
                    avatarViewHolder.tvAvatarName.setBackgroundResource(R.drawable.leave_approval_bg);
                    avatarViewHolder.tvAvatarName.setText(avatarName);
                } else {
                    avatarViewHolder.flAvatarName.setVisibility(View.GONE);
                    avatarViewHolder.flAvatar.setVisibility(View.VISIBLE);
                    BaseImageUtils.setImage(context, avatar, avatarViewHolder.ivAvatar);
                }
                // Tapping anywhere on an avatar row reports onDelete with the bound position.
                View.OnClickListener avatarListener = v -> {
                    if (onViewClickListener != null) {
                        onViewClickListener.onDelete(adapterPosition);
                    }
                };
                ((AvatarViewHolder) holder).itemView.setOnClickListener(avatarListener);

                if (tailImgValue == TailImgType.TAIL_IMG_ARROW) {
                    ((AvatarViewHolder) holder).ivTail.setBackgroundResource(R.drawable.leave_arrow_right);
                } else {
                    ((AvatarViewHolder) holder).ivTail.setBackgroundResource(R.drawable.leave_plus);
                }

                break;
            case TYPE_ADD:
                // The add row binds no data from its bean; its click reports onAdd without a
                // position.
                View dataBaseView = holder.itemView;
                dataBaseView.setOnClickListener(view -> {
                    OnViewClickListener l = onViewClickListener;
                    if (l != null) {
                        l.onAdd();
                    }
                });
                break;
            default:
                break;
        }
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from the bean, so the list order alone decides where
        // check-all and add rows appear.
        return checkManListBeen.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return checkManListBeen.size();
    }

    /**
     * Selects the trailing icon: an arrow, or a plus sign for add.
     */
    public enum TailImgType {
        TAIL_IMG_ARROW,
        TAIL_IMG_ADD
    }

    /**
     * Receives row clicks. onCheckAll and onDelete carry the position captured when the row was
     * bound.
     */
    public interface OnViewClickListener {
        /**
         * 点击全部
         *
         * @param position 当前位置
         */
        void onCheckAll(int position);

        /**
         * 删除
         *
         * @param position 当前位置
         */
        void onDelete(int position);

        /**
         * 添加
         */
        void onAdd();
    }

    /**
     * Holds an avatar row's views: the name label, the image and text-avatar frames (only one is
     * visible after binding), and the trailing icon.
     */
    private static class AvatarViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivAvatar, ivTail;
        private TextView tvName, tvAvatarName;
        private FrameLayout flAvatarName, flAvatar;

        private AvatarViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_oa_avatar);
            tvName = itemView.findViewById(R.id.tv_oa_name);
            tvAvatarName = itemView.findViewById(R.id.tv_avatar_name);

            flAvatarName = itemView.findViewById(R.id.fl_avatar_name);
            flAvatar = itemView.findViewById(R.id.fl_avatar);
            ivTail = itemView.findViewById(R.id.iv_tail_img);
        }
    }

    /**
     * Holds the check-all row's clickable container, its label and its trailing icon.
     */
    private static class CheckAllHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlContent;
        private TextView tvCheckAll;
        private ImageView ivTail;

        private CheckAllHolder(View itemView) {
            super(itemView);
            rlContent = itemView.findViewById(R.id.rl_content);
            tvCheckAll = itemView.findViewById(R.id.tv_check_all);
            ivTail = itemView.findViewById(R.id.iv_tail_img);
        }
    }

    /**
     * The add row needs no child view references; its click listener is set on itemView.
     */
    private static class EmptyToAddViewHolder extends RecyclerView.ViewHolder {
        private EmptyToAddViewHolder(View itemView) {
            super(itemView);
        }
    }
}
