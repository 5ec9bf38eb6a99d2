/*
 * Shows a titled screen with two swipeable pages, each backed by its own fragment, and a tab strip
 * above them. initViews finds the pager and the tab strip, then calls initTabs. initTabs builds
 * matching lists of titles and fragments, hands both to one adapter, and links the tab strip to
 * the pager so that swipes and tab taps stay in step.
 */
package com.pingan.project.pingan.activity.main;

import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.adapter.FragmentAdapter2;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.fragment.SignInStudentsFragment;
import com.pingan.project.pingan.fragment.SignInTeachersFragment;

import java.util.ArrayList;
import java.util.List;

public class SignInTabActivity extends BaseTitleActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private SignInStudentsFragment studentsFragment ;
    private SignInTeachersFragment teachersFragment;
    /**
     * Holds the fragments in page order. Index i must line up with the title at index i in
     * initTabs, because the adapter gets both lists together.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected String getTitleText() {
        return "考勤信息";
    }

    @Override
    public String getPageName() {
        return "SignInTabActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in_tab;
    }
    @Override
    protected void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager_jzkt_video);
        tabLayout = (TabLayout) findViewById(R.id.tabs_jzkt_video);
       initTabs();

    }
    private void initTabs(){
        List<String> names = new ArrayList<String>();
        names.add("全校学生信息");
        names.add("全校教师信息");
        // The student page comes first and the teacher page second, matching the order of the
        // titles added above.
        studentsFragment = new SignInStudentsFragment();
        teachersFragment = new SignInTeachersFragment();
        fragments.add(studentsFragment);
        fragments.add(teachersFragment);
        for (int i = 0; i < names.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(names.get(i)));
        }
        FragmentAdapter2 fAdapter = new FragmentAdapter2(getSupportFragmentManager(), fragments, names);
        viewPager.setAdapter(fAdapter);
        // setupWithViewPager rebuilds the tab strip from the adapter. From here on, the tabs
        // follow the pager's pages, not the tabs added in the loop above.
        tabLayout.setupWithViewPager(viewPager);


    }
}
