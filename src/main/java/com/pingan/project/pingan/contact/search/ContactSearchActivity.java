/*
 * Contact search screen: each non-blank edit of the search box runs a search inside a
 * ContactsFragment hosted in fl_search, which is created on the first query and reused afterwards.
 * The fragment reports back through OnContactsFragmentListener. onSelect either refuses the chosen
 * contact or returns it to the caller as the activity result.
 */
package com.pingan.project.pingan.contact.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pingan.project.lib_comm.SimpleTextWatcher;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.contact.OAContactsBean;
import com.pingan.project.pingan.bean.contact.OAGroupBean;
import com.pingan.project.pingan.contact.contact.ContactsFragment;
import com.pingan.project.pingan.contact.main.OnContactsFragmentListener;

public class ContactSearchActivity extends AppCompatActivity implements OnContactsFragmentListener {
    private int mContactType = 0;
    private FragmentManager fragmentManager;
    private EditText mIvSearchContent;
    ContactsFragment contactsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_search);
        // ContactType from the launching intent, 0 when absent, is passed to the fragment when it
        // is created.
        mContactType = getIntent().getIntExtra("ContactType", 0);
        ImageView btnBack = findViewById(R.id.iv_search_back);
        mIvSearchContent = findViewById(R.id.iv_search_content);
        ImageView ivDelete = findViewById(R.id.iv_search_delete);
        fragmentManager = getSupportFragmentManager();
        mIvSearchContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String et_search = s.toString().trim();
                // Blank or whitespace-only text is ignored, so clearing the box with the delete
                // button keeps the last results on screen.
                if (TextUtils.isEmpty(et_search)) return;

                initFragment(et_search);
            }
        });
        btnBack.setOnClickListener(v -> {
             finish();
        });
        ivDelete.setOnClickListener(v -> {
            mIvSearchContent.setText("");
        });
    }

    /**
     * The first query builds and attaches the fragment with that query; later queries go to the
     * existing fragment's getSearchContacts instead of replacing it.
     */
    private void initFragment(String contactsName) {
        if (contactsFragment == null) {
            initSearchContacts(contactsName);
        } else {
            contactsFragment.getSearchContacts(contactsName);
        }

    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
    private void initSearchContacts(String contactsName) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        contactsFragment = ContactsFragment.newInstance(null, mContactType, contactsName);
        transaction.replace(R.id.fl_search, contactsFragment, "SearchContacts");
        transaction.addToBackStack("SearchContacts");
        // commitAllowingStateLoss lets the commit go through even after the activity state has
        // been saved, though the transaction may then not survive a restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onNext(OAGroupBean bean) {

    }

    @Override
    public void onBack(String backName) {

    }

    @Override
    public void onSelect(OAContactsBean mBean) {
        // A contact whose app_status is "0" is refused with a toast; any other contact is put in
        // the result intent under "OAContactsBean" with result code 200, and the screen closes.
        String app_status = mBean.getApp_status();
        if (TextUtils.equals("0",app_status)){
            Toast.makeText(this,"该用户尚未使用APP",Toast.LENGTH_SHORT).show();
        }else {
            Intent intent = new Intent();
            intent.putExtra("OAContactsBean", mBean);
            setResult(200, intent);
            finish();
        }

    }
}
