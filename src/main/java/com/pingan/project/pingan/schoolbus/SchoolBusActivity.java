/*
 * Fetches the buses of the current user's school from the "Bus/get_bus" endpoint and lists them.
 * onCreate sets the title and calls initRecyclerView, which wraps the list in a StateLayoutHelper
 * before getData sends the request, so the callbacks can show loading, empty or error states. A
 * successful non-empty response builds the layout manager and the adapter, and only then attaches
 * the click listener. Tapping a row routes to "/main/AttMapActivity" with that bus's equ_no and
 * the teacher's name, phone and avatar URL as string extras.
 */
package com.pingan.project.pingan.schoolbus;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_comm.base.BaseAct;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.view.statelayout.StateLayoutHelper;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.SchoolBusBean;

import java.util.LinkedHashMap;
import java.util.List;

public class SchoolBusActivity extends BaseAct {


    private RecyclerView mRvList;
    private SchoolBusAdapter adapter;
    private List<SchoolBusBean> list;
    private StateLayoutHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("校车管理");
        initRecyclerView();
    }

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_school_bus);
    }
    protected void initRecyclerView() {
        mRvList = findViewById(R.id.rv_school_bus);
        // helper must exist before getData runs, because onBefore calls showLoading on it as soon
        // as the request starts.
        helper = new StateLayoutHelper(mRvList);
        getData();
    }

    private void getData() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The request carries a single parameter, the scl_id of the current user role.
        map.put("scl_id", getUserRoleBean().getScl_id());
        HttpUtil.getInstance().getRemoteData("Bus/get_bus", map, new NetCallBack() {

            @Override
            public void onBefore() {
                helper.showLoading();
            }

            @Override
            public void onSuccess(String msg, String data) {
                try {
                    // Parsing sits inside the try, so JSON that Gson cannot read ends in the catch
                    // and shows the parse-error state instead of crashing the screen.
                    list = new Gson().fromJson(data, new TypeToken<List<SchoolBusBean>>() {
                    }.getType());
                    // A null or empty result shows the empty state with the server's message and
                    // returns without attaching an adapter.
                    if (list == null || list.size() == 0) {
                        helper.showEmpty(msg);
                        return;
                    }
                    // reset brings back the list content that the loading state from onBefore had
                    // replaced.
                    helper.reset();
                    mRvList.setLayoutManager(new LinearLayoutManager(mContext));
                    adapter = new SchoolBusAdapter(mContext, list);
                    mRvList.setAdapter(adapter);
                    // Runs only after adapter is assigned; calling initListener earlier would
                    // dereference a null adapter.
                    initListener();
                } catch (Exception e) {
                    helper.showError("数据解析异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg, String data) {
                helper.showError(msg);
            }

            @Override
            public void onUnify() {

            }
        });
    }

    private void initListener() {
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the same list that was handed to the adapter, so the tapped row
                // and the bean match.
                SchoolBusBean bean = list.get(position);

                // These extra keys must match the ones AttMapActivity reads in beforeInitHead:
                // equ_no, name, phone and photo_url.
                ARouter.getInstance().build("/main/AttMapActivity")
                        .withString("equ_no", bean.getEqu_no())
                        .withString("name", bean.getTea_name())
                        .withString("phone", bean.getTea_phone())
                        .withString("photo_url", bean.getTea_avatar_url())
                        .navigation();
            }

        });
    }
}
