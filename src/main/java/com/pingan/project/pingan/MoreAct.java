/*
 * Shows the passed function list in a four-column grid with the home tab's tool adapter and
 * finishes with RESULT_OK, carrying the clicked item's af_code back to the caller. A missing extra
 * becomes an empty list, so neither the adapter nor the click handler receives null.
 */
package com.pingan.project.pingan;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pingan.project.lib_comm.base.BaseAct;
import com.pingan.project.lib_comm.bean.AppFunctionBean;
import com.pingan.project.pingan.main.MainToolFirstAdapter;

import java.util.ArrayList;

/**
 * 更多：首页工具栏的全部功能（extra "AppFunctionList"）。点一个功能，把它的 af_code 交回首页，
 * 首页和自己的工具一样打开它（先检查权限）
 */
public class MoreAct extends BaseAct {

    private ArrayList<AppFunctionBean> mDataList;

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_more);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("更多");
        mDataList = getIntent().getParcelableArrayListExtra("AppFunctionList");
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        RecyclerView listMore = (RecyclerView) findViewById(R.id.list_more);
        listMore.setLayoutManager(new GridLayoutManager(mContext, 4));
        MainToolFirstAdapter adapter = new MainToolFirstAdapter(mContext, mDataList);
        listMore.setAdapter(adapter);
        adapter.setOnItemClickListener(position -> {
            // The position indexes mDataList, the same list the adapter was given, so click
            // positions line up with the displayed items.
            setResult(RESULT_OK, new Intent().putExtra("af_code", mDataList.get(position).getAf_code()));
            finish();
        });
    }
}
