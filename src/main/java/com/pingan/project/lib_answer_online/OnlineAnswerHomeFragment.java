/*
 * Online Q&A home screen: four filter tabs (stage, subject, status, sort) share one drop-down
 * list, and a child OnlineAnswerListFragment shows the results. initView binds the views, adds or
 * reuses the list fragment, then fetches the filter options. Until that response parses,
 * filterBean stays null and taps on the tabs do nothing. Opening, switching and closing tabs is
 * coordinated through mTopCurrentPos, lastTopPos, isDropMenuOpen and selectPosArray. Picking a row
 * stores that tab's choice and refreshes the list with all four selected keys.
 */
package com.pingan.project.lib_answer_online;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_answer_online.bean.FilterBean;
import com.pingan.project.lib_answer_online.bean.FilterItemBean;
import com.pingan.project.lib_answer_online.list.OnlineAnswerListFragment;
import com.pingan.project.lib_comm.CommUtil;
import com.pingan.project.lib_comm.LinearItemDecoration;
import com.pingan.project.lib_comm.base.BaseFragment;
import com.pingan.project.lib_comm.bean.UserRoleBean;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.pingan.project.lib_comm.utils.UserUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class OnlineAnswerHomeFragment extends BaseFragment implements View.OnClickListener {


    private FrameLayout mFlContent;
    private OnlineAnswerListFragment fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_answer;
    }

    @Override
    protected void initView(View view) {
        setHeadTitle("在线答疑");
        // Only parents get the header icon that opens MyAnswerActivity.
        if (CommUtil.isParent(mContext)) {
            setToolBarViewStubImageRes(R.drawable.answer_myquesticon_icon)
                .setOnClickListener(mHeadRightClick);
        }

        mFlContent = view.findViewById(R.id.fl_content);

        initDropDownMenu(view);
        // fabAsk has to be bound here, because setAskBtn in getData's success callback uses it.
        initAskButton(view);
        // The list fragment is created here, before any filter tap can call fragment.refresh; one
        // the child manager restored is reused instead of adding a second.
        fragment = (OnlineAnswerListFragment) getChildFragmentManager().findFragmentById(R.id.fl_content);
        if (fragment == null) {
            getChildFragmentManager()
                .beginTransaction()
                .add(R.id.fl_content, fragment = new OnlineAnswerListFragment())
                .commit();
        }

        getData();
    }

    private View.OnClickListener mHeadRightClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ARouter.getInstance().build("/answer/MyAnswerActivity").navigation();
        }
    };

    /**
     * Attached only by setAskBtn for parents. Passing the activity with request code 101 sends the
     * result back to the host activity.
     */
    private View.OnClickListener mAskClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ARouter.getInstance().build("/answer/QuickQuestionActivity")
                    .withString("SHARE_NAME", "QuickQuestion")
                    .withString("TITLE", "立即提问")
                    .navigation(getActivity(), 101);
        }
    };

    /**
     * Paired with lastTopPos, this lets a second tap on the same tab close its menu instead of
     * reopening it.
     */
    private boolean isDropMenuOpen;

    /**
     * Chosen row index per tab, with -1 meaning nothing chosen. showDropDownMenu reads it to
     * highlight the row, and setNormalState reads it to pick the closed style.
     */
    private int[] selectPosArray = {-1, -1, -1, -1};

    private void initDropDownMenu(View view) {

        mFlAnswerStages = view.findViewById(R.id.fl_answer_stages);
        mTvAnswerStages = view.findViewById(R.id.tv_answer_stages);

        mFlAnswerSubject = view.findViewById(R.id.fl_answer_subject);
        mTvAnswerSubject = view.findViewById(R.id.tv_answer_subject);

        mFlAnswerAll = view.findViewById(R.id.fl_answer_all);
        mTvAnswerAll = view.findViewById(R.id.tv_answer_all);

        mFlAnswerSort = view.findViewById(R.id.fl_answer_sort);
        mTvAnswerSort = view.findViewById(R.id.tv_answer_sort);

        topTabViewList.add(mTvAnswerStages);
        topTabViewList.add(mTvAnswerSubject);
        topTabViewList.add(mTvAnswerAll);
        topTabViewList.add(mTvAnswerSort);

        mFlAnswerStages.setOnClickListener(this);
        mFlAnswerSubject.setOnClickListener(this);
        mFlAnswerAll.setOnClickListener(this);
        mFlAnswerSort.setOnClickListener(this);

        // Four placeholder beans give selectList indices 0–3, so set() and getSelectKey work
        // before the user picks anything.
        for (int i = 0; i < 4; i++) {
            selectList.add(new FilterItemBean());
        }

        mLlDropContent = view.findViewById(R.id.ll_drop_content);
        RecyclerView mRlList = view.findViewById(R.id.rv_list);
        mRlList.addItemDecoration(new LinearItemDecoration(
                mContext, getResources().getColor(R.color.line_blue), 1.0F, 0, 4));
        mRlList.setLayoutManager(new LinearLayoutManager(mContext));
        // One list and one adapter serve all four tabs; showDropDownMenu swaps the contents of
        // popDataList for whichever tab is open.
        mRlList.setAdapter(mPopAdapter = new PopListAdapter(mContext, popDataList));
        // Tapping the dim area closes the menu without changing any selection.
        view.findViewById(R.id.view_drop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideDropDownMenu();
            }
        });

        mPopAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The close call runs first because it records position in selectPosArray for the
                // current tab. topDataList holds the four filter lists in tab order, so the row
                // index maps to the entry shown. Example: row 2 on the subject tab stores
                // selectPosArray[1] = 2 and selectList[1] = that item, then refresh passes the
                // stage, subject, status and sort keys.
                hideDropDownMenuClickItem(position);
                FilterItemBean itemBean = topDataList.get(mTopCurrentPos).get(position);
                topTabViewList.get(mTopCurrentPos).setText(itemBean.getValue());
                selectList.set(mTopCurrentPos, itemBean);
                fragment.refresh(getSelectKey(0), getSelectKey(1), getSelectKey(2), getSelectKey(3));
            }
        });
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so setBounds must come first or the
     * icon has zero size. The same applies in the three helpers below.
     */
    private void setSelectState(TextView view) {
        //设置选中状态
        view.setTextColor(getResources().getColor(R.color.colorPrimary));
        Drawable mDrawable = getResources().getDrawable(R.drawable.drop_down_selected_icon);
        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        view.setCompoundDrawables(null, null, mDrawable, null);
    }

    private void setSelectCloseState(TextView view) {
        // Null guard for getTopMenuViewByPos, which returns null outside 0–3.
        if (view == null) return;
        //设置选中状态
        view.setTextColor(getResources().getColor(R.color.colorPrimary));
        Drawable mDrawable = getResources().getDrawable(R.drawable.drop_down_unselected_icon);
        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        view.setCompoundDrawables(null, null, mDrawable, null);
    }

    private void setNormalCloseState(TextView view) {
        if (view == null) return;
        //设置默认状态
        view.setTextColor(getResources().getColor(R.color.grey3));
        Drawable mDrawable = getResources().getDrawable(R.drawable.drop_down_unselected_icon);
        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        view.setCompoundDrawables(null, null, mDrawable, null);
    }

    /**
     * Changes only the arrow icon and leaves the text colour. After a pick, the tab therefore
     * keeps the primary colour that setSelectState gave it.
     */
    private void setNormalStateIcon(TextView view) {
        //设置默认状态
        Drawable mDrawable = getResources().getDrawable(R.drawable.drop_down_unselected_icon);
        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        view.setCompoundDrawables(null, null, mDrawable, null);
    }

    private void setNormalStateIcon(int position) {
        // Positions outside 0–3 fall through and change nothing.
        switch (position) {
            case 0:
                setNormalStateIcon(mTvAnswerStages);
                break;
            case 1:
                setNormalStateIcon(mTvAnswerSubject);
                break;
            case 2:
                setNormalStateIcon(mTvAnswerAll);
                break;
            case 3:
                setNormalStateIcon(mTvAnswerSort);
                break;
        }
    }

    private void setNormalState(int position) {
        // position must be within 0–3 because it indexes selectPosArray. A tab with a saved choice
        // closes in the primary colour; one without closes grey.
        if (selectPosArray[position] != -1) {
            setSelectCloseState(getTopMenuViewByPos(position));
            return;
        }
        setNormalCloseState(getTopMenuViewByPos(position));
    }

    private TextView getTopMenuViewByPos(int position) {
        switch (position) {
            case 0:
                return mTvAnswerStages;
            case 1:
                return mTvAnswerSubject;
            case 2:
                return mTvAnswerAll;
            case 3:
                return mTvAnswerSort;
            default:
                return null;
        }
    }

    private String getSelectKey(int position) {
        // Returns the key of the tab's current choice, or null. The placeholders added at setup
        // supply whatever key a new FilterItemBean holds.
        if (this.selectList == null) return null;
        FilterItemBean bean = this.selectList.get(position);
        if (bean == null) return null;
        return bean.getKey();
    }

    private TextView mTvAnswerStages;
    private TextView mTvAnswerSubject;
    private TextView mTvAnswerAll;
    private TextView mTvAnswerSort;

    /**
     * Backing list of mPopAdapter. It is refilled in place so the adapter keeps the same
     * reference.
     */
    private List<FilterItemBean> popDataList = new ArrayList<>();
    private PopListAdapter mPopAdapter;
    private FrameLayout mFlAnswerStages;
    private FrameLayout mFlAnswerSubject;
    private FrameLayout mFlAnswerAll;
    private FrameLayout mFlAnswerSort;
    private LinearLayout mLlDropContent;

    /**
     * 当前点击的顶部分类项
     * 0：学段；1：学科；2：全部；3：排序
     */
    private int mTopCurrentPos = -1;
    /**
     * 每个顶部分类的选中项
     */
    private List<FilterItemBean> selectList = new ArrayList<>();
    /**
     * 每个顶部分类的选中项的所有数据
     */
    private List<List<FilterItemBean>> topDataList = new ArrayList<>();
    /**
     * 顶部tab的 view list
     */
    private List<TextView> topTabViewList = new ArrayList<>();

    /**
     * A null list clears popDataList, so the menu opens empty. mTopCurrentPos must already be set,
     * since it picks which saved row gets highlighted.
     */
    private void showDropDownMenu(List<FilterItemBean> list) {
        popDataList.clear();
        if (list != null) popDataList.addAll(list);
        selectPos = selectPosArray[mTopCurrentPos];
        mLlDropContent.setVisibility(View.VISIBLE);
        mPopAdapter.setSelectPos(selectPos);
        mPopAdapter.notifyDataSetChanged();
    }

    private void hideDropDownMenu() {
        // Resetting lastTopPos to -1 makes the next tap on any tab take the fresh-open branch of
        // onTopClickEventChange.
        lastTopPos = -1;
        isDropMenuOpen = false;
        setNormalState(mTopCurrentPos);
        mLlDropContent.setVisibility(View.GONE);
    }

    private void hideDropDownMenuClickItem(int position) {
        lastTopPos = -1;
        isDropMenuOpen = false;
        // The row is saved before the menu hides, so reopening this tab highlights it.
        selectPosArray[mTopCurrentPos] = position;
        setNormalStateIcon(mTopCurrentPos);
        mLlDropContent.setVisibility(View.GONE);
    }

    private int selectPos = -1;

    /**
     * Tab whose menu was opened last, or -1 when no menu is open.
     */
    private int lastTopPos = -1;


    //所有的筛选列表
    private FilterBean filterBean;

    private void getData() {
        // The request sends no parameters. The loading indicator is shown in onBefore and hidden
        // in onUnify.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        //筛选接口请求
        HttpUtil.getInstance().getRemoteData(AnswerApi.GET_FILTER_LIST, params, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String dataTxt, String code) {
                try {
                    // The JSON is read from the second callback argument, code, not from dataTxt.
                    // The four lists are added in tab order 0–3 so topDataList lines up with
                    // mTopCurrentPos. If fromJson throws, filterBean keeps its old value.
                    filterBean = new Gson().fromJson(code, FilterBean.class);
                    topDataList.clear();
                    topDataList.add(filterBean.getStages());
                    topDataList.add(filterBean.getSubject());
                    topDataList.add(filterBean.getStatus());
                    topDataList.add(filterBean.getSort());

                    UserRoleBean mUserRoleBean = getUserRoleBean();
                    if (mUserRoleBean != null) {
                        // The raw JSON is cached per user under "<pajx_uuid>_FilterBean", and only
                        // when a role bean exists.
                        PreferencesUtils.putString(mContext, mUserRoleBean.getPajx_uuid() + "_FilterBean", code);
                    }
                    // The ask button is configured only after a successful parse. On failure it
                    // keeps its layout visibility.
                    setAskBtn();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg, String error) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        //当筛选的json没有返回之前不响应事件
        if (filterBean == null) return;

        // mTopCurrentPos is set before the call because onTopClickEventChange and showDropDownMenu
        // read it.
        if (view.getId() == R.id.fl_answer_stages) {
            mTopCurrentPos = 0;
            onTopClickEventChange(mTvAnswerStages, filterBean.getStages());
        } else if (view.getId() == R.id.fl_answer_subject) {
            mTopCurrentPos = 1;
            onTopClickEventChange(mTvAnswerSubject, filterBean.getSubject());
        } else if (view.getId() == R.id.fl_answer_all) {
            mTopCurrentPos = 2;
            onTopClickEventChange(mTvAnswerAll, filterBean.getStatus());
        } else if (view.getId() == R.id.fl_answer_sort) {
            mTopCurrentPos = 3;
            onTopClickEventChange(mTvAnswerSort, filterBean.getSort());
        }
    }

    private void onTopClickEventChange(TextView currentView, List<FilterItemBean> list) {
        // Three cases. With no menu open, the tapped tab opens. Tapping the open tab again closes
        // it. Tapping another tab restores the last tab's closed style and opens the new one.
        // Example: tap stage (lastTopPos 0), then subject gives setNormalState(0) and lastTopPos
        // 1, and a second subject tap hides the menu.
        if (lastTopPos != -1) {
            if (isDropMenuOpen && lastTopPos == mTopCurrentPos) {
                hideDropDownMenu();//close
            } else {
                setNormalState(lastTopPos);//close last
                lastTopPos = mTopCurrentPos;
                setSelectState(currentView);
                showDropDownMenu(list);
                isDropMenuOpen = true;
            }
        } else {
            lastTopPos = mTopCurrentPos;
            setSelectState(currentView);
            showDropDownMenu(list);
            isDropMenuOpen = true;
        }
    }

    @Override
    protected boolean getIsShowBackView() {
        return true;
    }

    @Override
    protected String setTag() {
        return "OnlineAnswerHomeFragment";
    }

    public void refresh() {
        // fragment is assigned in initView, so this must not be called before the view exists.
        fragment.refresh();
    }

    FloatingActionButton fabAsk;

    private void initAskButton(View view) {
        fabAsk = view.findViewById(R.id.fl_quesion);
    }

    private void setAskBtn() {
        // Only parents see the button and get the ask listener; for everyone else it is hidden.
        if (UserUtils.isParent(mContext)) {
            fabAsk.setVisibility(View.VISIBLE);
            fabAsk.setOnClickListener(mAskClick);
        } else {
            fabAsk.setVisibility(View.GONE);
        }
    }
}
