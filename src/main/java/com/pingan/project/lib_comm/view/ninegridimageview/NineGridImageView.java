/*
 * Lays out up to nine image cells made by the adapter. setImagesData picks the column and row
 * counts and adds the cells. onMeasure sizes the cells. onLayout places them and, on the first
 * sized layout after new data, asks the adapter to load each image. Cells are cached by index and
 * reused.
 */
package com.pingan.project.lib_comm.view.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to nine square images in rows of three (four images as two rows of two), 4dp apart.
 * Images are loaded through the adapter once the cells have their size.
 */
public class NineGridImageView<T> extends ViewGroup {

    private static final int MAX_SIZE = 9;

    private NineGridImageViewAdapter<T> mAdapter;
    private List<T> mImgDataList;
    /**
     * Cells made so far, reused on the next setImagesData.
     */
    private final List<ImageView> mImageViewList = new ArrayList<>();
    private final int mGap;
    private int mColumnCount;
    private int mRowCount;
    private int mCellSize;
    private boolean mNeedDisplay;

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4dp converted to pixels and rounded to the nearest pixel.
        mGap = (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        mAdapter = adapter;
    }

    public void setImagesData(List<T> lists) {
        removeAllViews();
        mImgDataList = lists;
        // With no data or no adapter, the grid has no children and measures to zero height.
        if (lists == null || lists.isEmpty() || mAdapter == null) {
            mColumnCount = mRowCount = 0;
            requestLayout();
            return;
        }
        // Items past nine are not shown, but the full list still reaches the click callback.
        int count = Math.min(lists.size(), MAX_SIZE);
        // For example, 4 items give 2 columns and 2 rows, 5 items give 3 columns and (5+2)/3 = 2
        // rows, and 2 items give 2 columns and 1 row.
        mColumnCount = count == 4 ? 2 : Math.min(count, 3);
        mRowCount = (count + mColumnCount - 1) / mColumnCount;
        for (int i = 0; i < count; i++) {
            addView(getImageView(i), generateDefaultLayoutParams());
        }
        mNeedDisplay = true;
        requestLayout();
    }

    private ImageView getImageView(final int position) {
        // A cached cell keeps the click listener made for this same index, and that listener reads
        // mImgDataList at tap time, so it sees the newest data.
        if (position < mImageViewList.size()) {
            return mImageViewList.get(position);
        }
        ImageView imageView = mAdapter.createImageView(getContext());
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.onItemImageClick(getContext(), position, mImgDataList);
            }
        });
        mImageViewList.add(imageView);
        return imageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (mRowCount > 0) {
            // The cell size always follows a three-column grid, so two columns look the same.
            int content = width - getPaddingLeft() - getPaddingRight();
            // For example, a content width of 320 with an 8px gap gives (320-16)/3 = 101 per cell;
            // very narrow widths clamp to 0.
            mCellSize = Math.max(0, (content - 2 * mGap) / 3);
            // The height spec is ignored; height is the rows of cells, plus the gaps between rows,
            // plus the vertical padding.
            height = mCellSize * mRowCount + mGap * (mRowCount - 1) + getPaddingTop() + getPaddingBottom();
            int cellSpec = MeasureSpec.makeMeasureSpec(mCellSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(cellSpec, cellSpec);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // mColumnCount is nonzero whenever there are children, because only the non-empty
            // branch of setImagesData adds them.
            int row = i / mColumnCount;
            int column = i % mColumnCount;
            int left = getPaddingLeft() + (mCellSize + mGap) * column;
            int top = getPaddingTop() + (mCellSize + mGap) * row;
            child.layout(left, top, left + mCellSize, top + mCellSize);
        }
        // Images load once per setImagesData, and only after measuring has given the cells a size,
        // so later layouts do not reload them.
        if (mNeedDisplay && mCellSize > 0) {
            mNeedDisplay = false;
            for (int i = 0; i < getChildCount(); i++) {
                mAdapter.onDisplayImage(getContext(), (ImageView) getChildAt(i), mImgDataList.get(i));
            }
        }
    }
}
