/*
 * Stands in for the school's API server, which can't be had; written for this project.
 * The older version's parent class and teacher class (its lists have their own shapes) on the
 * current ones' data, and its class albums (ClassPhotoStore).
 */
package com.pingan.project.server;

import com.pingan.project.server.CampusServer.Reply;
import com.pingan.project.server.ClassPhotoStore.Album;
import com.pingan.project.server.ClassPhotoStore.Comment;
import com.pingan.project.server.CampusServer.Request;
import com.pingan.project.server.CampusStore.HotActivity;
import com.pingan.project.server.CampusStore.Lesson;
import com.pingan.project.server.CampusStore.Role;
import com.pingan.project.server.CampusStore.SchoolClass;
import com.pingan.project.server.CampusStore.Series;
import com.pingan.project.server.CampusStore.User;

import java.net.URI;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Handlers of the older screens; each needs the session of user_fp (401 without one). Lists are
 * paged by 10 through HomeApi.page.
 */
public class OlderFoundApi {

    private final CampusStore store;

    OlderFoundApi(CampusStore store) {
        this.store = store;
    }

    /** PaClass/get_old_content_list {cid, page} -> JZKTContentBean list: flags "1"/"0", the page's path on the portal. */
    Reply contentList(Request request) {
        User user = store.userBySession(request.param("user_fp"));
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        List<HotActivity> all = store.articles(request.param("cid"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (HotActivity article : HomeApi.page(all, request.param("page"))) {
            Map<String, Object> item = article.item(user, all.indexOf(article) + 1);
            item.put("is_supported", String.valueOf(item.remove("support_status")));
            item.put("is_favored", String.valueOf(item.remove("favor_status")));
            item.put("htmlpage", URI.create(article.htmlpage).getPath().substring(1));
            list.add(item);
        }
        return Reply.ok(list.isEmpty() ? "暂无内容" : "获取成功", list);
    }

    /** TeaLesson/get_old_lesson_list {page} -> {list: TeacherClassItemBean} of the free lessons of every series. */
    Reply lessonList(Request request) {
        if (store.userBySession(request.param("user_fp")) == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        List<Lesson> free = new ArrayList<>();
        for (Series series : store.series()) {
            for (Lesson lesson : store.lessons(series.series_id)) {
                if ("1".equals(lesson.try_status) || series.pay_type != 1) {
                    free.add(lesson);
                }
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Lesson lesson : HomeApi.page(free, request.param("page"))) {
            list.add(lessonItem(lesson));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return Reply.ok(list.isEmpty() ? "暂无课程" : "获取成功", data);
    }

    /** TeaLesson/get_old_lesson_detail {lesson_id}: the user has seen the lesson -> the lesson. */
    Reply lessonDetail(Request request) {
        User user = store.userBySession(request.param("user_fp"));
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        Lesson lesson = store.lesson(request.param("lesson_id"));
        if (lesson == null) {
            return Reply.fail(400, "课时不存在");
        }
        store.saveStudy(user.uid, lesson);
        return Reply.ok("获取成功", lessonItem(lesson));
    }

    // ---- class albums: of the class of the request's role (rid) ----

    /** ClassPhoto/get_photo_list {page} -> {list: ClassPhotoItemBean} of the role's class. */
    Reply photoList(Request request) {
        SchoolClass schoolClass = classOf(request);
        if (schoolClass == null) {
            return Reply.fail(400, "请先选择班级角色");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Album album : HomeApi.page(store.classPhotos().albums(schoolClass.cls_id), request.param("page"))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", album.id);
            item.put("uid", album.uid);
            item.put("nick_name", store.userByUid(album.uid).nick_name);
            item.put("photos_desc", album.photos_desc);
            item.put("cover_url", album.pic.isEmpty() ? "" : album.pic.get(0));
            item.put("pic_num", String.valueOf(album.pic.size()));
            item.put("praise_num", String.valueOf(album.praisers.size()));
            item.put("comment_num", String.valueOf(album.comments.size()));
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return Reply.ok(list.isEmpty() ? "暂无照片" : "获取成功", data);
    }

    /** ClassPhoto/upload_photo (a file) -> {url}: the picture kept and served at the stand-in's address. */
    Reply uploadPhoto(Request request) {
        if (store.userBySession(request.param("user_fp")) == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        if (request.files.isEmpty()) {
            return Reply.fail(400, "请选择照片");
        }
        String key = "classphoto/" + System.nanoTime() + "_" + request.files.get(0).fileName;
        store.saveUpload(key, request.files.get(0).bytes);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("url", store.fileUrl(key));
        return Reply.ok("上传成功", data);
    }

    /** ClassPhoto/save_photo {photos_desc, pic (addresses, comma separated)}: a post in the role's class. */
    Reply savePhoto(Request request) {
        SchoolClass schoolClass = classOf(request);
        if (schoolClass == null) {
            return Reply.fail(400, "请先选择班级角色");
        }
        if (request.param("pic").isEmpty()) {
            return Reply.fail(400, "请选择照片");
        }
        Album album = new Album();
        album.cls_id = schoolClass.cls_id;
        album.uid = store.userBySession(request.param("user_fp")).uid;
        album.photos_desc = request.param("photos_desc").trim();
        album.pic.addAll(Arrays.asList(request.param("pic").split(",")));
        store.classPhotos().add(album);
        return Reply.ok("发送成功");
    }

    /** ClassPhoto/get_photo_detail {photo_id} -> ItemDetailBean. */
    Reply photoDetail(Request request) {
        Album album = album(request);
        if (album == null) {
            return Reply.fail(400, "照片不存在");
        }
        User writer = store.userByUid(album.uid);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("avatar_url", writer.avatar_url);
        item.put("nick_name", writer.nick_name);
        item.put("create_time", album.create_time);
        item.put("comment_num", String.valueOf(album.comments.size()));
        item.put("praise_num", String.valueOf(album.praisers.size()));
        item.put("photos_desc", album.photos_desc);
        item.put("pic", album.pic);
        return Reply.ok("获取成功", item);
    }

    /** ClassPhoto/get_comment_list {photo_id, page} -> {list: CommentItemBean}, newest first. */
    Reply photoComments(Request request) {
        Album album = album(request);
        if (album == null) {
            return Reply.fail(400, "照片不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Comment comment : HomeApi.page(album.comments, request.param("page"))) {
            User writer = store.userByUid(comment.uid);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", comment.id);
            item.put("nick_name", writer.nick_name);
            item.put("avatar_url", writer.avatar_url);
            item.put("comment", comment.comment);
            item.put("create_time", comment.create_time);
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return Reply.ok(list.isEmpty() ? "暂无评论" : "获取成功", data);
    }

    /** ClassPhoto/save_comment {photo_id, comment} */
    Reply savePhotoComment(Request request) {
        Album album = album(request);
        if (album == null) {
            return Reply.fail(400, "照片不存在");
        }
        String text = request.param("comment").trim();
        if (text.isEmpty()) {
            return Reply.fail(400, "评论内容不能为空");
        }
        store.classPhotos().comment(album, store.userBySession(request.param("user_fp")).uid, text);
        return Reply.ok("评论成功");
    }

    /** ClassPhoto/praise {photo_id}: a like, once a user. */
    Reply praisePhoto(Request request) {
        Album album = album(request);
        if (album == null) {
            return Reply.fail(400, "照片不存在");
        }
        String uid = store.userBySession(request.param("user_fp")).uid;
        if (album.praisers.contains(uid)) {
            return Reply.fail(400, "已经赞过了");
        }
        album.praisers.add(uid);
        return Reply.ok("点赞成功");
    }

    /** ClassPhoto/del_photo {photo_id}: its writer deletes a post. */
    Reply deletePhoto(Request request) {
        Album album = album(request);
        if (album == null) {
            return Reply.fail(400, "照片不存在");
        }
        if (!album.uid.equals(store.userBySession(request.param("user_fp")).uid)) {
            return Reply.fail(400, "只能删除自己发的照片");
        }
        store.classPhotos().albums.remove(album);
        return Reply.ok("删除成功");
    }

    /** The class of the request's role when the session's user holds it, else null. */
    private SchoolClass classOf(Request request) {
        User user = store.userBySession(request.param("user_fp"));
        Role role = store.role(request.param("rid"));
        return user == null || role == null || !role.uid.equals(user.uid) ? null : store.classOf(role);
    }

    /** The post of photo_id when it is of the class of the request's role, else null. */
    private Album album(Request request) {
        SchoolClass schoolClass = classOf(request);
        Album album = store.classPhotos().album(request.param("photo_id"));
        return schoolClass == null || album == null || !album.cls_id.equals(schoolClass.cls_id) ? null : album;
    }

    /** TeacherClassItemBean: the series' title is the lesson's description; read_num counts who saw it. */
    private Map<String, Object> lessonItem(Lesson lesson) {
        Series series = store.seriesById(lesson.series_id);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("lesson_id", lesson.les_id);
        item.put("lesson_title", lesson.les_title);
        item.put("lesson_src", lesson.les_src);
        item.put("lesson_desc", series.series_title + " · " + series.series_author);
        item.put("create_time", series.create_time);
        item.put("read_num", String.valueOf(store.readers(lesson)));
        return item;
    }
}
