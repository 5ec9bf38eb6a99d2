/*
 * Collects feedback text from a single input and, when the toolbar's right-hand text is tapped,
 * packs it with device details into a map for FeedBackPresenter, which closes the screen through
 * onFinish once the server accepts it.
 */
package com.pingan.project.lib_personal.feedback;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pingan.project.lib_comm.base.BaseMvpAct;
import com.pingan.project.lib_comm.utils.AppUtils;
import com.pingan.project.lib_personal.R;

import java.util.LinkedHashMap;

public class FeedBackActivity extends BaseMvpAct<FeedBackPresenter, IFeedBackView> implements IFeedBackView {

    private EditText etInput;

    private TextView mTvRight;

    /**
     * Reused across taps and cleared before each submission, so an earlier entry never carries
     * into the next request.
     */
    private LinkedHashMap<String, String> map = new LinkedHashMap<>();

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_feed_back);
    }

    @Override
    protected void initView() {
        super.initView();
        setHeadTitle("意见反馈");
        etInput = findViewById(R.id.etInput);
        mTvRight = setToolBarViewStubText("完成");

        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etInput.getText().toString().trim();
                map.clear();
                if (!TextUtils.isEmpty(content)){
                    map.put("content", content);
                    // Joins the system model and the app version code with one space, e.g. model
                    // "X1" and version 12 give "X1 12".
                    map.put("device_info", AppUtils.getSystemModel() + " " + AppUtils.getVerCode(mContext));
                }
                // Called even when the trimmed text is empty, in which case the map has no keys.
                mPresenter.feedBack(map);
            }
        });
    }

    @Override
    protected FeedBackPresenter initPresenter() {
        return new FeedBackPresenter();
    }

    @Override
    public void onFinish() {
        finish();
    }
}
