/*
 * Hosts four screens (parent learning, teacher class, online answer, live class) in one content
 * area and switches between them when the bottom bar reports a tab. Each screen fragment is
 * created on first use and added under its own tag, and afterwards only shown or hidden, so its
 * state is kept while switching. After recreation the tags are used to find the fragments again. A
 * "turnPage" extra picks a start tab, applied in onResume, optionally followed by routing to a
 * question detail.
 */
package com.pingan.project.pingan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pingan.project.lib_answer_online.OnlineAnswerHomeFragment;
import com.pingan.project.lib_comm.base.BaseAct;
import com.pingan.project.lib_teacher_class.TeacherClassHomeFragment;
import com.pingan.project.libparentschool.ParentLearnHomeFragment;
import com.pingan.project.libparentschool.bean.ParentLearnListBean;

/**
 * These tags double as lookup keys after recreation; changing one breaks finding that fragment
 * again.
 */
public class TabFoundAct extends BaseAct implements TabFoundBottomFragment.OnBottomItemSelectedListener{private static final String TAG_PARENT_LEARN = "TAG_PARENT_LEARN";
    private static final String TAG_TEACHER_CLASS = "TAG_TEACHER_CLASS";
    private static final String TAG_ONLINE = "TAG_ONLINE";
    private static final String TAG_LIVING = "TAG_LIVING";
    private static final String TAG_BOTTOM = "TAG_BOTTOM";

    TabFoundBottomFragment bottomFragment;
    private ParentLearnHomeFragment tabParentLearnFragment;
    private TeacherClassHomeFragment tabTeacherFragment;
    private OnlineAnswerHomeFragment tabAnswerFragment;
    private TabLivingFragment tabLivingFragment;
    /**
     * Pending start tab, 0 meaning none; onResume applies it and sets it back to 0.
     */
    private int turnPage = 0;
    private String QuestionId;

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //turn跳转类型，1:进入教师课程，2：进入在线答疑3：进入直播课堂
        turnPage = savedInstanceState == null ? getIntent().getIntExtra("turnPage", 0) : 0;
        QuestionId = getIntent().getStringExtra("QuestionId");
        // On recreation the fragment manager restores the fragments itself; only the field
        // references have to be found again by tag.
        if (savedInstanceState != null) {
            tabParentLearnFragment = (ParentLearnHomeFragment) getSupportFragmentManager()
                    .findFragmentByTag(TAG_PARENT_LEARN);
            tabTeacherFragment = (TeacherClassHomeFragment) getSupportFragmentManager()
                    .findFragmentByTag(TAG_TEACHER_CLASS);
            tabAnswerFragment = (OnlineAnswerHomeFragment) getSupportFragmentManager()
                    .findFragmentByTag(TAG_ONLINE);
            tabLivingFragment = (TabLivingFragment) getSupportFragmentManager()
                    .findFragmentByTag(TAG_LIVING);
            bottomFragment = (TabFoundBottomFragment) getSupportFragmentManager()
                    .findFragmentByTag(TAG_BOTTOM);
        }
        // Null here means a fresh start or no restored bar: the bar and the parent learning screen
        // are added. If the bar was restored, this block is skipped.
        if (bottomFragment == null) {
            bottomFragment = new TabFoundBottomFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.tab_bottom, bottomFragment, TAG_BOTTOM)
                    .commit();
            // A second transaction, since the one above is already committed; showTabParent
            // commits this one.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            hideAll(ft);
            showTabParent(ft);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs once per intent: turnPage is reset below so later resumes keep the user's current
        // tab.
        if (turnPage != 0) {
            // select reports the id through the bar's listener back into onBottomItemSelected, so
            // highlight and content change together.
            bottomFragment.select(getViewIdByPage(turnPage));
            if(!TextUtils.isEmpty(QuestionId)){
                ARouter.getInstance()
                        .build("/answer/detail")
                        .withString("QuestionId", QuestionId)
                        .navigation();
            }
            turnPage = 0;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // turnPage stays non-zero here, so the onResume that follows applies the tab again and
        // also routes to QuestionId if one was given.
        turnPage = getIntent().getIntExtra("turnPage", 0);
        QuestionId = getIntent().getStringExtra("QuestionId");
        bottomFragment.select(getViewIdByPage(turnPage));
    }

    /**
     * Each show method commits the transaction it is given, so callers add their hides first and
     * must not reuse ft afterwards; commitAllowingStateLoss does not throw when called after the
     * state is saved.
     */
    private void showTabParent(FragmentTransaction ft) {
        if (tabParentLearnFragment != null) {
            ft.show(tabParentLearnFragment);
        } else {
            tabParentLearnFragment = new ParentLearnHomeFragment();
            ft.add(R.id.tab_content, tabParentLearnFragment, TAG_PARENT_LEARN);
        }
        ft.commitAllowingStateLoss();
    }

    private void showTabTeacher(FragmentTransaction ft) {
        if (tabTeacherFragment != null) {
            ft.show(tabTeacherFragment);
        } else {
            tabTeacherFragment = new TeacherClassHomeFragment();
            ft.add(R.id.tab_content, tabTeacherFragment, TAG_TEACHER_CLASS);
        }
        ft.commitAllowingStateLoss();
    }

    private void showTabAnswer(FragmentTransaction ft) {
        if (tabAnswerFragment != null) {
            ft.show(tabAnswerFragment);
        } else {
            tabAnswerFragment = new OnlineAnswerHomeFragment();
            ft.add(R.id.tab_content, tabAnswerFragment, TAG_ONLINE);
        }
        ft.commitAllowingStateLoss();
    }

    private void showTabLiving(FragmentTransaction ft) {
        if (tabLivingFragment != null) {
            ft.show(tabLivingFragment);
        } else {
            tabLivingFragment = new TabLivingFragment();
            ft.add(R.id.tab_content, tabLivingFragment, TAG_LIVING);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * A null fragment was never created, so there is nothing to hide.
     */
    private void hideAll(FragmentTransaction ft) {
        hideFragment(ft, tabParentLearnFragment);
        hideFragment(ft, tabTeacherFragment);
        hideFragment(ft, tabAnswerFragment);
        hideFragment(ft, tabLivingFragment);
    }

    private void hideFragment(FragmentTransaction ft, Fragment fragment) {
        if (fragment != null) {
            ft.hide(fragment);
        }
    }

    @Override
    public void onBottomItemSelected(int resId) {
        // One transaction hides everything and then shows the chosen screen; an id matching no
        // case leaves the transaction uncommitted, so nothing changes.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        hideAll(ft);
        switch (resId) {
            case R.id.tab_parent:
                showTabParent(ft);
                break;
            case R.id.tab_teacher:
                showTabTeacher(ft);
                break;
            case R.id.tab_answer:
                showTabAnswer(ft);
                break;
            case R.id.tab_living:
                showTabLiving(ft);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101: a question was asked; 100: the question detail reports an answer added or adopted (1)
        if ((requestCode == 101 && resultCode == 200) || (requestCode == 100 && resultCode == 1)) {
            tabAnswerFragment.refresh();
        } else if (requestCode == 200 && resultCode == 200 && data != null) {
            int pos = data.getIntExtra("POS", -1);
            ParentLearnListBean parentLearnListBean = data.getParcelableExtra("ParentLearnListBean");
            if (pos != -1 && parentLearnListBean != null) {
                tabParentLearnFragment.refreshHotData(pos, parentLearnListBean.getIs_supported(), parentLearnListBean.getIs_favored());
            }

        }
    }

    /**
     * E.g. turnPage 2 gives the answer tab; 0 or any value other than 1 to 3 falls back to parent
     * learning.
     */
    private int getViewIdByPage(int page) {
        switch (page) {
            case 1:
                return R.id.tab_teacher;
            case 2:
                return R.id.tab_answer;
            case 3:
                return R.id.tab_living;
        }
        return R.id.tab_parent;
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
