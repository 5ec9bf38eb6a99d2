/*
 * Hosts three tab fragments and a bottom bar, keeping each fragment in a field and finding them
 * again by tag after recreation. Switching tabs builds one transaction that hides every known
 * fragment and then shows, or lazily adds, the chosen one; the found tab opens a separate screen
 * through the router instead. A requested tab arrives as turnPage and is applied in onResume or
 * onNewIntent by asking the bottom bar to select it. Results from child screens refresh the home
 * tab's hot list or open a tool there.
 */
package com.pingan.project.pingan;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pingan.project.lib_circle.CircleFragment;
import com.pingan.project.lib_comm.OnNextListener;
import com.pingan.project.lib_comm.base.BaseAct;
import com.pingan.project.libparentschool.bean.ParentLearnListBean;
import com.pingan.project.pingan.main.TabMainFragment;
import com.pingan.project.pingan.main.person.TabPersonalFragment;

/**
 * Main screen (/main/main): the content fragments sit in tab_content and are switched with hide
 * and show, driven by TabBottomFragment in tab_bottom. The int extra turnPage picks the tab
 * (0 home, 1 circle, 2 found, 3 mine).
 */
public class MainActivity extends BaseAct implements TabBottomFragment.OnBottomItemSelectedListener,
        OnNextListener {
    /**
     * Each tag must match the one used in the add calls, since onCreate looks the fragments up by
     * it after recreation.
     */
    private static final String TAG_HOME = "TAG_HOME";
    private static final String TAG_CIRCLE = "TAG_CIRCLE";
    private static final String TAG_MINE = "TAG_MINE";
    private static final String TAG_BOTTOM = "TAG_BOTTOM";

    TabBottomFragment bottomFragment;
    private TabMainFragment tabMainFragment;
    private CircleFragment circleFragment;
    private TabPersonalFragment tabPersonalFragment;
    /**
     * Tab index from the launching intent; it is consumed once and reset to 0, which means no
     * pending switch.
     */
    private int turnPage = 0;

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the intent's turnPage is ignored, so the fragments' restored visibility
        // stands.
        turnPage = savedInstanceState == null ? getIntent().getIntExtra("turnPage", 0) : 0;
        // After recreation the fragment manager has already restored the fragments. They are found
        // again by tag so that no duplicates get added.
        if (savedInstanceState != null) {
            tabMainFragment = (TabMainFragment) getSupportFragmentManager()
                    .findFragmentByTag(TAG_HOME);
            circleFragment = (CircleFragment) getSupportFragmentManager()
                    .findFragmentByTag(TAG_CIRCLE);
            tabPersonalFragment = (TabPersonalFragment) getSupportFragmentManager()
                    .findFragmentByTag(TAG_MINE);
            bottomFragment = (TabBottomFragment) getSupportFragmentManager()
                    .findFragmentByTag(TAG_BOTTOM);
            if (tabMainFragment != null) {
                // 首页的引导结束后交给这里切换页面
                tabMainFragment.setListener(this);
            }
            if (circleFragment != null) {
                circleFragment.setListener(this);
            }
        }
        // Reached on a first start, when no bar was restored; the bar and the home tab are added
        // in two separate transactions.
        if (bottomFragment == null) {
            bottomFragment = new TabBottomFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.tab_bottom, bottomFragment, TAG_BOTTOM)
                    .commit();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // On a first start every fragment field is still null, so hideAll adds nothing and
            // showTabHome creates, adds and commits the home tab.
            hideAll(ft);
            showTabHome(ft);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done in onResume, by which time the bottom bar added in onCreate has its views for
        // select(). Reset so that later resumes keep the tab the user is on.
        if (turnPage != 0) {
            bottomFragment.select(getViewIdByPage(turnPage), true);
            turnPage = 0;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Unlike onResume this switches even when turnPage is 0, which maps to home, so a new
        // intent without the extra returns to the home tab.
        turnPage = getIntent().getIntExtra("turnPage", 0);
        bottomFragment.select(getViewIdByPage(turnPage), true);
        turnPage = 0;
    }

    /**
     * Each showTab commits the transaction that hideAll started.
     */
    private void showTabHome(FragmentTransaction ft) {
        // Reusing the existing instance keeps its state; only the first visit creates and adds it.
        if (tabMainFragment != null) {
            ft.show(tabMainFragment);
        } else {
            tabMainFragment = new TabMainFragment();
            tabMainFragment.setListener(this);
            ft.add(R.id.tab_content, tabMainFragment, TAG_HOME);
        }
        // Allowing state loss lets the switch commit even after onSaveInstanceState, at the cost
        // of the change not being saved if the activity is then destroyed.
        ft.commitAllowingStateLoss();
    }

    private void showTabCircle(FragmentTransaction ft) {
        if (circleFragment != null) {
            ft.show(circleFragment);
        } else {
            circleFragment = new CircleFragment();
            // 圈子的引导结束后回到首页
            circleFragment.setListener(this);
            ft.add(R.id.tab_content, circleFragment, TAG_CIRCLE);
        }
        ft.commitAllowingStateLoss();
    }

    private void showTabMine(FragmentTransaction ft) {
        if (tabPersonalFragment != null) {
            ft.show(tabPersonalFragment);
        } else {
            tabPersonalFragment = new TabPersonalFragment();
            // Unlike the home and circle tabs, this fragment gets no listener.
            ft.add(R.id.tab_content, tabPersonalFragment, TAG_MINE);
        }
        ft.commitAllowingStateLoss();
    }

    private void hideAll(FragmentTransaction ft) {
        // Fragments not created yet are null and skipped by hideFragment.
        hideFragment(ft, tabMainFragment);
        hideFragment(ft, circleFragment);
        hideFragment(ft, tabPersonalFragment);
    }

    private void hideFragment(FragmentTransaction ft, Fragment fragment) {
        if (fragment != null) {
            ft.hide(fragment);
        }
    }

    @Override
    public void onBottomItemSelected(int resId) {
        // 发现是单独的页面
        switch (resId) {
            case R.id.tab_home: {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                hideAll(ft);
                showTabHome(ft);
                break;
            }
            case R.id.tab_forum: {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                hideAll(ft);
                showTabCircle(ft);
                break;
            }
            case R.id.tab_mine: {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                hideAll(ft);
                showTabMine(ft);
                break;
            }
            // No transaction here: the current tab stays as it is behind the found screen.
            case R.id.tab_found:
                ARouter.getInstance().build("/main/FoundTabAct").navigation();
                break;
        }
    }

    /**
     * 引导：首页的引导结束后切到第 index 页继续
     */
    @Override
    public void OnNextListener(int index) {
        // index goes through getViewIdByPage, so 2 or any unknown value lands on home.
        bottomFragment.select(getViewIdByPage(index), true);
    }

    /**
     * 引导：回到首页
     */
    @Override
    public void ToMainFragment() {
        bottomFragment.select(R.id.tab_home, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The home tab's hot list opens the parent-school pages with request 200. -1 marks a
        // missing position.
        if (requestCode == 200 && resultCode == 200 && data != null) {
            int pos = data.getIntExtra("POS", -1);
            ParentLearnListBean parentLearnListBean = data.getParcelableExtra("ParentLearnListBean");
            // The update is dropped unless a position, a bean and the home fragment are all
            // present.
            if (pos != -1 && parentLearnListBean != null && tabMainFragment != null) {
                tabMainFragment.refreshHotData(pos, parentLearnListBean.getIs_supported(), parentLearnListBean.getIs_favored());
            }
        }
        // Handles the af_code that MoreAct returns with RESULT_OK, passing it to the home tab to
        // open that tool.
        if (requestCode == TabMainFragment.REQUEST_MORE && resultCode == RESULT_OK && data != null && tabMainFragment != null) {
            tabMainFragment.openTool(data.getStringExtra("af_code"));
        }
    }

    /**
     * Maps turnPage to a tab id: 1 gives circle, 3 gives mine. Any other value gives home: for 2
     * (found) the push receiver stacks TabFoundAct on top itself.
     */
    private int getViewIdByPage(int page) {
        switch (page) {
            case 1:
                return R.id.tab_forum;
            case 3:
                return R.id.tab_mine;
        }
        return R.id.tab_home;
    }

    @Override
    protected boolean hasHeadTitle() {
        return false;
    }

    @Override
    protected boolean isHasFragment() {
        return true;
    }
}
