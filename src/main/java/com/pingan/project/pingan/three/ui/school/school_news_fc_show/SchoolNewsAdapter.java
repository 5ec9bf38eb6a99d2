/*
 * Binds news items to rows of item_school_news, each with a picture, title, subtitle and a line of
 * time and read count. The list passed in is held and extended in place, so the caller and the
 * adapter share the same items.
 */
package com.pingan.project.pingan.three.ui.school.school_news_fc_show;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.three.data.bean.SchoolViewBean;
import com.pingan.project.pingan.util.ImageLoader;

import java.util.List;

/**
 * 新闻列表: picture, title, subtitle, time and reads.
 */
public class SchoolNewsAdapter extends RecyclerView.Adapter<SchoolNewsAdapter.NewsHolder> {

    private final List<SchoolViewBean> list;
    private final Context context;

    public SchoolNewsAdapter(List<SchoolViewBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Appends to the shared list and redraws every row, not just the new ones.
     */
    public void addData(List<SchoolViewBean> more) {
        list.addAll(more);
        notifyDataSetChanged();
    }

    @Override
    public NewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsHolder(LayoutInflater.from(context).inflate(R.layout.item_school_news, parent, false));
    }

    @Override
    public void onBindViewHolder(NewsHolder holder, int position) {
        SchoolViewBean bean = list.get(position);
        // default_pic is the placeholder given to the image loader.
        ImageLoader.load(bean.imgurl, holder.image, R.mipmap.default_pic);
        holder.title.setText(bean.title);
        holder.subTitle.setText(bean.subTitle);
        // The time is followed by two spaces, 阅读 and the read count.
        holder.time.setText(bean.time + "  阅读 " + bean.read_num);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the four views once per inflated row, so binding only sets their content.
     */
    static class NewsHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView subTitle;
        final TextView time;

        NewsHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_school_news_img);
            title = (TextView) itemView.findViewById(R.id.tv_school_news_title);
            subTitle = (TextView) itemView.findViewById(R.id.tv_school_news_subtitle);
            time = (TextView) itemView.findViewById(R.id.tv_school_news_time);
        }
    }
}
