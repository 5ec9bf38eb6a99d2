/*
 * Binds each InviteBean to a row with an avatar, a nickname and an invite button whose text and
 * background depend on the invite status. Taps on the button go to the one OnInvitedClickListener
 * set by the owner, and only while the row is not yet invited.
 */
package com.pingan.project.lib_answer_online.invite;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_answer_online.R;
import com.pingan.project.lib_answer_online.bean.InviteBean;
import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.lib_comm.view.CircleImageView;

import java.util.List;

public class InviteAdapter extends BaseAdapter<InviteBean> {

    /**
     * Package-private and may stay null; onClick checks it before use.
     */
    OnInvitedClickListener invitedClickListener;

    public InviteAdapter(Context context, List<InviteBean> list) {
        super(context, list, R.layout.item_invite_online_answer);
    }

    @Override
    public void onBindData(BaseViewHolder holder, final List<InviteBean> list, final int position) {
        final InviteBean bean = list.get(position);
        CircleImageView iv_avatar = (CircleImageView) holder.retrieveView(R.id.iv_avatar);
        TextView tv_name = (TextView) holder.retrieveView(R.id.tv_name);
        TextView tv_invite = (TextView) holder.retrieveView(R.id.tv_invite);

        BaseImageUtils.setImage(mContext, bean.getAvatar_url(), iv_avatar);
        tv_name.setText(bean.getNick_name());

        // Status is captured at bind time. After the owner changes it, the row must be rebound
        // (for example with notifyDataSetChanged) before the button and the tap guard change.
        final String inviteStatus = bean.getInvite_status();
        if (isInvited(inviteStatus)) {
            tv_invite.setText("已邀请");
            tv_invite.setBackgroundResource(R.drawable.bg_grey);
        } else {
            tv_invite.setText("邀请");
            tv_invite.setBackgroundResource(R.drawable.bg_yellow);
        }
        tv_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isInvited(inviteStatus) && invitedClickListener != null) {
                    invitedClickListener.Onclick(bean, position);
                }
            }
        });
    }

    /**
     * TextUtils.equals is null-safe, so a null status, like any value other than "1", counts as
     * not invited.
     */
    private boolean isInvited(String inviteStatus) {
        return TextUtils.equals(inviteStatus, "1");
    }

    public void setOnInvitedClickListener(OnInvitedClickListener invitedClickListener) {
        this.invitedClickListener = invitedClickListener;
    }


    public interface OnInvitedClickListener {
        void Onclick(InviteBean bean, int position);
    }
}
