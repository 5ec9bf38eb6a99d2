/*
 * Shows a centred rating dialog whose confirm button reports the chosen score. There are no
 * arguments; onAttach keeps the context, onCreateView inflates the layout, wires the rating bar
 * and buttons in initView, and sizes the window in setBottom. Each rating change updates startNum
 * and the score label, and confirm dismisses the dialog before passing startNum to the optional
 * listener.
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
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pingan.project.lib_comm.utils.ScreenUtils;

public class ScoreDialogFragment extends DialogFragment {

    /**
     * Cached result of getDialog() from setBottom.
     */
    private Dialog dialog;

    /**
     * Optional; the confirm handler checks it for null.
     */
    public OnScoreClickListener onScoreClickListener;

    private TextView mTvScore;
    private TextView mBtnConfirm;
    private TextView mBtnCancel;
    private Context mContext;
    private RatingBar mRating;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * Score reported when the user confirms without touching the rating bar, so an untouched
     * dialog submits 5.
     */
    private float startNum = 5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The context from onAttach is used for inflation rather than the inflater argument.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_score, container, false);

        initView(view);

        setBottom();

        return view;
    }

    private void setBottom() {
        dialog = getDialog();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        //去掉decorView默认的Padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        int width = ScreenUtils.getScreenWidth();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is 80% of the screen width, truncated; for example, 720 px gives 576 px.
        lp.width = (int) (width * 0.8);
        window.setAttributes(lp);
    }

    private void initView(View v) {
        mRating = v.findViewById(R.id.rating);
        mTvScore = v.findViewById(R.id.tv_score);

        mBtnConfirm = v.findViewById(R.id.btn_confirm);
        mBtnCancel = v.findViewById(R.id.btn_cancel);

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then the current startNum is delivered.
                dismiss();
                if (onScoreClickListener != null) {
                    onScoreClickListener.onScore(startNum);
                }
            }
        });

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The fromUser flag is ignored, so programmatic changes to the bar also overwrite startNum
        // and the label.
        mRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                startNum=rating;
                // The label shows the float form; for example, a rating of 4 shows "4.0".
                mTvScore.setText(String.valueOf(rating));
            }
        });
    }

    public void setOnScoreClickListener(OnScoreClickListener onScoreClickListener) {
        this.onScoreClickListener = onScoreClickListener;
    }


    /**
     * Receives the rating value held when confirm is pressed.
     */
    public interface OnScoreClickListener {
        void onScore(float score);
    }

}
