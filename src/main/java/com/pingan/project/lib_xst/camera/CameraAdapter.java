/*
 * Binds one CameraBean to a grid cell: a snapshot image loaded by camera id with rounded corners,
 * the camera name, and a started or closed status with an optional note. CameraAllFragment
 * supplies the list and the camera_item layout.
 */
package com.pingan.project.lib_xst.camera;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.lib_comm.utils.DensityUtils;
import com.pingan.project.lib_comm.utils.L;
import com.pingan.project.lib_comm.utils.RoundCornerForm;
import com.pingan.project.lib_xst.R;
import com.pingan.project.lib_xst.bean.CameraBean;

import java.util.List;

public class CameraAdapter extends BaseAdapter<CameraBean> {

    public CameraAdapter(Context context, List<CameraBean> datas, int layout) {
        super(context, datas, layout);
    }

    @Override
    public void onBindData(BaseViewHolder holder, List<CameraBean> datas, int position) {
        CameraBean bean = datas.get(position);
        ImageView ivShotCut = (ImageView) holder.retrieveView(R.id.iv_shot_cut);
        TextView tvCameraName = (TextView) holder.retrieveView(R.id.tv_camera_name);
        TextView tvCameraStatus = (TextView) holder.retrieveView(R.id.tv_camera_status);
        TextView tvDes = (TextView) holder.retrieveView(R.id.tv_des);
        String camera_id = bean.getCamera_id();
        // The URL is the campus.server system property or a built-in default host, then
        // /camera_pic/<id>.jpg; for id 42 it ends in /camera_pic/42.jpg.
        if (!TextUtils.isEmpty(camera_id)) {
            String url = System.getProperty("campus.server", "http://app.campus.example") + "/camera_pic/" + camera_id + ".jpg";
            L.e("url=" + url);
            // 15 dp converted to pixels for the screen's density; the four flags choose which
            // corners RoundCornerForm rounds.
            RoundCornerForm roundCornerForm = new RoundCornerForm(DensityUtils.dp2px(mContext, 15));
            roundCornerForm.setCornerRadius(false, false, true, true);
            BaseImageUtils.setRoundImage(mContext, url, ivShotCut, R.drawable.camera_default_icon, roundCornerForm);
        } else {
            ivShotCut.setImageDrawable(null);
            ivShotCut.setBackgroundResource(R.drawable.camera_default_icon);
        }

        tvCameraName.setText(bean.getCamera_name());
        String camera_status = bean.getCamera_status();
        String cameraStatusName = bean.getCamera_status_now();
        // Reset on every bind so that a recycled cell does not keep a previous camera's note.
        tvDes.setText("");
        // camera_status "0" shows the cell as closed in grey. Any other value, null included,
        // shows it as started, and a camera_status_now other than "1" adds the closed-period note.
        if ("0".equals(camera_status)) {
            tvCameraStatus.setTextColor(mContext.getResources().getColor(R.color.grey9));
            tvCameraStatus.setText("关闭");
        } else {
            tvCameraStatus.setTextColor(mContext.getResources().getColor(R.color.color6D));

            if ("1".equals(cameraStatusName)) {
                tvCameraStatus.setText("启动");
            } else {
                tvCameraStatus.setText("启动");
                tvDes.setText("处于关闭时段");
            }
        }
    }
}
