/*
 * Shows the user's follow list in a paged recycler screen with a search header, and lets each row
 * be opened or toggled. Every request builds its parameters in the shared map field, which is
 * cleared first, and goes through MyAttentionPresenter. A toggle stores the row index in pos so
 * that refreshStatus, called back by the presenter on success, can flip that row's relation code
 * and redraw.
 */
package com.pingan.project.lib_circle.attention;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_circle.R;
import com.pingan.project.lib_circle.adapter.AttentionAdapter;
import com.pingan.project.lib_circle.bean.AttentionBean;
import com.pingan.project.lib_comm.base.BaseRecyclerAct;
import com.pingan.project.lib_comm.utils.FastClickUtils;
import com.pingan.project.lib_comm.utils.KeyBoardUtil;

import java.util.LinkedHashMap;

public class MyAttentionActivity extends BaseRecyclerAct<AttentionBean, MyAttentionPresenter, IMyAttentionView> implements IMyAttentionView {

    private EditText etSearch;
    private AttentionAdapter adapter;
    /**
     * Reused for every request (page, search key or target uid); each caller clears it before
     * filling it, so only one request's parameters are present at a time.
     */
    private LinkedHashMap<String, String> map = new LinkedHashMap<>();
    /**
     * Row index of the last toggle tap; refreshStatus reads it after the network reply, so it must
     * still point at the same item in mDataList.
     */
    private int pos;

    @Override
    protected MyAttentionPresenter initPresenter() {
        return createPresenter();
    }

    protected MyAttentionPresenter createPresenter() {
        return new MyAttentionPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        setHeadTitle("关注的");
        // adapter is assigned only in getRecyclerAdapter, so these listeners rely on that having
        // run before super.initView() returns.
        adapter.setOnItemClickListener(position -> {
            ARouter.getInstance().build("/circle/Person").withString("uid", mDataList.get(position).getUid()).navigation();
        });
        adapter.setmListener(position -> {
            // Taps that isFastClick reports as too quick are dropped, so pos and map are not
            // overwritten by a rapid second tap.
            if (!FastClickUtils.isFastClick()) {
                pos = position;
                map.clear();
                map.put("someone_uid", mDataList.get(position).getUid());
                mPresenter.cancel(map);
            }
        });


    }

    @Override
    protected View addHeadView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.head_attention_search, mRvList, false);
        etSearch = view.findViewById(R.id.etSearch);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled; returning false for other actions
                // leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtil.closeSoftKeyboard(etSearch, mContext);
                    if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        T("搜索不能为空");
                    } else {//对关注列表的搜索
                        map.clear();
                        map.put("key", etSearch.getText().toString().trim());
                        // A search sends only the trimmed key, with no page value.
                        mPresenter.searchList(map);
                    }
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit, including clearing the box, resets to page 1 and reloads the full list
                // rather than running a search.
                page = 1;
                getList();
            }
        });
        return view;
    }

    @Override
    protected BaseAdapter<AttentionBean> getRecyclerAdapter() {
        adapter = new AttentionAdapter(mContext, mDataList);
        return adapter;
    }

    @Override
    protected void getHttpData() {
        getList();
    }

    private void getList() {
        map.clear();
        map.put("page", "" + page);
        mPresenter.getAttentionList(map);
    }

    @Override
    public void refreshStatus() {
        // Swaps relation codes in pairs: 0 and 1 exchange, as do 2 and 3, so "2" becomes "3". Any
        // other value is left unchanged, but the list is still redrawn.
        AttentionBean bean = mDataList.get(pos);
        if ("0".equals(bean.getRelation())) {
            bean.setRelation("1");
        } else if ("1".equals(bean.getRelation())) {
            bean.setRelation("0");
        } else if ("2".equals(bean.getRelation())) {
            bean.setRelation("3");
        } else if ("3".equals(bean.getRelation())) {
            bean.setRelation("2");
        }
        mDataList.set(pos, bean);
        adapter.notifyDataSetChanged();

    }
}
