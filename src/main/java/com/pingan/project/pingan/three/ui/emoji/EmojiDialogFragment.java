/*
 * Shows a comment input dialog pinned to the bottom of the screen, with an emoji panel below the
 * text field. newInstance stores an optional reply name in the arguments, onCreate reads it, and
 * onCreateView inflates the layout, wires the views and places an EmojiconsFragment in the emoji
 * container. Emoji taps and backspace come back through the two library listener interfaces and
 * edit contentEdit. The face and send buttons use separate listener classes that receive this
 * fragment, and callers register a CommentSendListener to receive the text.
 */
package com.pingan.project.pingan.three.ui.emoji;

import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.project.pingan.R;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

public class EmojiDialogFragment extends DialogFragment implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    private static final String ARG_NAME = "Name";
    EmojiconEditText contentEdit;
    FrameLayout emojiContainer;
    private TextView sendButton;
    private ImageView faceButton;

    private String replyName;
    CommentSendListener listener;
    /**
     * Callback that receives the comment string once the comment is sent.
     */
    public interface CommentSendListener {
        void onCommentSend(String commentStr);
    }

    /**
     * The name goes into the arguments, not a field, so it survives when the fragment is
     * recreated.
     */
    public static EmojiDialogFragment newInstance(String userName) {
        EmojiDialogFragment fragment = new EmojiDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_NAME, userName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            replyName = getArguments().getString(ARG_NAME);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_forum_comment, container, false);
        initViews(view);
        EmojiconsFragment emotionFragment = EmojiconsFragment.newInstance(true);
        // replace, not add, leaves only one emoji panel in the container even if the view is
        // created again.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_dialog_emoji, emotionFragment).commit();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Zero decor padding together with MATCH_PARENT width lets the dialog span the full screen
        // width at the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // STATE_VISIBLE opens the keyboard with the dialog; ADJUST_RESIZE shrinks the window so
        // the input row stays above the keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return view;
    }
    private void initViews(View view) {
        contentEdit = (EmojiconEditText) view.findViewById(R.id.dialog_forum_comment_content);

        if (!TextUtils.isEmpty(replyName)) {
            // The "回复name:" hint is set only when a reply name was given; otherwise the layout's
            // own hint stays.
            contentEdit.setHint("回复" + replyName + ":");
        }
        sendButton = (TextView) view.findViewById(R.id.tv_send_comment);
        faceButton = (ImageView) view.findViewById(R.id.iv_face);
        sendButton = (TextView) view.findViewById(R.id.tv_send_comment);
        emojiContainer = (FrameLayout) view.findViewById(R.id.fl_dialog_emoji);

        faceButton.setOnClickListener(new FaceClickListener(this));
        sendButton.setOnClickListener(new EmojiSendClickListener(this));
    }

    public void setOnCommentSendListener(CommentSendListener sendListener) {
        this.listener = sendListener;
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // EmojiconsFragment.input writes the chosen emoji into contentEdit; backspace below
        // removes from the same field.
        EmojiconsFragment.input(contentEdit, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(contentEdit);
    }


    /**
     * Package-visible state, reachable by other classes in this package such as the listener
     * classes made in initViews. The handler field is built with this fragment when the fragment
     * is constructed.
     */
    boolean emojiShown = false;
    Handler uiHandler = new UiHandler(this);
}
