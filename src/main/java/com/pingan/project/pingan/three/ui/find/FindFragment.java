/*
 * Builds the Discover tab as a list, with one row per entry in the find_list_title string array.
 * Each row pairs a title with the description at the same index and a drawable from a fixed icon
 * array. Row taps go to a FindItemClickListener that holds this fragment.
 */
package com.pingan.project.pingan.three.ui.find;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.base.BaseFragment;
import com.pingan.project.pingan.three.data.bean.OtherToolBean;
import com.pingan.project.pingan.three.ui.adapter.ClassToolAdapter;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment {
    /**
     * Created with the fragment, so it exists before initViews attaches it.
     */
    AdapterView.OnItemClickListener itemClickListener = new FindItemClickListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected String getTitleText() {
        return "发现";
    }

    @Override
    protected void initViews(View rootView) {
        ListView listView = (ListView) rootView.findViewById(R.id.lv_find);
        ClassToolAdapter toolAdapter = new ClassToolAdapter(getContext(),loadTools());
        listView.setAdapter(toolAdapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    private List<OtherToolBean> loadTools() {
        // Rows follow titles.length, while icons and descriptions are read by the same index. Both
        // arrays therefore need at least as many entries as titles, or the loop throws
        // ArrayIndexOutOfBoundsException; iconIds has two.
        int[] iconIds = {R.drawable.class_jiazhangketang, R.drawable.class_mingshijiangt};
        String[] titles = getResources().getStringArray(R.array.find_list_title);
        String[] descriptions = getResources().getStringArray(R.array.find_list_des);
        List<OtherToolBean> toolList = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            OtherToolBean item = new OtherToolBean();
            item.iconId = iconIds[i];
            item.title = titles[i];
            item.des = descriptions[i];
            toolList.add(item);
        }
        return toolList;
    }


}
