/*
 * Swaps a view between its normal content and loading, empty, error or no-network screens, using
 * StateLayout. Each show method inflates a layout against the content view's parent, fills in its
 * text or click listener, and then passes the view to showLayout. showLayout removes whatever view
 * is shown now and puts the new one at the same index in the parent. reset puts the original
 * content view back.
 */
package com.pingan.project.lib_comm.view.statelayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.project.lib_comm.R;

/**
* @brief 状态变换帮助类
*/

public class StateLayoutHelper {
    private StateLayout stateLayout;

    /**
     * 构造方法，传入contentview
     *
     * @param view
     */
    public StateLayoutHelper(View view) {
        // Wrapping the content view here captures its parent and layout params at this moment, so
        // every later state view is placed in that parent with the same layout params.
        this(new StateLayout(view));
    }

    /**
     * 构造方法，传入StateLayout
     *
     * @param stateLayout
     */
    public StateLayoutHelper(StateLayout stateLayout) {
        this.stateLayout = stateLayout;
    }

    public StateLayout getStateLayout() {
        return stateLayout;
    }

    /**
     * 显示加载中xml布局
     *
     * @param layoutId
     */
    public void showLoading(int layoutId) {
        // Inflating comes first because showLayout swaps in a finished view; the parent must be
        // known for inflaterView to work.
        View view = stateLayout.inflaterView(layoutId);
        stateLayout.showLayout(view);
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        final View view = stateLayout.inflaterView(R.layout.state_loading);
        stateLayout.showLayout(view);
    }

    /**
     * 显示空数据
     */
    public void showEmpty(String tips) {
        final View view = stateLayout.inflaterView(R.layout.status_empty);
        // Both the empty and the error layouts must contain a TextView with this id; the tips text
        // is set before the view is swapped in.
        TextView tv_status_title = (TextView) view.findViewById(R.id.tv_status_title);
        tv_status_title.setText(tips);
        stateLayout.showLayout(view);
    }

    /**
     * 显示空数据
     */
    public void showEmpty(View empty) {
        // The given view is added to the parent directly, so it must not already belong to another
        // parent.
        stateLayout.showLayout(empty);
    }


    /**
     * 显示错误页面
     */
    public void showError(String tips) {
        View view = stateLayout.inflaterView(R.layout.state_error);
        TextView tv_status_title = (TextView) view.findViewById(R.id.tv_status_title);
        tv_status_title.setText(tips);
        stateLayout.showLayout(view);
    }

    /**
     * 显示错误页面(带刷新按钮)
     */
    public void showErrorWithButton(String content, View.OnClickListener clickListener) {
        // Shares the no-network layout but replaces its logo with the error icon and sets the
        // message text, so only the image and text differ from showNetworkDisable.
        View view = stateLayout.inflaterView(R.layout.state_net_disable);
        ImageView logo = (ImageView) view.findViewById(R.id.iv_status_logo);
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        TextView btnFresh = (TextView) view.findViewById(R.id.btn_refresh);
        logo.setImageResource(R.drawable.ic_status_error);
        btnFresh.setOnClickListener(clickListener);
        tv_msg.setText(content);
        stateLayout.showLayout(view);
    }

    /**
     * 显示无网络
     *
     * @param clickListener 重新刷新按钮事件
     */
    public void showNetworkDisable(View.OnClickListener clickListener) {
        final View view = stateLayout.inflaterView(R.layout.state_net_disable);
        TextView btnFresh = (TextView) view.findViewById(R.id.btn_refresh);
        btnFresh.setOnClickListener(clickListener);
        stateLayout.showLayout(view);
    }

    /**
     * 重置界面，显示contentview
     */
    public void reset() {
        // Does nothing when the content view is already the one shown.
        stateLayout.resetView();
    }
}
