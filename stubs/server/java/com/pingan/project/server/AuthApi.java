/*
 * Stands in for the school's API server, which can't be had; written for this project.
 * The login part: Com/get_rsa_pubkey, Com/get_app_version and the Auth/* paths lib_login calls.
 */
package com.pingan.project.server;

import com.pingan.project.server.CampusServer.Reply;
import com.pingan.project.server.CampusServer.Request;
import com.pingan.project.server.CampusStore.Area;
import com.pingan.project.server.CampusStore.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Handlers for the login, SMS, registration, area and password paths. Codes the app branches on:
 * 901 (LoginFragment opens the SMS verify step: a known account logs in from a new device) and 902
 * (the account must change its password first).
 */
public class AuthApi {

    private static final String MSG_NOT_REGISTERED = "该手机号尚未注册";
    private static final String MSG_BAD_CODE = "验证码错误";
    private static final String MSG_BAD_CRYPTO = "加密信息无效，请重试";

    private final CampusStore store;
    private final LoginCrypto crypto;

    AuthApi(CampusStore store, LoginCrypto crypto) {
        this.store = store;
        this.crypto = crypto;
    }

    /** Com/get_rsa_pubkey {} -> {rsa_pubkey: PEM} */
    Reply rsaPubkey(Request request) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("rsa_pubkey", crypto.publicKeyPem());
        return Reply.ok("获取成功", data);
    }

    /** Com/get_app_version {version} -> AppBean (android_app_version, android_app_url, ...) */
    Reply appVersion(Request request) {
        return Reply.ok("获取成功", store.appVersion());
    }

    /**
     * Auth/login {mobile, password (AES), enaeskey, client_id, auth_code (plain, "" at first)}
     * -> UserBean {user_fp, user_info}
     */
    Reply login(Request request) {
        String mobile = request.param("mobile");
        String clientId = request.param("client_id");
        String authCode = request.param("auth_code");
        User user = store.user(mobile);
        if (user == null) {
            return Reply.fail(400, MSG_NOT_REGISTERED);
        }
        String password = decryptField(request, "password");
        if (password == null) {
            return Reply.fail(400, MSG_BAD_CRYPTO);
        }
        if (!password.equals(user.password)) {
            return Reply.fail(400, "账号或密码错误");
        }
        if (!authCode.isEmpty()) {
            if (!store.smsCodeMatches(mobile, authCode)) {
                return Reply.fail(400, MSG_BAD_CODE);
            }
            store.useSmsCode(mobile);
        } else if (!clientId.isEmpty() && !user.client_id.isEmpty() && !clientId.equals(user.client_id)) {
            return Reply.fail(901, "新设备登录需要短信验证");
        }
        if (user.must_change_password) {
            return Reply.fail(902, "为了账号安全，请先修改密码");
        }
        if (!clientId.isEmpty()) {
            user.client_id = clientId;
        }
        return loggedIn(user);
    }

    /** Auth/login_sms {mobile, enaeskey, auth_code (AES)} -> UserBean {user_fp, user_info} */
    Reply loginSms(Request request) {
        String mobile = request.param("mobile");
        User user = store.user(mobile);
        if (user == null) {
            return Reply.fail(400, MSG_NOT_REGISTERED);
        }
        String code = decryptField(request, "auth_code");
        if (code == null) {
            return Reply.fail(400, MSG_BAD_CRYPTO);
        }
        if (!store.smsCodeMatches(mobile, code)) {
            return Reply.fail(400, MSG_BAD_CODE);
        }
        store.useSmsCode(mobile);
        if (user.must_change_password) {
            return Reply.fail(902, "为了账号安全，请先修改密码");
        }
        return loggedIn(user);
    }

    private Reply loggedIn(User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_fp", store.newSession(user));
        data.put("user_info", user.info());
        return Reply.ok("登录成功", data);
    }

    /**
     * Auth/sendSms {mobile, from}: from 1 registration (the phone must be new), 2 SMS login,
     * 3 login verify, 4 password reset (the phone must be registered). The code goes to the log.
     */
    Reply sendSms(Request request) {
        String mobile = request.param("mobile");
        String from = request.param("from");
        if (!isMobile(mobile)) {
            return Reply.fail(400, "手机号格式不正确");
        }
        boolean registered = store.user(mobile) != null;
        switch (from) {
            case "1":
                if (registered) {
                    return Reply.fail(400, "该手机号已注册，请直接登录");
                }
                break;
            case "2":
            case "3":
            case "4":
                if (!registered) {
                    return Reply.fail(400, MSG_NOT_REGISTERED);
                }
                break;
            default:
                return Reply.fail(400, "参数错误");
        }
        store.sendSmsCode(mobile);
        return Reply.ok("验证码已发送");
    }

    /** Auth/check_auth_code {mobile, auth_code}: the code stays valid for the next step. */
    Reply checkAuthCode(Request request) {
        if (!store.smsCodeMatches(request.param("mobile"), request.param("auth_code"))) {
            return Reply.fail(400, MSG_BAD_CODE);
        }
        return Reply.ok("验证成功");
    }

    /** Auth/reg_check_mobile {mobile} -> {base_info_status: registered or not} */
    Reply regCheckMobile(Request request) {
        boolean registered = store.user(request.param("mobile")) != null;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("base_info_status", registered);
        return Reply.ok(registered ? "该手机号已注册" : "该手机号可以注册", data);
    }

    /** Auth/check_mobile_reg_state {mobile}: succeeds only for a registered phone. */
    Reply checkMobileRegState(Request request) {
        if (store.user(request.param("mobile")) == null) {
            return Reply.fail(400, MSG_NOT_REGISTERED);
        }
        return Reply.ok("该手机号已注册");
    }

    /**
     * Auth/reg_finish {mobile, password (AES), auth_code, nick_name, area, county, enaeskey}
     * -> {uid}
     */
    Reply regFinish(Request request) {
        String mobile = request.param("mobile");
        String nickName = request.param("nick_name").trim();
        if (!isMobile(mobile)) {
            return Reply.fail(400, "手机号格式不正确");
        }
        if (store.user(mobile) != null) {
            return Reply.fail(400, "该手机号已注册，请直接登录");
        }
        if (!store.smsCodeMatches(mobile, request.param("auth_code"))) {
            return Reply.fail(400, MSG_BAD_CODE);
        }
        if (nickName.isEmpty()) {
            return Reply.fail(400, "请输入昵称");
        }
        String password = decryptField(request, "password");
        if (password == null) {
            return Reply.fail(400, MSG_BAD_CRYPTO);
        }
        if (password.length() < 6) {
            return Reply.fail(400, "密码不能少于6位");
        }
        store.useSmsCode(mobile);
        User user = store.addUser(mobile, password, nickName, request.param("area"), request.param("county"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", user.uid);
        return Reply.ok("注册成功", data);
    }

    /**
     * Auth/get_area_list {area_pcode}: without a pcode the provinces, each with its children
     * (AreaTopBean); with one, the children of that area (AreaChildBean); [] for an unknown code.
     */
    Reply areaList(Request request) {
        String pcode = request.param("area_pcode");
        List<Area> list = new ArrayList<>();
        if (pcode.isEmpty()) {
            for (Area province : store.provinces()) {
                list.add(province.copy(1));
            }
        } else {
            Area parent = store.area(pcode);
            List<Area> children = parent == null || parent.child == null ? Collections.<Area>emptyList() : parent.child;
            for (Area child : children) {
                list.add(child.copy(0));
            }
        }
        return Reply.ok("获取成功", list);
    }

    /** Auth/save_new_password {mobile, password (AES), auth_code, enaeskey} */
    Reply saveNewPassword(Request request) {
        String mobile = request.param("mobile");
        User user = store.user(mobile);
        if (user == null) {
            return Reply.fail(400, MSG_NOT_REGISTERED);
        }
        if (!store.smsCodeMatches(mobile, request.param("auth_code"))) {
            return Reply.fail(400, MSG_BAD_CODE);
        }
        String password = decryptField(request, "password");
        if (password == null) {
            return Reply.fail(400, MSG_BAD_CRYPTO);
        }
        if (password.length() < 6) {
            return Reply.fail(400, "密码不能少于6位");
        }
        store.useSmsCode(mobile);
        user.password = password;
        user.must_change_password = false;
        return Reply.ok("密码修改成功，请重新登录");
    }

    /** The plain text of an AES field under the request's enaeskey, or null when it won't open. */
    private String decryptField(Request request, String name) {
        try {
            return crypto.decrypt(request.param(name), crypto.aesKey(request.param("enaeskey")));
        } catch (Exception e) {
            System.out.println(CampusServer.LOG + "could not decrypt " + name + ": " + e);
            return null;
        }
    }

    private static boolean isMobile(String mobile) {
        return mobile.length() == 11 && mobile.chars().allMatch(Character::isDigit);
    }
}
