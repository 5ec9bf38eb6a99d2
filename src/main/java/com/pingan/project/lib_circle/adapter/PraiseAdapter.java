/*
 * Binds each PraiseBean to an item_praise row. The row shows avatar and nickname, a badge picked
 * by user_type_tag, content built from "#tag#" spans followed by the text, and a relative time. It
 * also shows a like count with an icon chosen by support_status, and either one image or a
 * MultiImageView grid. Taps go, with the bound position, to the OnCancelListener from
 * setmListener: content text to praiseToDetail (only when its movement method passes the tap on),
 * the llContent area to toDetail, and the count to cancelPraise. Tapping a grid image opens the
 * "/hw/HomeworkGallery" route through ARouter with the tapped index and the picture list.
 */
package com.pingan.project.lib_circle.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_circle.R;
import com.pingan.project.lib_circle.bean.PraiseBean;
import com.pingan.project.lib_circle.list.view.MultiImageView;
import com.pingan.project.lib_circle.list.view.spannable.CircleMovementMethod;
import com.pingan.project.lib_circle.praise.OnCancelListener;
import com.pingan.project.lib_circle.utils.SpannableUtils;
import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.lib_comm.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PraiseAdapter extends BaseAdapter<PraiseBean> {
    /**
     * Null until setmListener is called; every click handler below calls it without a check.
     */
    private OnCancelListener mListener;

    public OnCancelListener getmListener() {
        return mListener;
    }

    public void setmListener(OnCancelListener mListener) {
        this.mListener = mListener;
    }

    public PraiseAdapter(Context context, List<PraiseBean> datas) {
        super(context, datas, R.layout.item_praise);
    }

    @Override
    public void onBindData(BaseViewHolder holder, List<PraiseBean> list, final int position) {
        try {
            CircleImageView avatar = (CircleImageView) holder.retrieveView(R.id.ivAvatar);
            TextView name = (TextView) holder.retrieveView(R.id.tvName);
            TextView content = (TextView) holder.retrieveView(R.id.tvContent);
            TextView time = (TextView) holder.retrieveView(R.id.tvTime);
            TextView praiseNum = (TextView) holder.retrieveView(R.id.tvPraiseNum);
            LinearLayout llContent = (LinearLayout) holder.retrieveView(R.id.llContent);
            MultiImageView multiImagView = (MultiImageView) holder.retrieveView(R.id.multiImagView);
            ImageView thumbImg = (ImageView) holder.retrieveView(R.id.singleImage);
            LinearLayout llImg = (LinearLayout) holder.retrieveView(R.id.llImg);
            ImageView sign = (ImageView) holder.retrieveView(R.id.ivSign);

            // Final so the content click handler can hand this same bean to praiseToDetail.
            final PraiseBean bean = list.get(position);
            if (!TextUtils.isEmpty(bean.getAvatar_url())) {
                BaseImageUtils.setImage(mContext, bean.getAvatar_url(), avatar);
            } else {
                avatar.setImageResource(R.drawable.default_avatar);
            }

            if (!TextUtils.isEmpty(bean.getNick_name())) {
                name.setText(bean.getNick_name());
            } else {
                name.setText("");
            }

            // Only tags "1", "2" and "6" show a badge; any other value, including empty, hides it.
            if (!TextUtils.isEmpty(bean.getUser_type_tag())) {
                sign.setVisibility(View.VISIBLE);
                if ("1".equals(bean.getUser_type_tag())) {
                    sign.setImageResource(R.drawable.iv_jiazhang);
                } else if ("2".equals(bean.getUser_type_tag())) {
                    sign.setImageResource(R.drawable.iv_teacher);
                } else if ("6".equals(bean.getUser_type_tag())) {
                    sign.setImageResource(R.drawable.iv_qiye);
                } else {
                    sign.setVisibility(View.GONE);
                }
            } else {
                sign.setVisibility(View.GONE);
            }

            // Each tag is wrapped as "#tag#" through SpannableUtils.setClickableSpan with its
            // index, followed by a space. For example, tags [a, b] and content "hi" give "#a# #b#
            // hi".
            SpannableStringBuilder spBuilder = new SpannableStringBuilder();
            if (bean.getTags() != null && bean.getTags().size() > 0) {
                for (int i = 0; i < bean.getTags().size(); i++) {
                    spBuilder.append(SpannableUtils
                            .setClickableSpan(mContext, "#" + bean.getTags().get(i) + "#", i));
                    spBuilder.append(" ");
                }
            }
            // Tags appear only with non-empty content: when content is empty the builder is
            // discarded and the view is cleared.
            if (!TextUtils.isEmpty(bean.getContent())) {
                spBuilder.append(bean.getContent());
                content.setText(spBuilder);
            } else {
                content.setText("");
            }
            // A new movement method is made on each bind, unlike CircleDetailAdapter's shared one;
            // the click handler reads isPassToTv from the instance set on this row.
            final CircleMovementMethod movementMethod = new CircleMovementMethod(R.color.white,android.R.color.white);
            content.setMovementMethod(movementMethod);
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (movementMethod.isPassToTv()) {
                        mListener.praiseToDetail(bean, position);
                    }
                }
            });

            if (!TextUtils.isEmpty(bean.getCreate_time())) {
                time.setText(DateUtils.getCircleTime(bean.getCreate_time()));
            } else {
                time.setText("");
            }

            // Status "0" uses iv_nocollect_view and any other non-empty value uses
            // iv_collect_view. setBounds is required because setCompoundDrawables draws within the
            // drawable's own bounds. An empty status leaves the icon from an earlier binding.
            if (!TextUtils.isEmpty(bean.getSupport_status())) {
                if ("0".equals(bean.getSupport_status())) {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.iv_nocollect_view);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    praiseNum.setCompoundDrawables(drawable,null,null,null);
                } else {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.iv_collect_view);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    praiseNum.setCompoundDrawables(drawable,null,null,null);
                }
            }

            // support_num is shown as its raw string; an empty value clears the count.
            if (!TextUtils.isEmpty(bean.getSupport_num())) {
                praiseNum.setText(bean.getSupport_num());
            } else {
                praiseNum.setText("");
            }

            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.toDetail(position);
                }
            });

            praiseNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.cancelPraise(position);
                }
            });
            //有图
            if (bean.getPic_list() != null && bean.getPic_list().size() > 0) {
                llImg.setVisibility(View.VISIBLE);
                if (bean.getPic_list().size() > 1) {
                    final List<String> pic_list = bean.getPic_list();
                    if (pic_list != null && pic_list.size() > 0) {
                        multiImagView.setVisibility(View.VISIBLE);
                        thumbImg.setVisibility(View.GONE);
                        multiImagView.setList(pic_list);
                        multiImagView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                            // This position shadows the row position: it is the tapped image's
                            // index within pic_list and is sent to the gallery as "position".
                            @Override
                            public void onItemClick(View view, int position) {
                                ARouter.getInstance()
                                        .build("/hw/HomeworkGallery")
                                        .withInt("position", position)
                                        .withStringArrayList("IMG_LIST", (ArrayList<String>) pic_list)
                                        .navigation();
                            }
                        });
                    } else {
                        multiImagView.setVisibility(View.GONE);
                    }
                } else {
                    thumbImg.setVisibility(View.VISIBLE);
                    multiImagView.setVisibility(View.GONE);
                    BaseImageUtils.setImage(mContext, bean.getPic_list().get(0), 150, R.drawable.bg_default_logo, thumbImg);
                }
            } else {
                llImg.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
