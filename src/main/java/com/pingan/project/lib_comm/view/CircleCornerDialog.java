/*
 * A rounded dialog with a title, confirm and cancel buttons, and either a text message or an
 * editable field. Callers set texts, colours, mode, dismiss behaviour and listener through the
 * setters, and the constructor's defaults apply to anything not set. Dialog creation copies these
 * fields into the views once, in initView, so setter calls after the first show do not change what
 * is displayed. Confirm hands the EditText to the listener and then dismisses unless that is
 * disabled, cancel always dismisses, and the delete icon empties the field.
 */
package com.pingan.project.lib_comm.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.pingan.project.lib_comm.R;

public class CircleCornerDialog extends AlertDialog implements View.OnClickListener {
    private String title, message, confirmText, cancelText,hint;
    /**
     * Mode switch read in initView: 0 shows the text message, and any other value shows the edit
     * row.
     */
    private int visible = 0;
    /**
     * When false, tapping confirm runs the listener but leaves the dialog open; cancel still
     * closes it.
     */
    private boolean dismisssEnable = true;
    private TextView tvConfirm, tvCancel;
    private EditText etMessage;
    private ImageView ivDelete;
    private ConfirmListener confirmListener;
    private int titleColorBg, confirmColorBg, cancelColorBg, confirmTextColor, cancelTextColor;

    public CircleCornerDialog(@NonNull Context context) {
        super(context);
        init();
    }

    /**
     * Defaults are set in the constructor, so any setter called before the first show overrides
     * them; message and hint stay null unless they are set.
     */
    private void init() {
        title = "温馨提示";
        confirmText = "确定";
        cancelText = "取消";
        titleColorBg = Color.parseColor("#FFFFFF");
        confirmColorBg = Color.parseColor("#FFFFFF");
        cancelColorBg = Color.parseColor("#FFFFFF");
        confirmTextColor = Color.parseColor("#666666");
        cancelTextColor = Color.parseColor("#666666");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_circle_dialog_layout);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // A fully transparent window background leaves only the layout's own drawn shape
            // visible.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        // Touches outside the window do not close the dialog.
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();

        //获取当前Activity所在的窗体
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        //获取对话框当前的参数值
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Width is 85% of the display width, truncated to int: a 1080 px wide display gives 918
        // px. Height keeps the window's existing value.
        double width = display.getWidth() * 0.85;
        p.width = (int) width;
        getWindow().setAttributes(p);
    }


    private void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvDes = findViewById(R.id.tv_des);
        etMessage = findViewById(R.id.et_message);
        ivDelete = findViewById(R.id.iv_delete);
        LinearLayout llEdit = findViewById(R.id.ll_edit);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel = findViewById(R.id.tv_cancel);
        tvTitle.setText(title);
        tvDes.setText(message);
        tvConfirm.setText(confirmText);
        tvCancel.setText(cancelText);
        tvConfirm.setTextColor(confirmTextColor);
        tvCancel.setTextColor(cancelTextColor);
        tvTitle.setBackgroundColor(titleColorBg);
        tvConfirm.setBackgroundColor(confirmColorBg);
        tvCancel.setBackgroundColor(cancelColorBg);
        // In edit mode the hint is written as the field's real text, so the listener reads it back
        // unchanged if the user does not edit it.
        if (visible == 0) {
            //文字提示
            etMessage.setVisibility(View.GONE);
            tvDes.setVisibility(View.VISIBLE);
        } else {
            //输入
            llEdit.setVisibility(View.VISIBLE);
            etMessage.setText(hint);
        }
    }

    private void initEvent() {
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setHintMessage(String message) {
        this.hint = message;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setConfirmTextColor(int color) {
        this.confirmTextColor = color;
    }

    public void setCancelTextColor(int color) {
        this.cancelTextColor = color;
    }

    public void setTitleBg(int color) {
        this.titleColorBg = color;
    }

    public void setConfirmBg(int color) {
        this.confirmColorBg = color;
    }

    /**
     * 0 selects the text message and any other value the edit field; this only takes effect if
     * called before the first show.
     */
    public void setViewVisible(int isEdit) {
        this.visible = isEdit;
    }

    public void setDismisssEnabel(boolean dismisssEnbale) {
        this.dismisssEnable = dismisssEnbale;
    }

    public void setCancelBg(int color) {
        this.cancelColorBg = color;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_confirm) {
            // The listener is called without a null check, so setConfirmListener must run before
            // confirm can be tapped. In text mode it still receives the hidden EditText.
            confirmListener.onConfirmClick(etMessage);
            if (dismisssEnable) {
                dismiss();
            }
        } else if (viewId == R.id.tv_cancel) {
            dismiss();
        } else if (viewId == R.id.iv_delete) {
            // Clears only the field's text; the dialog stays open.
            etMessage.setText("");
        }
    }

    public interface ConfirmListener {
        void onConfirmClick(EditText view);
    }
}
