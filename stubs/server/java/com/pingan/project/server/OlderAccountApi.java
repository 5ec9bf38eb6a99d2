/*
 * Stands in for the school's API server, which can't be had; written for this project.
 * The older version's account: its V3 login, registration, login check and password reset (plain
 * passwords, as the older screens send them), and the lists of the older "me" tab (my posts,
 * comments, favourites, dynamics and their counts).
 */
package com.pingan.project.server;

import com.pingan.project.server.CampusServer.Reply;
import com.pingan.project.server.CampusServer.Request;
import com.pingan.project.server.CampusStore.HotActivity;
import com.pingan.project.server.CampusStore.User;
import com.pingan.project.server.CircleStore.Comment;
import com.pingan.project.server.CircleStore.Post;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The V3 paths identify the user by the mobile or the user_fp they carry (V3/Auth/check_auth_code
 * is AuthApi's own); the lists by the session (user_fp).
 */
public class OlderAccountApi {

    private static final String MSG_BAD_CODE = "验证码错误";

    private final CampusStore store;
    private final CircleStore circle;

    OlderAccountApi(CampusStore store) {
        this.store = store;
        this.circle = store.circle();
    }

    /** V3/Auth/reg_check_mobile {mobile, user_type}: 200 when the phone may register. */
    Reply regCheckMobile(Request request) {
        if (!isMobile(request.param("mobile"))) {
            return Reply.fail(400, "手机号格式不正确");
        }
        if (store.user(request.param("mobile")) != null) {
            return Reply.fail(400, "该手机号已注册，请直接登录");
        }
        return Reply.ok("该手机号可以注册");
    }

    /** V3/Auth/send_auth_code {mobile}: the code goes to the log. */
    Reply sendAuthCode(Request request) {
        if (!isMobile(request.param("mobile"))) {
            return Reply.fail(400, "手机号格式不正确");
        }
        store.sendSmsCode(request.param("mobile"));
        return Reply.ok("验证码已发送");
    }

    /** V3/Auth/reg_finish {mobile, password, nick_name, user_type}: a phone whose code was checked. */
    Reply regFinish(Request request) {
        String mobile = request.param("mobile");
        String nickName = request.param("nick_name").trim();
        if (store.user(mobile) != null) {
            return Reply.fail(400, "该手机号已注册，请直接登录");
        }
        if (store.lastSmsCode(mobile) == null) {
            return Reply.fail(400, "请先验证手机号");
        }
        if (nickName.isEmpty()) {
            return Reply.fail(400, "请输入昵称");
        }
        if (request.param("password").length() < 6) {
            return Reply.fail(400, "密码不能少于6位");
        }
        store.useSmsCode(mobile);
        store.addUser(mobile, request.param("password"), nickName, "", "");
        return Reply.ok("注册成功");
    }

    /** V3/Auth/login {mobile, password} -> {user_fp} */
    Reply login(Request request) {
        User user = store.user(request.param("mobile"));
        if (user == null) {
            return Reply.fail(400, "该手机号尚未注册");
        }
        if (!user.password.equals(request.param("password"))) {
            return Reply.fail(400, "账号或密码错误");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_fp", store.newSession(user));
        return Reply.ok("登录成功", data);
    }

    /** V3/Auth/check_login {user_fp} -> UserDetailMessage {nick_name, avatar_url, mobile} */
    Reply checkLogin(Request request) {
        User user = store.userBySession(request.param("user_fp"));
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        return Reply.ok("登录有效", user.info());
    }

    /** V3/Auth/save_new_password {mobile, auth_code, password} */
    Reply saveNewPassword(Request request) {
        String mobile = request.param("mobile");
        User user = store.user(mobile);
        if (user == null) {
            return Reply.fail(400, "该手机号尚未注册");
        }
        if (!store.smsCodeMatches(mobile, request.param("auth_code"))) {
            return Reply.fail(400, MSG_BAD_CODE);
        }
        if (request.param("password").length() < 6) {
            return Reply.fail(400, "密码不能少于6位");
        }
        store.useSmsCode(mobile);
        user.password = request.param("password");
        user.must_change_password = false;
        return Reply.ok("密码修改成功，请重新登录");
    }

    /** Weibo/get_my_weibo_list {page} -> [JXQContentListBean] of my posts. */
    Reply myPosts(Request request) {
        return posts(request, (user, post) -> post.uid.equals(user.uid));
    }

    /** Weibo/get_my_favor_list {page} -> [JXQContentListBean] of the posts I keep. */
    Reply myFavors(Request request) {
        return posts(request, (user, post) -> store.olderSchool().favored(user.uid, post.id));
    }

    /** Weibo/get_my_comment_list {page} -> [MyCommentBean] of my comments, newest first. */
    Reply myComments(Request request) {
        User user = store.userBySession(request.param("user_fp"));
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Comment comment : HomeApi.page(comments(c -> c.uid.equals(user.uid)), request.param("page"))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", comment.id);
            item.put("comment", comment.comment);
            item.put("create_time", comment.comment_time);
            item.put("from_class", "家校圈");
            item.put("from_child_class", "");
            item.put("from_id", comment.tid);
            item.put("from_content", circle.post(comment.tid).content);
            item.put("from_is_del", "0");
            list.add(item);
        }
        return Reply.ok(list.isEmpty() ? "暂无评论" : "获取成功", list);
    }

    /** Weibo/del_my_comment {id}: one of my comments. */
    Reply deleteMyComment(Request request) {
        User user = store.userBySession(request.param("user_fp"));
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        Comment comment = circle.comment(request.param("id"));
        if (comment == null) {
            return Reply.fail(400, "评论不存在");
        }
        if (!comment.uid.equals(user.uid)) {
            return Reply.fail(403, "只能删除自己的评论");
        }
        circle.comments.remove(comment);
        return Reply.ok("删除成功");
    }

    /** Weibo/get_my_dynamic_list {page} -> [MyDynamicBean]: others' comments on my posts, newest first. */
    Reply myDynamics(Request request) {
        User user = store.userBySession(request.param("user_fp"));
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Comment comment : HomeApi.page(comments(c -> answersTo(c, user)), request.param("page"))) {
            User from = store.userByUid(comment.uid);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("from_class", "家校圈");
            item.put("from_child_class", "");
            item.put("from_comment", circle.post(comment.tid).content);
            item.put("from_id", comment.tid);
            item.put("from_is_del", "0");
            item.put("uid", from.uid);
            item.put("nick_name", from.nick_name);
            item.put("avatar_url", from.avatar_url);
            item.put("comment", comment.comment);
            item.put("create_time", comment.comment_time);
            list.add(item);
        }
        return Reply.ok(list.isEmpty() ? "暂无动态" : "获取成功", list);
    }

    /** Com/get_user_count {} -> UserCountBean: my posts, comments, answers to me and favourites. */
    Reply userCount(Request request) {
        User user = store.userBySession(request.param("user_fp"));
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        int articleFavors = 0;
        for (HotActivity article : store.articles("")) {
            articleFavors += article.favorers.contains(user.uid) ? 1 : 0;
        }
        int favors = 0;
        for (Post post : circle.posts) {
            favors += store.olderSchool().favored(user.uid, post.id) ? 1 : 0;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("weibo_topic_num", circle.posts.stream().filter(post -> post.uid.equals(user.uid)).count());
        data.put("weibo_comment_num", comments(c -> c.uid.equals(user.uid)).size());
        data.put("weibo_comment_reply_num", comments(c -> answersTo(c, user)).size());
        data.put("weibo_favor_num", favors);
        data.put("paclass_comment_num", 0);
        data.put("paclass_comment_reply_num", 0);
        data.put("paclass_favor_num", articleFavors);
        return Reply.ok("获取成功", data);
    }

    /** Whether a comment of another answers the user's post (or the user's comment). */
    private boolean answersTo(Comment comment, User user) {
        Comment answered = circle.comment(comment.pid);
        String to = answered != null ? answered.uid : circle.post(comment.tid).uid;
        return to.equals(user.uid) && !comment.uid.equals(user.uid);
    }

    private List<Comment> comments(Predicate<Comment> match) {
        List<Comment> list = new ArrayList<>();
        for (Comment comment : circle.comments(null)) {
            if (match.test(comment)) {
                list.add(comment);
            }
        }
        return list;
    }

    private Reply posts(Request request, java.util.function.BiPredicate<User, Post> match) {
        User user = store.userBySession(request.param("user_fp"));
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        List<Post> kept = new ArrayList<>();
        for (Post post : circle.posts()) {
            if (match.test(user, post)) {
                kept.add(post);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Post post : HomeApi.page(kept, request.param("page"))) {
            User author = store.userByUid(post.uid);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", post.id);
            item.put("uid", post.uid);
            item.put("nick_name", author.nick_name);
            item.put("avatar_url", author.avatar_url);
            item.put("content", post.content);
            item.put("view_num", "0");
            item.put("support_num", String.valueOf(post.supporters.size()));
            item.put("comment_num", String.valueOf(circle.comments(post.id).size()));
            item.put("create_time", post.create_time);
            item.put("pajx_user_type", author.pajx_user_type);
            item.put("pajx_nick_name", author.nick_name);
            item.put("pic_url", post.pic_list);
            list.add(item);
        }
        return Reply.ok(list.isEmpty() ? "暂无帖子" : "获取成功", list);
    }

    private static boolean isMobile(String mobile) {
        return mobile.length() == 11 && mobile.chars().allMatch(Character::isDigit);
    }
}
