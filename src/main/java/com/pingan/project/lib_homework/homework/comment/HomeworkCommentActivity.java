/*
 * Screen where a user writes and rates a homework comment, then saves it. Tapping one of three
 * face icons stores a rating string in index, and a text watcher keeps a coloured length counter
 * up to date. The save button rejects empty text or a missing rating. Otherwise it builds a
 * request map from the stored role JSON, the hw_id extra, the trimmed text and the rating, and
 * hands it to HomeworkCommentPresenter. The presenter calls success() when the request succeeds,
 * and that closes the screen.
 */
package com.pingan.project.lib_homework.homework.comment;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pingan.project.lib_comm.base.BaseMvpAct;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.bean.UserRoleBean;
import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.pingan.project.lib_homework.R;

import java.util.LinkedHashMap;

/**
 * 描    述：作业评论
 */
public class HomeworkCommentActivity extends BaseMvpAct implements IHomeworkCommentView {
    private EditText etComment;//作业评论
    /**
     * Each icon sets index to its own rating ("3", "2" or "1") and swaps all three images, so only
     * the tapped one looks selected.
     */
    private ImageView ivBest, ivGood, ivBad;//最好：3 、好 ：2、差 1
    private TextView mTvRight, tvNum;
    /**
     * Stays null until an icon is tapped; the save handler checks this and refuses to send without
     * a rating.
     */
    private String index;
    /**
     * Read from the launching intent; the detail screen passes it through its router call.
     */
    private String hw_id;

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_homework_comment);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        hw_id = getIntent().getStringExtra("hw_id");
    }

    @Override
    protected void initView() {
        super.initView();
        setHeadTitle("评价作业");
        mTvRight = setToolBarViewStubText("保存");
        etComment = findViewById(R.id.etComment);
        tvNum = findViewById(R.id.tvNum);
        ivBest = findViewById(R.id.ivBest);
        ivGood = findViewById(R.id.ivGood);
        ivBad = findViewById(R.id.ivBad);
        ivBest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = "3";
                ivBest.setImageResource(R.mipmap.hw_best);
                ivGood.setImageResource(R.mipmap.hw_good_02);
                ivBad.setImageResource(R.mipmap.hw_bad_02);

            }
        });
        ivGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = "2";
                ivBest.setImageResource(R.mipmap.hw_best_02);
                ivGood.setImageResource(R.mipmap.hw_good);
                ivBad.setImageResource(R.mipmap.hw_bad_02);
            }
        });
        ivBad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = "1";
                ivBest.setImageResource(R.mipmap.hw_best_02);
                ivGood.setImageResource(R.mipmap.hw_good_02);
                ivBad.setImageResource(R.mipmap.hw_bad);
            }
        });
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            //获取EditText的监听事件
            @Override
            public void afterTextChanged(Editable s) {
                // 着色的位数等于当前字数的位数
                int color = 0;
                // The coloured prefix covers exactly the digits of the current length. For
                // example, 45 characters gives "45/200" with color=2, so "45" is blue; 150
                // characters gives color=3. An empty field gives a zero-length span, so nothing is
                // coloured.
                if (s.length() == 0) {
                    color = 0;
                } else if (s.length() > 99) {
                    color = 3;
                } else if (s.length() > 9) {
                    color = 2;
                } else {
                    color = 1;
                }
                // The 200 in the counter is display text only; nothing in this watcher stops input
                // beyond it.
                String content = s.length() + "/200";
                SpannableStringBuilder ssBuilder = new SpannableStringBuilder(content);
                //参数依次：要设置的属性；起始位置；结束位置；状态
                ssBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.tv_blue)), 0, color, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvNum.setText(ssBuilder);
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is checked before the rating, so a user missing both sees the content
                // prompt first.
                if (TextUtils.isEmpty(etComment.getText().toString().trim())) {
                    T("请填写内容");
                    return;
                }
                if (TextUtils.isEmpty(index)) {
                    T("请进行评分");
                    return;
                }
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                // The role data is a JSON string of the stored user role. If it is missing or
                // empty, stu_id is simply left out of the request instead of failing.
                String roleData = PreferencesUtils.getString(mContext, "PREFERENCES_MAIN_USER_ROLE");
                if (!TextUtils.isEmpty(roleData)) {
                    Gson gson = new Gson();
                    UserRoleBean userRoleBean = gson.fromJson(roleData, UserRoleBean.class);
                    map.put("stu_id", userRoleBean.getStu_id());//学生id
                }
                if (!TextUtils.isEmpty(hw_id)) {
                    map.put("hw_id", hw_id);//作业id
                }
                // The same trim used in the emptiness check is applied to what is sent, so leading
                // and trailing spaces never reach the server.
                map.put("content", etComment.getText().toString().trim());//内容
                map.put("star_level", index);//星星数
                ((HomeworkCommentPresenter) mPresenter).comment(map);
            }
        });
    }


    protected HomeworkCommentPresenter createPresenter() {
        return new HomeworkCommentPresenter();
    }

    @Override
    public void success() {
        // Finishing returns to HomeworkDetailActivity, which launched this screen with request
        // code 101 and reloads its comment list in onActivityResult.
        finish();
    }
}
