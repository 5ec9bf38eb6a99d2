/*
 * Hosts AreaTopFragment and turns its selection into an activity result: the chosen top area and
 * child go back as extras with result code 300, and then the activity finishes.
 */
package com.pingan.project.lib_login.select_area;

import android.content.Intent;
import android.os.Bundle;

import com.pingan.project.lib_comm.base.BaseAct;
import com.pingan.project.lib_login.R;
import com.pingan.project.lib_login.bean.AreaChildBean;
import com.pingan.project.lib_login.bean.AreaTopBean;

public class SelectAreaAct extends BaseAct implements AreaTopFragment.OnAreaSelectListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("选择地区");

        // Only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, so adding here would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_area_top, new AreaTopFragment())
                    .commit();
        }
    }

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_select_area);
    }

    @Override
    public void onAreaSelect(AreaTopBean area, AreaChildBean area2) {
        Intent intent = new Intent();
        intent.putExtra("AreaTopBean", area);
        intent.putExtra("AreaChildBean", area2);
        setResult(300, intent);
        finish();
    }
}
