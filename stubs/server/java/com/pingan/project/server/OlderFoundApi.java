/*
 * Stands in for the school's API server, which can't be had; written for this project.
 * The older version's parent class and teacher class (its lists have their own shapes) on the
 * current ones' data, and its class albums (ClassPhotoStore).
 */
package com.pingan.project.server;

import com.pingan.project.server.CampusServer.Reply;
import com.pingan.project.server.CampusServer.Request;
import com.pingan.project.server.CampusStore.HotActivity;
import com.pingan.project.server.CampusStore.Lesson;
import com.pingan.project.server.CampusStore.Series;
import com.pingan.project.server.CampusStore.User;

import java.net.URI;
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
