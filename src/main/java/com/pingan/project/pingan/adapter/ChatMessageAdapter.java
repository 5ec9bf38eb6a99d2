/*
 * Feeds TalkActivity's ListView with the messages of one chat conversation, one row per message,
 * aligned by direction and filled by message type. The constructor copies the given list and looks
 * up the conversation by username. reload replaces that copy with the conversation's full message
 * list and notifies the view; refresh and refreshSeekTo then also scroll TalkActivity's list.
 * getView reuses one row layout for every type by switching the text and image views on and off,
 * and withExpressions turns [ee_n] tokens into image spans. The context must be a TalkActivity for
 * the refresh methods, since they cast it.
 */
package com.pingan.project.pingan.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.activity.main.TalkActivity;
import com.pingan.project.pingan.util.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 聊天消息: the messages of the conversation with username, the received ones on the left with the
 * peer's picture, the sent ones on the right; text (with its [ee_n] emoji), pictures and voice
 * (a tap plays it).
 */
public class ChatMessageAdapter extends BaseAdapter {

    /**
     * Matches tokens such as [ee_12]; group 1 (ee_12) is then looked up as a drawable name.
     */
    private static final Pattern EXPRESSION = Pattern.compile("\\[(ee_\\d+)\\]");
    private final Context context;
    /**
     * Picture URL of the peer, loaded into the avatar view of every row.
     */
    private final String avatar;
    private final EMConversation conversation;
    /**
     * The adapter's own copy of the messages; reload replaces it as a whole rather than editing it
     * in place.
     */
    private List<EMMessage> messages;

    public ChatMessageAdapter(Context context, String username, String avatar, List<EMMessage> messages) {
        this.context = context;
        this.avatar = avatar;
        // Kept so reload can read the conversation's current messages again later.
        this.conversation = EMChatManager.getInstance().getConversation(username);
        // Copied, so later changes to the caller's list reach the adapter only through reload.
        this.messages = new ArrayList<>(messages);
    }

    public EMMessage getChatMessage(int position) {
        // Returns null for a position at or past the end instead of throwing; a negative position
        // still throws from List.get.
        return position < messages.size() ? messages.get(position) : null;
    }

    /** Reads the conversation again and shows its newest message. */
    public void refresh() {
        // Reloading first makes messages.size() - 1 the index of the newest entry; an empty
        // conversation gives -1.
        reload();
        ((TalkActivity) context).getListView().setSelection(messages.size() - 1);
    }

    /** Reads the conversation again and shows this position. */
    public void refreshSeekTo(int position) {
        reload();
        ((TalkActivity) context).getListView().setSelection(position);
    }

    /** Reads the conversation again. */
    public void reload() {
        // Takes a fresh snapshot of the conversation, which the adapter keeps until the next
        // reload.
        messages = new ArrayList<>(conversation.getAllMessages());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_message, parent, false);
        }
        final EMMessage message = getItem(position);
        // SEND rows are aligned to the end (right), all others to the start.
        boolean sent = message.direct == EMMessage.Direct.SEND;
        ((LinearLayout) convertView).setGravity(sent ? Gravity.END : Gravity.START);
        ImageView avatarView = (ImageView) convertView.findViewById(R.id.iv_chat_avatar);
        // Sent rows hide the avatar, but the picture is still loaded into the hidden view.
        avatarView.setVisibility(sent ? View.GONE : View.VISIBLE);
        ImageLoader.load(avatar, avatarView, R.mipmap.comment_headimg);
        ((TextView) convertView.findViewById(R.id.tv_chat_time)).setText(
                new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(message.getMsgTime())));
        TextView textView = (TextView) convertView.findViewById(R.id.tv_chat_text);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_chat_image);
        // Only IMAGE messages use the image view; every other type shows the text view.
        textView.setVisibility(message.getType() == EMMessage.Type.IMAGE ? View.GONE : View.VISIBLE);
        imageView.setVisibility(message.getType() == EMMessage.Type.IMAGE ? View.VISIBLE : View.GONE);
        // Rows are recycled, so the listener is cleared on each bind; otherwise a row that once
        // held a voice message would still play that audio when tapped.
        textView.setOnClickListener(null);
        if (message.getType() == EMMessage.Type.TXT) {
            textView.setText(withExpressions(((TextMessageBody) message.getBody()).getMessage()));
        } else if (message.getType() == EMMessage.Type.IMAGE) {
            ImageLoader.load("file://" + ((ImageMessageBody) message.getBody()).getLocalUrl(), imageView, R.mipmap.default_pic);
        } else if (message.getType() == EMMessage.Type.VOICE) {
            final VoiceMessageBody voice = (VoiceMessageBody) message.getBody();
            // A voice length of 5, for example, shows as "语音 5″".
            textView.setText("语音 " + voice.getLength() + "″");
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap creates its own player, which releases itself when playback
                    // completes.
                    MediaPlayer player = new MediaPlayer();
                    try {
                        player.setDataSource(voice.getLocalUrl());
                        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mp.release();
                            }
                        });
                        // prepare() is synchronous, so the local file is read on the UI thread
                        // before start().
                        player.prepare();
                        player.start();
                    } catch (Exception e) {
                        // On any failure the player is released at once, because no completion
                        // callback will come; the error only goes to the stack trace.
                        player.release();
                        e.printStackTrace();
                    }
                }
            });
        }
        return convertView;
    }

    /** The text with each [ee_n] shown as its emoji. */
    private CharSequence withExpressions(String text) {
        // The token characters stay in the text; each matched range is drawn as its image instead.
        SpannableString spannable = new SpannableString(text);
        Matcher m = EXPRESSION.matcher(text);
        while (m.find()) {
            // getIdentifier returns 0 when no drawable has that name, and such tokens stay plain
            // text.
            int id = context.getResources().getIdentifier(m.group(1), "drawable", context.getPackageName());
            if (id != 0) {
                spannable.setSpan(new ImageSpan(context, id), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
