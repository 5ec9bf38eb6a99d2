/*
 * Full-screen image pager that shows an index/count title and can save the current image. It reads
 * the start position and the IMG_LIST URLs from the intent and keeps position in step with the
 * pager. On the download button it requests storage permission before asking GalleryPresenter to
 * fetch list.get(position). The presenter hands the response body back through savePic, which
 * writes it to a time-named PNG and reports the outcome.
 */
package com.pingan.project.lib_homework.homework.photoscan;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pingan.project.lib_comm.base.BaseMvpAct;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.lib_comm.utils.DownloadUtils;
import com.pingan.project.lib_comm.utils.FileTool;
import com.pingan.project.lib_comm.utils.PermissionUtil.PermissionDataBean;
import com.pingan.project.lib_homework.R;
import com.pingan.project.lib_homework.adapter.GalleryAdapter;
import com.pingan.project.lib_homework.widget.gallery.PhotoViewPager;

import java.util.List;

import okhttp3.ResponseBody;

public class GalleryActivity extends BaseMvpAct<GalleryPresenter, IGalleryView> implements IGalleryView {

    private List<String> list;
    private int position;
    private TextView tvGalleryTitle;
    private TextView tvDownload;
    private String title;

    @Override
    protected GalleryPresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_gallery);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // position defaults to 0. list must be present, since initView calls list.size() and
        // downloads index into it.
        position = getIntent().getIntExtra("position", 0);
        list = getIntent().getStringArrayListExtra("IMG_LIST");
    }

    @Override
    protected boolean hasHeadTitle() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        PhotoViewPager vpGallery = findViewById(R.id.vpGallery);
        tvGalleryTitle = findViewById(R.id.tvGalleryTitle);
        tvDownload = findViewById(R.id.tvDownload);
        // Format for the pager title. With position 2 in a five-image list it prints "3/5", since
        // position is zero-based.
        title = "%1$d/%2$d";
        tvGalleryTitle.setText(String.format(title, position + 1, list.size()));
        vpGallery.setAdapter(new GalleryAdapter(this, list));
        vpGallery.setCurrentItem(position);
        vpGallery.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                super.onPageSelected(pos);
                // Keeping position current makes the download button save the page on screen, not
                // the one first opened.
                position = pos;
                tvGalleryTitle.setText(String.format(title, position + 1, list.size()));
            }
        });
        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPermission();
            }
        });
    }

    /**
     * 初始化权限
     */
    private void initPermission() {
        // On API 16 and later the base class requests READ_EXTERNAL_STORAGE, and onRequestSuccess
        // then starts the download. Older versions download directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            requestPermissionArray(new PermissionDataBean[]{
                    new PermissionDataBean("android.permission.READ_EXTERNAL_STORAGE", 0, "保存图片需要存储功能！！！！")});
        } else {
            mPresenter.downPic(list.get(position));
        }
    }

    @Override
    protected void onRequestSuccess() {
        super.onRequestSuccess();
        mPresenter.downPic(list.get(position));
    }

    protected GalleryPresenter createPresenter() {
        return new GalleryPresenter();
    }

    @Override
    public void savePic(ResponseBody responseBody) {
        // The current time from DateUtils becomes the file name. The success message joins
        // FileTool's root path with that same name and extension.
        String name = DateUtils.getCurrentTime();
        if (DownloadUtils.DownloadImage(responseBody, name + ".png")) {
            T("保存成功" + FileTool.getRootFilePath() + name + ".png");
        } else {
            T("保存失败");
        }
    }
}
