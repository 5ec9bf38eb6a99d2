/*
 * Shows the user agreement screen, supplying only its page name, layout and title.
 */
package com.pingan.project.pingan.activity.me;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.base.BaseTitleActivity;

public class UserAgreementActivity extends BaseTitleActivity {

    @Override
    public String getPageName() {
        return "UserAgreementActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected String getTitleText() {
        return "用户协议";
    }

    /**
     * Left empty: no view in the layout is looked up or changed.
     */
    @Override
    protected void initViews() {

    }

}
