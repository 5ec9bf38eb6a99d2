/*
 * Binds each CircleItem, a feed post, into the adapter_circle_item row through the base adapter's
 * onBindData. Each row shows the avatar and user badge, tag spans followed by the content, time
 * and counts, a nested comment list, an operation popup, and a single-image or multi-image area
 * chosen by getType. Clicks on avatar, content, comments, popup actions and images go to the
 * OnPopOperListener from setmListener, or to the gallery route, together with the row position.
 * The listener must be set before rows are clicked, because the handlers call it without a null
 * check. Any exception while binding is caught and printed, so a bad item leaves its row partly
 * bound.
 */
package com.pingan.project.lib_circle.list.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_circle.R;
import com.pingan.project.lib_circle.detail.OnCommentItemClickListener;
import com.pingan.project.lib_circle.list.bean.ActionItem;
import com.pingan.project.lib_circle.list.bean.CircleItem;
import com.pingan.project.lib_circle.list.bean.CommentItem;
import com.pingan.project.lib_circle.list.listener.OnPopOperListener;
import com.pingan.project.lib_circle.list.view.MultiImageView;
import com.pingan.project.lib_circle.list.view.spannable.CircleMovementMethod;
import com.pingan.project.lib_circle.list.widget.AppNoScrollerListView;
import com.pingan.project.lib_circle.list.widget.CommentDialog;
import com.pingan.project.lib_circle.list.widget.SnsPopupWindow;
import com.pingan.project.lib_circle.utils.SpannableUtils;
import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.lib_comm.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CircleAdapter extends BaseAdapter<CircleItem> {

    /**
     * getType indexes this list by position, so it must remain the same list the base adapter
     * binds rows from.
     */
    private List<CircleItem> list;
    private OnPopOperListener mListener; //回调

    private static final int ITEM_VIEW_TYPE_DEFAULT = 0; //默认
    private static final int ITEM_VIEW_TYPE_IMAGE = 1; //图片数多于1
    private static final int ITEM_VIEW_TYPE_SINGLE_IMAGE = 2; //图片只有1张
    /**
     * 0 makes tags use SpannableUtils.setClickableSpan; any other value uses setClickRefresh.
     */
    private int type;


    public CircleAdapter(Context context, List<CircleItem> datas, int type) {
        super(context, datas, R.layout.adapter_circle_item);
        this.list = datas;
        this.type = type;
    }

    public void setmListener(OnPopOperListener mListener) {
        this.mListener = mListener;
    }

    /**
     * No pictures gives DEFAULT, exactly one gives SINGLE_IMAGE, and two or more give IMAGE; for
     * example, three pictures set IMAGE first and keep it. A null pic list throws here, and
     * onBindData's try catches it.
     */
    public int getType(int position) {
        CircleItem item = list.get(position);
        int itemViewType = ITEM_VIEW_TYPE_DEFAULT;
        if (item.getPic_list().size() > 0) {
            itemViewType = ITEM_VIEW_TYPE_IMAGE;
            if (item.getPic_list().size() == 1) {
                itemViewType = ITEM_VIEW_TYPE_SINGLE_IMAGE;
            }
        }

        return itemViewType;
    }

    @Override
    public void onBindData(BaseViewHolder holder, List<CircleItem> data, final int position) {
        // One try covers the whole bind, so an exception partway through leaves the later views
        // holding values from the row's previous use.
        try {
            final CircleItem circleItem = data.get(position);
            // This local hides the field of the same name: the tag loop below reads this.type, and
            // the image switch reads this local.
            final int type = getType(position);

            //用户信息
            LinearLayout linearContent = holder.retrieveView(R.id.linearContent); //内容
            final CircleImageView ivHead = holder.retrieveView(R.id.ivHead);
            TextView tvName = holder.retrieveView(R.id.tvName);
            TextView tvContent = holder.retrieveView(R.id.tvContent);
            TextView tvTime = holder.retrieveView(R.id.tvTime);
            TextView tvDelete = holder.retrieveView(R.id.tvDelete);
            ImageView ivOper = holder.retrieveView(R.id.ivOper);

            TextView tvPraise = holder.retrieveView(R.id.tvPraise);
            TextView tvComment = holder.retrieveView(R.id.tvComment);

            ImageView userSign = holder.retrieveView(R.id.ivSign);
            LinearLayout digCommentBody = holder.retrieveView(R.id.digCommentBody);
            View view = holder.retrieveView(R.id.view);

            LinearLayout llOper = holder.retrieveView(R.id.llOper);
            TextView tvMoreComment = holder.retrieveView(R.id.tvMoreComment);
            AppNoScrollerListView lvCommentList = holder.retrieveView(R.id.commentList);
            // A fresh CommentAdapter is created on every bind, so no comment state carries over
            // between recycled rows.
            CommentAdapter commentAdapter = new CommentAdapter(mContext);
            lvCommentList.setAdapter(commentAdapter);
            commentAdapter.setmListener(new OnCommentItemClickListener() {
                @Override
                public void onItemClickListener(int i) {
                    // Forwards the tapped comment's index together with the post's adapter
                    // position.
                    mListener.onCommentListener(i, position);
                }
            });


            //赋值
            BaseImageUtils.setImage(mContext, circleItem.getAvatar_url(), 100, R.drawable.default_avatar, ivHead);

            // Tag "1", "2" or "6" selects a badge image; an empty tag or any other value hides the
            // badge.
            if (!TextUtils.isEmpty(circleItem.getUser_type_tag())) {
                userSign.setVisibility(View.VISIBLE);
                if ("1".equals(circleItem.getUser_type_tag())) {
                    userSign.setImageResource(R.drawable.iv_jiazhang);
                } else if ("2".equals(circleItem.getUser_type_tag())) {
                    userSign.setImageResource(R.drawable.iv_teacher);
                } else if ("6".equals(circleItem.getUser_type_tag())) {
                    userSign.setImageResource(R.drawable.iv_qiye);
                } else {
                    userSign.setVisibility(View.GONE);
                }
            } else {
                userSign.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(circleItem.getNick_name())) {
                tvName.setText(circleItem.getNick_name());
            } else {
                // Explicit empty values are needed because rows are recycled; otherwise the
                // previous item's text would remain.
                tvName.setText("");
            }

            // Tags come first as "#tag#" spans, each followed by a space, and then the content:
            // tags [a, b] and content "hi" give "#a# #b# hi". When the content is empty the tags
            // are not shown either, because the whole text is cleared.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (circleItem.getTags() != null && circleItem.getTags().size() > 0) {
                for (int i = 0; i < circleItem.getTags().size(); i++) {
                    if (this.type == 0) {
                        builder.append(SpannableUtils.setClickableSpan(mContext, "#" + circleItem.getTags().get(i) + "#", i));
                    } else {
                        builder.append(SpannableUtils.setClickRefresh (mContext, "#" + circleItem.getTags().get(i) + "#", i));
                    }
                    builder.append(" ");
                }

            }
            if (!TextUtils.isEmpty(circleItem.getContent())) {
                builder.append(circleItem.getContent());
                tvContent.setText(builder);
            } else {
                tvContent.setText("");
            }
            // The same method instance is captured by the click listener below, which forwards to
            // detail only when its isPassToTv() returns true.
            final CircleMovementMethod method = new CircleMovementMethod(R.color.white, android.R.color.white);
            tvContent.setMovementMethod(method);
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (method.isPassToTv()) {
                        mListener.toDetail(circleItem, position);
                    }
                }
            });


            if (!TextUtils.isEmpty(circleItem.getCreate_time())) {
                tvTime.setText(DateUtils.getCircleTime(circleItem.getCreate_time()));
            } else {
                tvTime.setText("");
            }

            if (!TextUtils.isEmpty(circleItem.getSupport_num())) {
                tvPraise.setText(circleItem.getSupport_num());
            } else {
                tvPraise.setText("");
            }


            if (!TextUtils.isEmpty(circleItem.getComment_num())) {
                tvComment.setText(circleItem.getComment_num());
            } else {
                tvComment.setText("");
            }

            // The operation bar is hidden only when both counts are exactly "0"; support "0" with
            // comment "" keeps it visible.
            if ("0".equals(circleItem.getSupport_num()) && "0".equals(circleItem.getComment_num())) {
                llOper.setVisibility(View.GONE);
            } else {
                llOper.setVisibility(View.VISIBLE);
            }

            //判断有无评论
            if (circleItem.getComment_list() != null && circleItem.getComment_list().size() > 0) {
                lvCommentList.setVisibility(View.VISIBLE);
                digCommentBody.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
                //设置数据
                commentAdapter.setDatasource(circleItem.getComment_list());
                commentAdapter.notifyDataSetChanged();

                // A long press opens a CommentDialog for that comment, the post position and the
                // shared listener; returning false reports the event as not consumed.
                lvCommentList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
                        CommentItem item = circleItem.getComment_list().get(pos);
                        new CommentDialog(mContext, item, position, mListener).show();
                        return false;
                    }
                });

                //评论更多
                int commentNum;
                // A count that fails to parse becomes 0, which hides "more"; with 3 comments
                // shown, "10" shows it and "abc" hides it.
                try {
                    commentNum = Integer.parseInt(circleItem.getComment_num());
                } catch (NumberFormatException e) {
                    commentNum = 0;
                }
                if (circleItem.getComment_list().size() < commentNum) {
                    tvMoreComment.setVisibility(View.VISIBLE);
                } else {
                    tvMoreComment.setVisibility(View.GONE);
                }


            } else {
                digCommentBody.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                lvCommentList.setVisibility(View.GONE);
            }

            // A new popup is built per bind. Its first action's title follows support_status: "0"
            // gives 赞, any other non-empty value gives 取消, and an empty status keeps the default
            // title.
            final SnsPopupWindow popupWindow = new SnsPopupWindow(mContext);

            if (!TextUtils.isEmpty(circleItem.getSupport_status())) {
                if ("0".equals(circleItem.getSupport_status())) {
                    popupWindow.getmActionItems().get(0).mTitle="赞";
                } else {
                    popupWindow.getmActionItems().get(0).mTitle="取消";
                }

            }


            popupWindow.update();
            popupWindow.setmItemClickListener(new SnsPopupWindow.OnItemClickListener() {
                @Override
                public void onItemClick(ActionItem actionitem, int pos) {
                    // pos is the index of the chosen action, passed along with the post and its
                    // row position.
                    mListener.onOper(circleItem, position, pos);
                }
            });

            ivOper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.showPopupWindow(v);

                }
            });


            ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.toPersonHome(circleItem, position);
                }
            });

            linearContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.toDetail(circleItem, position);
                }
            });

            // The delete control is always hidden in this list.
            tvDelete.setVisibility(View.GONE);

            //图片设置
            View singleImg = holder.retrieveView(R.id.singleImg);
            View moreImg = holder.retrieveView(R.id.moreImg);
            MultiImageView multiImagView = holder.retrieveView(R.id.multiImagView);
            ImageView singleImage = holder.retrieveView(R.id.singleImage);
            switch (type) {
                case ITEM_VIEW_TYPE_SINGLE_IMAGE:

                    singleImg.setVisibility(View.VISIBLE);
                    moreImg.setVisibility(View.GONE);
                    BaseImageUtils.setImage(mContext, circleItem.getPic_list().get(0), 150, R.drawable.bg_default_logo, singleImage);

                    // The single picture is wrapped in a new ArrayList so the gallery receives a
                    // one-item list and opens at index 0.
                    final List pic_list = new ArrayList();
                    pic_list.add(circleItem.getPic_list().get(0));
                    singleImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ARouter.getInstance()
                                        .build("/hw/HomeworkGallery")
                                        .withInt("position", 0)
                                        .withStringArrayList("IMG_LIST", (ArrayList<String>) pic_list)
                                        .navigation();
                            }
                    });

                    break;
                case ITEM_VIEW_TYPE_DEFAULT:
                    singleImg.setVisibility(View.GONE);
                    moreImg.setVisibility(View.GONE);
                    break;
                // getType picks this case only when there are at least two pictures.
                case ITEM_VIEW_TYPE_IMAGE:
                    singleImg.setVisibility(View.GONE);
                    moreImg.setVisibility(View.VISIBLE);

                    final List<String> list = circleItem.getPic_list();
                    if( list != null && list.size() > 0 ){
                        multiImagView.setVisibility(View.VISIBLE);
                        multiImagView.setList(list);

                        multiImagView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                ARouter.getInstance()
                                        .build("/hw/HomeworkGallery")
                                        .withInt("position", position)
                                        .withStringArrayList("IMG_LIST", (ArrayList<String>) list)
                                        .navigation();
                            }
                        });
                    } else {
                        multiImagView.setVisibility(View.GONE);
                    }

                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            // The exception is only printed; binding stops and the row keeps whatever was set
            // before the failure.
            e.printStackTrace();
        }

    }

}
