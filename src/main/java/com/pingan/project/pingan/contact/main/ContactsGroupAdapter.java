/*
 * Swipe-menu list adapter over a list of OAGroupBean supplied by the caller. Each row shows the
 * group name followed by its member count in parentheses. The constructor stores the passed list
 * itself, so remove and update also change the caller's list, and both refresh the whole list with
 * notifyDataSetChanged. Row clicks are reported by position to one optional OnItemClickListener.
 */
package com.pingan.project.pingan.contact.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.contact.OAGroupBean;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

public class ContactsGroupAdapter extends SwipeMenuAdapter<ContactsGroupAdapter.DefaultViewHolder> {

    private Context mContext;
    private List<OAGroupBean> mDataList;

    public ContactsGroupAdapter(Context mContext, List<OAGroupBean> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    public List<OAGroupBean> getDataList() {
        return mDataList;
    }

    public void remove(int position) {
        // Throws if position is outside the list; later rows move up by one, for example removing
        // index 1 of 3 leaves 2 rows.
        mDataList.remove(position);
        this.notifyDataSetChanged();
    }

    public void update(int position, String group_name) {
        OAGroupBean bean = mDataList.get(position);
        bean.setGroup_name(group_name);
        // Writes back the same object already at that index, so the list's size and order are
        // unchanged.
        mDataList.set(position, bean);
        this.notifyDataSetChanged();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(mContext).inflate(R.layout.item_office_address_book, parent, false);
    }

    @Override
    public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new DefaultViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        // The position is fixed when the row is bound; the click lambda reports this value until
        // the row is bound again.
        final int adapterPosition = holder.getAdapterPosition();
        final OAGroupBean bean = mDataList.get(adapterPosition);
        holder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null) itemClickListener.onItemClick(adapterPosition);
        });
        // A name of Teachers with member count 12 displays as Teachers(12).
        holder.mTvDes.setText(bean.getGroup_name() + "(" + bean.getMember_count() + ")");
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * 默认的ViewHolder。
     */
    static class DefaultViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvDes;

        DefaultViewHolder(View itemView) {
            super(itemView);
            mTvDes = itemView.findViewById(R.id.tv_office_address_book_des);
        }
    }

    /**********************************Item Click*******************************/
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * May be null; clicks are ignored until setOnItemClickListener is called.
     */
    OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
