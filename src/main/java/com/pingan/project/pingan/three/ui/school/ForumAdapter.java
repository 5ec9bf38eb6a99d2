/*
 * Binds forum posts from a list it holds by reference into list rows and forwards taps to optional
 * callbacks. A tap on the row goes to onItemClick, a picture cell goes to openImage with both the
 * row and cell positions, and the like count goes to onLike or onUnlike. Callbacks are set after
 * construction and each is null-checked, so a screen may set only the ones it needs.
 */
package com.pingan.project.pingan.three.ui.school;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.adapter.PictureGridAdapter;
import com.pingan.project.pingan.three.data.bean.ForumBean;
import com.pingan.project.pingan.three.data.bean.ReplyBean;
import com.pingan.project.pingan.util.DateUtil;
import com.pingan.project.pingan.util.ImageLoader;
import com.pingan.project.pingan.view.NoScrollGridView;

import java.util.List;

/**
 * 论坛列表: a post's author, time, text, pictures, likes and comments; a tap opens it, a picture
 * opens the picture pager, the like count likes or unlikes.
 */
public class ForumAdapter extends BaseAdapter {

    /**
     * Row and picture taps; openImage gets the row position and the picture's position in that
     * row's grid.
     */
    public interface ForumItemCallback {
        void onItemClick(View v, int position);

        void openImage(View v, int position, int clickPosition);
    }

    /**
     * Like taps; this adapter always passes 0 as the type.
     */
    public interface ForumLikeListener {
        void onLike(int position, int type);

        void onUnlike(int position, int type);
    }

    public interface ForumReplyListener {
        void onReply(int position, ForumBean.ForumItemBean itemBean, ReplyBean.ReplyItemBean reply);
    }

    private final Context context;
    private final List<ForumBean.ForumItemBean> items;
    private ForumItemCallback itemCallback;
    private ForumLikeListener likeListener;
    private ForumReplyListener replyListener;

    /**
     * The list is kept as given, not copied, so the owner's changes show after
     * notifyDataSetChanged.
     */
    public ForumAdapter(Context context, Fragment fragment, List<ForumBean.ForumItemBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setItemCallback(ForumItemCallback itemCallback) {
        this.itemCallback = itemCallback;
    }

    public void setLikeListener(ForumLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setReplyListener(ForumReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ForumBean.ForumItemBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when rows are inserted.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as it is. Every text and listener below is set again,
        // so nothing from the post it showed before remains.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_forum, parent, false);
        final ForumBean.ForumItemBean item = getItem(position);
        // The avatar falls back to the default head image resource.
        ImageLoader.load(item.getAvatar_url(), (ImageView) view.findViewById(R.id.iv_forum_avatar), R.mipmap.comment_headimg);
        ((TextView) view.findViewById(R.id.tv_forum_name)).setText(item.getNick_name());
        ((TextView) view.findViewById(R.id.tv_forum_time)).setText(DateUtil.formatTime(item.getCreate_time()));
        ((TextView) view.findViewById(R.id.tv_forum_content)).setText(item.getContent());
        ((TextView) view.findViewById(R.id.tv_forum_comment)).setText(item.getComment_num());
        final TextView like = (TextView) view.findViewById(R.id.tv_forum_like);
        like.setText(item.getSupport_num());
        // A new listener is made on each bind and captures this row's position and item, so a
        // recycled view reports the post it now shows.
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (likeListener != null) {
                    // "1" in the supported flag means the post is already liked, so the tap asks
                    // to unlike; any other value asks to like.
                    if (TextUtils.equals("1", item.getIs_supported())) {
                        likeListener.onUnlike(position, 0);
                    } else {
                        likeListener.onLike(position, 0);
                    }
                }
            }
        });
        // The picture list is assigned to the item's imgs field again on every bind.
        item.imgs = item.getPic_url();
        NoScrollGridView pictures = (NoScrollGridView) view.findViewById(R.id.gv_forum_pic);
        // The grid is hidden when there are no pictures. A null list also skips setting an
        // adapter, so a recycled row keeps its old grid adapter, but hidden.
        pictures.setVisibility(item.imgs == null || item.imgs.isEmpty() ? View.GONE : View.VISIBLE);
        if (item.imgs != null) {
            pictures.setAdapter(new PictureGridAdapter(context, item.imgs));
        }
        // clickPosition is the cell within this post's grid, and position is the post's row.
        pictures.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int clickPosition, long id) {
                if (itemCallback != null) {
                    itemCallback.openImage(v, position, clickPosition);
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemCallback != null) {
                    itemCallback.onItemClick(v, position);
                }
            }
        });
        return view;
    }
}
