/*
 * A small popup with a praise button and a comment button that opens beside an anchor view and
 * reports which one was tapped. The constructor inflates the layout, fixes the size at 150×30 dp
 * and makes the popup close on an outside touch or back. It also seeds mActionItems with the
 * praise and comment entries. showPopupWindow toggles the popup next to the anchor. onClick
 * dismisses it and hands item 0 or 1, with its index, to the listener set through
 * setmItemClickListener, which has to be set before any tap.
 */
package com.pingan.project.lib_circle.list.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pingan.project.lib_circle.R;
import com.pingan.project.lib_circle.list.bean.ActionItem;
import com.pingan.project.lib_comm.utils.DensityUtil;

import java.util.ArrayList;

public class SnsPopupWindow extends PopupWindow implements View.OnClickListener {
    //弹出窗口的上下文
    private final Context mContext;
    //弹出窗口按钮被点击后的接口回调
    private OnItemClickListener mItemClickListener;

    /**
     * Screen bounds of the most recent anchor, filled in by showPopupWindow.
     */
    private Rect mRect = new Rect();
    /**
     * Reused buffer for getLocationOnScreen: index 0 is x, index 1 is y.
     */
    private final int[] mLocation = new int[2];
    /**
     * Order matters: onClick maps index 0 to praise and index 1 to comment, and showPopupWindow
     * reads the title at index 0.
     */
    private ArrayList<ActionItem> mActionItems = new ArrayList<>();
    private LinearLayout llPraise;
    private LinearLayout llComment;
    private TextView digBtn, commentBtn;

    /**
     * 弹出窗口按钮被点击后的接口回调对象
     */
    public void setmItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public ArrayList<ActionItem> getmActionItems() {
        return mActionItems;
    }

    /**
     * 设置弹窗按钮数据
     */
    public void setmActionItems(ArrayList<ActionItem> actionItems) {
        // Because onClick reads indexes 0 and 1, a replacement list needs at least two items in
        // praise-then-comment order.
        this.mActionItems = actionItems;
    }

    public SnsPopupWindow(Context context) {
        this.mContext = context;

        View view = LayoutInflater.from(context).inflate(R.layout.social_sns_popupwindow, null);

        digBtn = (TextView) view.findViewById(R.id.digBtn);
        commentBtn = (TextView) view.findViewById(R.id.commentBtn);
        llPraise = (LinearLayout) view.findViewById(R.id.llPraise);
        llComment = (LinearLayout) view.findViewById(R.id.llComment);

        llPraise.setOnClickListener(this);
        llComment.setOnClickListener(this);

        //设置pop的视图界面
        this.setContentView(view);
        //设置pop的宽度和高度
        this.setWidth(DensityUtil.dip2px(context, 150.0F));
        this.setHeight(DensityUtil.dip2px(context, 30.0F));

        //设置pop可获取焦点
        this.setFocusable(true);
        //设置pop以外点击是否消失
        this.setOutsideTouchable(true);
        //刷新
        this.update();
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        //设置背景后点back键和其他地方可使其消失
        this.setBackgroundDrawable(dw);
        //设置pop的动画
        this.setAnimationStyle(R.style.social_pop_anim);

        initItemData();
    }

    /**
     * 初始化弹窗列表
     */
    private void initItemData() {
        // Added from the constructor, so the list starts with praise at 0 and comment at 1 unless
        // it is replaced.
        addAction(new ActionItem(mContext, "赞", R.drawable.iv_oper_praise));
        addAction(new ActionItem(mContext, "评论", R.drawable.iv_oper_comment));
    }

    /**
     * 显示弹出窗口
     *
     * @param anchorView 参照View
     */
    public void showPopupWindow(View anchorView) {
        // The popup's right edge meets the anchor's left edge, and the two are centered
        // vertically. For example, an anchor at (600, 400) with height 50 and a popup 450 px wide
        // and 90 px tall gives x = 150 and y = 400 - (90 - 50) / 2 = 380.
        anchorView.getLocationOnScreen(mLocation);
        mRect.set(mLocation[0], mLocation[1], mLocation[0] + anchorView.getWidth(), mLocation[1]
                + anchorView.getHeight());
        // The praise label is reread from the first item on every show, so a change to that item's
        // title appears the next time the popup opens.
        digBtn.setText(mActionItems.get(0).mTitle);

        //窗口未显示则显示，否则关闭
        if (!this.isShowing()) {
            //显示窗口
            this.showAtLocation(anchorView, Gravity.NO_GRAVITY, mLocation[0] - getWidth(), mLocation[1] - (getHeight() - anchorView.getHeight()) / 2);
        } else {
            // A second call while the popup is showing closes it, so the same trigger opens and
            // closes it.
            this.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the popup is closed before the listener runs.
        this.dismiss();
        int id = v.getId();
        if (id == R.id.llPraise) {
            mItemClickListener.onItemClick(mActionItems.get(0), 0);
        } else if (id == R.id.llComment) {
            mItemClickListener.onItemClick(mActionItems.get(1), 1);
        }
    }

    /**
     * 添加按钮
     */
    public void addAction(ActionItem action) {
        // Null actions are ignored, so the list's indexes only shift for real items.
        if (action != null) {
            mActionItems.add(action);
        }
    }

    /**
     * 设置按钮监听
     */
    public interface OnItemClickListener {
        void onItemClick(ActionItem item, int position);
    }
}
