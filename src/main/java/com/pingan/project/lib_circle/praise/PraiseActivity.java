package com.pingan.project.lib_circle.praise;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_circle.adapter.PraiseAdapter;
import com.pingan.project.lib_circle.bean.PraiseBean;
import com.pingan.project.lib_comm.base.BaseRecyclerAct;

import java.util.LinkedHashMap;

/**
 * 赞过的：the posts I liked. A tap opens the post, a tap on the count takes the like back.
 */
public class PraiseActivity extends BaseRecyclerAct<PraiseBean, PraisePresenter, IPraiseView> implements IPraiseView {

    /**
     * Cleared before every request, so only that request's keys are sent.
     */
    private LinkedHashMap<String, String> map = new LinkedHashMap<>();
    /**
     * Row whose like was last taken back; operSuccess updates it.
     */
    private int selectPos;

    @Override
    protected PraisePresenter initPresenter() {
        return new PraisePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        setHeadTitle("赞过的");
        ((PraiseAdapter) mAdapter).setmListener(new OnCancelListener() {
            @Override
            public void praiseToDetail(PraiseBean bean, int position) {
                toDetail(position);
            }

            @Override
            public void toDetail(int position) {
                ARouter.getInstance().build("/circle/Detail").withString("tid", mDataList.get(position).getId()).navigation();
            }

            @Override
            public void cancelPraise(int position) {
                selectPos = position;
                map.clear();
                map.put("tid", mDataList.get(position).getId());
                mPresenter.addOrCancelFavort(map);
            }
        });
    }

    @Override
    protected BaseAdapter<PraiseBean> getRecyclerAdapter() {
        return new PraiseAdapter(mContext, mDataList);
    }

    @Override
    protected void getHttpData() {
        map.clear();
        map.put("page", page + "");
        mPresenter.getPraiseList(map);
    }

    @Override
    public void operSuccess() {
        // Flips the row's like as the feed does: "1"/"5" becomes "0"/"4" and back.
        PraiseBean bean = mDataList.get(selectPos);
        if ("0".equals(bean.getSupport_status())) {
            bean.setSupport_status("1");
            bean.setSupport_num(Integer.parseInt(bean.getSupport_num()) + 1 + "");
        } else {
            bean.setSupport_status("0");
            bean.setSupport_num(Integer.parseInt(bean.getSupport_num()) - 1 + "");
        }
        mAdapter.notifyDataSetChanged();
    }
}
