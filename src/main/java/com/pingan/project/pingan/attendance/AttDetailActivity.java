/*
 * Shows the detail of one attendance record and the photos taken for it. The student name, record
 * id, in/out type, time and temperature arrive as intent extras and fill the header first; the
 * record id is then sent to "Pajx/get_att_pic" to fetch the photo list. A single photo is shown
 * large with its type badge, while several photos go into a three-column grid through
 * AttPhotoAdapter. Tapping a photo copies its URL, type and match ratio into shared fields that
 * skip2Photo forwards to AttPhotoActivity. The "update again" link opens UpdatePhotoActivity with
 * only the student name.
 */
package com.pingan.project.pingan.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_comm.base.BaseAct;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.lib_comm.view.CommonPopWindow;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.AttPhotoBean;
import com.squareup.picasso.Callback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AttDetailActivity extends BaseAct {

    private TextView tvStuName;
    private ImageView ivAttType;
    private TextView tvAttTime;
    private RecyclerView rvAttPhoto;
    private String stu_name;
    private String att_id;
    private TextView tvInoutType;
    /**
     * The adapter is built on this same list object, so appending here and calling
     * notifyDataSetChanged refreshes the grid, and a click position from the adapter indexes
     * straight into it.
     */
    private List<AttPhotoBean> attPhotoBeans = new ArrayList<>();
    private AttPhotoAdapter mAdapter;
    private LinearLayout llAttPhoto;
    private FrameLayout flSingleImage;
    private RelativeLayout rlSimilarity;
    private TextView tvSimilarityDes;
    private ImageView ivAttAvatar;
    /**
     * att_url, pic_type and face_match_ratio describe the photo chosen last, set either by a grid
     * click or by singleImage, and skip2Photo reads them when it builds the extras for the
     * full-screen view.
     */
    private String att_url;
    private LinearLayout llContent;
    private TextView tvUpdateAgain;
    private LinearLayout llTemperature;
    private TextView tvTemperature;
    private String inout_type;
    private String att_time;
    private String temperature;
    private String pic_type;
    private String face_match_ratio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras must be read before initView, because initHeadData writes these fields straight
        // into the header views.
        getIntentData();
        initView();
    }

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_att_detail);
    }

    public void getIntentData() {
        stu_name = getIntent().getStringExtra("stu_name");
        att_id = getIntent().getStringExtra("att_id");
        inout_type = getIntent().getStringExtra("inout_type");
        att_time = getIntent().getStringExtra("att_time");
        temperature = getIntent().getStringExtra("temperature");
    }

    private void initView() {
        setHeadTitle("考勤详情");
        initHelper();
        tvStuName = findViewById(R.id.tv_stu_name);
        tvAttTime = findViewById(R.id.tv_att_time);
        tvInoutType = findViewById(R.id.tv_inout_type);
        llAttPhoto = findViewById(R.id.ll_att_photo);
        flSingleImage = findViewById(R.id.fl_single_image);
        tvSimilarityDes = findViewById(R.id.tv_similarity_des);
        ivAttAvatar = findViewById(R.id.iv_att_avatar);
        rlSimilarity = findViewById(R.id.rl_similarity);
        ivAttType = findViewById(R.id.iv_att_type);
        tvUpdateAgain = findViewById(R.id.tv_update_again);
        tvTemperature = findViewById(R.id.tv_temperature);
        llTemperature = findViewById(R.id.ll_temperature);
        initHeadData();
        initRecyclerView();
        // The request runs after initRecyclerView, so mAdapter already exists when a multi-photo
        // response calls notifyDataSetChanged on it.
        loadAttPhoto();
        tvUpdateAgain.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("stu_name", stu_name);
            Intent intent = new Intent(mContext, UpdatePhotoActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }

    private void initHelper() {
        llContent = findViewById(R.id.ll_content);
        setToolBarViewStubImageRes(R.drawable.att_helper).setOnClickListener(v -> {
            CommonPopWindow.newBuilder()
                    .setView(R.layout.att_popup_bottom)
                    .build(this)
                    .showAtBottom(llContent);
        });
    }

    private void initRecyclerView() {
        rvAttPhoto = findViewById(R.id.rv_att_photo);
        // Three columns, so for example five photos take two rows.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        rvAttPhoto.setLayoutManager(manager);
        mAdapter = new AttPhotoAdapter(mContext, attPhotoBeans, R.layout.att_photo_item);
        rvAttPhoto.setAdapter(mAdapter);
        // Each click overwrites the shared photo fields with the tapped item before opening it;
        // the face match ratio becomes text via String.valueOf.
        mAdapter.setOnItemClickListener(pos -> {
            AttPhotoBean attPhotoBean = attPhotoBeans.get(pos);
            pic_type = attPhotoBean.getPic_type();
            face_match_ratio = String.valueOf(attPhotoBean.getFace_match_ratio());
            att_url = attPhotoBean.getAtt_img_url();
            skip2Photo();
        });
        // The adapter fires this while binding any face-recognition item, so in grid mode the link
        // appears as soon as one such photo is shown; later calls do nothing because the link is
        // already visible.
        mAdapter.setOnUpdateListener(() -> {
            if (tvUpdateAgain.getVisibility() != View.VISIBLE) {
                tvUpdateAgain.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initHeadData() {
        tvStuName.setText(stu_name);
        tvAttTime.setText(DateUtils.getAttTime(att_time));
        tvInoutType.setText(getInoutType(inout_type));
        // Temperature is shown only when the extra is non-empty and not exactly "0"; for example
        // "36.5" shows as "36.5℃", while a "0.0" string would still be shown.
        if (!TextUtils.isEmpty(temperature) && !TextUtils.equals("0", temperature)) {
            llTemperature.setVisibility(View.VISIBLE);
            tvTemperature.setText(temperature + "℃");
        }
    }

    private void loadAttPhoto() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("att_id", att_id);
        HttpUtil.getInstance().getRemoteData("Pajx/get_att_pic", map, new NetCallBack() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onUnify() {
            }

            @Override
            public void onSuccess(String msg, String data) {
                // Gson returns null for a null or empty body, which the check below treats the
                // same as an empty list.
                List<AttPhotoBean> attPhotoBeanList = new Gson().fromJson(data, new TypeToken<List<AttPhotoBean>>() {
                }.getType());
                // With no photos the whole photo section is hidden.
                if (attPhotoBeanList != null && attPhotoBeanList.size() > 0) {
                    llAttPhoto.setVisibility(View.VISIBLE);
                    // One photo uses the large single-image layout; two or more hide it and show
                    // the grid.
                    if (attPhotoBeanList.size() == 1) {
                        singleImage(attPhotoBeanList);
                    } else {
                        flSingleImage.setVisibility(View.GONE);
                        rvAttPhoto.setVisibility(View.VISIBLE);
                        // Items are appended to the list, so the grid holds exactly what one
                        // response returned only because loadAttPhoto runs once, from initView.
                        attPhotoBeans.addAll(attPhotoBeanList);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    llAttPhoto.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int ex, String msg, String data) {
                // On failure the message goes to T and the photo views keep the state the layout
                // gave them.
                T(msg);
            }
        });
    }

    /**
     * 只显示一张照片
     *
     * @param attPhotoBeanList
     */
    private void singleImage(List<AttPhotoBean> attPhotoBeanList) {
        flSingleImage.setVisibility(View.VISIBLE);
        rvAttPhoto.setVisibility(View.GONE);
        // The list holds exactly one item here, so the last index is that item.
        AttPhotoBean bean = attPhotoBeanList.get(attPhotoBeanList.size() - 1);
        face_match_ratio = String.valueOf(bean.getFace_match_ratio());
        pic_type = bean.getPic_type();
        // Badge, similarity row and update link are set from this photo's type, as in the grid.
        setAttTypeIcon(pic_type, face_match_ratio);
        att_url = bean.getAtt_img_url();
        ivAttAvatar.setClickable(false);
        // The load callback sets the avatar's clickability from the outcome: clickable after a
        // successful load, not clickable after an error.
        BaseImageUtils.setImage(this, att_url, ivAttAvatar, new Callback.EmptyCallback() {
            @Override
            public void onSuccess() {
                ivAttAvatar.setClickable(true);
                super.onSuccess();
            }

            @Override
            public void onError(Exception e) {
                ivAttAvatar.setClickable(false);
                super.onError(e);
            }
        });
        ivAttAvatar.setOnClickListener(v -> {
            skip2Photo();
        });
    }

    private void skip2Photo() {
        Bundle bundle1 = new Bundle();
        bundle1.putString("stu_name", stu_name);
        bundle1.putString("att_url", att_url);
        bundle1.putString("pic_type", pic_type);
        bundle1.putString("face_match_ratio", face_match_ratio);
        Intent intent1 = new Intent(mContext, AttPhotoActivity.class);
        intent1.putExtras(bundle1);
        startActivity(intent1);
    }

    /**
     * "1" maps to the entry label and "2" to the exit label; any other value, null included, gets
     * the generic pass label.
     */
    private String getInoutType(String inoutType) {
        if (TextUtils.equals(inoutType, "1")) {
            return "进入";
        } else if (TextUtils.equals(inoutType, "2")) {
            return "离开";
        }
        return "通过";
    }

    /**
     * Type "1" (face recognition) shows the similarity row, for example a ratio of 92 as "92%",
     * and the update link; "2" and "3" only change the badge and hide both.
     */
    private void setAttTypeIcon(String picType, String faceMatchRatio) {
        if (TextUtils.isEmpty(picType)) {
            picType = "";
        }
        switch (picType) {
            case "1":
                rlSimilarity.setVisibility(View.VISIBLE);
                tvUpdateAgain.setVisibility(View.VISIBLE);
                tvSimilarityDes.setText(faceMatchRatio + "%");
                ivAttType.setImageResource(R.drawable.att_face_identify);
                break;
            case "2":
                rlSimilarity.setVisibility(View.GONE);
                tvUpdateAgain.setVisibility(View.GONE);
                ivAttType.setImageResource(R.drawable.att_4g);
                break;
            case "3":
                rlSimilarity.setVisibility(View.GONE);
                tvUpdateAgain.setVisibility(View.GONE);
                ivAttType.setImageResource(R.drawable.att_live);
                break;
            // Null, empty or unknown types hide the badge itself, the similarity row and the
            // update link.
            default:
                rlSimilarity.setVisibility(View.GONE);
                ivAttType.setVisibility(View.GONE);
                tvUpdateAgain.setVisibility(View.GONE);
                break;
        }
    }
}
