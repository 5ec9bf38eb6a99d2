/*
 * Full-screen viewer for one attendance photo, opened by the detail screen. The extras are read
 * into fields before onCreate's body runs, the URL goes into a one-item list for
 * AttGalleryAdapter, and the caption text is chosen from the photo type. A tap on the photo
 * finishes the activity through the adapter's monitor.
 */
package com.pingan.project.pingan.attendance;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pingan.project.lib_comm.base.BaseAct;
import com.pingan.project.pingan.R;

import java.util.ArrayList;
import java.util.List;

public class AttPhotoActivity extends BaseAct {

    private List<String> photoUrlList = new ArrayList<>();
    private String stu_name;
    private String pic_type;
    private String face_match_ratio;

    @Override
    protected void beforeInitHead() {
        super.beforeInitHead();
        // onCreate reads these fields after super.onCreate returns, so they must already be filled
        // by then; the caller puts every value into a single extras bundle.
        Bundle bundle = getIntent().getExtras();
        assert bundle != null;
        stu_name = bundle.getString("stu_name");
        pic_type = getIntent().getStringExtra("pic_type");
        face_match_ratio = getIntent().getStringExtra("face_match_ratio");
        String att_url = bundle.getString("att_url");
        // The gallery always gets exactly one page here, holding the URL passed by the caller.
        photoUrlList.add(att_url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager vpPhoto = findViewById(R.id.vp_photo);
        TextView tvStuName = findViewById(R.id.tv_stu_name);
        tvStuName.setText(getTitle(pic_type, face_match_ratio));
        AttGalleryAdapter attGalleryAdapter = new AttGalleryAdapter(this, photoUrlList);
        vpPhoto.setAdapter(attGalleryAdapter);
        // Tapping the photo closes this screen.
        attGalleryAdapter.setPhotoGalleryMonitor(this::finish);
    }

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_att_photo);
    }

    /**
     * For example type "1" with ratio "92" gives the face-recognition caption ending in "92%)";
     * "2" and "3" give fixed captions, and any other or empty type falls back to the student name.
     */
    private String getTitle(String picType, String faceMatchRatio) {
        if (TextUtils.isEmpty(picType)) {
            picType = "";
        }
        switch (picType) {
            case "1":
                return "人脸识别照片(相似度：" + faceMatchRatio + "%)";
            case "2":
                return "4G考勤机照片";
            case "3":
                return "考勤现场照片";
            default:
                return stu_name;
        }
    }

    @Override
    protected boolean hasHeadTitle() {
        return false;
    }
}
