/*
 * Binds DistributeBean rows, each with a name, a phone and an EditText for an amount. What the
 * user types is kept in editMap, keyed by list position, so amounts survive view recycling. The
 * activity reads that map on confirm and clears it when the list changes. When a row is rebound,
 * focus returns to the field that was last touched.
 */
package com.pingan.project.lib_personal.score.distribute;

import android.content.Context;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_comm.SimpleTextWatcher;
import com.pingan.project.lib_personal.R;

import java.util.HashMap;
import java.util.List;

/**
 * @desc 积分分配列表
 */
public class ScoreDistributeAdapter extends BaseAdapter<DistributeBean> {

    /**
     * Keys are positions in the list passed to the constructor; the activity looks them up
     * directly in mDataList.
     */
    private HashMap<Integer, String> editMap = new HashMap<>();
    /**
     * Set from the touched field's position tag; -1 means no field has been touched yet.
     */
    private int mTouchItemPosition = -1;//当前点击的EditText获取焦点

    public HashMap<Integer, String> getEditMap() {
        return editMap;
    }

    public void setEditMap(HashMap<Integer, String> editMap) {
        this.editMap = editMap;
    }

    public ScoreDistributeAdapter(Context context, List<DistributeBean> list) {
        super(context, list, R.layout.item_distribute);
    }

    @Override
    public void onBindData(BaseViewHolder holder, List<DistributeBean> list, int position) {
        TextView tvName = (TextView) holder.retrieveView(R.id.tvName);
        TextView tvPhone = (TextView) holder.retrieveView(R.id.tvPhone);
        EditText etScore = (EditText) holder.retrieveView(R.id.etScore);

        DistributeBean bean = list.get(position);
        if (bean.getNick_name() != null) {
            tvName.setText(bean.getNick_name());
        } else {
            tvName.setText("");
        }
        if (bean.getMobile() != null) {
            tvPhone.setText(bean.getMobile());
        } else {
            tvPhone.setText("");
        }

        etScore.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch to the EditText, so it still takes focus and
                // opens input.
                mTouchItemPosition = (Integer) v.getTag();
                return false;
            }
        });
        etScore.setTag(position);
        // A recycled EditText still carries the watcher from its previous row under this tag key.
        // Removing it stops edits here from being written to that old position.
        Object oldWatcher = etScore.getTag(R.id.etScore);
        if (oldWatcher instanceof SimpleTextWatcher) {
            etScore.removeTextChangedListener((SimpleTextWatcher) oldWatcher);
        }
        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                editMap.put(position, editable.toString());
            }
        };
        etScore.addTextChangedListener(watcher);
        etScore.setTag(R.id.etScore, watcher);
        // This runs after the new watcher is attached, so afterTextChanged stores the value back.
        // An untouched row therefore gets an empty-string entry, which countScore skips.
        etScore.setText(editMap.get(position));

        if (mTouchItemPosition == position) {
            etScore.requestFocus();
            etScore.setSelection(etScore.getText().length());
        } else {
            etScore.clearFocus();
        }

    }

    public void clear() {
        editMap.clear();
    }
}
