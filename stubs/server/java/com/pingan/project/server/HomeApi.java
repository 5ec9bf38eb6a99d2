/*
 * Stands in for the school's API server, which can't be had; written for this project.
 * The start path and the home tab: the splash ad, the login check, roles and their functions, and
 * the paths TabMainFragment/TabMainPresenter call.
 */
package com.pingan.project.server;

import com.pingan.project.server.CampusServer.Reply;
import com.pingan.project.server.CampusServer.Request;
import com.pingan.project.server.CampusStore.AppFunction;
import com.pingan.project.server.CampusStore.Banner;
import com.pingan.project.server.CampusStore.Board;
import com.pingan.project.server.CampusStore.HotActivity;
import com.pingan.project.server.CampusStore.Notice;
import com.pingan.project.server.CampusStore.Pupil;
import com.pingan.project.server.CampusStore.Role;
import com.pingan.project.server.CampusStore.School;
import com.pingan.project.server.CampusStore.User;
import com.pingan.project.server.CampusStore.WelfareAct;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Handlers for the paths after login. Each request carries user_fp (the session issued at login)
 * and rid (the chosen role), "0" when the app holds none: an unknown user_fp is answered with 401,
 * which the app takes as "log in again"; a rid that is not one of the user's roles with 400.
 */
public class HomeApi {

    static final String MSG_EXPIRED = "登录已过期，请重新登录";
    private static final String MSG_NO_ROLE = "角色不存在，请重新选择角色";
    private static final String MSG_NO_SCHOOL = "学校不存在";
    /** Page size of the paged lists (BaseRecyclerAct's pageSize). */
    private static final int PAGE_SIZE = 10;

    private final CampusStore store;

    HomeApi(CampusStore store) {
        this.store = store;
    }

    /** Ad/get_ad {position} -> SplashBean {enable_ad, ad_time, ad_list[...]}; no session needed. */
    Reply ad(Request request) {
        String position = request.param("position");
        if (position.isEmpty()) {
            return Reply.fail(400, "参数错误");
        }
        return Reply.ok("获取成功", store.ads(position));
    }

    /** Auth/check_login {} -> the session user's UserInfoBean. */
    Reply checkLogin(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, MSG_EXPIRED);
        }
        return Reply.ok("登录有效", user.info());
    }

    /** Auth/get_user_pajx_info_list {user_fp} -> [UserRoleBean] of the user. */
    Reply roleList(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, MSG_EXPIRED);
        }
        return Reply.ok("获取成功", roleInfos(store.roles(user)));
    }

    /** Auth/refresh_bind {user_fp}: roles brought in line with the school's bindings -> [UserRoleBean]. */
    Reply refreshBind(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, MSG_EXPIRED);
        }
        List<Role> roles = store.syncRoles(user);
        return Reply.ok(roles.isEmpty() ? "同步成功，暂无绑定的角色" : "同步成功", roleInfos(roles));
    }

    /** Pajx/get_app_functions {user_fp, rid} -> [AppFunctionBean {af_code, af_name, af_pcode}] of the role's type. */
    Reply appFunctions(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, MSG_EXPIRED);
        }
        Role role = role(request, user);
        if (role == null) {
            return Reply.fail(400, MSG_NO_ROLE);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (AppFunction function : store.appFunctions(role.pajx_user_type)) {
            list.add(function.bean());
        }
        return Reply.ok("获取成功", list);
    }

    /** Auth/save_client_id {user_fp, rid, pajx_uuid, pajx_user_type, client_id}: kept on the role and the user. */
    Reply saveClientId(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, MSG_EXPIRED);
        }
        Role role = role(request, user);
        if (role == null) {
            return Reply.fail(400, MSG_NO_ROLE);
        }
        if (!request.param("pajx_uuid").equals(user.pajx_uuid)
                || !request.param("pajx_user_type").equals(role.pajx_user_type)) {
            return Reply.fail(400, "用户信息不匹配");
        }
        String clientId = request.param("client_id");
        if (clientId.isEmpty() || "0".equals(clientId)) {
            return Reply.fail(400, "client_id不能为空");
        }
        store.saveClientId(role, clientId);
        return Reply.ok("保存成功");
    }

    /**
     * Pajx/check_user_biz {app_function, pajx_uuid, pajx_user_type}: 200 when the user has a role
     * of that type and the type has the function, else 403 with the reason.
     */
    Reply checkUserBiz(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, MSG_EXPIRED);
        }
        String function = request.param("app_function");
        String userType = request.param("pajx_user_type");
        if (function.isEmpty() || !request.param("pajx_uuid").equals(user.pajx_uuid)) {
            return Reply.fail(400, "参数错误");
        }
        boolean hasType = false;
        for (Role role : store.roles(user)) {
            hasType |= role.pajx_user_type.equals(userType);
        }
        if (!hasType || !store.hasFunction(userType, function)) {
            return Reply.fail(403, "您没有使用该功能的权限");
        }
        return Reply.ok("验证通过");
    }

    /** Com/save_user_login {} -> {credits}: the daily login credits the first time a day, 0 after. */
    Reply saveUserLogin(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, MSG_EXPIRED);
        }
        int credits = store.dailyLogin(user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("credits", credits);
        return Reply.ok(credits > 0 ? "每日登录，积分+" + credits : "今日已登录", data);
    }

    /** Com/get_little_red_dot {} -> {wb_respond_num} */
    Reply littleRedDot(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, MSG_EXPIRED);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("wb_respond_num", user.wb_respond_num);
        return Reply.ok("获取成功", data);
    }

    /** School/get_scl_website {scl_id} -> SiteBean {title, site, pic, desc} */
    Reply sclWebsite(Request request) {
        if (user(request) == null) {
            return Reply.fail(401, MSG_EXPIRED);
        }
        School school = store.school(request.param("scl_id"));
        if (school == null) {
            return Reply.fail(400, MSG_NO_SCHOOL);
        }
        if (school.website == null) {
            return Reply.fail(400, "该学校暂未开通微官网");
        }
        return Reply.ok("获取成功", school.website);
    }

    /** Com/get_top_banner {scl_id} -> [MainBannerBean {pic_url, redirect_url, title}] */
    Reply topBanner(Request request) {
        if (user(request) == null) {
            return Reply.fail(401, MSG_EXPIRED);
        }
        String sclId = request.param("scl_id");
        if (store.school(sclId) == null) {
            return Reply.fail(400, MSG_NO_SCHOOL);
        }
        List<Banner> banners = store.banners(sclId);
        return Reply.ok("获取成功", banners);
    }

    /** BulletinBoard/get_bulletin_board_list {scl_id, page} -> [BoardBean {create_time, title, content}], newest first, 10 a page. */
    Reply bulletinBoardList(Request request) {
        if (user(request) == null) {
            return Reply.fail(401, MSG_EXPIRED);
        }
        String sclId = request.param("scl_id");
        if (store.school(sclId) == null) {
            return Reply.fail(400, MSG_NO_SCHOOL);
        }
        List<Board> page = page(store.boards(sclId), request.param("page"));
        return Reply.ok(page.isEmpty() ? "暂无公告" : "获取成功", page);
    }

    /** Activity/get_act_recd_list {} -> [HotActListBean], with this user's support and favour state. */
    Reply hotActList(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, MSG_EXPIRED);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (HotActivity act : store.hotActivities()) {
            list.add(act.item(user, list.size() + 1));
        }
        return Reply.ok("获取成功", list);
    }

    /** Com/get_coin_recent_act_info {} -> {title} of the welfare activity running now ("" when none). */
    Reply coinRecentActInfo(Request request) {
        if (user(request) == null) {
            return Reply.fail(401, MSG_EXPIRED);
        }
        WelfareAct act = store.runningWelfareAct();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("title", act == null ? "" : act.title);
        return Reply.ok("获取成功", data);
    }

    /**
     * Notice/get_notice_list {page} -> [NoticeBean {notice_content, create_oper_name, create_time}]
     * the role sees, newest first, 10 a page; the notices listed count as read by the role.
     */
    Reply noticeList(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, MSG_EXPIRED);
        }
        Role role = role(request, user);
        if (role == null) {
            return Reply.fail(400, MSG_NO_ROLE);
        }
        List<Notice> page = page(store.notices(role), request.param("page"));
        store.markNoticesRead(role, page);
        return Reply.ok(page.isEmpty() ? "暂无通知" : "获取成功", page);
    }

    /** EcardThird/third_login {stu_id (optional)} -> {url, inject_src} of the e-card site for the role's pupil. */
    Reply ecardLogin(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, MSG_EXPIRED);
        }
        Role role = role(request, user);
        if (role == null) {
            return Reply.fail(400, MSG_NO_ROLE);
        }
        Pupil pupil = store.pupilOf(role);
        if (pupil == null) {
            return Reply.fail(400, "请切换到学生家长角色后使用");
        }
        String stuId = request.param("stu_id");
        if (!stuId.isEmpty() && !stuId.equals(pupil.stu_id)) {
            return Reply.fail(400, "该学生不属于当前角色");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("url", store.ecardUrl(pupil));
        data.put("inject_src", "");
        return Reply.ok("获取成功", data);
    }

    /** The session user of the request's user_fp, or null. */
    private User user(Request request) {
        return store.userBySession(request.param("user_fp"));
    }

    /** The request's rid when it is one of the user's roles, else null. */
    private Role role(Request request, User user) {
        Role role = store.role(request.param("rid"));
        return role != null && role.uid.equals(user.uid) ? role : null;
    }

    private List<Map<String, Object>> roleInfos(List<Role> roles) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Role role : roles) {
            list.add(store.roleInfo(role));
        }
        return list;
    }

    /** One page (1-based, 10 items) of a list; a missing or bad page number means page 1. */
    static <T> List<T> page(List<T> all, String page) {
        int number;
        try {
            number = Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException e) {
            number = 1;
        }
        int from = Math.min(all.size(), (number - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }
}
