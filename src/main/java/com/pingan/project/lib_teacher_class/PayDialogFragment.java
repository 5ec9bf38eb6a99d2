/*
 * Shows a centred confirmation dialog that displays a price and reports only a confirmation.
 * newInstance stores the amount string in the arguments, and onCreate reads it back. onCreateView
 * inflates the layout, fills the amount label and the buttons in initView, and sizes the window in
 * setBottom. Confirm dismisses the dialog, then calls OnScoreClickListener.onSure if a listener is
 * set. Cancel only dismisses, so the caller gets no callback for a refusal.
 */
package com.pingan.project.lib_teacher_class;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pingan.project.lib_comm.utils.ScreenUtils;

/**
 * A simple {@link DialogFragment} subclass.
 * Use the {@link PayDialogFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PayDialogFragment extends DialogFragment {

    /**
     * Cached result of getDialog() from setBottom; it is not read anywhere else in this class.
     */
    private Dialog dialog;

    /**
     * Optional callback; the confirm handler checks it for null, so the dialog also works without
     * one.
     */
    public OnScoreClickListener onScoreClickListener;

    private TextView tv_pay_score;
    private TextView mBtnConfirm;
    private TextView mBtnCancel;
    /**
     * Context captured in onAttach and used for inflation instead of the inflater passed to
     * onCreateView.
     */
    private Context mContext;

    public PayDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    private static final String ARG_PARAM1 = "param1";

    /**
     * Amount text from the arguments, shown with a "学币" suffix.
     */
    private String mParam1;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment PayDialogFragment.
     */
    public static PayDialogFragment newInstance(String param1) {
        PayDialogFragment fragment = new PayDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The layout is inflated against container without attaching, because the DialogFragment
        // attaches the returned view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay, container, false);

        initView(view);

        setBottom();

        return view;
    }

    /**
     * Despite the name, the window is centred, not bottom-anchored; only the width is fixed.
     */
    private void setBottom() {
        dialog = getDialog();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        //去掉decorView默认的Padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        int width = ScreenUtils.getScreenWidth();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width is 80% of the screen, truncated to int; for example, a 1080 px screen gives
        // 864 px.
        lp.width = (int) (width * 0.8);
        window.setAttributes(lp);
    }

    private void initView(View v) {
        tv_pay_score = v.findViewById(R.id.tv_pay_score);
        // The suffix is appended directly; for example, "20" shows as "20学币".
        tv_pay_score.setText(mParam1 + "学币");

        mBtnConfirm = v.findViewById(R.id.btn_confirm);
        mBtnCancel = v.findViewById(R.id.btn_cancel);

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so the listener runs with the
                // dialog already closing.
                dismiss();
                if (onScoreClickListener != null) {
                    onScoreClickListener.onSure();
                }
            }
        });

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports nothing to the listener.
                dismiss();
            }
        });
    }

    public void setOnScoreClickListener(OnScoreClickListener onScoreClickListener) {
        this.onScoreClickListener = onScoreClickListener;
    }

    /**
     * onSure is called once per confirm click, after dismissal.
     */
    public interface OnScoreClickListener {
        void onSure();
    }

}
