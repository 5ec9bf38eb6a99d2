/*
 * A notice dialog fragment that shows one line of text and a single button and cannot be
 * cancelled. instance puts the text in the arguments bundle, and onCreateView inflates the layout,
 * wires the button and sizes the dialog window. The button only forwards its click to the
 * listener, so closing the dialog is left to that listener.
 */
package com.pingan.project.lib_comm.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pingan.project.lib_comm.R;
import com.pingan.project.lib_comm.utils.ScreenUtils;

import java.util.Objects;

/**
 * 一般弹窗提示
 */
public class ExitAlertDialogFragment extends DialogFragment {

    /**
     * Instances come from instance, which attaches the arguments bundle that initView reads.
     */
    private ExitAlertDialogFragment() {
    }


    /**
     * 获取ExitAlertDialogFragment实例
     *
     * @param title  描述
     * @return ExitAlertDialogFragment
     */
    public static ExitAlertDialogFragment instance(String title) {
        ExitAlertDialogFragment fragment = new ExitAlertDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * 点击事件监听接口
     */
    public interface OnClickListener {
        void onClick(View v);
    }

    /**
     * 监听成员变量
     */
    private OnClickListener listener;

    /**
     * 设置监听
     *
     * @param listener 监听
     */
    public void setListener(OnClickListener listener) {
        // Held only in this field, not in the arguments; with no listener set, the button does
        // nothing.
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_exit_dialog, container, false);
        initView(view);

        // getDialog is non-null only while the fragment is used as a dialog; otherwise
        // requireNonNull throws here.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        //获得DecorView
        assert window != null;
        // The window is set to 70% of the screen width and wraps its content height; a 1080 px
        // screen gives a width of 756 px.
        View decorView = window.getDecorView();
        //去掉边距
        decorView.setPadding(0, 0, 0, 0);
        //获得LayoutParams
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //设置宽
        layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.7);
        //设置高
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //提交属性
        window.setAttributes(layoutParams);
        return view;
    }

    /**
     * 初始化
     *
     * @param view 布局
     */
    private void initView(View view) {
        //禁止物理返回键和点击外部取消
        Objects.requireNonNull(getDialog()).setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        // The key listener returns true for every back-key event, consuming it. Together with this
        // call and the outside-touch setting, that leaves no built-in way to cancel the dialog.
        Objects.requireNonNull(getDialog()).setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        assert getArguments() != null;
        // Read under the key that instance stored; a missing key yields null, and the text view
        // then shows nothing.
        String des = getArguments().getString("title");

        TextView tv_exit_dialog_des = view.findViewById(R.id.tv_exit_dialog_des);
        TextView btn_exit_dialog_enter = view.findViewById(R.id.btn_exit_dialog_enter);
        tv_exit_dialog_des.setText(des);
        btn_exit_dialog_enter.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

}
