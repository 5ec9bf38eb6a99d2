/*
 * Shows a full-screen popup from a caller-supplied layout at the bottom of an activity, and dims
 * that activity's window while the popup is up. All state is static, so one popup exists at a
 * time. newBuilder hands out the shared Builder, and setView and setViewOnClickListener configure
 * it. build inflates the layout, creates the PopupWindow, starts the dim and passes the popup to
 * the listener, and showAtBottom then displays it. Worker threads change alpha in 0.01 steps and
 * post each value to a Handler that applies it to the window. Any dismissal fades back to full
 * opacity, after which the static references are cleared.
 */
package com.pingan.project.lib_comm.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.pingan.project.lib_comm.R;

public class CommonPopWindow {
    private static Builder mBuilder = null;
    private static PopupWindow mPopupWindow;

    private static Activity activity;
    private static Window mWindow;

    private static View mContentView;//显示内容视图

    /**
     * Current window alpha, shared by both fades; an exit fade resumes from wherever an
     * interrupted enter fade stopped.
     */
    private static float alpha = 1.0f;

    /**
     * Bumped at the start of each fade. A running fade loop compares it with the value it captured
     * and stops once a newer fade has begun: the enter fade captures 1, a dismissal starts the
     * exit fade with 2, and the enter loop breaks at its next step.
     */
    private static int alphaGeneration;

    private static synchronized int nextAlphaGeneration() {
        return ++alphaGeneration;
    }

    /**
     * Bound to the looper of the thread that first loads this class, so window attributes are
     * changed in handleMessage on that thread and not on the fade threads.
     */
    private static Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // 要做的事情
            if (msg.what == 1) {
                backgroundAlpha((float) msg.obj);
            }
        }
    };


    /**
     * Each build creates an instance here, which also replaces the shared Builder, so the next
     * newBuilder call returns an empty one.
     */
    private CommonPopWindow() {
        //私有化构造器，使得外界无法访问此类
        mBuilder = new Builder();
    }

    public static class Builder implements PopupWindow.OnDismissListener {

        private Context mContext;
        private int mLayoutResId;

        private ViewClickListener mListener;


        public Builder() {
        }


        public CommonPopWindow build(Context context) {

            mContext = context;
            // The context must be an Activity; any other Context fails this cast with a
            // ClassCastException.
            activity = (Activity) mContext;

            CommonPopWindow commonPopWindow = new CommonPopWindow();

            initView();

            //设置子View点击事件监听器，使外界能够处理View的点击逻辑
            if (mListener != null && mLayoutResId != 0) {
                // Runs after initView, so the listener receives the new popup and content view and
                // can wire the layout's other children.
                mListener.popupChildView(mPopupWindow, mContentView);
            }
            return commonPopWindow;
        }

        /**
         * 1、初始化布局设置对话框
         */
        private void initView() {
            // 绑定布局
            mContentView = LayoutInflater.from(mContext).inflate(mLayoutResId, null);
            // The layout must contain views with ids view and tv_cancel. Touching the first or
            // clicking the second dismisses the popup.
            View dismissView = mContentView.findViewById(R.id.view);
            TextView tvCancel = mContentView.findViewById(R.id.tv_cancel);

            mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setTouchable(true);
            mPopupWindow.setFocusable(true);

            // 是否能响应外面的点击事件
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

            dismissView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mPopupWindow.dismiss();
                    // Returning true consumes the touch, so the first down event on that view
                    // already closes the popup.
                    return true;
                }
            });

            // 动画效果
            mPopupWindow.setAnimationStyle(R.style.pop_anim);

            if (mPopupWindow.isShowing()) {
                return;
            }
            if (activity != null) {
                enterAlpha();
            }

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });

            // Every dismissal path, including ones started by the PopupWindow itself, runs the
            // static dismiss and so the fade back.
            mPopupWindow.setOnDismissListener(this);
            mPopupWindow.update();
        }

        @Override
        public void onDismiss() {
            dismiss();
        }


        /**
         * 4、设置点击事件监听器
         */
        public Builder setViewOnClickListener(ViewClickListener listener) {
            this.mListener = listener;
            return this;
        }

        /**
         * 2、设置显示视图
         */
        public Builder setView(@LayoutRes int resLayoutId) {
            mContentView = null;
            this.mLayoutResId = resLayoutId;
            return this;
        }
    }

    /**
     * 3、子View点击事件监听接口
     */
    public interface ViewClickListener {
        void popupChildView(PopupWindow mPopupWindow, View contentView);
    }

    /**
     * 设置窗口显示
     */
    public void showAtBottom(View rootview) {
        // Does nothing once the static popup has been cleared after a dismissal, so each showing
        // needs a new build.
        if (mPopupWindow != null) {
            mPopupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        }
    }

    public static void dismiss() {
        // Fades back only when the popup is gone and the window was dimmed at least once. Calling
        // dismiss while the popup shows skips this step and dismisses the popup; the resulting
        // onDismiss then calls back in and takes this branch.
        if (mWindow != null && (mPopupWindow == null || !mPopupWindow.isShowing())) {
            exitAlpha();
        }
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private static void enterAlpha() {
        final int generation = nextAlphaGeneration();
        new Thread(new Runnable() {
            public void run() {
                // Lowers alpha from 1.0 toward 0.5 in about 50 steps, each at least 4 ms apart.
                while (alpha > 0.5f) {
                    try {
                        Thread.sleep(4);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Log.d("HeadPortrait", "alpha==:" + alpha);
                    synchronized (CommonPopWindow.class) {
                        if (generation != alphaGeneration) {
                            break;
                        }
                        Message message = mHandler.obtainMessage();
                        message.what = 1;
                        alpha -= 0.01f;
                        message.obj = alpha;
                        mHandler.sendMessage(message);
                    }
                }

            }
        }).start();
    }

    private static void exitAlpha() {
        final int generation = nextAlphaGeneration();
        new Thread(new Runnable() {
            public void run() {
                // The loop ends only after alpha reaches 1 or more, so its last posted value
                // triggers the cleanup in backgroundAlpha, unless a newer fade cut it short.
                while (alpha < 1) {
                    try {
                        Thread.sleep(4);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Log.d("HeadPortrait", "alpha:" + alpha);
                    synchronized (CommonPopWindow.class) {
                        if (generation != alphaGeneration) {
                            break;
                        }
                        Message message = mHandler.obtainMessage();
                        message.what = 1;
                        alpha += 0.01f;
                        message.obj = alpha;
                        mHandler.sendMessage(message);
                    }
                }
            }
        }).start();
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private static void backgroundAlpha(float f) {
        // Uses the activity stored by build. The window reference is kept so dismiss can tell that
        // a dim has started.
        mWindow = activity.getWindow();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.alpha = f;
        mWindow.setAttributes(params);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Once the fade back is done and no popup shows, the activity, its window and the popup
        // are let go.
        if (f >= 1 && (mPopupWindow == null || !mPopupWindow.isShowing())) {
            activity = null;
            mWindow = null;
            mPopupWindow = null;
            mContentView = null;
        }
    }


    /**
     * 创建Builder，开始设置Pop的默认值
     */
    public static Builder newBuilder() {
        if (mBuilder == null) {

            mBuilder = new Builder();
        }
        return mBuilder;
    }

}
