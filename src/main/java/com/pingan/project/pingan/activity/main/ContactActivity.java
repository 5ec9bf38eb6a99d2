/*
 * Contacts screen with two header tabs that share one container, each tab showing its own
 * fragment. Fragments are created on first use and then hidden or shown rather than replaced.
 * After the activity is recreated, they are found again by tag. The status bar is made translucent
 * and tinted, and Umeng analytics is told about each resume and pause. Tab 2 is shown at startup.
 */
package com.pingan.project.pingan.activity.main;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.activity.SearchContactActivity;
import com.pingan.project.pingan.base.StatusBarHelper;
import com.pingan.project.pingan.fragment.ContactFragment;
import com.pingan.project.pingan.fragment.ContactListFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * 通讯录
 */
public class ContactActivity extends FragmentActivity implements View.OnClickListener {

    private ImageView backButton;
    private LinearLayout headLayout;
    private TextView contactTab;
    private TextView listTab;
    private TextView searchText;

    /**
     * Each fragment is null until its tab is first shown or it is recovered by tag; showTab adds
     * it when null and only shows it otherwise.
     */
    private FragmentManager fragmentManager;
    private Fragment contactFragment;
    private Fragment contactListFragment;

    /**
     * The tags are passed to transaction.add, so findFragmentByTag can return the same instances
     * after recreation.
     */
    private static final String TAG_CONTACT = "CONTACT";
    private static final String TAG_CONTACT_LIST = "CONTACTLIST";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        // Must run before initListeners, whose showTab(2) would otherwise see null fields and add
        // a second copy over the restored fragment.
        restoreFragments(savedInstanceState);
        setupStatusBar();
        initViews();
        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call below so the analytics SDK can time this page's sessions.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 异常恢复时先找回FragmentManager已恢复的Fragment，避免重复添加
     */
    private void restoreFragments(Bundle savedInstanceState) {
        fragmentManager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            contactFragment = fragmentManager.findFragmentByTag(TAG_CONTACT);
            contactListFragment = fragmentManager.findFragmentByTag(TAG_CONTACT_LIST);
        }
    }

    private void setupStatusBar() {
        // FLAG_TRANSLUCENT_STATUS only exists from API 19 (KITKAT), hence this check and the
        // @TargetApi(19) on the helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatusBar(true);
        }
        StatusBarHelper helper = new StatusBarHelper(this);
        helper.setStatusBarTintEnabled(true);
        helper.setStatusBarTintResource(R.color.foneblue);
    }

    @TargetApi(19)
    private void setTranslucentStatusBar(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR sets only the translucent bit and AND with its complement clears only it, so
            // other window flags are kept. setAttributes is what applies the change.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.img_contact_back);
        headLayout = (LinearLayout) findViewById(R.id.ll_contact_head);
        contactTab = (TextView) findViewById(R.id.tv_contact_head1);
        listTab = (TextView) findViewById(R.id.tv_contact_head2);
        searchText = (TextView) findViewById(R.id.tv_contact_search);
    }

    private void initListeners() {
        backButton.setOnClickListener(this);
        contactTab.setOnClickListener(this);
        listTab.setOnClickListener(this);
        searchText.setOnClickListener(this);

        // Listeners are attached before this call, and tab 2 is the default.
        showTab(2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_contact_back:
                finish();
                break;
            case R.id.tv_contact_head2:
                showTab(2);
                break;
            case R.id.tv_contact_head1:
                showTab(1);
                break;
            case R.id.tv_contact_search:
                startActivity(new Intent(this, SearchContactActivity.class));
                break;
        }
    }

    private void showTab(int index) {
        // Both tabs go back to white and search is hidden, so only the branch below recolours one
        // tab. Search is visible only on tab 1.
        resetTabStyle();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Everything that already exists is hidden first, so exactly one fragment is visible.
        // Example: showTab(2) adds ContactFragment; showTab(1) hides it and adds
        // ContactListFragment; showTab(2) again hides both and shows ContactFragment.
        hideFragments(transaction);

        // Index 2 highlights listTab (tv_contact_head2) yet displays ContactFragment, and index 1
        // highlights contactTab with ContactListFragment. Any other index hides everything and
        // shows nothing.
        if (index == 2) {
            headLayout.setBackgroundResource(R.mipmap.contact_head_pressed);
            listTab.setTextColor(getResources().getColor(R.color.foneblue));

            if (contactFragment == null) {
                contactFragment = new ContactFragment();
                transaction.add(R.id.fl_contact_contant, contactFragment, TAG_CONTACT);
            } else {
                transaction.show(contactFragment);
            }

        } else if (index == 1) {
            searchText.setVisibility(View.VISIBLE);
            headLayout.setBackgroundResource(R.mipmap.contact_head);
            contactTab.setTextColor(getResources().getColor(R.color.foneblue));

            if (contactListFragment == null) {
                contactListFragment = new ContactListFragment();
                transaction.add(R.id.fl_contact_contant, contactListFragment, TAG_CONTACT_LIST);
            } else {
                transaction.show(contactListFragment);
            }
        }

        // The commit is carried out asynchronously on the main thread, not before this method
        // returns.
        transaction.commit();
    }

    private void resetTabStyle() {
        contactTab.setTextColor(getResources().getColor(R.color.white));
        listTab.setTextColor(getResources().getColor(R.color.white));
        searchText.setVisibility(View.GONE);
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (contactFragment != null) {
            transaction.hide(contactFragment);
        }
        if (contactListFragment != null) {
            transaction.hide(contactListFragment);
        }
    }

}
