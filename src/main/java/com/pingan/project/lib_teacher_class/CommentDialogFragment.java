/*
 * Shows a bottom-anchored comment input dialog and passes the typed text back through
 * OnSendClickListener. newInstance puts the optional name being replied to into the arguments, and
 * onCreate reads it back. onCreateView then inflates the layout, wires the input and the send
 * button in initView, and sizes the window in setBottom. The send button is enabled only while the
 * input holds text. A click closes the keyboard and hands the trimmed text to the listener; the
 * dialog is not dismissed here, so closing it is left to the caller.
 */
package com.pingan.project.lib_teacher_class;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pingan.project.lib_comm.SimpleTextWatcher;
import com.pingan.project.lib_comm.utils.KeyBoardUtil;

/**
 * A simple {@link DialogFragment} subclass.
 * Use the {@link CommentDialogFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CommentDialogFragment extends DialogFragment {

    /**
     * 回调接口
     */
    OnSendClickListener onSendClickListener;

    private TextView mDialogBtnSave;
    private EditText mDialogEtContent;

    /**
     * 回复评论人昵称
     */
    private static final String ARG_PARAM1 = "Name";

    /**
     * Name of the person being replied to, read from the arguments in onCreate; it stays null when
     * the fragment was built without arguments.
     */
    private String name;
    /**
     * Context captured in onAttach; the send handler uses it to close the soft keyboard.
     */
    private Context mContext;

    public CommentDialogFragment() {
        // Required empty public constructor
    }

    /**
     * @param name 回复评论人昵称
     * @return A new instance of fragment CommentDialogFragment.
     */
    public static CommentDialogFragment newInstance(String name) {
        // Passing the name through a Bundle rather than a field lets the framework restore it when
        // it recreates the fragment with the empty constructor.
        CommentDialogFragment fragment = new CommentDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, name stays null and initView keeps the layout's own hint.
        if (getArguments() != null) {
            name = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // initView must run before setBottom returns the view, because the listeners and the hint
        // depend on the name already read in onCreate.
        View view = inflater.inflate(R.layout.dialog_video_comment, container, false);
        initView(view);
        setBottom();
        return view;
    }

    private void setBottom() {
        // getDialog() is non-null only when the fragment is shown as a dialog, so this relies on
        // the caller using show() rather than adding it as a plain fragment.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // STATE_VISIBLE opens the keyboard as soon as the dialog appears, and ADJUST_RESIZE
        // shrinks the window so the bottom-anchored input stays above the keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void initView(View v) {
        mDialogEtContent = v.findViewById(R.id.dialog_et_content);//输入框
        mDialogBtnSave = v.findViewById(R.id.dialog_btn_save);

        // For example, a name of "Li" gives the hint "回复Li:"; a null or empty name leaves the hint
        // unchanged.
        if (!TextUtils.isEmpty(name)) {
            mDialogEtContent.setHint("回复" + name + ":");
        }

        mDialogEtContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // The check uses raw length, so input made only of spaces enables the button, but
                // the text is trimmed on send and arrives as an empty string.
                if (s.length() > 0) {
                    mDialogBtnSave.setEnabled(true);
                } else {
                    mDialogBtnSave.setEnabled(false);
                }
            }
        });

        mDialogBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is closed before the callback so that whatever the listener does
                // next, such as dismissing, happens without the keyboard still open.
                KeyBoardUtil.closeSoftKeyboard(mDialogEtContent, mContext);
                onSendClickListener.onClickSend(mDialogEtContent.getText().toString().trim());
            }
        });

    }

    /**
     * The listener is not null-checked in the click handler, so it must be set before the user can
     * press send.
     */
    public void setOnListener(OnSendClickListener onListener) {
        this.onSendClickListener = onListener;
    }

    /**
     * Receives the trimmed input text each time the send button is pressed.
     */
    public interface OnSendClickListener {
        void onClickSend(String content);
    }
}
