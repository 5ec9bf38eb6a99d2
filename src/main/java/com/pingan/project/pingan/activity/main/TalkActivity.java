/*
 * Runs a one-to-one chat screen on the chat SDK for the friend id passed in the launch intent. The
 * screen loads that conversation and lists it through ChatMessageAdapter. It sends text with
 * inline emoji images, held-button voice clips, gallery images and camera photos, each by adding a
 * message to the conversation and refreshing the adapter. SDK events reach eventListener, which is
 * registered in initViews and onRestart and removed in onStop. Delivery acks come in through a
 * receiver registered in onResume and removed in onPause. VoiceRecorder posts volume changes back
 * through handler, and each completed send calls setResult(RESULT_OK) so the calling screen can
 * tell that the chat changed.
 */
package com.pingan.project.pingan.activity.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.MediaStore;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.VoiceRecorder;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.adapter.ChatMessageAdapter;
import com.pingan.project.pingan.adapter.ExpressionGridAdapter;
import com.pingan.project.pingan.adapter.ExpressionPagerAdapter;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.util.AppUtil;
import com.pingan.project.pingan.util.DialogUtil;
import com.pingan.project.pingan.util.LogUtil;
import com.pingan.project.pingan.util.ToastUtil;
import com.pingan.project.pingan.view.ExpandGridView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TalkActivity extends BaseTitleActivity {
    /**
     * TYPE_CHAT is the only chat type this screen loads. loadConversation and the pull-to-refresh
     * listener skip their loading for any other chatType.
     */
    public static final int TYPE_CHAT = 1;
    /**
     * These request codes are passed to startActivityForResult and matched in onActivityResult.
     * RESULT_FINISH is a result code from another screen that makes this one close.
     */
    public static final int REQUEST_PICK_IMAGE = 19;
    public static final int REQUEST_CAMERA = 2;
    public static final int RESULT_FINISH = 7;
    /**
     * 1 pairs with AudioManager.MODE_NORMAL and the header label 听筒. 2 pairs with MODE_IN_CALL and
     * the label 外放. Each tap on the header's right text flips between the two.
     */
    private int audioMode = 1;
    private boolean pendingSend = false;
    /**
     * The first pull-to-refresh clears this flag, and nothing in this class sets it back.
     */
    private boolean scrollToBottom = true;
    int chatType = TYPE_CHAT;
    EMConversation conversation;
    String friendUserName;//toChatUsername
    /**
     * Page size for pulling older messages from the database, used both when the screen opens and
     * on each pull-to-refresh.
     */
    int maxLoadCount = 10;
    public static final String EMOB_IMG_TAG = "EASEMOBIMG";
    SwipeRefreshLayout swipeRefreshLayout;

    private String userNickname;
    private String userAvatar;
    Drawable[] recordingDrawables;
    private ViewPager viewPager;
    private InputMethodManager inputMethodManager;
    private List<String> expressionNames;
    private RelativeLayout moreContainer;
    private LinearLayout faceContainer;
    private ImageView emojiButton;
    private ImageView voiceButton;
    private ImageView picButton;
    private ImageView softKeyboardButton;
    Button pressToSpeakButton;
    EditText inputEditText;
    TextView sendButton;
    ImageView moreButton;
    ImageView recordingButton;
    ChatMessageAdapter chatAdapter;
    private ListView chatListView;
    private AnimationDrawable recordingAnimation;
    private VoiceRecorder voiceRecorder;
    private PowerManager.WakeLock wakeLock;
    /**
     * Receives VoiceRecorder's VOLUME_CHANGED messages. arg1 picks a frame from recordingDrawables
     * and arg2 gives the seconds left. Example: arg1=2 with arg2=15 shows "上滑取消 剩余时间15秒".
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case VoiceRecorder.VOLUME_CHANGED:
                    // 录音音量改变
                    recordingButton.setImageDrawable(recordingDrawables[msg.arg1]);
                    // An arg1 of 2 shows the live countdown from arg2, and values above 2 show the
                    // release-to-cancel prompt. Lower values show the fixed 60-second text.
                    if (msg.arg1 == 2) {
                        pressToSpeakButton.setText("上滑取消 剩余时间"+msg.arg2+"秒");
                    } else if (msg.arg1 >2) {
                        pressToSpeakButton.setText("松开手指取消发送");
                    } else {
                        pressToSpeakButton.setText("上滑取消 剩余时间60秒");
                    }
                    break;

                default:
                    break;
            }

        }
    };


    /**
     * In-memory message list. It is replaced from conversation.getAllMessages() when the chat list
     * is built and again on each new-message event.
     */
    List<EMMessage> messages = new ArrayList<EMMessage>();
    /**
     * Pull-to-refresh loads up to maxLoadCount older messages, anchored at the first message the
     * adapter holds. When the adapter is empty, it falls back to the conversation's first
     * in-memory message.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            if (scrollToBottom) {
                scrollToBottom = false;
            }
            List<EMMessage> messages;
            EMMessage firstLocalMsg = chatAdapter.getChatMessage(0);
            if (firstLocalMsg == null) {
                List<EMMessage> localMsgList;
                localMsgList = conversation.getAllMessages();
                if (localMsgList != null && localMsgList.size() > 0) {
                    firstLocalMsg = localMsgList.get(0);
                }

            }
            // Other chat types return here without loading anything and without stopping the
            // spinner.
            if (chatType == TYPE_CHAT) {
                if (firstLocalMsg != null) {
                    messages = conversation.loadMoreMsgFromDB(firstLocalMsg.getMsgId(), maxLoadCount);
                } else {
                    // With no anchor message at all, the load is asked for with a null id and a
                    // count of 0.
                    messages = conversation.loadMoreMsgFromDB(null, 0);
                }
            } else {
                return;
            }

            // The index passed is that of the last loaded message. For example, a batch of 10
            // gives refreshSeekTo(9). An empty or null batch skips repositioning.
            if (messages != null && messages.size() != 0) {
                chatAdapter.refreshSeekTo(messages.size() - 1);
            }
            swipeRefreshLayout.setRefreshing(false);
        }
    };
    /**
     * Path of the empty file that takePhoto creates for the camera to write into. onActivityResult
     * reads it back for REQUEST_CAMERA.
     */
    private String imagePath;
    public String uploadPath;


    @Override
    public String getPageName() {
        return "TalkActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_talk2;
    }

    @Override
    protected void initViews() {
        // audioManager must be set before the header toggle can be tapped, since onClick switches
        // its mode.
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // The listener is registered here, when the views are set up, removed in onStop and
        // registered again in onRestart.
        registerEventListener();
        // friendUserName names the conversation to load and is the receipt target of every
        // outgoing message. It must be read before initChatList runs.
        friendUserName = getIntent().getStringExtra("friendUserName");
        userNickname = getIntent().getStringExtra("userNickname");
        userAvatar = getIntent().getStringExtra("userAvatar");
        if (!TextUtils.isEmpty(userNickname)) {
            titleText.setText(userNickname);
        } else {
            titleText.setText("聊天中");
        }
        // The header's right text becomes the earpiece/speaker toggle. Its taps arrive in onClick.
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("听筒");
        rightText.setOnClickListener(this);
        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);

        // The dim wake lock is acquired when a voice press starts. It is released on release of
        // the button, on a failed recording start, and in onPause.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "pajx");
        // bindViews must run before initChatList, which sets the adapter on chatListView.
        bindViews();
        initChatList();
    }

    private void bindViews() {

        viewPager = (ViewPager) findViewById(R.id.vPager);
        // The three recording frames, indexed by the handler's msg.arg1.
        recordingDrawables = new Drawable[]{
                getResources().getDrawable(R.drawable.contact_recording1),
                getResources().getDrawable(R.drawable.contact_recording2),
                getResources().getDrawable(R.drawable.contact_recording3),
        };
        //chat
        moreButton = (ImageView) findViewById(R.id.btn_more);
        moreContainer = (RelativeLayout) findViewById(R.id.ll_btn_container);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_talk);
        chatListView = (ListView) findViewById(R.id.lv_talk_content);
        emojiButton = (ImageView) findViewById(R.id.iv_talk_emoji);
        picButton = (ImageView) findViewById(R.id.iv_talk_pic);
        inputEditText = (EditText) findViewById(R.id.et_talk_text);
        voiceButton = (ImageView) findViewById(R.id.iv_talk_voice);
        sendButton = (TextView) findViewById(R.id.iv_talk_send);
        softKeyboardButton = (ImageView) findViewById(R.id.iv_talk_soft);
        recordingButton = (ImageView) findViewById(R.id.iv_talk_recording);
        pressToSpeakButton = (Button) findViewById(R.id.btn_press_to_speak);//long click to record voice

        //chat
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        // textWatcher shows the send button only while the field holds text.
        inputEditText.addTextChangedListener(textWatcher);
        inputEditText.setOnClickListener(this);
        pressToSpeakButton.setOnClickListener(this);
        recordingButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        softKeyboardButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        picButton.setOnClickListener(this);
        // Press, move and release on the talk button go to VoiceTouchListener. Plain taps on the
        // same button still reach onClick.
        pressToSpeakButton.setOnTouchListener(new VoiceTouchListener());
        // The recorder posts its volume updates to handler, which redraws the recording icon and
        // the prompt text.
        voiceRecorder = new VoiceRecorder(handler);
        initExpressionViews();


    }

    private void initExpressionViews() {
        inputMethodManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        faceContainer = (LinearLayout) findViewById(R.id.ll_face_container);
        // Builds 35 names, ee_1 to ee_35. Page 1 takes the first 20 and page 2 the remaining 15.
        expressionNames = getExpressionNames(35);//加载表情names
        List<View> lv = new ArrayList<View>();
        View gv1 = createExpressionPage(1);
        View gv2 = createExpressionPage(2);
        lv.add(gv1);
        lv.add(gv2);
        viewPager.setAdapter(new ExpressionPagerAdapter(lv));//init expressions
    }

    /**
     * When no conversation could be loaded, this returns early and leaves chatAdapter null.
     * onResume checks for that case.
     */
    private void initChatList() {
        loadConversation();
        if (conversation == null) {
            return;
        }
        messages = conversation.getAllMessages();
        chatAdapter = new ChatMessageAdapter(this, friendUserName, userAvatar, messages);
        chatListView.setAdapter(chatAdapter);
        chatAdapter.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Priority 5 together with abortBroadcast in the receiver means that receivers of lower
        // priority do not get the same ordered ack broadcast.
        IntentFilter deliveryAckMessageIntentFilter = new IntentFilter(EMChatManager.getInstance().getDeliveryAckMessageBroadcastAction());
        deliveryAckMessageIntentFilter.setPriority(5);
        registerReceiver(deliveryAckReceiver, deliveryAckMessageIntentFilter);

        if (chatAdapter != null) {
            chatAdapter.reload();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(deliveryAckReceiver);
        if (wakeLock.isHeld())
            wakeLock.release();
        // Leaving the foreground throws away any recording in progress and restores the input bar,
        // so no half-recorded clip survives a pause.
        try {
            if (voiceRecorder.isRecording()) {
                // 停止录音
                voiceRecorder.discardRecording();
                resetRecordingUi();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the chat-type conversation for friendUserName. If the lookup throws, it shows a toast
     * and finishes the screen. Otherwise it marks every message read and tops up memory from the
     * database.
     */
    protected void loadConversation() {
        if (chatType == TYPE_CHAT) {
            try {
                conversation = EMChatManager.getInstance().getConversationByType(friendUserName, EMConversation.EMConversationType.Chat);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show(TalkActivity.this, "聊天不可用，请重新登陆");
                finish();//未登录，退出
                return;
            }
        }
        conversation.markAllMessagesAsRead();
        // 从数据库补充加载消息到内存
        List<EMMessage> msgs = conversation.getAllMessages();
        int msgCount = msgs != null ? msgs.size() : 0;
        // Loads more only when the database holds more than memory and memory has fewer than
        // maxLoadCount. Example: 3 in memory and 50 stored loads up to 10 more, anchored at the
        // first in-memory message's id.
        if (msgCount < conversation.getAllMsgCount() && msgCount < maxLoadCount) {
            String msgId = null;
            if (msgs != null && msgs.size() > 0) {
                msgId = msgs.get(0).getMsgId();
            }
            if (chatType == TYPE_CHAT) {
                conversation.loadMoreMsgFromDB(msgId, maxLoadCount);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Switches the input bar to voice mode: the text field, voice and emoji buttons are
            // hidden, and the hold-to-talk and keyboard buttons are shown.
            case R.id.iv_talk_voice:
                LogUtil.debug("click iv_talk_voice");
                inputEditText.setVisibility(View.GONE);
                voiceButton.setVisibility(View.GONE);
                emojiButton.setVisibility(View.GONE);
                pressToSpeakButton.setVisibility(View.VISIBLE);
                pressToSpeakButton.setText("请按住录音");
                softKeyboardButton.setVisibility(View.VISIBLE);

                break;

            case R.id.iv_talk_recording:
                recordingButton.setVisibility(View.GONE);
                pressToSpeakButton.setText("请按住录音");
                softKeyboardButton.setVisibility(View.VISIBLE);
                break;
            // Returns to text mode by reversing the voice-mode switch.
            case R.id.iv_talk_soft:
                softKeyboardButton.setVisibility(View.GONE);
                pressToSpeakButton.setVisibility(View.GONE);
                inputEditText.setVisibility(View.VISIBLE);
                voiceButton.setVisibility(View.VISIBLE);
                break;
            case R.id.et_talk_text:
                faceContainer.setVisibility(View.GONE);
                moreContainer.setVisibility(View.GONE);
                break;
            // Toggles the emoji panel. Opening it also closes the more panel and the keyboard and
            // forces text mode, so the field is visible to receive emoji.
            case R.id.iv_talk_emoji:
                if (faceContainer.getVisibility() == View.VISIBLE) {
                    faceContainer.setVisibility(View.GONE);
                } else {
                    faceContainer.setVisibility(View.VISIBLE);
                    moreContainer.setVisibility(View.GONE);
                    hideKeyboard();
                    softKeyboardButton.setVisibility(View.GONE);
                    recordingButton.setVisibility(View.GONE);
                    pressToSpeakButton.setVisibility(View.GONE);
                    inputEditText.setVisibility(View.VISIBLE);
                    voiceButton.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.iv_talk_send:
                // Input is trimmed, so a field holding only spaces sends nothing.
                String content = inputEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    sendText(friendUserName, content);
                }
                break;
            case R.id.iv_talk_pic:
                pickImage();
                break;
            case R.id.btn_picture:
                takePhoto();
                break;

            // Flips audioMode and the routing mode together, keeping the label in step with the
            // current state.
            case R.id.iv_head_right:
                if (audioMode == 1) {
                    rightText.setText("外放");
                    audioMode = 2;
                    audioManager.setMode(AudioManager.MODE_IN_CALL);
                } else {
                    rightText.setText("听筒");
                    audioMode = 1;
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Opens the call screen only when the chat manager reports a connection. Afterwards,
     * toggleMore closes the more panel if it was open, or opens it otherwise.
     */
    public void VideoCall(View view) {
        if (!EMChatManager.getInstance().isConnected())
            ToastUtil.show(TalkActivity.this, "无法链接");
        else {
            startActivity(new Intent(TalkActivity.this, VideoCallActivity.class).putExtra("username", friendUserName).putExtra("isComingCall", false));
            toggleMore(null);
        }
    }

    /**
     * 显示或隐藏图标按钮页
     */
    public void toggleMore(View view) {
        // Opening the more panel forces text mode and closes the emoji panel and the keyboard, so
        // only one panel shows at a time.
        int moreVisibility = moreContainer.getVisibility();
        LogUtil.info("===moreVisibility:" + moreVisibility);
        if (moreVisibility == View.VISIBLE) {
            hideMorePanel();
        } else {//隐藏表情键盘
            showMorePanel();
            emojiButton.setVisibility(View.VISIBLE);
            inputEditText.setVisibility(View.VISIBLE);
            voiceButton.setVisibility(View.VISIBLE);
            softKeyboardButton.setVisibility(View.GONE);
            pressToSpeakButton.setVisibility(View.GONE);
            recordingButton.setVisibility(View.GONE);
            faceContainer.setVisibility(View.GONE);
            hideKeyboard();
        }
    }

    private void showMorePanel() {
        moreContainer.setVisibility(View.VISIBLE);
    }

    private void hideMorePanel() {
        moreContainer.setVisibility(View.GONE);
    }

    //选择图片
    public void pickImage() {
        Intent imageIntent;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            imageIntent = new Intent(Intent.ACTION_GET_CONTENT);
            imageIntent.setType("image/*");
        } else {
            imageIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(imageIntent, REQUEST_PICK_IMAGE);
    }

    private void stopRecordingAnimation() {
        if (recordingAnimation != null && recordingAnimation.isRunning()) {
            recordingAnimation.stop();
        }
    }

    /**
     * Hides the recording indicator and brings back the keyboard button, undoing the layout set
     * when a press starts.
     */
    private void resetRecordingUi() {
        recordingButton.setVisibility(View.GONE);
        softKeyboardButton.setVisibility(View.VISIBLE);
    }

    //发送文字
    private void sendText(String toChatUsername, String message) {
        // Looks the conversation up again by name and stores it in the field. It then adds a TXT
        // message addressed through setReceipt. Clearing the field afterwards fires textWatcher,
        // which hides the send button.
        conversation = EMChatManager.getInstance().getConversation(toChatUsername);
        EMMessage textMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
        TextMessageBody txtBody = new TextMessageBody(message);
        textMessage.addBody(txtBody);
        textMessage.setReceipt(toChatUsername);
        conversation.addMessage(textMessage);
        chatAdapter.refresh();
        inputEditText.setText("");//发送完清空
        setResult(RESULT_OK);
    }

    /**
     * Does nothing when the recorded file is missing. The length arrives as text and is parsed
     * back to an int. A non-numeric value throws, is caught, and no message is added.
     */
    private void sendVoice(String filePath, String fileName, String length, boolean isResend) {
        if (!(new File(filePath).exists())) {
            return;
        }
        try {
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
            message.setReceipt(friendUserName);
            int len = Integer.parseInt(length);
            VoiceMessageBody body = new VoiceMessageBody(new File(filePath), len);
            message.addBody(body);
            conversation.addMessage(message);
            chatAdapter.refresh();
            setResult(RESULT_OK);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Drives press-and-hold recording. A press starts the recorder, moves update the prompt, and a
     * release either discards the clip or stops and sends it. Any other action discards the
     * recording.
     */
    class VoiceTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    LogUtil.warn("down---ACTION_DOWN");
                    // Without an SD card, it returns false from ACTION_DOWN, so the view gets no
                    // further events for this gesture.
                    if (!AppUtil.hasSdCard()) {
                        ToastUtil.show(TalkActivity.this, "Send_voice_need_sdcard_support");
                        return false;
                    }
                    try {
                        pressToSpeakButton.setText("上滑取消 剩余时间60秒");
                        pressToSpeakButton.setPressed(true);
                        softKeyboardButton.setVisibility(View.GONE);
                        recordingButton.setVisibility(View.VISIBLE);
                        wakeLock.acquire();
                        voiceRecorder.startRecording(null, friendUserName, getApplicationContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                        pressToSpeakButton.setPressed(false);
                        pressToSpeakButton.setText("点击录音");
                        resetRecordingUi();
                        if (wakeLock.isHeld())
                            wakeLock.release();
                        if (voiceRecorder != null) {
                            voiceRecorder.discardRecording();
                        }
                        ToastUtil.show(TalkActivity.this, "录音失败");
                        return false;
                    }

                    return true;
                case MotionEvent.ACTION_MOVE: {
                    // Event y is relative to the button, so a negative y means the finger has
                    // moved above its top edge.
                    if (event.getY() < 0) {
                        pressToSpeakButton.setText("松开手指取消发送");
                    } else {
                        pressToSpeakButton.setText("上滑取消 剩余时间60秒");
                    }
                    return true;
                }
                case MotionEvent.ACTION_UP:
                    pressToSpeakButton.setPressed(false);
                    pressToSpeakButton.setText("请点击发送");
                    if (wakeLock.isHeld())
                        wakeLock.release();
                    // The same above-the-button test decides whether release discards or sends.
                    if (event.getY() < 0) {
                        // discard the recorded audio.
                        voiceRecorder.discardRecording();
                    } else {
                        // stop recording and send voice file
                        try {
                            // A positive length sends the clip. The one specific negative code
                            // shows the permission toast, and 0 or any other value shows the
                            // too-short toast.
                            int length = voiceRecorder.stopRecoding();
                            if (length > 0) {
                                sendVoice(voiceRecorder.getVoiceFilePath(), voiceRecorder.getVoiceFileName(friendUserName),
                                        Integer.toString(length), false);
                            } else if (length == -1011) {
                                ToastUtil.show(TalkActivity.this, "Recording_without_permission");
                            } else {
                                ToastUtil.show(TalkActivity.this, "The_recording_time_is_too_short");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.show(TalkActivity.this, "send_failure_please");
                        }
                    }
                    return true;
                // Reached for actions such as ACTION_CANCEL. It resets the layout and discards
                // whatever was recorded.
                default:
                    resetRecordingUi();
                    if (voiceRecorder != null) {
                        voiceRecorder.discardRecording();
                    }
                    return false;
            }
        }

    }

    public ListView getListView() {
        return chatListView;
    }

    AudioManager audioManager;
    //自定义事件监听（消息）
    EMEventListener eventListener = new EMEventListener() {

        // SDK callback. message is set only when the event data is an EMMessage, so a new-message
        // event without one changes nothing. Each UI update is posted through runOnUiThread.
        @Override
        public void onEvent(EMNotifierEvent event) {

            EMMessage message = null;
            if (event.getData() instanceof EMMessage) {
                message = (EMMessage) event.getData();
                LogUtil.debug("receive the event : " + event.getEvent() + ",id : " + message.getMsgId());
            }

            switch (event.getEvent()) {
                case EventNewMessage:
                    //应该在UI线程中接收消息
                    LogUtil.debug("收到新消息====>adapter.refresh");
                    if (message != null) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                messages = conversation.getAllMessages();
                                chatAdapter.refresh();
                                setResult(RESULT_OK);
                            }
                        });
                    }
                    break;
                //接收到新的cmd消息（透传消息）(没有回执)
                case EventNewCMDMessage:

                case EventDeliveryAck:
                    LogUtil.debug("今日触发的是eventDeliveryAck");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            chatAdapter.refresh();
                        }
                    });

                    break;

                // A read ack only refreshes the list, so the adapter can redraw the changed
                // message state.
                case EventReadAck:
                    LogUtil.debug("今日触发的是event ReadAck");

                    runOnUiThread(new Runnable() {
                        public void run() {
                            chatAdapter.refresh();
                        }
                    });
                    break;

                default:
                    break;
            }

        }
    };


    /**
     * onRestart follows onStop, so this restores the listener that onStop removed each time the
     * screen comes back.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        registerEventListener();
    }

    /**
     * The listener is removed before super.onStop(). It is live only between initViews or
     * onRestart and the next stop.
     */
    @Override
    protected void onStop() {
        EMChatManager.getInstance().unregisterEventListener(eventListener);

        super.onStop();
    }


    private void registerEventListener() {
        EMChatManager.getInstance().registerEventListener(eventListener);
    }

    /**
     * Builds "ee_1" through "ee_N". Each name must match an R.drawable field for the reflection
     * lookup in createExpressionPage.
     */
    public List<String> getExpressionNames(int page2Count) {
        List<String> expressionNames = new ArrayList<String>();
        for (int i = 1; i <= page2Count; i++) {
            expressionNames.add("ee_" + i);
        }
        return expressionNames;
    }

    /**
     * Page 1 holds names 0–19 and page 2 the rest. Any other page number gets only the trailing
     * "delete_expression" entry, which is appended to every page.
     */
    private View createExpressionPage(int page) {
        View view = View.inflate(TalkActivity.this, R.layout.expression_gridview, null);
        ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
        List<String> subList = new ArrayList<String>();
        if (page == 1)
            subList.addAll(expressionNames.subList(0, 20));
        else if (page == 2)
            subList.addAll(expressionNames.subList(20, expressionNames
                    .size()));
        subList.add("delete_expression");
        final ExpressionGridAdapter expressionAdapter = new ExpressionGridAdapter(
                TalkActivity.this, 1, subList);
        gv.setAdapter(expressionAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Example: "ee_5" becomes "[ee_5]". The regex captures "ee_5", reflection reads
                // R.drawable.ee_5's int id, and the decoded bitmap is laid over the whole bracket
                // text, so the field shows the image while its text stays "[ee_5]".
                String filename = expressionAdapter.getItem(position);
                try {
                    String text = "[" + filename + "]";
                    Pattern p = Pattern.compile("\\[(\\S+?)\\]");
                    Matcher m = p.matcher(text);
                    while (m.find()) {
                        Field face = R.drawable.class.getDeclaredField(m.group(1));
                        int iconId = Integer.parseInt(face.get(null).toString());
                        // 把表情换成图片
                        Bitmap bitmap = BitmapFactory.decodeResource(
                                getResources(), iconId);

                        // A resource that fails to decode appends nothing. A name with no matching
                        // drawable field throws, the empty catch swallows it, and again nothing is
                        // appended.
                        if (bitmap != null) {
                            SpannableString ss = new SpannableString(text);
                            ImageSpan span = new ImageSpan(TalkActivity.this, bitmap,
                                    ImageSpan.ALIGN_BOTTOM);
                            ss.setSpan(span, m.start(), m.end(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // 插入表情
                            inputEditText.append(ss);
                        }

                    }
                } catch (Exception e) {
                    // 找不到对应的表情资源时忽略
                }
            }
        });
        return view;
    }

    /**
     * Does nothing when the window's soft input mode is exactly SOFT_INPUT_STATE_HIDDEN. It also
     * does nothing when no view has focus, since hiding needs the focused view's window token.
     */
    private void hideKeyboard() {
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * A RESULT_FINISH from any child closes this screen and reports RESULT_OK upward. OK results
     * route picks to sendPictureFromUri and camera shots to sendPicture, and any other OK reloads
     * the adapter when the conversation has messages. A non-OK camera result shows a failure
     * toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_FINISH) {
            setResult(RESULT_OK);
            finish();

        } else if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_PICK_IMAGE) {
                if (data != null) {
                    final Uri uri = data.getData();
                    if (uri != null) {
                        LogUtil.debug("selectedImage=====" + uri);
                        sendPictureFromUri(uri);
                    }
                }
            } else if (requestCode == REQUEST_CAMERA) {//发布图片
                LogUtil.debug("imgPath======" + imagePath);
                if (!TextUtils.isEmpty(imagePath))
                    sendPicture(imagePath);
                else {
                    DialogUtil.showToast(TalkActivity.this, "图片未找到");
                }
            } else {
                if (conversation.getMsgCount() > 0) {
                    chatAdapter.reload();
                    setResult(RESULT_OK);
                }

            }
        } else if (requestCode == REQUEST_CAMERA) {
            DialogUtil.showToast(TalkActivity.this, "拍照失败");
        }

    }

    /**
     * 发送图片方法（选择图片后）
     */
    private void sendPictureFromUri(final Uri uri) {
        // Resolves a content Uri to a file path through MediaStore's DATA column. An empty cursor,
        // a null value or the literal text "null" counts as not found.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
        if (cursor != null) {
            int column_index = cursor
                    .getColumnIndex(MediaStore.Images.Media.DATA);
            String picPath = cursor.moveToFirst() ? cursor.getString(column_index) : null;
            cursor.close();
            if (picPath == null || picPath.equals("null")) {

                Toast toast = Toast.makeText(TalkActivity.this, "找不到图片",
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }

            LogUtil.debug("==========================sendPicture:" + picPath);
            sendPicture(picPath);
        } else {

            // With no cursor, the Uri's own path is treated as a file path, as with a file: Uri.
            // It is sent only if that file exists.
            File file = new File(uri.getPath());
            if (!file.exists()) {
                Toast toast = Toast.makeText(TalkActivity.this, "找不到图片",
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;

            }
            sendPicture(file.getAbsolutePath());
        }

    }

    /**
     * Builds an IMAGE message around the file at filePath, addressed to friendUserName, adds it to
     * the conversation and refreshes the list.
     */
    private void sendPicture(final String filePath) {

        LogUtil.debug("sendPicture====================:" + filePath);
        String to = friendUserName;
        final EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
        message.setReceipt(to);

        ImageMessageBody body = new ImageMessageBody(new File(filePath));

        message.addBody(body);
        conversation.addMessage(message);
        LogUtil.debug("================数据刷新前");
        chatAdapter.refresh();
        setResult(RESULT_OK);

    }

    /**
     * 照相获取图片
     */
    public void takePhoto() {
        // Creates an empty, uniquely named .jpg in getImageDir and remembers its path in
        // imagePath. It then passes the file Uri as EXTRA_OUTPUT so the camera writes the photo
        // there. If createNewFile returns false or throws, the camera is not launched.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String fileName = UUID.randomUUID().toString() + ".jpg";
        File file = new File(getImageDir(), fileName);
        try {
            if (file.createNewFile()) {
                imagePath = file.getPath();
                Uri uri = Uri.fromFile(file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, REQUEST_CAMERA);
            } else {
                DialogUtil.showToast(TalkActivity.this, "创建图片文件失败");
            }
        } catch (IOException e) {
            e.printStackTrace();
            DialogUtil.showToast(TalkActivity.this, "创建图片文件失败");
        }

    }

    /**
     * 获取图片存放目录
     */
    public File getImageDir() {
        // Uses the app-specific external files directory when external storage is mounted, and
        // internal app storage otherwise.
        String storage = Environment.getExternalStorageState();
        if (storage.equals(Environment.MEDIA_MOUNTED)) {
            return getExternalFilesDir(null);
        } else {
            return getFilesDir();

        }
    }

    /**
     * The check is on untrimmed text, so spaces alone show the send button even though onClick's
     * trim then sends nothing.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (!TextUtils.isEmpty(editable)) {
                sendButton.setVisibility(View.VISIBLE);
            } else {
                sendButton.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Aborts the ordered broadcast first, then looks up the acked message by msgid in the sender's
     * conversation. It refreshes the list only when that message is found. The local conversation
     * shadows the field.
     */
    private BroadcastReceiver deliveryAckReceiver = new BroadcastReceiver() {

        @SuppressWarnings("boxing")
        @Override
        public void onReceive(Context context, Intent intent) {

            abortBroadcast();//取消广播，以后的广播接收者将不在接收（设置优先级）
            String msgId = intent.getStringExtra("msgid");
            String from = intent.getStringExtra("from");
            EMConversation conversation = EMChatManager.getInstance().getConversation(from);
            if (conversation != null) {

                EMMessage msg = conversation.getMessage(msgId);
                if (msg != null) {
                    chatAdapter.refresh();
                }
            }
        }
    };


}
