package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pingan.project.lib_login.LoginAct;
import com.pingan.project.lib_login.editpwd.EditPwdActivity;
import com.pingan.project.lib_login.select_area.SelectAreaAct;
import com.pingan.project.lib_login.verify.LoginMessageActivity;
import com.pingan.project.lib_login.verify.LoginVerifyActivity;

import java.util.Map;

/**
 * Route table for group "login": the lib_login screens that the app opens by path.
 */
public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // No class is named ForgetPwdActivity. EditPwdActivity is the forgot/change password screen
    // and reads exactly the extras (TITLE, TYPE) that the callers of this path send, so the path
    // opens it.
    atlas.put("/login/ForgetPwdActivity", RouteMeta.build(RouteType.ACTIVITY, EditPwdActivity.class, "/login/forgetpwdactivity", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/LoginAct", RouteMeta.build(RouteType.ACTIVITY, LoginAct.class, "/login/loginact", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/LoginMessageActivity", RouteMeta.build(RouteType.ACTIVITY, LoginMessageActivity.class, "/login/loginmessageactivity", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/LoginVerifyActivity", RouteMeta.build(RouteType.ACTIVITY, LoginVerifyActivity.class, "/login/loginverifyactivity", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/SelectAreaAct", RouteMeta.build(RouteType.ACTIVITY, SelectAreaAct.class, "/login/selectareaact", "login", null, -1, Integer.MIN_VALUE));
  }
}
