package com.pingan.project.lib_circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pingan.project.lib_circle.R;
import com.pingan.project.lib_comm.utils.BaseImageUtils;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so changes the caller makes to this list are what the grid counts and
     * draws.
     */
    private ArrayList<String> list;
    public GridAdapter(Context context, ArrayList<String> list){
        this.context = context;
        this.list = list;
    }
    @Override
    public int getCount() {
        // With 3 paths this gives 4 cells, the last being the add tile; with 9 or more it gives
        // only the paths and no add tile.
        return list.size() >= 9 ? list.size() : list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return list.size() == 0 ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a newly inflated view builds and caches its ViewHolder in the tag; recycled views
        // read it back.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_img,parent,false);
            holder.ivImg = (ImageView) convertView.findViewById(R.id.ivImg);
            holder.ivDelete = (ImageView) convertView.findViewById(R.id.ivDelete);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // The size < 9 test matters because at nine paths no extra cell exists, so index
        // list.size() is never the add tile then.
        if (position == list.size() && list.size() < 9){
            holder.ivDelete.setVisibility(View.GONE);
            holder.ivImg.setImageResource(R.drawable.iv_img_add);
        }else if (list.get(position) != null){
            holder.ivDelete.setVisibility(View.VISIBLE);
            BaseImageUtils.setImage(context,"file://"+list.get(position),100, R.drawable.bg_default_logo,holder.ivImg);
        }

        return convertView;
    }
    class ViewHolder{
        private ImageView ivDelete;
        private ImageView ivImg;
    }
}
