/*
 * A centered pop-up for one comment that can copy its text to the clipboard and, when the
 * logged-in user wrote it, delete it. The four-argument constructor stores the comment, the list
 * position of its post and the callback. onCreate sets the layout, sizes the window and wires the
 * two buttons. onClick either copies the text or passes the post position and comment id to the
 * callback, and dismisses the dialog in both cases.
 */
package com.pingan.project.lib_circle.list.widget;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pingan.project.lib_circle.R;
import com.pingan.project.lib_circle.list.bean.CommentItem;
import com.pingan.project.lib_circle.list.listener.OnPopOperListener;
import com.pingan.project.lib_comm.bean.UserBean;
import com.pingan.project.lib_comm.utils.PreferencesUtils;

/**
 * Description 自定义评论Dialog
 */
public class CommentDialog extends Dialog implements View.OnClickListener {

    //上下文对象
    private Context mContext;
    //操作返回的Listener
    private OnPopOperListener mListener;
    //评论的数据
    private CommentItem mCommentItem;
    //评论列表所在条目的position
    private int mCirclePosition;

    /**
     * This constructor leaves the comment, position and listener unset; it keeps the context,
     * which onCreate reads to size the window.
     */
    public CommentDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public CommentDialog(Context context, CommentItem commentItem,
                         int circlePosition, OnPopOperListener listener) {
        // The comment_dialog style is applied only through this constructor, not the one-argument
        // one.
        super(context, R.style.comment_dialog);
        this.mContext = context;
        this.mCommentItem = commentItem;
        this.mCirclePosition = circlePosition;
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment);
        initWindowParams();

        initView();
    }

    private void initWindowParams() {
        //获取对话框所在的窗体
        Window dialogWindow = this.getWindow();
        //获取屏幕的高宽
        WindowManager m = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        //获取对话框当前的布局参数
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Width is 65% of the display width, so a 1080-pixel-wide screen gives (int)(1080 * 0.65)
        // = 702 pixels; the height keeps whatever the layout params already hold.
        p.width = (int) (d.getWidth() * 0.65);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(p);
    }

    private void initView() {
        TextView copyTv = (TextView) findViewById(R.id.copyTv);
        copyTv.setOnClickListener(this);
        TextView deleteTv = (TextView) findViewById(R.id.deleteTv);
        // The logged-in user is stored as a JSON string. When it is absent, userId stays empty and
        // can only match a comment whose from_uid is also empty.
        String main_user = PreferencesUtils.getString(mContext, "PREFERENCES_MAIN_USER");
        String userId = "";
        if (main_user != null) {
            UserBean userBean = new Gson().fromJson(main_user, UserBean.class);
            userId = userBean.getUser_info().getUid();
        }
        //如果是当前用户的评论，则显示删除按钮
        if (mCommentItem != null && userId.equals(mCommentItem.getFrom_uid())) {
            deleteTv.setVisibility(View.VISIBLE);
        } else {
            deleteTv.setVisibility(View.GONE);
        }
        // The listener is attached even when the button is hidden, but a GONE view receives no
        // clicks.
        deleteTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.copyTv) {
            if (mCommentItem != null) {
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(mCommentItem.getComment());
            }
            this.dismiss();
        } else if (id == R.id.deleteTv) {
            if (mCommentItem != null) {
                // Passes the list position of the post, not of the comment, together with the
                // comment id, so the receiver can locate the post and then the comment inside it.
                mListener.deleteComment(mCirclePosition, mCommentItem.getId());
            }
            this.dismiss();
        }
    }

}
