/*
 * Builds the customer service screen: a three-tab pager of FAQ lists, plus two contact rows. One
 * row dials a fixed phone number and the other opens a full-screen QR code popup. initView wires
 * the tabs, the pager and the click listeners. Each opening of the popup builds a new one, and
 * tapping its image opens a dialog whose save button writes a bundled drawable to a PNG file.
 * popWindow is shared by the toggle in showPopupWindow and the popup's own close button.
 */
package com.pingan.project.lib_personal.service;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pingan.project.lib_comm.AppConstant;
import com.pingan.project.lib_comm.MFragmentStatePagerAdapter;
import com.pingan.project.lib_comm.base.BaseMvpAct;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.utils.AppUtils;
import com.pingan.project.lib_comm.utils.FileTool;
import com.pingan.project.lib_personal.R;
import com.pingan.project.lib_personal.service.fragment.FaqFragment;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * @explain： 客服中心
 */
public class PersonalServiceActivity extends BaseMvpAct {
    private TabLayout tabs;
    private ViewPager pager;
    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles;
    private PopupWindow popWindow;
    private View popupWindowView;

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.head_faq);
    }

    @Override
    protected BasePresenter initPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        setHeadTitle("客服中心");
        LinearLayout llPhone = findViewById(R.id.ll_phone);
        LinearLayout llWeixin = findViewById(R.id.ll_weixin);
        titles = new String[]{mContext.getResources().getString(R.string.custom_faq),
                mContext.getResources().getString(R.string.app_faq),
                mContext.getResources().getString(R.string.other_faq)};
        tabs = findViewById(R.id.tabs);
        pager = findViewById(R.id.pager);
        // Three blank tabs are added, the first one selected; setupWithViewPager below clears them
        // and rebuilds the tabs from the pager's adapter.
        tabs.addTab(tabs.newTab(), true);
        tabs.addTab(tabs.newTab(), false);
        tabs.addTab(tabs.newTab(), false);
        // Each page is an FaqFragment carrying the type value it sends to the server; the pages
        // use types 0, 2 and 1 in that order and are paired with titles by position.
        fragments.add(new FaqFragment().newInstance(0));
        fragments.add(new FaqFragment().newInstance(2));
        fragments.add(new FaqFragment().newInstance(1));
        pager.setAdapter(new MFragmentStatePagerAdapter(getSupportFragmentManager(), fragments, titles));
        tabs.setupWithViewPager(pager);

        llPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.callPhone(mContext, AppConstant.PHONE);
            }
        });

        llWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupWindow();
            }
        });
    }


    private void showPopupWindow() {
        // Acts as a toggle: a visible popup is dismissed, otherwise a new popup is inflated and
        // shown, so an earlier instance is never reused.
        if (null != popWindow && popWindow.isShowing()) {
            popWindow.dismiss();
        } else {
            initPopupWindow();
        }
    }


    private void initPopupWindow() {
        popupWindowView = getLayoutInflater().inflate(R.layout.pop_qrcode, null, false);
        // Both -1 sizes are MATCH_PARENT, so the popup covers the window; true makes it focusable,
        // which the next line sets again.
        popWindow = new PopupWindow(popupWindowView, -1, -1, true);
        popWindow.setFocusable(true);
        ImageView ivWeixin = popupWindowView.findViewById(R.id.ivWeixin);
        ImageView ivClose = popupWindowView.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });
        ivWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });
        // The pager only serves as an anchor for the window token; Gravity.CENTER with zero
        // offsets centres the popup.
        popWindow.showAtLocation(pager, Gravity.CENTER, 0, 0);
    }

    private void showDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_save, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.setView(view);//自定义布局应该在这里添加，要在dialog.show()的前面
        dialog.show();
        TextView tvSave = view.findViewById(R.id.tvSave);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving reads the bundled drawable rather than the ImageView, so the file always
                // holds that resource; the cast holds only while it is a bitmap drawable.
                BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.iv_weixin);
                Bitmap bitmap = bitmapDrawable.getBitmap();
                // The root path is joined directly to the file name, so it must end with a
                // separator; every save overwrites the same file.
                String filePath = FileTool.getRootFilePath() + "qr_weixin.png";
                try {
                    OutputStream os = new FileOutputStream(filePath);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                    os.close();
                    T("已保存到" + filePath + "目录");
                } catch (Exception e) {
                    e.printStackTrace();
                    T("保存失败");
                }
                // Runs after both success and failure, so the dialog closes whenever save is
                // tapped.
                dialog.dismiss();
            }
        });
    }

    @Override
    protected boolean isHasFragment() {
        return true;
    }
}
