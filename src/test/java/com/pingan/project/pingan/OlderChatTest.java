/*
 * Drives the older contact list, contact search, chat and incoming-call screens under Robolectric.
 * Each test first calls signInOlder, so the session, the older user and the chat login all point
 * at one phone and role. The contact test follows a search hit into the chat intent it starts. The
 * chat test sends from one account, tears that screen down, then signs in as the recipient to
 * check the conversation list and the read marking. The call test sends the chat manager's
 * incoming-call broadcast twice and checks that only the video one starts a screen.
 */
package com.pingan.project.pingan;

import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.pingan.project.pingan.activity.SearchContactActivity;
import com.pingan.project.pingan.activity.main.ContactActivity;
import com.pingan.project.pingan.activity.main.TalkActivity;
import com.pingan.project.pingan.activity.main.VideoCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static com.pingan.project.lib_comm.base.TestBaseApp.olderUser;
import static com.pingan.project.lib_comm.base.TestBaseApp.await;
import static com.pingan.project.lib_comm.base.TestBaseApp.next;
import static com.pingan.project.lib_comm.base.TestBaseApp.open;
import static com.pingan.project.lib_comm.base.TestBaseApp.server;
import static com.pingan.project.lib_comm.base.TestBaseApp.signIn;
import static com.pingan.project.lib_comm.base.TestBaseApp.texts;
import static com.pingan.project.lib_comm.base.TestBaseApp.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version's contacts and chat, against the server and chat stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OlderChatTest {

    /** A user with a role, as the older account switch leaves him: the session, the older user and the chat login. */
    static void signInOlder(String phone, String rid) {
        // The three logins run in this order so that every screen opened afterwards, older or
        // newer, sees the same phone and role.
        signIn(phone, rid);
        olderUser(phone, rid);
        // All three callbacks are empty, so nothing here checks the outcome of the chat login.
        EMChatManager.getInstance().login(phone, "123456", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    @Test
    public void contactsListedAtoZAndSearched() {
        signInOlder("13800000001", "501");
        ContactActivity contacts = open(ContactActivity.class, new Intent());
        // Tapping the first header tab makes the contact rows load, and the await holds the
        // assertions back until at least one name is shown.
        contacts.findViewById(R.id.tv_contact_head1).performClick();
        await(() -> !texts(contacts, R.id.tv_contact_name).isEmpty());
        // the others with a role at 平安实验小学, A–Z by the pinyin of the name
        assertEquals(Arrays.asList("李老师", "孙老师", "王校长", "赵家长"), texts(contacts, R.id.tv_contact_name));
        // The header letters are read alongside the names, one per shown row, and each matches the
        // initial of its name's pinyin.
        assertEquals(Arrays.asList("L", "S", "W", "Z"), texts(contacts, R.id.tv_contact_header));

        contacts.findViewById(R.id.tv_contact_search).performClick();
        SearchContactActivity search = open(SearchContactActivity.class, next(SearchContactActivity.class));
        // Each pair is the text typed and the single name expected, so a name fragment and a phone
        // number must each narrow the list to one contact. The last query leaves one row on screen
        // for the click below.
        for (String[] query : new String[][]{{"王", "王校长"}, {"13800000002", "李老师"}, {"孙", "孙老师"}}) {
            ((EditText) search.findViewById(R.id.et_searchcontact_content)).setText(query[0]);
            search.findViewById(R.id.tv_contact_search).performClick();
            // Idling the main looper runs the search's posted work before the list is read.
            shadowOf(search.getMainLooper()).idle();
            assertEquals(Arrays.asList(query[1]), texts(search, R.id.tv_contact_name));
        }
        ListView found = search.findViewById(R.id.contact_search);
        // Row 0 is the last query's only match, so the chat intent must carry that contact's phone
        // and nickname as its extras.
        found.performItemClick(found.getChildAt(0), 0, 0);
        Intent chat = next(TalkActivity.class);
        assertEquals("13800000005", chat.getStringExtra("friendUserName"));
        assertEquals("孙老师", chat.getStringExtra("userNickname"));
    }

    @Test
    public void chatTextAndPictureShowOnBothSidesAndAreMarkedRead() {
        signInOlder("13800000001", "501");
        // setup() runs create, start and resume, and the controller is kept so that the screen can
        // be destroyed before the account switch.
        ActivityController<TalkActivity> controller = Robolectric.buildActivity(TalkActivity.class, new Intent()
                .putExtra("friendUserName", "13800000002").putExtra("userNickname", "李老师")).setup();
        TalkActivity talk = controller.get();
        assertEquals("李老师", talk.titleText.getText().toString());
        ((EditText) talk.findViewById(R.id.et_talk_text)).setText("明天家长会几点？");
        talk.findViewById(R.id.iv_talk_emoji).performClick();
        // The emoji panel builds its grid pages after the button is tapped, so the first page is
        // awaited. Tapping position 2 on it appends the [ee_3] token asserted further down.
        await(() -> !views(talk.findViewById(R.id.ll_face_container), R.id.gridview).isEmpty());
        GridView firstPage = (GridView) views(talk.findViewById(R.id.ll_face_container), R.id.gridview).get(0);
        firstPage.performItemClick(firstPage.getChildAt(2), 2, 2);
        talk.findViewById(R.id.iv_talk_send).performClick();
        // the speaker toggle
        talk.findViewById(R.id.iv_head_right).performClick();
        // The toggle both changes the title-bar text and puts the audio manager into in-call mode,
        // and both effects are checked.
        assertEquals(Arrays.asList("外放"), texts(talk, R.id.iv_head_right));
        assertEquals(AudioManager.MODE_IN_CALL, ((AudioManager) talk.getSystemService(Context.AUDIO_SERVICE)).getMode());
        // The picture button starts an ACTION_PICK for a result. Feeding back the content URI of
        // image id 2 makes the chat send a picture, so two messages exist afterwards.
        talk.findViewById(R.id.iv_talk_pic).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(talk).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(talk).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2)));
        shadowOf(talk.getMainLooper()).idle();
        // Only the text message has a tv_chat_text view, so one string is listed while the adapter
        // counts both messages.
        assertEquals(Arrays.asList("明天家长会几点？[ee_3]"), texts(talk, R.id.tv_chat_text));
        assertEquals(2, talk.getListView().getAdapter().getCount());
        // The sender's screen is torn down before the switch, so only the recipient's screens are
        // alive for the rest of the test.
        controller.pause().stop().destroy();

        // the teacher's side: the conversation, unread, then read in the chat
        signInOlder("13800000002", "503");
        ActivityController<ContactActivity> contactController = Robolectric.buildActivity(ContactActivity.class, new Intent()).setup();
        ContactActivity contacts = contactController.get();
        // The recipient sees the sender's phone, the picture placeholder as the last message, and
        // an unread count of 2 for the two messages.
        assertEquals(Arrays.asList("13800000001"), texts(contacts, R.id.tv_conversation_name));
        assertEquals(Arrays.asList("[图片]"), texts(contacts, R.id.tv_conversation_message));
        assertEquals(Arrays.asList("2"), texts(contacts, R.id.tv_conversation_unread));
        ListView conversations = contacts.findViewById(R.id.contact_history);
        conversations.performItemClick(conversations.getChildAt(0), 0, 0);
        // The reply screen shows the same text and the same two messages, now from the recipient's
        // side.
        TalkActivity reply = open(TalkActivity.class, next(TalkActivity.class));
        assertEquals(Arrays.asList("明天家长会几点？[ee_3]"), texts(reply, R.id.tv_chat_text));
        assertEquals(2, reply.getListView().getAdapter().getCount());
        // Pausing and resuming the contact screen makes it reload after the chat was opened. The
        // unread badge is then gone while the conversation row stays.
        contactController.pause().resume();
        await(() -> texts(contacts, R.id.tv_conversation_unread).isEmpty());
        assertEquals(Arrays.asList("13800000001"), texts(contacts, R.id.tv_conversation_name));
        assertTrue(texts(contacts, R.id.tv_conversation_unread).isEmpty());
    }

    @Test
    public void incomingVideoCallOpensTheCallScreen() {
        signInOlder("13800000001", "501");
        Application app = RuntimeEnvironment.getApplication();
        String action = EMChatManager.getInstance().getIncomingCallBroadcastAction();
        // setPackage limits the broadcast to this app's receivers. After the looper idles, the
        // null check proves that a voice-type call starts no activity.
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra("from", "13800000002").putExtra("type", "voice"));
        shadowOf(app.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra("from", "13800000002").putExtra("type", "video"));
        // With the video type the call screen does start, showing the caller with the 来电： prefix,
        // and hanging up finishes it.
        VideoCallActivity call = open(VideoCallActivity.class, next(VideoCallActivity.class));
        assertEquals(Arrays.asList("来电：13800000002"), texts(call, R.id.tv_call_username));
        call.findViewById(R.id.btn_hangup).performClick();
        assertTrue(call.isFinishing());
    }
}
