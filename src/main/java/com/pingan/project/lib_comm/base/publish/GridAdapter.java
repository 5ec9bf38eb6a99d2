/*
 * Backs the image grid: it shows one cell per selected image path, followed by a trailing add
 * tile, so getCount is one more than the list size. The tile at position list.size() shows the add
 * drawable with no delete icon. Other cells decode their file at reduced size, and recycled cells
 * reuse their ViewHolder.
 */
package com.pingan.project.lib_comm.base.publish;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pingan.project.lib_comm.R;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> list;

    public GridAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        if (list.size() == 0) {
            return null;
        } else {
            return list.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates and tags a holder only for a new cell; recycled cells reuse the holder in their
        // tag.
        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater mInflater = LayoutInflater.from(context);
            view = mInflater.inflate(R.layout.item_img, viewGroup, false);
            holder.ivImg = (ImageView) view.findViewById(R.id.ivImg);
            holder.ivDelete = (ImageView) view.findViewById(R.id.ivDelete);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        if (position == list.size()) {
            holder.ivImg.setImageResource(R.drawable.iv_img_add);
            holder.ivDelete.setVisibility(View.GONE);
        } else {
            if (list.get(position) != null) {
                holder.ivDelete.setVisibility(View.VISIBLE);

                BitmapFactory.Options options = new BitmapFactory.Options();
                // inSampleSize 2 halves each side, so a 4000x3000 photo decodes to 2000x1500, a
                // quarter of the pixels.
                options.inSampleSize = 2;
                Bitmap bitmap = BitmapFactory.decodeFile(list.get(position), options);//将图片的长和宽压缩缩小一倍
                holder.ivImg.setImageBitmap(bitmap);
            }
        }

        return view;
    }

    class ViewHolder {
        private ImageView ivImg, ivDelete;
    }
}
