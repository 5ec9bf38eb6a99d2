/*
 * Builds a tab strip over a ViewPager from a list of subclass entries, loaded through ApiClient
 * with a LoadSubClassCallback bound to this fragment. setupTabs puts the entries in subClasses
 * into a fresh adapter. A broadcast with action NOTICE_JXQ_TAB_REFLESH only sets isChange. The
 * reload waits until onHiddenChanged reports the fragment shown with that flag set. The receiver
 * is registered on the host activity in initViews and unregistered in onDestroyView, so each view
 * registers once and releases once.
 */
package com.pingan.project.pingan.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.adapter.FragmentAdapter;
import com.pingan.project.pingan.base.BaseFragment;
import com.pingan.project.pingan.bean.SubClassBean;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class JXQTabFragment extends BaseFragment {

    private ViewPager viewPager;
    TabLayout tabLayout;

    List<SubClassBean> subClasses = new ArrayList<>();
    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jxq;
    }

    @Override
    protected String getTitleText() {
        return "家校圈";
    }

    @Override
    protected void initViews(View view) {
        // Kept in a field because registering and unregistering must use the same Context; both
        // skip the call when it is null.
        context=getActivity();
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not recreate their fragments.
        viewPager.setOffscreenPageLimit(3);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        // Registered before the first load, so a refresh broadcast that arrives while the request
        // is pending is still recorded.
        registerRefreshReceiver();
        loadSubClasses();
    }
    /**
     * Set to true by the receiver; onHiddenChanged reads it to decide whether to reload.
     */
    boolean isChange=false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.debug("hidden："+hidden+" isChange:"+isChange+"  !hidden && isChange:"+(!hidden && isChange));
        // Example: hidden=false with isChange=true reloads; hidden=true, or isChange=false, does
        // nothing.
        if(!hidden && isChange){
            loadSubClasses();
        }
    }

    private void loadSubClasses() {
        ApiClient.request(new LoadSubClassCallback(this));
    }

    final void setupTabs() {
        // A new adapter is built on each call, so a reload replaces every tab page; the child
        // fragment manager ties the pages to this fragment's lifecycle.
        FragmentAdapter adapter =
                new FragmentAdapter<>(getChildFragmentManager(), subClasses, 1);
        viewPager.setAdapter(adapter);
        // Called after the adapter is set, so the tabs are built from the adapter's pages and
        // their titles.
        tabLayout.setupWithViewPager(viewPager);
    }
    private JXQTabRefleshReceiver refreshReceiver = new JXQTabRefleshReceiver();
    public class JXQTabRefleshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("NOTICE_JXQ_TAB_REFLESH")) {
                LogUtil.debug("NOTICE_JXQ_TAB_REFLESH===");
                isChange=true;
            }
        }
    }
    private void registerRefreshReceiver() {
        if (context != null) {
            context.registerReceiver(refreshReceiver, new IntentFilter("NOTICE_JXQ_TAB_REFLESH"));
        }
    }
    private void unregisterRefreshReceiver() {
        if (context != null) {
            context.unregisterReceiver(refreshReceiver);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterRefreshReceiver();
    }
}
