/*
 * Shows a paged list of messages through BaseRecyclerAct, asks PersonalMessagePresenter for each
 * page using the base class's page number, and opens a web view for items that redirect.
 */
package com.pingan.project.lib_personal.message;

import android.content.Intent;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_comm.base.BaseRecyclerAct;

import java.util.LinkedHashMap;

public class PersonalMessageActivity extends BaseRecyclerAct<MessageData, PersonalMessagePresenter, IPersonalMessageView> implements IPersonalMessageView {

    private LinkedHashMap<String, String> map = new LinkedHashMap<>();

    @Override
    protected BaseAdapter<MessageData> getRecyclerAdapter() {
        return new MessageAdapter(mContext, mDataList);
    }

    @Override
    protected void initView() {
        super.initView();
        setHeadTitle("消息中心");
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    // Only redirect type "2" opens the detail page at redirect_to, and any
                    // exception from the lookup or navigation is printed and swallowed.
                    if ("2".equals(mDataList.get(position).getRedirect_type())){
                        skip2WebView("详情页", mDataList.get(position).getRedirect_to(), "", "", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the running screen receives a new intent, pullDown from the base class is invoked.
        pullDown();
    }

    @Override
    protected void getHttpData() {
        // Cleared first so that only the current page key is sent, with page turned into a string,
        // e.g. 3 becomes "3".
        map.clear();
        map.put("page", page + "");
        mPresenter.getMessageList(map);
    }

    @Override
    protected PersonalMessagePresenter initPresenter() {
        return new PersonalMessagePresenter();
    }

}
