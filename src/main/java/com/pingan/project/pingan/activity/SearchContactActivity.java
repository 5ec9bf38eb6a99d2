/*
 * Searches the contact list held by UserManager and opens a chat with the contact the user picks.
 * initViews loads the contacts once and shows all of them. Pressing the search text runs a
 * substring match over username, phone and nickname and gives the matches to the adapter. Tapping
 * a row goes to ContactItemClickListener, which reads the User at that position and starts
 * TalkActivity with that contact's username, nickname and avatar. onResume starts analytics page
 * tracking and onPause ends it.
 */
package com.pingan.project.pingan.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.activity.main.TalkActivity;
import com.pingan.project.pingan.adapter.ContactSearchAdapter;
import com.pingan.project.pingan.base.StatusBarHelper;
import com.pingan.project.pingan.bean.User;
import com.pingan.project.pingan.util.LogUtil;
import com.pingan.project.pingan.util.UserManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SearchContactActivity extends AppCompatActivity implements
		View.OnClickListener {
	private EditText et_searchcontact_content;
	private TextView tv_contact_search;
	private ListView contact_search;
	private ImageView img_contact_back;
	/**
	 * The same list instance is cleared, refilled and handed to the adapter on every search.
	 */
	private List<User> searchResults = new ArrayList<>();
	/**
	 * Loaded only in initViews, so changes made to contacts later are not seen while this activity
	 * lives.
	 */
	private List<User> contactList = new ArrayList<>();
	private ContactSearchAdapter contactSearchAdapter;
	private LinearLayout ll_contact_head;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_contact);
		initStatusBar();
		initViews();

	}

	private void initViews() {
		contactList=UserManager.getInstance(this).getContactList();
		LogUtil.debug("保存"+" "+"contactList"+contactList.toString());
		img_contact_back = (ImageView) findViewById(R.id.img_contact_back);
		ll_contact_head = (LinearLayout) findViewById(R.id.ll_contact_head);
		et_searchcontact_content = (EditText) findViewById(R.id.et_searchcontact_content);
		tv_contact_search = (TextView) findViewById(R.id.tv_contact_search);
		contact_search = (ListView) findViewById(R.id.contact_search);
		// The adapter starts with the full list, so every contact shows before any search.
		contactSearchAdapter = new ContactSearchAdapter(this, contactList);
		contact_search.setAdapter(contactSearchAdapter);
		tv_contact_search.setOnClickListener(this);
		img_contact_back.setOnClickListener(this);
		contact_search.setOnItemClickListener(new ContactItemClickListener(this));
	}

	/**
	 * On API 19 and above the status bar is made translucent first. StatusBarHelper then tints it
	 * foneblue. Below 19, only the tint step runs.
	 */
	private void initStatusBar() {
		//android 4.4以上版本 设置状态栏透明
		if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			setTranslucentStatus(true);
		}
		StatusBarHelper statusBar=new StatusBarHelper(this);
		statusBar.setStatusBarTintEnabled(true);
		statusBar.setStatusBarTintResource(R.color.foneblue);
	}

	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			// OR sets the flag and AND-NOT clears it; both leave the window's other flags as they
			// are.
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}



	@Override
	public void onClick(View v) {
		String searchContent;
		switch (v.getId()) {
			case R.id.img_contact_back:
				finish();
				break;
			case R.id.tv_contact_search:
				searchContent = et_searchcontact_content.getText().toString().trim();
				// Empty or blank input does nothing, so the list keeps what it showed before.
				if (!TextUtils.isEmpty(searchContent)) {
					searchEveryWhere(searchContent);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * The else-if chain stops at the first field that matches, so each contact is added at most
	 * once. For example, "138" matches a contact whose tel is "13800001111" even when the name
	 * fields do not contain it. Matching uses case-sensitive contains, and null fields are
	 * skipped. If nothing matches, the adapter gets an empty list.
	 */
	private void searchEveryWhere(String searchContent) {
		searchResults.clear();
		for (int i = 0; i < contactList.size(); i++) {
			User user = contactList.get(i);
			String username=user.getUsername();
			String tel=user.getTel();
			String nick=user.getNick();

			if (username!=null&&username.contains(searchContent)) {
				searchResults.add(user);
			} else if (tel!=null&&tel.contains(searchContent)) {
				searchResults.add(user);
			} else if (nick!=null&&nick.contains(searchContent)) {
				searchResults.add(user);
			}
		}
		contactSearchAdapter.setData(searchResults);
	}

	@Override
	public void onResume() {
		super.onResume();
		// This pairs with onPageEnd in onPause under the same page name.
		MobclickAgent.onPageStart("SearchContactActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SearchContactActivity");
		MobclickAgent.onPause(this);
	}
}

/** A found contact opens the chat with him. */
class ContactItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Held so that the chat screen can be started from this activity's context.
	 */
	private final SearchContactActivity activity;

	ContactItemClickListener(SearchContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item comes through the parent's adapter, so it is taken from whatever list is
		// showing, full or filtered.
		User user = (User) parent.getItemAtPosition(position);
		activity.startActivity(new Intent(activity, TalkActivity.class).putExtra("friendUserName", user.getUsername())
				.putExtra("userNickname", user.getNick()).putExtra("userAvatar", user.getAvatar()));
	}
}
