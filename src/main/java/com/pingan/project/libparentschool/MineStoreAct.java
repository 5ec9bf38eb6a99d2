/*
 * Shows the user's favourited classes in a ParentLearnFragment created with argument 1 and a null
 * id. When a screen started from here returns with both request and result code 200, it pushes
 * that item's new favourite state into the fragment at the returned list position.
 */
package com.pingan.project.libparentschool;

import android.content.Intent;
import android.os.Bundle;

import com.pingan.project.lib_comm.base.BaseAct;
import com.pingan.project.libparentschool.bean.ParentLearnListBean;
import com.pingan.project.libparentschool.list.ParentLearnFragment;

public class MineStoreAct extends BaseAct {

    /**
     * Kept so onActivityResult can reach the hosted list directly.
     */
    ParentLearnFragment storeFragment;

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.layout_head_fragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("我的收藏");
        // Looking the fragment up first reuses the one restored after recreation; either branch
        // leaves storeFragment set before any result arrives.
        storeFragment = (ParentLearnFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if (storeFragment == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, storeFragment = ParentLearnFragment.newInstance(1,null)).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == 200) {
            if(null!=data){
                // -1 stands for a missing POS extra; the refresh runs only when both a position
                // and a bean came back.
                int pos=data.getIntExtra("POS",-1);
                ParentLearnListBean parentLearnListBean=data.getParcelableExtra("ParentLearnListBean");
                if(pos!=-1&&parentLearnListBean!=null){
                    storeFragment.refreshData(pos,parentLearnListBean.getIs_favored());
                }
            }

        }
    }
}
