/*
 * Shows photo albums in item_image_bucket rows: a cover from the first image, the album name, the
 * image count with 张, and a check mark when the album's selected flag is set.
 */
package com.pingan.project.pingan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.ImageBucket;
import com.pingan.project.pingan.util.ImageLoader;

import java.util.List;

/**
 * 相册列表: each album's cover, name and count; the chosen one marked.
 */
public class ImageBucketAdapter extends ArrayAdapter<ImageBucket> {

    public ImageBucketAdapter(Context context, List<ImageBucket> buckets) {
        super(context, R.layout.item_image_bucket, buckets);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_image_bucket, parent, false);
        }
        ImageBucket bucket = getItem(position);
        if (!bucket.imageList.isEmpty()) {
            ImageLoader.load("file://" + bucket.imageList.get(0).sourcePath, (ImageView) convertView.findViewById(R.id.iv_bucket_cover), R.mipmap.default_pic);
        }
        ((TextView) convertView.findViewById(R.id.tv_bucket_name)).setText(bucket.bucketName);
        ((TextView) convertView.findViewById(R.id.tv_bucket_count)).setText(bucket.count + "张");
        // Visibility follows bucket.selected on each bind, so recycled rows never keep an old
        // mark.
        convertView.findViewById(R.id.iv_bucket_check).setVisibility(bucket.selected ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
