/*
 * Stands in for the school's API server, which can't be had; written for this project.
 * The circle (lib_circle): feeds by circle, posts, comments and replies, likes, follows, reports,
 * a person's page, responses to me and topics, on CampusStore.circle().
 */
package com.pingan.project.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.server.CampusServer.Reply;
import com.pingan.project.server.CampusServer.Request;
import com.pingan.project.server.CampusStore.Role;
import com.pingan.project.server.CampusStore.School;
import com.pingan.project.server.CampusStore.SchoolClass;
import com.pingan.project.server.CampusStore.User;
import com.pingan.project.server.CircleStore.Comment;
import com.pingan.project.server.CircleStore.Post;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;

/**
 * Handlers for the Weibo/*, Report/* and Com/follow_user paths. Each needs the session's user_fp
 * (401 otherwise) and one of the user's roles as rid (400 otherwise). A role sees the class circle
 * (cid 3) of its class, the school circle (2) of its school and the city circle (4) of its school's
 * area; lists page 10 at a time, newest first.
 */
public class CircleApi {

    private static final String MSG_NO_ROLE = "角色不存在，请重新选择角色";
    private static final String MSG_NO_POST = "动态不存在或已删除";
    /** comment_list of a feed row: its newest comments */
    private static final int FEED_COMMENTS = 3;

    private final CampusStore store;
    private final CircleStore circle;

    CircleApi(CampusStore store) {
        this.store = store;
        this.circle = store.circle();
    }

    /** Weibo/get_weibo_list {cid, page, ftime, scl_id} -> [CircleItem] of one circle. */
    Reply weiboList(Request request) {
        return postList(request, (role, post) -> inCircle(post, role, request.param("cid")), "暂无动态");
    }

    /** Weibo/get_tag_weibo_list {tag_name, page, scl_id} -> [CircleItem] with that tag. */
    Reply tagWeiboList(Request request) {
        return postList(request, (role, post) -> visible(post, role) && post.tags.contains(request.param("tag_name")), "暂无动态");
    }

    /** Weibo/get_someone_weibo_list {someone_uid, scl_id, page} -> a person's posts. */
    Reply someoneWeiboList(Request request) {
        return postList(request, (role, post) -> visible(post, role) && post.uid.equals(request.param("someone_uid")), "暂无动态");
    }

    /** Weibo/get_my_support_weibo_list {page} -> [PraiseBean]: the posts I like. */
    Reply mySupportList(Request request) {
        return postList(request, (role, post) -> visible(post, role) && post.supporters.contains(role.uid), "还没有赞过动态");
    }

    /** Weibo/get_weibo_content {tid} -> DetailBean. */
    Reply weiboContent(Request request) {
        return withPost(request, (role, post) -> Reply.ok("获取成功", item(role, post, false)));
    }

    /** Weibo/support_weibo {tid}: likes the post, or takes the like back. */
    Reply support(Request request) {
        return withPost(request, (role, post) -> Reply.ok(store.toggle(post.supporters, role.uid) ? "点赞成功" : "取消点赞成功"));
    }

    /** Weibo/del_weibo {tid}: the author's own post, or any post of a school's manager. */
    Reply deleteWeibo(Request request) {
        return withPost(request, (role, post) -> {
            if (!post.uid.equals(role.uid) && !"3".equals(role.pajx_user_type)) {
                return Reply.fail(403, "只能删除自己的动态");
            }
            circle.deletePost(post);
            return Reply.ok("删除成功");
        });
    }

    /** Weibo/get_comment_list {tid, page} -> [CommentItem], newest first. */
    Reply commentList(Request request) {
        return withPost(request, (role, post) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Comment comment : HomeApi.page(circle.comments(post.id), request.param("page"))) {
                list.add(commentItem(comment));
            }
            return Reply.ok(list.isEmpty() ? "暂无评论" : "获取成功", list);
        });
    }

    /**
     * Weibo/save_comment {tid, comment, pid, scl_id} -> [CommentItem] of the new comment. The
     * author of the comment answered (of the post, when pid is "0") gets a response to read.
     */
    Reply saveComment(Request request) {
        return withPost(request, (role, post) -> {
            String text = request.param("comment").trim();
            if (text.isEmpty()) {
                return Reply.fail(400, "评论内容不能为空");
            }
            String pid = request.param("pid").isEmpty() ? "0" : request.param("pid");
            Comment answered = "0".equals(pid) ? null : circle.comment(pid);
            if (!"0".equals(pid) && (answered == null || !answered.tid.equals(post.id))) {
                return Reply.fail(400, "评论不存在");
            }
            Comment comment = new Comment();
            comment.tid = post.id;
            comment.uid = role.uid;
            comment.pid = pid;
            comment.comment = text;
            circle.addComment(comment);
            String respondent = answered == null ? post.uid : answered.uid;
            if (!respondent.equals(role.uid)) {
                store.userByUid(respondent).wb_respond_num++;
            }
            return Reply.ok("评论成功", List.of(commentItem(comment)));
        });
    }

    /** Weibo/del_comment {tid, id}: one's own comment. */
    Reply deleteComment(Request request) {
        Role role = store.sessionRole(request);
        if (role == null) {
            return noRole(request);
        }
        Comment comment = circle.comment(request.param("id"));
        if (comment == null || !comment.tid.equals(request.param("tid"))) {
            return Reply.fail(400, "评论不存在");
        }
        if (!comment.uid.equals(role.uid)) {
            return Reply.fail(403, "只能删除自己的评论");
        }
        circle.comments.remove(comment);
        return Reply.ok("删除成功");
    }

    /** Weibo/get_recd_tag_list {} -> [{tag_name}] */
    Reply recdTags(Request request) {
        if (store.sessionRole(request) == null) {
            return noRole(request);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String tag : circle.recd_tags) {
            list.add(Map.of("tag_name", tag));
        }
        return Reply.ok("获取成功", list);
    }

    /**
     * Weibo/save_weibo_content {cid ("3,2,4" subset), content, tags ("a,b"), scl_id, pic (a JSON
     * array of Qiniu keys)}: a new post in the role's class, school and area. A parent may post to
     * any of the three circles, others to the city circle.
     */
    Reply saveWeibo(Request request) {
        Role role = store.sessionRole(request);
        if (role == null) {
            return noRole(request);
        }
        String content = request.param("content").trim();
        if (content.length() < 5) {
            return Reply.fail(400, "内容不能少于5个字");
        }
        List<String> cids = new ArrayList<>();
        for (String cid : request.param("cid").split(",")) {
            boolean allowed = "1".equals(role.pajx_user_type) ? Arrays.asList("3", "2", "4").contains(cid) : "4".equals(cid);
            if (!allowed) {
                return Reply.fail(400, "请先选择圈子");
            }
            if (!cids.contains(cid)) {
                cids.add(cid);
            }
        }
        Post post = new Post();
        post.uid = role.uid;
        post.cids = cids;
        SchoolClass schoolClass = store.classOf(role);
        School school = store.schoolOf(role);
        post.cls_id = schoolClass == null ? "" : schoolClass.cls_id;
        post.scl_id = school == null ? "" : school.scl_id;
        post.area_code = school == null ? "" : school.area_code;
        post.content = content;
        for (String tag : request.param("tags").split(",")) {
            if (!tag.trim().isEmpty() && !post.tags.contains(tag.trim())) {
                post.tags.add(tag.trim());
            }
        }
        List<String> keys = request.param("pic").isEmpty() ? new ArrayList<>()
                : new Gson().fromJson(request.param("pic"), new TypeToken<List<String>>() {
        }.getType());
        for (String key : keys) {
            post.pic_list.add(key.startsWith("http") ? key : store.fileUrl(key));
        }
        circle.addPost(post);
        return Reply.ok("发布成功");
    }

    /** Weibo/get_my_follow_list {page} -> [AttentionBean] of the users I follow. */
    Reply myFollowList(Request request) {
        User user = store.userBySession(request.param("user_fp"));
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        return attentions(user, HomeApi.page(circle.following(user.uid), request.param("page")));
    }

    /** Weibo/search_my_follow_list {key} -> [AttentionBean] of the users I follow named like key. */
    Reply searchMyFollowList(Request request) {
        User user = store.userBySession(request.param("user_fp"));
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        List<String> found = new ArrayList<>();
        for (String uid : circle.following(user.uid)) {
            if (store.userByUid(uid).nick_name.contains(request.param("key").trim())) {
                found.add(uid);
            }
        }
        return attentions(user, found);
    }

    /** Com/follow_user {someone_uid}: follows the user, or stops following. */
    Reply followUser(Request request) {
        User user = store.userBySession(request.param("user_fp"));
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        User someone = store.userByUid(request.param("someone_uid"));
        if (someone == null) {
            return Reply.fail(400, "用户不存在");
        }
        if (someone == user) {
            return Reply.fail(400, "不能关注自己");
        }
        return Reply.ok(circle.toggleFollow(user.uid, someone.uid) ? "关注成功" : "已取消关注");
    }

    /** Com/get_someone_user_info {someone_uid} -> MyUserBean with fans_num and follow_status. */
    Reply someoneUserInfo(Request request) {
        User user = store.userBySession(request.param("user_fp"));
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        User someone = store.userByUid(request.param("someone_uid"));
        if (someone == null) {
            return Reply.fail(400, "用户不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", someone.uid);
        data.put("nick_name", someone.nick_name);
        data.put("avatar_url", someone.avatar_url);
        data.put("user_type_tag", someone.pajx_user_type);
        data.put("fans_num", String.valueOf(circle.fans(someone.uid)));
        data.put("follow_status", circle.follows(user.uid, someone.uid) ? "1" : "0");
        data.put("can_follow", someone == user ? "0" : "1");
        return Reply.ok("获取成功", data);
    }

    /**
     * Weibo/get_about_comment_list {page} -> [CommentBean]: others' comments on my posts and
     * replies to my comments. Reading the first page clears the unread count.
     */
    Reply aboutCommentList(Request request) {
        Role role = store.sessionRole(request);
        if (role == null) {
            return noRole(request);
        }
        List<Comment> about = new ArrayList<>();
        for (Comment comment : circle.comments(null)) {
            Post post = circle.post(comment.tid);
            Comment answered = circle.comment(comment.pid);
            boolean toMe = answered != null ? answered.uid.equals(role.uid) : post.uid.equals(role.uid);
            if (toMe && !comment.uid.equals(role.uid)) {
                about.add(comment);
            }
        }
        if ("1".equals(request.param("page"))) {
            store.userByUid(role.uid).wb_respond_num = 0;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Comment comment : HomeApi.page(about, request.param("page"))) {
            Map<String, Object> item = commentItem(comment);
            item.put("tid", comment.tid);
            item.put("content", circle.post(comment.tid).content);
            list.add(item);
        }
        return Reply.ok(list.isEmpty() ? "暂无回应" : "获取成功", list);
    }

    /** Report/get_report_type_list {} -> [ReportBean {type, show}] */
    Reply reportTypes(Request request) {
        if (store.sessionRole(request) == null) {
            return noRole(request);
        }
        return Reply.ok("获取成功", circle.report_types);
    }

    /** Report/report {tid, type}: a report of a post, kept for the school. */
    Reply report(Request request) {
        return withPost(request, (role, post) -> {
            if (circle.report_types.stream().noneMatch(type -> type.type.equals(request.param("type")))) {
                return Reply.fail(400, "请选择举报类型");
            }
            CircleStore.Report report = new CircleStore.Report();
            report.tid = post.id;
            report.uid = role.uid;
            report.type = request.param("type");
            circle.reports.add(report);
            return Reply.ok("举报成功，我们会尽快处理");
        });
    }

    /** Whether the role sees the post in circle cid. */
    private boolean inCircle(Post post, Role role, String cid) {
        if (!post.cids.contains(cid)) {
            return false;
        }
        SchoolClass schoolClass = store.classOf(role);
        School school = store.schoolOf(role);
        switch (cid) {
            case "3":
                return "1".equals(role.pajx_user_type) && schoolClass != null && schoolClass.cls_id.equals(post.cls_id);
            case "2":
                return "1".equals(role.pajx_user_type) && school != null && school.scl_id.equals(post.scl_id);
            case "4":
                return school != null && school.area_code.equals(post.area_code);
        }
        return false;
    }

    /** Whether the role sees the post: its own, or in one of the role's circles. */
    private boolean visible(Post post, Role role) {
        return post.uid.equals(role.uid) || inCircle(post, role, "3") || inCircle(post, role, "2") || inCircle(post, role, "4");
    }

    private Post visiblePost(Role role, String tid) {
        Post post = circle.post(tid);
        return post != null && visible(post, role) ? post : null;
    }

    /** Works on the request's post (tid) as the role sees it; 400 when it sees no such post. */
    private Reply withPost(Request request, BiFunction<Role, Post, Reply> work) {
        Role role = store.sessionRole(request);
        if (role == null) {
            return noRole(request);
        }
        Post post = visiblePost(role, request.param("tid"));
        return post == null ? Reply.fail(400, MSG_NO_POST) : work.apply(role, post);
    }

    /** One page of the posts (newest first) that match, as [CircleItem]. */
    private Reply postList(Request request, BiPredicate<Role, Post> match, String empty) {
        Role role = store.sessionRole(request);
        if (role == null) {
            return noRole(request);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        List<Post> posts = new ArrayList<>();
        for (Post post : circle.posts()) {
            if (match.test(role, post)) {
                posts.add(post);
            }
        }
        for (Post post : HomeApi.page(posts, request.param("page"))) {
            list.add(item(role, post, true));
        }
        return Reply.ok(list.isEmpty() ? empty : "获取成功", list);
    }

    /** CircleItem (with its newest comments) or DetailBean of a post as the role sees it. */
    private Map<String, Object> item(Role role, Post post, boolean withComments) {
        User author = store.userByUid(post.uid);
        List<Comment> comments = circle.comments(post.id);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", post.id);
        item.put("uid", post.uid);
        item.put("avatar_url", author.avatar_url);
        item.put("user_type_tag", author.pajx_user_type);
        item.put("nick_name", author.nick_name);
        item.put("tags", post.tags);
        item.put("content", post.content);
        item.put("create_time", post.create_time);
        item.put("support_num", String.valueOf(post.supporters.size()));
        item.put("support_status", post.supporters.contains(role.uid) ? "1" : "0");
        item.put("comment_num", String.valueOf(comments.size()));
        item.put("pic_list", post.pic_list);
        if (withComments) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Comment comment : comments.subList(0, Math.min(FEED_COMMENTS, comments.size()))) {
                list.add(commentItem(comment));
            }
            item.put("comment_list", list);
        }
        return item;
    }

    /** CommentItem; to_nickname names the author of the comment answered. */
    private Map<String, Object> commentItem(Comment comment) {
        User from = store.userByUid(comment.uid);
        Comment answered = circle.comment(comment.pid);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", comment.id);
        item.put("comment", comment.comment);
        item.put("from_uid", comment.uid);
        item.put("from_nickname", from.nick_name);
        item.put("to_nickname", answered == null ? "" : store.userByUid(answered.uid).nick_name);
        item.put("from_avatar_url", from.avatar_url);
        item.put("comment_time", comment.comment_time);
        return item;
    }

    /** AttentionBean of each uid: relation 2 when they follow me back, else 1. */
    private Reply attentions(User user, List<String> uids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String uid : uids) {
            User someone = store.userByUid(uid);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("uid", someone.uid);
            item.put("avatar_url", someone.avatar_url);
            item.put("user_type_tag", someone.pajx_user_type);
            item.put("nick_name", someone.nick_name);
            item.put("relation", circle.follows(uid, user.uid) ? "2" : "1");
            list.add(item);
        }
        return Reply.ok(list.isEmpty() ? "暂无关注" : "获取成功", list);
    }

    /** Why store.sessionRole(request) gave null: no session (401) or no such role (400). */
    private Reply noRole(Request request) {
        return store.userBySession(request.param("user_fp")) == null ? Reply.fail(401, HomeApi.MSG_EXPIRED) : Reply.fail(400, MSG_NO_ROLE);
    }
}
