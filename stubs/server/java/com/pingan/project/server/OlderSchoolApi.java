/*
 * Stands in for the school's API server, which can't be had; written for this project.
 * The older version's school and class pages (three/ui/school): banners, the forum (the circle's
 * school and class posts) with its comments, likes and favours, news, intro, cookbook, and the
 * manager's class list.
 */
package com.pingan.project.server;

import com.pingan.project.server.CampusServer.Reply;
import com.pingan.project.server.CampusServer.Request;
import com.pingan.project.server.CampusStore.Banner;
import com.pingan.project.server.CampusStore.Grade;
import com.pingan.project.server.CampusStore.Role;
import com.pingan.project.server.CampusStore.School;
import com.pingan.project.server.CampusStore.SchoolClass;
import com.pingan.project.server.CampusStore.User;
import com.pingan.project.server.CircleStore.Comment;
import com.pingan.project.server.CircleStore.Post;
import com.pingan.project.server.OlderSchoolStore.Cookbook;
import com.pingan.project.server.OlderSchoolStore.Intro;
import com.pingan.project.server.OlderSchoolStore.News;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The forum of a role: type "1" the posts to its school's circle ("2"), else the posts to a class's
 * circle ("3") of its school (cls_id; a manager picks any class of the school). Requests carry the
 * session (user_fp) and the role (rid).
 */
public class OlderSchoolApi {

    private static final String MSG_NO_POST = "帖子不存在";

    private final CampusStore store;
    private final CircleStore circle;
    private final OlderSchoolStore school;

    OlderSchoolApi(CampusStore store) {
        this.store = store;
        this.circle = store.circle();
        this.school = store.olderSchool();
    }

    /** V3/School/get_banner_list {scl_id} -> {list: [{pic_url}]} */
    Reply bannerList(Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Banner banner : store.banners(request.param("scl_id"))) {
            list.add(Map.of("pic_url", banner.pic_url));
        }
        return Reply.ok("获取成功", Map.of("list", list));
    }

    /** V3/School/get_forum_list {type, cls_id, page} -> {count, list: [ForumItemBean]}, newest first. */
    Reply forumList(Request request) {
        Role role = store.sessionRole(request);
        if (role == null) {
            return noRole(request);
        }
        List<Post> posts = new ArrayList<>();
        for (Post post : circle.posts()) {
            if (inForum(role, post, request.param("type"), request.param("cls_id"))) {
                posts.add(post);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Post post : HomeApi.page(posts, request.param("page"))) {
            list.add(forumItem(role, post));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", String.valueOf(posts.size()));
        data.put("list", list);
        return Reply.ok(list.isEmpty() ? "暂无帖子" : "获取成功", data);
    }

    /** V3/School/get_class_info {cls_id} -> {cls_show_name, photo_url: the newest picture of its circle} */
    Reply classInfo(Request request) {
        Role role = store.sessionRole(request);
        if (role == null) {
            return noRole(request);
        }
        SchoolClass schoolClass = classOfSchool(role, request.param("cls_id"));
        if (schoolClass == null) {
            return Reply.fail(400, "班级不存在");
        }
        String photo = "";
        for (Post post : circle.posts()) {
            if (photo.isEmpty() && inForum(role, post, "2", schoolClass.cls_id) && !post.pic_list.isEmpty()) {
                photo = post.pic_list.get(0);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cls_show_name", schoolClass.cls_show_name);
        data.put("photo_url", photo);
        return Reply.ok("获取成功", data);
    }

    /** V3/School/get_news_list {scl_id, type (0 新闻, 1 教师风采, 2 校园show), page} -> [SchoolViewBean] */
    Reply newsList(Request request) {
        List<News> kept = new ArrayList<>();
        for (News news : school.news) {
            if (news.scl_id.equals(request.param("scl_id")) && news.type.equals(request.param("type"))) {
                kept.add(news);
            }
        }
        List<News> page = HomeApi.page(kept, request.param("page"));
        return Reply.ok(page.isEmpty() ? "暂无内容" : "获取成功", page);
    }

    /** V3/School/get_intro {scl_id, type (1 简介, 2 办学条件, 3 办学结果)} -> the text */
    Reply intro(Request request) {
        for (Intro intro : school.intros) {
            if (intro.scl_id.equals(request.param("scl_id"))) {
                switch (request.param("type")) {
                    case "1":
                        return Reply.ok("获取成功", intro.intro);
                    case "2":
                        return Reply.ok("获取成功", intro.condition);
                    case "3":
                        return Reply.ok("获取成功", intro.results);
                    default:
                        return Reply.fail(400, "参数错误");
                }
            }
        }
        return Reply.fail(400, "学校暂无简介");
    }

    /** V3/School/get_cookbook {scl_id} -> [DayCookBookBean {date, week, meals: [{name, des}]}] */
    Reply cookbook(Request request) {
        for (Cookbook cookbook : school.cookbooks) {
            if (cookbook.scl_id.equals(request.param("scl_id"))) {
                return Reply.ok("获取成功", cookbook.days);
            }
        }
        return Reply.fail(400, "本周暂无食谱");
    }

    /** V3/Forum/get_comment_list {tid, page} -> [ForumItemCommentBean], newest first. */
    Reply commentList(Request request) {
        return withPost(request, (role, post) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Comment comment : HomeApi.page(circle.comments(post.id), request.param("page"))) {
                User from = store.userByUid(comment.uid);
                Comment answered = circle.comment(comment.pid);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", comment.id);
                item.put("from_avatar_url", from.avatar_url);
                item.put("from_nickname", from.nick_name);
                item.put("to_nickname", answered == null ? "" : store.userByUid(answered.uid).nick_name);
                item.put("comment", comment.comment);
                item.put("comment_time", comment.comment_time);
                list.add(item);
            }
            return Reply.ok(list.isEmpty() ? "暂无评论" : "获取成功", list);
        });
    }

    /** V3/Forum/save_comment {tid, comment}: a comment on the post. */
    Reply saveComment(Request request) {
        return withPost(request, (role, post) -> {
            String text = request.param("comment").trim();
            if (text.isEmpty()) {
                return Reply.fail(400, "评论内容不能为空");
            }
            Comment comment = new Comment();
            comment.tid = post.id;
            comment.uid = role.uid;
            comment.comment = text;
            circle.addComment(comment);
            return Reply.ok("评论成功");
        });
    }

    /** V3/Forum/support {tid}: likes the post, or takes the like back. */
    Reply support(Request request) {
        return withPost(request, (role, post) -> Reply.ok(store.toggle(post.supporters, role.uid) ? "点赞成功" : "取消点赞成功"));
    }

    /** V3/Forum/favor {tid}: keeps the post (家校圈 favourites). */
    Reply favor(Request request) {
        return withPost(request, (role, post) -> school.setFavored(role.uid, post.id, true)
                ? Reply.ok("收藏成功") : Reply.fail(400, "已经收藏过了"));
    }

    /** V3/Forum/cancel_favor {tid} */
    Reply cancelFavor(Request request) {
        return withPost(request, (role, post) -> school.setFavored(role.uid, post.id, false)
                ? Reply.ok("取消收藏成功") : Reply.fail(400, "还没有收藏"));
    }

    /** School/get_class_list {scl_id} -> ClassListModelBean {gra_list: [{gra_id, gra_show_name, cls_list: [{cls_id, cls_show_name}]}]} of the school. */
    Reply classList(Request request) {
        School of = store.school(request.param("scl_id"));
        Map<String, Map<String, Object>> grades = new LinkedHashMap<>();
        for (SchoolClass schoolClass : of == null ? new ArrayList<SchoolClass>() : store.classesOfSchool(of.scl_id)) {
            Grade grade = store.grade(schoolClass.gra_id);
            Map<String, Object> entry = grades.computeIfAbsent(grade.gra_id, id -> {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("gra_id", grade.gra_id);
                g.put("gra_show_name", grade.gra_show_name);
                g.put("cls_list", new ArrayList<Map<String, Object>>());
                return g;
            });
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> classes = (List<Map<String, Object>>) entry.get("cls_list");
            classes.add(Map.of("cls_id", schoolClass.cls_id, "cls_show_name", schoolClass.cls_show_name));
        }
        return Reply.ok("获取成功", Map.of("gra_list", new ArrayList<>(grades.values())));
    }

    /** A post as the forum lists it to the role. */
    Map<String, Object> forumItem(Role role, Post post) {
        User author = store.userByUid(post.uid);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", post.id);
        item.put("avatar_url", author.avatar_url);
        item.put("nick_name", author.nick_name);
        item.put("create_time", post.create_time);
        item.put("content", post.content);
        item.put("support_num", String.valueOf(post.supporters.size()));
        item.put("comment_num", String.valueOf(circle.comments(post.id).size()));
        item.put("is_supported", post.supporters.contains(role.uid) ? "1" : "0");
        item.put("is_favored", school.favored(role.uid, post.id) ? "1" : "0");
        item.put("pic_url", post.pic_list);
        return item;
    }

    /** Whether the post is in the role's school forum (type "1") or in the class's circle. */
    private boolean inForum(Role role, Post post, String type, String clsId) {
        School of = store.schoolOf(role);
        if (of == null || !of.scl_id.equals(post.scl_id)) {
            return false;
        }
        if ("1".equals(type)) {
            return post.cids.contains("2");
        }
        return post.cids.contains("3") && classOfSchool(role, clsId) != null && post.cls_id.equals(clsId);
    }

    /** The class when it is one of the role's school, else null. */
    private SchoolClass classOfSchool(Role role, String clsId) {
        School of = store.schoolOf(role);
        SchoolClass schoolClass = store.schoolClass(clsId);
        if (of == null || schoolClass == null) {
            return null;
        }
        return store.classesOfSchool(of.scl_id).contains(schoolClass) ? schoolClass : null;
    }

    /** Works on the request's post (tid) when it is in one of the role's forums. */
    private Reply withPost(Request request, java.util.function.BiFunction<Role, Post, Reply> work) {
        Role role = store.sessionRole(request);
        if (role == null) {
            return noRole(request);
        }
        Post post = circle.post(request.param("tid"));
        boolean seen = post != null && (inForum(role, post, "1", "") || inForum(role, post, "2", post.cls_id));
        return seen ? work.apply(role, post) : Reply.fail(400, MSG_NO_POST);
    }

    Reply noRole(Request request) {
        return store.userBySession(request.param("user_fp")) == null
                ? Reply.fail(401, HomeApi.MSG_EXPIRED) : Reply.fail(400, "角色不存在，请重新选择角色");
    }
}
