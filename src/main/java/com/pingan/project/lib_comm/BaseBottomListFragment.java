/*
 * Shows a list of strings as a bottom-anchored dialog with one row per item and an optional
 * highlighted row. The factory methods put the list and the selected index into the fragment
 * arguments, and onCreate reads them back. onAttach keeps the context, and onCreateView builds a
 * RecyclerView, binds it through the inner adapter, then sizes the dialog window. When a listener
 * is set, a tap on a row records the position, reports the item text and index, and dismisses the
 * dialog.
 */
package com.pingan.project.lib_comm;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_comm.utils.DensityUtils;
import com.pingan.project.lib_comm.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  底部弹窗列表
 */

public class BaseBottomListFragment extends DialogFragment {
    /**
     * Argument keys. The values live in the arguments bundle, so they are read again in onCreate
     * whenever the fragment is created.
     */
    private static final String  DATA_LIST = "DATA_LIST";
    private static final String  PARAM_POS = "PARAM_POS";
    private Context mContext;
    private ArrayList<String> dataList;
    private Dialog dialog;
    /**
     * -1 means no row is highlighted; any index that matches no row has the same effect.
     */
    private int selectPos = -1;
    /**
     * No PARAM_POS is written here, so onCreate falls back to -1 and nothing is highlighted.
     */
    public static BaseBottomListFragment newInstance(ArrayList<String> dataList) {
        BaseBottomListFragment baseBottomListFragment = new BaseBottomListFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(DATA_LIST, dataList);
        baseBottomListFragment.setArguments(args);
        return baseBottomListFragment;
    }

    public static BaseBottomListFragment newInstance(ArrayList<String> dataList,int selectPos) {
        BaseBottomListFragment baseBottomListFragment = new BaseBottomListFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(DATA_LIST, dataList);
        args.putInt(PARAM_POS,selectPos);
        baseBottomListFragment.setArguments(args);
        return baseBottomListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, dataList stays null and selectPos keeps -1.
        if (getArguments() != null) {
            dataList = getArguments().getStringArrayList(DATA_LIST);
            selectPos = getArguments().getInt(PARAM_POS,-1);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building views and resolving colours. onAttach runs before onCreate and
        // onCreateView, so mContext is set when they use it.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        RecyclerView recyclerView = new RecyclerView(mContext);
        initView(recyclerView);
        // Called inside onCreateView. When the fragment is shown as a dialog, DialogFragment has
        // already created the dialog by then, so getDialog() returns it here.
        setBottom();
        return recyclerView;
    }

    private void setBottom(){
        dialog = getDialog();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Clearing the decor view's padding lets the MATCH_PARENT width reach the screen edges.
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        int maxHeight = ScreenUtils.getScreenHeight();
        int itemHeight = DensityUtils.dp2px(mContext, 48);
        // cap the list at half the screen, rounded down to whole items
        if(dataList.size() * itemHeight > maxHeight / 2){
            // Example: screen height 1920 px, and 48 dp = 144 px at density 3, so half the screen
            // is 960. Ten items need 1440, which is more, so count = 1920 / 288 = 6 and the height
            // is 864. Five items need 720, which fits, so the window wraps its content. The 48 dp
            // figure assumes each row is that tall.
            int count = maxHeight / (2 * itemHeight);
            lp.height = count * itemHeight;
        }else{
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        window.setAttributes(lp);

    }



    private void initView(RecyclerView recyclerView){
        MAdapter adapter = new MAdapter(mContext);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new LinearItemDecoration(mContext,getResources().getColor(R.color.windowBackground2),1,0, 2));
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // With no listener the tap is ignored: the selection is not updated and the dialog
                // stays open.
                if(onItemClickListener != null){
                    selectPos = position;
                    onItemClickListener.onItemClick(dataList.get(position),position);
                    // Uses the dialog captured in setBottom, which onCreateView runs right after
                    // initView, so it is set before any tap arrives.
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Public and read only at tap time, so it can be set after show(), as CommUtil does.
     */
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(String item,int pos);
    }




    /**
     * Non-static inner class that reads the fragment's dataList and selectPos directly. It hands
     * dataList to BaseAdapter in its constructor, so onCreate must have loaded the list first.
     */
    public class MAdapter extends BaseAdapter<String> {
        public MAdapter(Context context) {
            super(context, dataList, R.layout.item_dialog_bottom);
        }

        @Override
        public void onBindData(BaseViewHolder holder, List<String> list, int position) {
            String item = list.get(position);
            TextView title = (TextView) holder.retrieveView(R.id.tv_item_title);
            ImageView selectIcon = (ImageView) holder.retrieveView(R.id.iv_item_right);
            // The selected row gets green text and a visible icon; every other row gets grey text
            // and a GONE icon, so a recycled row never keeps a stale highlight.
            if(selectPos == position){
                title.setTextColor(mContext.getResources().getColor(R.color.green));
                selectIcon.setVisibility(View.VISIBLE);
            }else{
                title.setTextColor(mContext.getResources().getColor(R.color.grey6));
                selectIcon.setVisibility(View.GONE);
            }
            title.setText(item);
        }
    }




}
