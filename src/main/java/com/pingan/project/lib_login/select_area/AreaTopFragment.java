/*
 * Shows a two-pane area picker: the left list holds top-level areas and the right list holds the
 * children of the selected one. Once the views exist, the presenter loads the top areas and
 * answers through setAreaList and setAreaChildList. Tapping a top area marks it selected and asks
 * the presenter for that area's children by its code. Tapping a child hands the selected top area
 * and that child to the host activity, which must implement OnAreaSelectListener.
 */
package com.pingan.project.lib_login.select_area;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_comm.base.BaseMvpFragment;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_login.R;
import com.pingan.project.lib_login.bean.AreaChildBean;
import com.pingan.project.lib_login.bean.AreaTopBean;
import com.pingan.project.lib_login.select_area.top.AreaTopPresenter;
import com.pingan.project.lib_login.select_area.top.IAreaViewTop;

import java.util.ArrayList;
import java.util.List;

public class AreaTopFragment extends BaseMvpFragment implements IAreaViewTop {

    private RecyclerView mListTop, mListNext;
    private OnAreaSelectListener mListener;

    private AreaAdapter mAreaAdapter;
    /**
     * Index into mDataList of the highlighted top area; it starts at 0 because the first load
     * shows the first area's children.
     */
    private int mAreaSelectPos = 0;

    private AreaChildAdapter mAreaChildAdapter;
    private int mAreaChildSelectPos = 0;

    private List<AreaTopBean> mDataList = new ArrayList<>();

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_area_top;
    }

    @Override
    protected boolean hasHeadTitle() {
        return false;
    }

    @Override
    protected String setTag() {
        return "AreaTopFragment";
    }

    protected AreaTopPresenter createPresenter() {
        return new AreaTopPresenter();
    }

    @Override
    protected void initView(View view) {
        // Both lists get vertical linear layouts first, and then the presenter is called with a
        // null code, which requests the top-level list rather than children.
        mListTop = view.findViewById(R.id.list_top);
        mListNext = view.findViewById(R.id.list_next);

        mListTop.setLayoutManager(new LinearLayoutManager(mContext));
        mListTop.setHasFixedSize(true);
        mListNext.setLayoutManager(new LinearLayoutManager(mContext));
        mListNext.setHasFixedSize(true);
        ((AreaTopPresenter) mPresenter).getAreaList(null);
    }

    @Override
    public void setEmptyView() {

    }

    @Override
    public void setErrorView() {

    }

    @Override
    public void setAreaList(final List<AreaTopBean> list) {
        if (mDataList == null)
            return;
        // The adapter is built over mDataList itself, so later changes to that list show after a
        // notify; each call appends to what is already held.
        mDataList.addAll(list);
        mAreaAdapter = new AreaAdapter(mContext, mDataList, mAreaSelectPos);
        mListTop.setAdapter(mAreaAdapter);
        mAreaAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping the row that is already selected does nothing, so no repeat request is
                // sent for the same children.
                if (mAreaSelectPos != position) {
                    mAreaSelectPos = position;
                    mAreaAdapter.setmAreaSelectPos(mAreaSelectPos);
                    mAreaAdapter.notifyDataSetChanged();
                    ((AreaTopPresenter) mPresenter).getAreaList(mDataList.get(position).getArea_code());
                }
            }
        });
    }

    @Override
    public void setAreaChildList(final List<AreaChildBean> childList) {
        if (childList == null)
            return;
        mAreaChildAdapter = new AreaChildAdapter(mContext, childList);
        mListNext.setAdapter(mAreaChildAdapter);
        mAreaChildAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (mListener != null) {
                    // The parent comes from the current selection, and its child list is set to
                    // null on the shared bean in mDataList before it is passed on, so the listener
                    // gets the area without nested children.
                    AreaTopBean bean = mDataList.get(mAreaSelectPos);
                    bean.setChild(null);
                    mListener.onAreaSelect(bean, childList.get(position));
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException when the host context does not implement the
        // listener.
        if (context instanceof OnAreaSelectListener) {
            mListener = (OnAreaSelectListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnAreaSelectListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnAreaSelectListener {
        void onAreaSelect(AreaTopBean area, AreaChildBean area2);
    }

}
