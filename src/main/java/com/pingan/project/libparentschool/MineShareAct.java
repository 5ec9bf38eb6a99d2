/*
 * Shows the user's shared classes by hosting a ParentLearnFragment, created with argument 2 and a
 * null id, under the 我的分享 title.
 */
package com.pingan.project.libparentschool;

import android.os.Bundle;

import com.pingan.project.lib_comm.base.BaseAct;
import com.pingan.project.libparentschool.list.ParentLearnFragment;

public class MineShareAct extends BaseAct {

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.layout_head_fragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("我的分享");
        // Adding only on a fresh start keeps a second fragment from stacking over the one restored
        // after recreation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, ParentLearnFragment.newInstance(2,null)).commit();
        }
    }
}
