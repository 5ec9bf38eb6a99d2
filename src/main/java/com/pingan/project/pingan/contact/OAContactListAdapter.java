/*
 * Binds a list of contact beans to rows of a swipe-menu RecyclerView, with an optional header view
 * at position 0 that shifts every data index by one. Each row shows either a loaded avatar image
 * or a coloured text badge made from the name, plus the name, the phone number and an icon that
 * depends on app status. A scroll listener asks for more data once the list can no longer scroll
 * down, then stays locked until compeleteLoadmore is called, so the caller must call it after
 * appending each page. Row clicks report the bean and its index in the data list, not the adapter
 * position.
 */
package com.pingan.project.pingan.contact;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.lib_comm.utils.CommentUtil;
import com.pingan.project.lib_comm.view.CircleImageView;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.contact.OAContactsBean;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

public class OAContactListAdapter extends SwipeMenuAdapter<RecyclerView.ViewHolder> {


    private Context mContext;
    private List<OAContactsBean> mDataList;

    public OAContactListAdapter(Context context, List<OAContactsBean> dataList) {
        this.mContext = context;
        this.mDataList = dataList;

    }


    @Override
    public int getItemCount() {
        // The header takes one extra row, so 10 beans with a header enabled give 11 rows.
        return isHeadEnable ? mDataList.size() + 1 : mDataList.size();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(mContext).inflate(R.layout.contact_item, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {

        // headView is set by addHeadView in the same call that enables header mode, so this branch
        // only runs after a header view exists.
        if (viewType == TYPE_HEADER) {
            return new HeadHolder(headView);
        } else {
            return new DefaultViewHolder(realContentView);
        }
    }
    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_HEADER = 1;
    /**
     * Only addHeadView changes this, and only to true; the header cannot be removed afterwards.
     */
    private boolean isHeadEnable = false;
    /**
     * Blocks repeated onLoadMore calls while a page request is pending; compeleteLoadmore clears
     * it.
     */
    private boolean isLoadingMore = false;
    View headView;
    @Override
    public int getItemViewType(int position) {
        return isHeadEnable && position == 0 ? TYPE_HEADER : TYPE_CONTENT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header row has no bean behind it, so nothing is bound.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }

        DefaultViewHolder contactHolder = (DefaultViewHolder) holder;


        int pos = contactHolder.getAdapterPosition();
        // Converts the adapter position to a list index: with a header, adapter position 3 maps to
        // mDataList index 2.
        if (isHeadEnable){
            pos--;
        }
        OAContactsBean bean = mDataList.get(pos);
        String image_url = bean.getAvatar_url();
        String trueName = bean.getTrue_name();
        // Gives empty names a fallback so the badge text and the name field are never blank.
        if (TextUtils.isEmpty(trueName)) {
            trueName = "无名";
        }
        String name = CommentUtil.getAvatarName(trueName);

        // A URL that is only whitespace counts as empty and falls back to the text badge.
        if (!TextUtils.isEmpty(image_url) && !TextUtils.isEmpty(image_url.trim())) {
            contactHolder.tv_oa_contact.setVisibility(View.GONE);
            contactHolder.mContactAvatar.setVisibility(View.VISIBLE);
            BaseImageUtils.setAvatarImage(mContext, bean.getAvatar_url(), contactHolder.mContactAvatar);

        } else {
            contactHolder.tv_oa_contact.setVisibility(View.VISIBLE);
            contactHolder.mContactAvatar.setVisibility(View.GONE);
            contactHolder.tv_oa_contact.setText(name);
            // The badge colour is chosen by CommentUtil.getBgByName from the badge text.
            contactHolder.tv_oa_contact.setBackgroundResource(CommentUtil.getBgByName(name));
        }

        contactHolder.mTvOaContactName.setText(trueName);

        contactHolder.mTvOaContactPhone.setText(bean.getMobile());
        // Only the status string "0" hides the app icon; any other value, including null, shows
        // it.
        if (TextUtils.equals(bean.getApp_status(), "0")) {
            contactHolder.mIvOaContactApp.setVisibility(View.GONE);
        } else {
            contactHolder.mIvOaContactApp.setVisibility(View.VISIBLE);
        }

        // pos is reassigned above, so the lambda needs a copy that does not change; the listener
        // field itself is read at click time, so a listener set after binding still receives
        // clicks.
        int finalPos = pos;
        contactHolder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(bean, finalPos);
            }
        });

    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(OAContactsBean data, int pos);

    }

    /**
     * notifyDataSetChanged is needed because the row count and the view type of position 0 both
     * change.
     */
    public void addHeadView(View headView) {
        this.headView = headView;
        isHeadEnable = true;
        notifyDataSetChanged();
    }

    public boolean isLoadingMore(){
        return isLoadingMore;
    }

    /**
     * Adds a new scroll listener to the given RecyclerView on every call.
     */
    public void setOnLoadMoreListener(RecyclerView recyclerView, OnLoadMoreListener listener) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (isLoadingMore) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Direction 1 means downward, so false means the list has reached its bottom.
                    boolean canScrollVertically = ViewCompat.canScrollVertically(recyclerView, 1);
                    if (!canScrollVertically && listener.isCanLoadMore()) {
                        // The flag is set before the callback so that further scroll events are
                        // ignored while the page loads.
                        isLoadingMore = true;
                        listener.onLoadMore();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }
    /**
     * Without this call after a page arrives, no further load-more is ever triggered.
     */
    public void compeleteLoadmore(){
        isLoadingMore = false;
    }
    public interface OnLoadMoreListener{
        void onLoadMore();
        boolean isCanLoadMore();
    }


    static class HeadHolder extends RecyclerView.ViewHolder {

        public HeadHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the row's child views once, when the row is created, so binding only sets their
     * content.
     */
    static class DefaultViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_oa_contact;
        private CircleImageView mContactAvatar;

        private TextView mTvOaContactName;
        private TextView mTvOaContactPhone;
        private ImageView mIvOaContactApp;

        DefaultViewHolder(View itemView) {
            super(itemView);
            tv_oa_contact = itemView.findViewById(R.id.tv_oa_contact);
            mContactAvatar = itemView.findViewById(R.id.iv_contact_avatar);
            mTvOaContactName = itemView.findViewById(R.id.tv_oa_contact_name);
            mTvOaContactPhone = itemView.findViewById(R.id.tv_oa_contact_phone);
            mIvOaContactApp = itemView.findViewById(R.id.iv_oa_contact_app);

        }
    }
}
