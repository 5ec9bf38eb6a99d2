/*
 * Hosts contact browsing in one container, replacing the fragment as the user drills into groups
 * and keeping a matching stack of header titles. The TYPE extra sets the mode. With 0 or 2 the
 * screen starts on ContactsMainFragment with search available; any other value hides search and
 * starts on the root group list with id "0". Group taps arrive in onNext, which opens another
 * GroupFragment or a ContactsFragment, or in type 1 returns a leaf group to the caller. Contact
 * picks and search results are returned with result code 200, and the activity then finishes.
 */
package com.pingan.project.pingan.contact.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pingan.project.lib_comm.base.BaseAct;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.contact.OAContactsBean;
import com.pingan.project.pingan.bean.contact.OAGroupBean;
import com.pingan.project.pingan.contact.contact.ContactsFragment;
import com.pingan.project.pingan.contact.group.GroupFragment;
import com.pingan.project.pingan.contact.search.ContactSearchActivity;

import java.util.ArrayList;
import java.util.List;

public class ContactsMainActivity extends BaseAct implements OnContactsFragmentListener {

    private FragmentManager fragmentManager;
    /**
     * Read from the TYPE extra in initPage. 0 makes onSelect ignore picks, 1 makes onNext return
     * leaf groups, and 2 changes the search mode.
     */
    private int type;
    /**
     * Holds one title per back-stack entry, with the root title first; onBack removes one title
     * for each fragment it pops.
     */
    private List<String> titleList = new ArrayList<>();

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_contacts);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPage();
    }

    protected void initPage() {
        setHeadTitle("通讯录");
        titleList.add("通讯录");
        FrameLayout fl_search = findViewById(R.id.fl_search);
        // Reads type when clicked, after initPage has assigned it. Type 2 searches with
        // ContactType 4 and all other types use 3.
        fl_search.setOnClickListener(v -> {
            if (type == 2) {
                Intent intent = new Intent(this, ContactSearchActivity.class).putExtra("ContactType", 4);
                startActivityForResult(intent, 100);
            } else {
                Intent intent = new Intent(this, ContactSearchActivity.class).putExtra("ContactType", 3);
                startActivityForResult(intent, 100);
            }
        });
        type = getIntent().getIntExtra("TYPE", 0);
        fragmentManager = getSupportFragmentManager();
        if (type == 0 || type == 2) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fl_contacts_main, ContactsMainFragment.newInstance(type), "ContactsMain");
            // The root fragment is also put on the back stack, so a count of 1 in onBack means
            // only the root is showing.
            fragmentTransaction.addToBackStack("ContactsMain");
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            fl_search.setVisibility(View.GONE);
            // Group-picking modes start from the top-level group id "0".
            initGroup("0", type);
        }
    }

    @Override
    public void onNext(OAGroupBean bean) {
        if (bean == null) return;
        // A child_group of "0" or empty marks a group with no subgroups. In this mode such a group
        // is returned to the caller with result 200 instead of being opened.
        if (type == 1) {
            if (TextUtils.equals(bean.getChild_group(), "0") || TextUtils.isEmpty(bean.getChild_group())) {
                setResult(200, new Intent().putExtra("OAGroupBean", bean));
                finish();
            } else {
                initGroup(bean.getGroup_id(), type);
            }
        } else if (type == 2) {
            if (!TextUtils.equals(bean.getChild_group(), "0") && !TextUtils.isEmpty(bean.getChild_group()))
                initGroup(bean.getGroup_id(), type);
                //2 如果没有下属部门
            else {
                //3 根据人数是否为0 判断是否可以查看下级联系人
                if (TextUtils.equals(bean.getMember_count(), "0") || TextUtils.isEmpty(bean.getChild_group())) {
                    // This branch runs when child_group is "0" or empty. An empty child_group
                    // always passes the inner test; a "0" passes only when member_count is "0".
                    // is_last_group "1" then opens contacts and anything else opens another group
                    // level. A "0" child_group with a nonzero member count goes straight to
                    // contacts.
                    if (TextUtils.equals(bean.getIs_last_group(), "1")) {
                        initContacts(bean.getGroup_id(), type);
                    } else {
                        initGroup(bean.getGroup_id(), type);
                    }
                } else {
                    initContacts(bean.getGroup_id(), type);
                }
            }
        } else {
            // 如果存在下属部门showGroup
            if (!TextUtils.equals(bean.getChild_group(), "0") && !TextUtils.isEmpty(bean.getChild_group()))
                initGroup(bean.getGroup_id(), type);
                //2 如果没有下属部门
            else {
                //3 根据人数是否为0 判断是否可以查看下级联系人
                if (TextUtils.equals(bean.getMember_count(), "0") || TextUtils.isEmpty(bean.getChild_group())) {
                    // Same rules as the type 2 branch.
                    if (TextUtils.equals(bean.getIs_last_group(), "1")) {
                        initContacts(bean.getGroup_id(), type);
                    } else {
                        initGroup(bean.getGroup_id(), type);
                    }
                } else {
                    initContacts(bean.getGroup_id(), type);
                }
            }
        }
        // Each tap pushes one title, matching the one fragment pushed by each branch that does not
        // finish, so onBack can pop both together.
        setHeadTitle(bean.getGroup_name());
        titleList.add(bean.getGroup_name());
    }

    private void initContacts(String groupId, int type) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Tag and back-stack name are both "Contacts" plus the group id, the same prefix initGroup
        // uses. commitAllowingStateLoss lets the transaction run even after state is saved.
        String tag = "Contacts" + groupId;
        fragmentTransaction.replace(R.id.fl_contacts_main, ContactsFragment.newInstance(groupId, type, null), tag);
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void initGroup(String groupId, int type) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        String tag = "Contacts" + groupId;
        fragmentTransaction.replace(R.id.fl_contacts_main, GroupFragment.newInstance(groupId, type), tag);
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onSelect(OAContactsBean bean) {
        if (type == 0) {
            return;
        }
        // An app_status of "0" blocks the pick with a toast and keeps the activity open.
        if (TextUtils.equals("0", bean.getApp_status())) {
            T("该用户尚未使用APP");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("OAContactsBean", bean);
        setResult(200, intent);
        finish();
    }

    @Override
    public void onBack(String tag) {

    }

    public void onBack() {
        // Example: the root plus two opened levels gives 3 entries and 3 titles. One back press
        // leaves 2 and shows the second title. At 1 entry the activity finishes instead.
        if (fragmentManager.getBackStackEntryCount() <= 1 || titleList.size() <= 1) {
            finish();
        } else {
            titleList.remove(titleList.size() - 1);
            setHeadTitle(titleList.get(titleList.size() - 1));
            fragmentManager.popBackStack();
        }
    }

    @Override
    protected void onClickBack() {
        onBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a search that returns result 200 with data is passed on; the contact goes back to
        // this activity's caller under the same key.
        if (requestCode == 100 && resultCode == 200 && data != null) {
            OAContactsBean bean = data.getParcelableExtra("OAContactsBean");
            Intent intent = new Intent();
            intent.putExtra("OAContactsBean", bean);
            setResult(200, intent);
            finish();
        }
    }

    @Override
    protected boolean isHasFragment() {
        return true;
    }
}
