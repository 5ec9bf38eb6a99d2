/*
 * Hosts the category tabs of a parents' class screen. ParentsClassPresenter loads the tabs and
 * reports back through the ParentsClassView methods: getTabs supplies the saved selection,
 * setAllTabs stores every category, and appendTabs adds the tabs to show and builds the TabLayout
 * and ViewPager from them. The icon next to the tabs toggles a popup that shows two tag layouts.
 * One holds the shown tabs and the other holds the categories not yet shown. Each tag listener
 * receives this activity, both layouts and the list of remaining categories.
 */
package com.pingan.project.pingan.three.ui.find.parents_class;

import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.adapter.FragmentAdapter;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.three.data.bean.ParentsClassViewBean;
import com.pingan.project.pingan.util.AppUtil;
import com.pingan.project.pingan.util.ToastUtil;
import com.pingan.project.pingan.util.UserManager;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 家长课堂
 */
public class ParentsClassAct extends BaseTitleActivity implements ParentsClassView {
    private TabLayout tabLayout;
    /**
     * Every category reported by the presenter; the popup's second list is this list minus tabs.
     */
    private List<ParentsClassViewBean> allTabs = new ArrayList<>();//所有的tab
    /**
     * Categories currently shown; compared with allTabs through contains, so it depends on how
     * ParentsClassViewBean defines equals.
     */
    List<ParentsClassViewBean> tabs = new ArrayList<>();//展示的tab
    private ViewPager viewPager;
    private ProgressDialog progressDialog;
    ParentsClassPresenter presenter;
    private PopupWindow popupWindow;
    ImageView tabIcon;
    String currentTitle;

    @Override
    public String getPageName() {
        return "ParentsClassAct";
    }

    @Override
    protected String getTitleText() {
        return "家长课堂";
    }

    private RelativeLayout includeHeadLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parents_class;
    }

    @Override
    protected void initViews() {
        presenter = new ParentsClassPresenter(this);
        includeHeadLayout = (RelativeLayout) findViewById(R.id.include_head);
        viewPager = (ViewPager) findViewById(R.id.viewpager_jzkt);
        tabLayout = (TabLayout) findViewById(R.id.tab_jzkt);
        // Keeps three pages on each side of the current one alive in the ViewPager.
        viewPager.setOffscreenPageLimit(3);

        tabIcon = (ImageView) findViewById(R.id.iv_jzkt_tab);
        tabIcon.setOnClickListener(this);

        // The dialog must exist before loadTabs, because showLoading calls show on it without a
        // null check.
        progressDialog = AppUtil.createProgressDialog(this);
        presenter.loadTabs();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_jzkt_tab:

                // There are three cases. A showing popup is dismissed, an existing hidden popup is
                // shown again with the lists it was built with, and with no popup a new one is
                // built. The icon switches to the up arrow whenever the popup opens.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    if (popupWindow != null && !popupWindow.isShowing()) {
                        popupWindow.showAsDropDown(tabLayout, 0, 0);
                    } else {
                        showTabPopup();
                    }
                    tabIcon.setImageResource(R.mipmap.set_homework_up);
                }
                break;
        }
    }

    private void showTabPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_jzkttab, null);
        final TagFlowLayout selectedTab = (TagFlowLayout) contentView.findViewById(R.id.id_flowlayout);
        final TagFlowLayout unselectedTab = (TagFlowLayout) contentView.findViewById(R.id.id_flowlayout2);
        List<ParentsClassViewBean> tab2 = new ArrayList<>();
        // Collects the categories not yet shown; for example, all tabs A, B, C, D with A and B
        // shown gives tab2 = C, D.
        for (int i = 0; i < allTabs.size(); i++) {
            if (!tabs.contains(allTabs.get(i))) {
                tab2.add(allTabs.get(i));
            }
        }
        //显示已选中的tab
        LayoutInflater inflater = LayoutInflater.from(this);
        selectedTab.setAdapter(new SelectedTabAdapter(this, tabs, inflater, selectedTab));
        selectedTab.setOnTagClickListener(new SelectedTabClickListener(this, tab2, selectedTab, unselectedTab));
        //显示未选中的tab
        unselectedTab.setAdapter(new UnselectedTabAdapter(this, tab2, inflater, unselectedTab));
        unselectedTab.setOnTagClickListener(new UnselectedTabClickListener(this, tab2, unselectedTab, selectedTab));

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is needed for touches outside the popup to dismiss it on older
        // Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(tabLayout, 0, 0);
        popupWindow.setOnDismissListener(new TabPopupDismissListener(this));
    }


    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (progressDialog != null) {
            // Cancels and drops the dialog, so any later call does nothing.
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void appendTabs(List<ParentsClassViewBean> beans) {
        // The full tabs list grows, but setupTabs receives only the new beans, and the ViewPager
        // adapter is replaced by one built from them alone.
        tabs.addAll(beans);
        setupTabs(beans);
    }

    @Override
    public void setAllTabs(List<ParentsClassViewBean> allTabs) {
        // allTabs is set at declaration and never reassigned, so the check always passes; the
        // contents are copied rather than keeping the caller's list.
        if (this.allTabs != null) {
            this.allTabs.clear();
            this.allTabs.addAll(allTabs);
        }
    }

    @Override
    public List<ParentsClassViewBean> getTabs() {
        // Reads the tab selection saved in UserManager, not the in-memory tabs field.
        return UserManager.getInstance(this).getParentsClassTabs();
    }

    @Override
    public void setCurrentTitle(String title) {
        currentTitle = title;
    }

    private void setupTabs(List<ParentsClassViewBean> beans) {
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        for (int i = 0; i < beans.size(); i++) {
            ParentsClassViewBean bean = beans.get(i);
            tabLayout.addTab(tabLayout.newTab().setText(bean.getCname()));
        }
        FragmentAdapter adapter = new FragmentAdapter<>(getSupportFragmentManager(), beans, 2);
        viewPager.setAdapter(adapter);
        // Links the tabs to the pager so that selecting a tab and swiping a page stay in step.
        tabLayout.setupWithViewPager(viewPager);
    }

}
