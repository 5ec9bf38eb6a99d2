/*
 * Role picker for InviteAct: it lists the invite_type string array and, on a tap, returns the
 * tapped text under "InviteType" with result code 200, then closes.
 */
package com.pingan.project.pingan.invite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pingan.project.lib_comm.base.BaseAct;
import com.pingan.project.pingan.R;

/**
 * 选择被邀请人的身份：点一项后以结果 200 返回（extra "InviteType"）
 */
public class InviteTypeActivity extends BaseAct {

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_invite_type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("选择身份");
        final String[] types = getResources().getStringArray(R.array.invite_type);
        ListView listType = (ListView) findViewById(R.id.list_invite_type);
        listType.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, types));
        listType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes the same array the adapter shows, so the returned text is
                // exactly the row's label; types is final so that the listener can read it.
                intent.putExtra("InviteType", types[position]);
                setResult(200, intent);
                finish();
            }
        });
    }
}
