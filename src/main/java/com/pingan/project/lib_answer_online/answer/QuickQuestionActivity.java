/*
 * Screen for posting a question with optional photos, built on BaseSendPhotoAct by overriding its
 * hooks. initStart reads the invite flag and teacher id from the launching intent. initEnd sets
 * the title and inflates a header with stage and subject selectors. Each selector click reloads
 * the cached FilterBean from preferences and opens a bottom list, and the chosen item's key goes
 * into stages or subject. canSend accepts only a non-empty description, and getRequestParams packs
 * the description, those keys, any uploaded image URLs and the invite fields for
 * QaOnline/save_ques.
 */
package com.pingan.project.lib_answer_online.answer;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pingan.project.lib_answer_online.R;
import com.pingan.project.lib_answer_online.bean.FilterBean;
import com.pingan.project.lib_answer_online.bean.FilterItemBean;
import com.pingan.project.lib_comm.BaseBottomListFragment;
import com.pingan.project.lib_comm.CommUtil;
import com.pingan.project.lib_comm.base.send.BaseSendPhotoAct;
import com.pingan.project.lib_comm.bean.UserRoleBean;
import com.pingan.project.lib_comm.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class QuickQuestionActivity extends BaseSendPhotoAct {

    private TextView mTvSchoolSelect;
    private TextView mTvSubjectSelect;

    /**
     * Filter keys sent to the server; both stay "0" unless the user picks an item in the matching
     * selector.
     */
    private String subject = "0";
    private String stages = "0";

    private int is_invite;
    private String tea_uid;

    @Override
    public boolean canSend() {
        // Rejects a send whose description is empty or null and shows a toast; no other field is
        // checked.
        if (TextUtils.isEmpty(getDescription())) {
            showToast("内容不能为空");
            return false;
        }

        return true;
    }

    @Override
    protected LinkedHashMap<String, String> getRequestParams() {
        String uploadedUrlsJson = getUploadedUrlsJson();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        params.put("content", getDescription());
        params.put("subject", subject);
        params.put("stages", stages);

        // The pic field is sent only when image URL JSON exists, so a text-only question leaves it
        // out.
        if (!TextUtils.isEmpty(uploadedUrlsJson)) {
            params.put("pic", getUploadedUrlsJson());
        }

        params.put("is_invite", String.valueOf(is_invite));
        // tea_uid is not null here once initStart has run, because initStart replaces a missing or
        // empty extra with "0".
        params.put("tea_uid", tea_uid);

        return params;
    }

    @Override
    protected String getRequestUrl() {
        return "QaOnline/save_ques";
    }


    @Override
    public void initStart() {
        super.initStart();
        // An absent is_invite extra defaults to 0.
        is_invite = getIntent().getIntExtra("is_invite", 0);
        tea_uid = getIntent().getStringExtra("tea_uid");
        if(TextUtils.isEmpty(tea_uid)){
            tea_uid = "0";
        }

    }

    @Override
    public void initEnd() {
        super.initEnd();
        setHeadTitle("提问");
        bindFilterViews();
    }

    /**
     * Inflates the filter header and hooks up the school and subject selectors.
     */
    protected void bindFilterViews() {
        View inflate = inflateStub(R.layout.top_publish);
        LinearLayout mSchoolSelect = inflate.findViewById(R.id.ll_school_select);
        mTvSchoolSelect = inflate.findViewById(R.id.tv_school_select);
        LinearLayout mSubjectSelect = inflate.findViewById(R.id.ll_subject_select);
        mTvSubjectSelect = inflate.findViewById(R.id.tv_subject_select);

        mSchoolSelect.setOnClickListener(mSchoolClick);
        mSubjectSelect.setOnClickListener(mSubjectClick);
    }


    /**
     * Returns the filter lists cached as JSON under the current user's pajx_uuid plus
     * "_FilterBean". It returns null when there is no user role bean, and both click handlers then
     * do nothing.
     */
    private FilterBean getFilterBean() {
        Gson gson = new Gson();
        UserRoleBean userRoleBean = getUserRoleBean();
        if (userRoleBean != null) {
            String mFilterJson = PreferencesUtils.getString(mContext, userRoleBean.getPajx_uuid() + "_FilterBean");
            FilterBean mFilterBean = gson.fromJson(mFilterJson, FilterBean.class);
            return mFilterBean;
        }
        return null;
    }

    /**
     * Index of the last chosen stage, passed back to the dialog as the current choice; it is -1
     * until the user picks one.
     */
    private int schoolPos = -1;

    private View.OnClickListener mSchoolClick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            FilterBean filterBean = getFilterBean();
            if (filterBean == null) {
                return;
            }
            final List<FilterItemBean> stageItems = filterBean.getStages();

            CommUtil.showBottomDialogList(QuickQuestionActivity.this, getArrayList(stageItems), schoolPos, new BaseBottomListFragment.OnItemClickListener() {
                @Override
                public void onItemClick(String item, int position) {
                    schoolPos = position;
                    // The dialog shows values but the request needs keys, so the position maps
                    // back into the same list. For example, picking the second entry stores
                    // stageItems.get(1).getKey().
                    stages = stageItems.get(position).getKey();
                    mTvSchoolSelect.setText(item);
                }
            });
        }
    };

    private int subPos = -1;
    private View.OnClickListener mSubjectClick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            FilterBean filterBean = getFilterBean();
            if (filterBean == null) {
                return;
            }
            final List<FilterItemBean> subjectItems = filterBean.getSubject();

            CommUtil.showBottomDialogList(QuickQuestionActivity.this, getArrayList(subjectItems), subPos, new BaseBottomListFragment.OnItemClickListener() {
                @Override
                public void onItemClick(String item, int position) {
                    subPos = position;
                    subject = subjectItems.get(position).getKey();
                    mTvSubjectSelect.setText(item);
                }
            });
        }

    };

    /**
     * Maps each item to its display value in order, so a dialog position equals the index into the
     * source list.
     */
    private ArrayList<String> getArrayList(List<FilterItemBean> list) {
        ArrayList<String> listStr = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            listStr.add(list.get(i).getValue());
        }

        return listStr;

    }

}
