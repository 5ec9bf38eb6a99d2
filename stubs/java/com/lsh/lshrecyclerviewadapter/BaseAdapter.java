// Stands in for the lshrecyclerviewadapter library (com.lsh.lshrecyclerviewadapter), written for
// this project from its callers.
package com.lsh.lshrecyclerviewadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * RecyclerView adapter over a caller-owned list, one layout per data row. Rows are laid out as:
 * head views, the status view or the data rows (a status view stands for "nothing to list", so
 * it takes their place while shown), the load-more footer, the end line. The list is the
 * caller's own instance, so adding to it and calling notifyDataSetChanged shows the new rows.
 * Positions given to onBindData and OnItemClickListener are indexes into the data list.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_DATA = 0;

    protected Context mContext;
    protected List<T> mDataList;
    private final int mLayoutId;

    private final List<View> mHeadViews = new ArrayList<>();
    private View mStatusView;
    private View mFootView;
    private View mLineView;
    /**
     * Each extra view keeps one view type for as long as the adapter lives, so a holder the
     * RecyclerView kept for that type still wraps the same view.
     */
    private final IdentityHashMap<View, Integer> mViewTypes = new IdentityHashMap<>();

    private OnItemClickListener mOnItemClickListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean isLoadingMore;

    public BaseAdapter(Context context, List<T> dataList, int layoutId) {
        this.mContext = context;
        this.mDataList = dataList == null ? new ArrayList<T>() : dataList;
        this.mLayoutId = layoutId;
    }

    /**
     * Binds one data row. position indexes dataList, which is the list given to the constructor.
     */
    public abstract void onBindData(BaseViewHolder holder, List<T> dataList, int position);

    public void addHeadView(View headView) {
        mHeadViews.add(headView);
        notifyDataSetChanged();
    }

    public boolean isHeadEnable() {
        return !mHeadViews.isEmpty();
    }

    /**
     * Shows view as a row right under the head views, in place of the data rows, replacing an
     * earlier status view.
     */
    public void addStatusView(View statusView) {
        mStatusView = statusView;
        notifyDataSetChanged();
    }

    public void removeStatusView() {
        if (mStatusView != null) {
            mStatusView = null;
            notifyDataSetChanged();
        }
    }

    /**
     * Shows the load-more footer under the data rows and scrolls it into view. compeleteLoadmore
     * takes it away again.
     */
    public void addFootView(View footView, RecyclerView recyclerView) {
        mFootView = footView;
        notifyDataSetChanged();
        recyclerView.scrollToPosition(getItemCount() - 1);
    }

    /**
     * Shows the end-of-list line as the last row.
     */
    public void addLineView(View lineView) {
        mLineView = lineView;
        notifyDataSetChanged();
    }

    public void removeLineView() {
        if (mLineView != null) {
            mLineView = null;
            notifyDataSetChanged();
        }
    }

    public boolean isShowLine() {
        return mLineView != null;
    }

    /**
     * A tap on a data row reports the row's index in the data list. Rows already shown are bound
     * again so that they take the listener.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
        notifyDataSetChanged();
    }

    /**
     * When the list comes to rest and cannot scroll further down, asks the listener whether it
     * can load more and, if so, calls onLoadMore once. No further call is made until
     * compeleteLoadmore.
     */
    public void setOnLoadMoreListener(final RecyclerView recyclerView, OnLoadMoreListener listener) {
        boolean first = mOnLoadMoreListener == null;
        mOnLoadMoreListener = listener;
        if (!first) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE || isLoadingMore
                        || rv.canScrollVertically(1) || !mOnLoadMoreListener.isCanLoadMore()) {
                    return;
                }
                isLoadingMore = true;
                // Posted, so the listener may change the adapter outside the scroll callback.
                rv.post(new Runnable() {
                    @Override
                    public void run() {
                        mOnLoadMoreListener.onLoadMore();
                    }
                });
            }
        });
    }

    public boolean isLoadingMore() {
        return isLoadingMore;
    }

    /**
     * Ends a load-more: removes the footer and lets the next load-more start.
     */
    public void compeleteLoadmore() {
        isLoadingMore = false;
        if (mFootView != null) {
            mFootView = null;
            notifyDataSetChanged();
        }
    }

    private int getDataStart() {
        return mHeadViews.size() + (mStatusView != null ? 1 : 0);
    }

    /** The data rows shown: none while a status view stands in their place. */
    private int getDataCount() {
        return mStatusView != null ? 0 : mDataList.size();
    }

    private View getExtraView(int position) {
        if (position < mHeadViews.size()) {
            return mHeadViews.get(position);
        }
        if (mStatusView != null && position == mHeadViews.size()) {
            return mStatusView;
        }
        int after = position - getDataStart() - getDataCount();
        if (after < 0) {
            return null;
        }
        if (mFootView != null) {
            if (after == 0) {
                return mFootView;
            }
            after--;
        }
        return after == 0 ? mLineView : null;
    }

    @Override
    public int getItemCount() {
        return getDataStart() + getDataCount() + (mFootView != null ? 1 : 0) + (mLineView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        View view = getExtraView(position);
        if (view == null) {
            return TYPE_DATA;
        }
        Integer type = mViewTypes.get(view);
        if (type == null) {
            type = mViewTypes.size() + 1;
            mViewTypes.put(view, type);
        }
        return type;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != TYPE_DATA) {
            for (View view : mViewTypes.keySet()) {
                if (mViewTypes.get(view) == viewType) {
                    if (view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    return new BaseViewHolder(view);
                }
            }
        }
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
        if (holder.getItemViewType() != TYPE_DATA) {
            return;
        }
        if (mOnItemClickListener != null) {
            // Set before onBindData, so a row that sets its own click listener keeps it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getBindingAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION && mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(adapterPosition - getDataStart());
                    }
                }
            });
        }
        onBindData(holder, mDataList, position - getDataStart());
    }

    /**
     * In a grid, head, status, footer and line rows take the whole width.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup dataLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getExtraView(position) != null ? gridManager.getSpanCount() : dataLookup.getSpanSize(position);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();

        boolean isCanLoadMore();
    }
}
