/*
 * Stands in for the school's API server, which can't be had; written for this project.
 * The found tab's parts: online Q&A (QaOnline/...), the parent school's articles and the hot
 * activities' comments (PaClass/..., Activity/...), and the teacher class's video series
 * (TeaLesson/...). Questions and answers name their pictures by the keys uploaded to the Qiniu
 * stand-in (PictureApi), which serves them.
 */
package com.pingan.project.server;

import com.google.gson.Gson;
import com.pingan.project.server.CampusServer.Reply;
import com.pingan.project.server.CampusServer.Request;
import com.pingan.project.server.CampusStore.Answer;
import com.pingan.project.server.CampusStore.ArticleComment;
import com.pingan.project.server.CampusStore.HotActivity;
import com.pingan.project.server.CampusStore.Lesson;
import com.pingan.project.server.CampusStore.LessonComment;
import com.pingan.project.server.CampusStore.LessonTag;
import com.pingan.project.server.CampusStore.PaClass;
import com.pingan.project.server.CampusStore.Question;
import com.pingan.project.server.CampusStore.Role;
import com.pingan.project.server.CampusStore.School;
import com.pingan.project.server.CampusStore.Series;
import com.pingan.project.server.CampusStore.SeriesPay;
import com.pingan.project.server.CampusStore.StudyLog;
import com.pingan.project.server.CampusStore.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Handlers for the found tab. Like HomeApi's, each needs the session of user_fp (401 without
 * one); the Q&A paths also need the role of rid, whose school the questions belong to. Lists are
 * paged by 10 through HomeApi.page.
 */
public class FoundApi {

    private static final String MSG_NO_ROLE = "角色不存在，请重新选择角色";
    private static final String MSG_NO_QUESTION = "问题不存在";
    private static final String MSG_NO_ANSWER = "回答不存在";
    private static final String MSG_NO_ARTICLE = "文章不存在";
    private static final String MSG_NO_SERIES = "课程不存在";
    private static final String MSG_NO_LESSON = "课时不存在";

    private final CampusStore store;

    FoundApi(CampusStore store) {
        this.store = store;
    }

    // ---- online Q&A ----

    /** QaOnline/get_class_list {} -> {stages, subject, status, sort}, each [{key, value}]. */
    Reply qaFilters(Request request) {
        if (user(request) == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        return Reply.ok("获取成功", store.qaFilters());
    }

    /**
     * QaOnline/get_ques_list {subject, stages, status, sort, page} -> the questions of the role's
     * school that match the picked filters ("" or "0" = any), newest first or (sort "2") most
     * answered first.
     */
    Reply questionList(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        School school = school(request, user);
        if (school == null) {
            return Reply.fail(400, MSG_NO_ROLE);
        }
        String subject = request.param("subject");
        String stages = request.param("stages");
        String status = request.param("status");
        List<Question> matching = new ArrayList<>();
        for (Question question : store.questions(school.scl_id)) {
            if (any(subject) || question.subject.equals(subject)) {
                if ((any(stages) || question.stages.equals(stages)) && (any(status) || status(question).equals(status))) {
                    matching.add(question);
                }
            }
        }
        if ("2".equals(request.param("sort"))) {
            matching.sort(Comparator.comparing((Question question) -> store.answers(question).size()).reversed());
        }
        return Reply.ok(matching.isEmpty() ? "暂无问题" : "获取成功", questionItems(HomeApi.page(matching, request.param("page"))));
    }

    /** QaOnline/get_ques_my_ask_list {page} -> the user's own questions, newest first (parents only). */
    Reply myQuestionList(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        Role role = role(request, user);
        School school = role == null ? null : store.schoolOf(role);
        if (school == null) {
            return Reply.fail(400, MSG_NO_ROLE);
        }
        if (!"1".equals(role.pajx_user_type)) {
            return Reply.fail(400, "请切换到家长角色后查看");
        }
        List<Question> mine = new ArrayList<>();
        for (Question question : store.questions(school.scl_id)) {
            if (question.uid.equals(user.uid)) {
                mine.add(question);
            }
        }
        return Reply.ok(mine.isEmpty() ? "暂无提问" : "获取成功", questionItems(HomeApi.page(mine, request.param("page"))));
    }

    /** QaOnline/get_ques_detail {ques_id} -> the question as listed. */
    Reply questionDetail(Request request) {
        if (user(request) == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        Question question = store.question(request.param("ques_id"));
        if (question == null) {
            return Reply.fail(400, MSG_NO_QUESTION);
        }
        return Reply.ok("获取成功", questionItem(question));
    }

    /** QaOnline/get_ans_list {scl_id, ques_id, page} -> the question's answers as this user sees them. */
    Reply answerList(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        Question question = store.question(request.param("ques_id"));
        if (question == null) {
            return Reply.fail(400, MSG_NO_QUESTION);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Answer answer : HomeApi.page(store.answers(question), request.param("page"))) {
            User author = store.userByUid(answer.uid);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("ans_id", answer.ans_id);
            item.put("uid", answer.uid);
            item.put("avatar_url", author.avatar_url);
            item.put("nick_name", author.nick_name);
            item.put("ans_content", answer.content);
            item.put("create_time", answer.create_time);
            item.put("support_num", answer.supporters.size());
            item.put("is_supported", answer.supporters.contains(user.uid) ? "1" : "0");
            item.put("is_adopted", answer.ans_id.equals(question.adopted_ans_id) ? "1" : "0");
            item.put("pic_url", answer.pic_list);
            list.add(item);
        }
        return Reply.ok(list.isEmpty() ? "暂无回答" : "获取成功", list);
    }

    /** QaOnline/save_ans_adopt {ans_id, ques_id, pajx_uuid, pajx_user_type}: the asker adopts one answer. */
    Reply adoptAnswer(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        Question question = store.question(request.param("ques_id"));
        Answer answer = store.answer(request.param("ans_id"));
        if (question == null || answer == null || !answer.ques_id.equals(question.ques_id)) {
            return Reply.fail(400, MSG_NO_ANSWER);
        }
        if (!question.uid.equals(user.uid) || !request.param("pajx_uuid").equals(user.pajx_uuid)) {
            return Reply.fail(400, "只有提问者可以采纳");
        }
        if (!question.adopted_ans_id.isEmpty()) {
            return Reply.fail(400, "该问题已采纳答案");
        }
        question.adopted_ans_id = answer.ans_id;
        return Reply.ok("采纳成功");
    }

    /** QaOnline/save_ans_support {ans_id}: toggles the user's like of the answer. */
    Reply supportAnswer(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        Answer answer = store.answer(request.param("ans_id"));
        if (answer == null) {
            return Reply.fail(400, MSG_NO_ANSWER);
        }
        return Reply.ok(store.toggle(answer.supporters, user.uid) ? "点赞成功" : "已取消点赞");
    }

    /** QaOnline/get_tea_invite_list {ques_id} -> the teachers of the question's school, invite_status "1" when invited. */
    Reply inviteList(Request request) {
        if (user(request) == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        Question question = store.question(request.param("ques_id"));
        if (question == null) {
            return Reply.fail(400, MSG_NO_QUESTION);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (User teacher : store.teachersOf(question.scl_id)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("uid", teacher.uid);
            item.put("nick_name", teacher.nick_name);
            item.put("avatar_url", teacher.avatar_url);
            item.put("invite_status", question.invited.contains(teacher.uid) ? "1" : "0");
            item.put("pajx_uuid", teacher.pajx_uuid);
            item.put("tea_name", teacher.nick_name);
            list.add(item);
        }
        return Reply.ok(list.isEmpty() ? "暂无老师" : "获取成功", list);
    }

    /** QaOnline/save_ques_invite {ques_id, tea_uid}: a user invites a teacher of the school to answer. */
    Reply inviteTeacher(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        Question question = store.question(request.param("ques_id"));
        if (question == null) {
            return Reply.fail(400, MSG_NO_QUESTION);
        }
        String teaUid = request.param("tea_uid");
        if (!store.teachersOf(question.scl_id).contains(store.userByUid(teaUid))) {
            return Reply.fail(400, "老师不存在");
        }
        if (question.invited.contains(teaUid)) {
            return Reply.fail(400, "已邀请过该老师");
        }
        question.invited.add(teaUid);
        return Reply.ok("邀请成功");
    }

    /**
     * QaOnline/save_ques {content, subject, stages, pic, is_invite, tea_uid}: a new question of
     * the role's school; with is_invite "1" the teacher tea_uid is invited.
     */
    Reply saveQuestion(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        School school = school(request, user);
        if (school == null) {
            return Reply.fail(400, MSG_NO_ROLE);
        }
        String content = request.param("content").trim();
        if (content.isEmpty()) {
            return Reply.fail(400, "内容不能为空");
        }
        Question question = new Question();
        question.uid = user.uid;
        question.scl_id = school.scl_id;
        question.content = content;
        question.subject = any(request.param("subject")) ? "0" : request.param("subject");
        question.stages = any(request.param("stages")) ? "0" : request.param("stages");
        question.pic_list = pictures(request);
        String teaUid = request.param("tea_uid");
        if ("1".equals(request.param("is_invite"))) {
            if (!store.teachersOf(school.scl_id).contains(store.userByUid(teaUid))) {
                return Reply.fail(400, "老师不存在");
            }
            question.invited.add(teaUid);
        }
        store.addQuestion(question);
        return Reply.ok("提问成功");
    }

    /** QaOnline/save_ans {ques_id, content, pic}: a teacher's answer to a question. */
    Reply saveAnswer(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        Role role = role(request, user);
        if (role == null) {
            return Reply.fail(400, MSG_NO_ROLE);
        }
        if (!"2".equals(role.pajx_user_type)) {
            return Reply.fail(400, "只有老师可以回答");
        }
        Question question = store.question(request.param("ques_id"));
        if (question == null) {
            return Reply.fail(400, MSG_NO_QUESTION);
        }
        String content = request.param("content").trim();
        if (content.isEmpty()) {
            return Reply.fail(400, "内容不能为空");
        }
        Answer answer = new Answer();
        answer.ques_id = question.ques_id;
        answer.uid = user.uid;
        answer.content = content;
        answer.pic_list = pictures(request);
        store.addAnswer(answer);
        return Reply.ok("回答成功");
    }

    /** "1" waiting for answers, "2" answered, "3" an answer adopted. */
    private String status(Question question) {
        if (!question.adopted_ans_id.isEmpty()) {
            return "3";
        }
        return store.answers(question).isEmpty() ? "1" : "2";
    }

    private List<Map<String, Object>> questionItems(List<Question> questions) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Question question : questions) {
            list.add(questionItem(question));
        }
        return list;
    }

    /** OnlineAnswerListBean; tag_list holds the subject and the stage that were picked. */
    private Map<String, Object> questionItem(Question question) {
        User asker = store.userByUid(question.uid);
        List<String> tags = new ArrayList<>();
        for (String tag : new String[]{store.qaFilterValue("subject", question.subject), store.qaFilterValue("stages", question.stages)}) {
            if (!tag.isEmpty()) {
                tags.add(tag);
            }
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("ques_id", question.ques_id);
        item.put("ques_status", status(question));
        item.put("uid", question.uid);
        item.put("avatar_url", asker.avatar_url);
        item.put("nick_name", asker.nick_name);
        item.put("tag_list", tags);
        item.put("answer_num", store.answers(question).size());
        item.put("ques_content", question.content);
        item.put("create_time", question.create_time);
        item.put("pic_list", question.pic_list);
        return item;
    }

    /** The addresses of the pictures named by pic, a JSON array of upload keys (none when not sent). */
    private List<String> pictures(Request request) {
        List<String> list = new ArrayList<>();
        if (!request.param("pic").isEmpty()) {
            for (String key : new Gson().fromJson(request.param("pic"), String[].class)) {
                list.add(store.fileUrl(key));
            }
        }
        return list;
    }

    /** A filter value that means "any": not sent, empty or "0". */
    private static boolean any(String value) {
        return value.isEmpty() || "0".equals(value) || "null".equals(value);
    }

    // ---- parent school and hot activities ----

    /** PaClass/get_recd_class_list {} -> [{id, cname}] */
    Reply paClassList(Request request) {
        if (user(request) == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        List<PaClass> classes = store.paClasses();
        return Reply.ok("获取成功", classes);
    }

    /** PaClass/get_paclass_list {cid, page} -> the class's articles as this user sees them, newest first. */
    Reply articleList(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        return articlePage(user, store.articles(request.param("cid")), request.param("page"));
    }

    /** PaClass/get_favor_paclass_list {psize, page} -> the articles the user keeps. */
    Reply favorArticleList(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        List<HotActivity> kept = new ArrayList<>();
        for (HotActivity article : store.articles("")) {
            if (article.favorers.contains(user.uid)) {
                kept.add(article);
            }
        }
        return articlePage(user, kept, request.param("page"));
    }

    /** PaClass/get_share_paclass_list {psize, page} -> the articles the user shared. */
    Reply shareArticleList(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        List<HotActivity> shared = new ArrayList<>();
        for (HotActivity article : store.articles("")) {
            if (article.sharers.contains(user.uid)) {
                shared.add(article);
            }
        }
        return articlePage(user, shared, request.param("page"));
    }

    /** PaClass/get_paclass_content {aid} -> the article as listed; counts a view. */
    Reply articleContent(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        HotActivity article = store.article(request.param("aid"), false);
        if (article == null) {
            return Reply.fail(400, MSG_NO_ARTICLE);
        }
        article.view_num++;
        return Reply.ok("获取成功", article.item(user, store.articles("").indexOf(article) + 1));
    }

    /** PaClass/get_comment_list {aid, page, psize} -> the article's comments, newest first. */
    Reply articleComments(Request request) {
        return comments(request, false);
    }

    /** Activity/get_comment_list {aid, page, psize} -> the hot activity's comments, newest first. */
    Reply activityComments(Request request) {
        return comments(request, true);
    }

    /** PaClass/save_comment {aid, comment, pid}: a comment, or (pid = a comment's id) a reply to its writer. */
    Reply saveArticleComment(Request request) {
        return saveComment(request, false);
    }

    /** Activity/save_comment {aid, comment, pid} */
    Reply saveActivityComment(Request request) {
        return saveComment(request, true);
    }

    /** PaClass/del_comment {aid, id}: the writer deletes a comment. */
    Reply deleteArticleComment(Request request) {
        return deleteComment(request, false);
    }

    /** Activity/del_comment {aid, id} */
    Reply deleteActivityComment(Request request) {
        return deleteComment(request, true);
    }

    /** PaClass/support_paclass {aid}: toggles the user's like. */
    Reply supportArticle(Request request) {
        return support(request, false);
    }

    /** Activity/support_act {aid}: toggles the user's like. */
    Reply supportActivity(Request request) {
        return support(request, true);
    }

    /** PaClass/favor_paclass {aid}: toggles the user's favourite. */
    Reply favorArticle(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        HotActivity article = store.article(request.param("aid"), false);
        if (article == null) {
            return Reply.fail(400, MSG_NO_ARTICLE);
        }
        return Reply.ok(store.toggle(article.favorers, user.uid) ? "收藏成功" : "已取消收藏");
    }

    /** PaClass/share_paclass {aid}: the article is listed among the user's shares. */
    Reply shareArticle(Request request) {
        return share(request, false);
    }

    /** Activity/share_act {aid} */
    Reply shareActivity(Request request) {
        return share(request, true);
    }

    private Reply articlePage(User user, List<HotActivity> all, String page) {
        List<HotActivity> shown = HomeApi.page(all, page);
        List<Map<String, Object>> list = new ArrayList<>();
        for (HotActivity article : shown) {
            list.add(article.item(user, all.indexOf(article) + 1));
        }
        return Reply.ok(list.isEmpty() ? "暂无内容" : "获取成功", list);
    }

    private Reply comments(Request request, boolean hot) {
        if (user(request) == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        HotActivity article = store.article(request.param("aid"), hot);
        if (article == null) {
            return Reply.fail(400, MSG_NO_ARTICLE);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (ArticleComment comment : HomeApi.page(store.articleComments(article.id), request.param("page"))) {
            list.add(commentItem(comment.id, comment.uid, comment.to_uid, comment.comment, comment.comment_time));
        }
        return Reply.ok(list.isEmpty() ? "暂无评论" : "获取成功", list);
    }

    private Reply saveComment(Request request, boolean hot) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        HotActivity article = store.article(request.param("aid"), hot);
        if (article == null) {
            return Reply.fail(400, MSG_NO_ARTICLE);
        }
        String text = request.param("comment").trim();
        if (text.isEmpty()) {
            return Reply.fail(400, "评论内容不能为空");
        }
        ArticleComment comment = new ArticleComment();
        String pid = request.param("pid");
        if (!pid.isEmpty() && !"0".equals(pid)) {
            ArticleComment parent = store.articleComment(pid);
            if (parent == null || !parent.aid.equals(article.id)) {
                return Reply.fail(400, "评论不存在");
            }
            comment.to_uid = parent.uid;
        }
        comment.uid = user.uid;
        comment.comment = text;
        store.addArticleComment(article, comment);
        return Reply.ok("评论成功");
    }

    private Reply deleteComment(Request request, boolean hot) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        HotActivity article = store.article(request.param("aid"), hot);
        ArticleComment comment = store.articleComment(request.param("id"));
        if (article == null || comment == null || !comment.aid.equals(article.id)) {
            return Reply.fail(400, "评论不存在");
        }
        if (!comment.uid.equals(user.uid)) {
            return Reply.fail(400, "只能删除自己的评论");
        }
        store.deleteArticleComment(article, comment);
        return Reply.ok("删除成功");
    }

    private Reply support(Request request, boolean hot) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        HotActivity article = store.article(request.param("aid"), hot);
        if (article == null) {
            return Reply.fail(400, MSG_NO_ARTICLE);
        }
        return Reply.ok(store.toggle(article.supporters, user.uid) ? "点赞成功" : "已取消点赞");
    }

    private Reply share(Request request, boolean hot) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        HotActivity article = store.article(request.param("aid"), hot);
        if (article == null) {
            return Reply.fail(400, MSG_NO_ARTICLE);
        }
        if (!article.sharers.contains(user.uid)) {
            article.sharers.add(user.uid);
        }
        return Reply.ok("分享成功");
    }

    /** TextDetailBean / CommentBean: writer and the one replied to with their names; time in epoch seconds. */
    private Map<String, Object> commentItem(String id, String uid, String toUid, String text, long time) {
        User from = store.userByUid(uid);
        User to = toUid.isEmpty() ? null : store.userByUid(toUid);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", id);
        item.put("from_uid", uid);
        item.put("from_nickname", from.nick_name);
        item.put("from_avatar_url", from.avatar_url);
        item.put("to_uid", toUid);
        item.put("to_nickname", to == null ? "" : to.nick_name);
        item.put("comment", text);
        item.put("comment_time", String.valueOf(time));
        return item;
    }

    // ---- teacher class ----

    /** TeaLesson/get_recd_tag_list {} -> [{tag_id, tag_name}] */
    Reply lessonTags(Request request) {
        if (user(request) == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        List<LessonTag> tags = store.lessonTags();
        return Reply.ok("获取成功", tags);
    }

    /** TeaLesson/get_series_recd_list {} -> the recommended series. */
    Reply recommendedSeries(Request request) {
        if (user(request) == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        List<Series> recommended = new ArrayList<>();
        for (Series item : store.series()) {
            if (item.recd_status == 1) {
                recommended.add(item);
            }
        }
        return Reply.ok("获取成功", seriesItems(recommended));
    }

    /** TeaLesson/get_series_list {tag_id, page} -> the series of a tag. */
    Reply seriesList(Request request) {
        if (user(request) == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        List<Series> tagged = new ArrayList<>();
        for (Series item : store.series()) {
            if (item.tag_id.equals(request.param("tag_id"))) {
                tagged.add(item);
            }
        }
        return seriesPage(tagged, request.param("page"));
    }

    /** TeaLesson/search {search_key, page} -> the series whose title or author holds the key. */
    Reply searchSeries(Request request) {
        if (user(request) == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        String key = request.param("search_key").trim();
        if (key.isEmpty()) {
            return Reply.fail(400, "请输入搜索内容");
        }
        List<Series> found = new ArrayList<>();
        for (Series item : store.series()) {
            if (item.series_title.contains(key) || item.series_author.contains(key)) {
                found.add(item);
            }
        }
        return seriesPage(found, request.param("page"));
    }

    /** TeaLesson/get_my_favor_list {page} -> the series the user keeps. */
    Reply favorSeriesList(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        List<Series> kept = new ArrayList<>();
        for (Series item : store.series()) {
            if (item.favorers.contains(user.uid)) {
                kept.add(item);
            }
        }
        return seriesPage(kept, request.param("page"));
    }

    /** TeaLesson/get_lesson_list {series_id, page} -> the series' lessons, study_status "1" for those the user opened. */
    Reply lessonList(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        Series item = store.seriesById(request.param("series_id"));
        if (item == null) {
            return Reply.fail(400, MSG_NO_SERIES);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Lesson lesson : HomeApi.page(store.lessons(item.series_id), request.param("page"))) {
            Map<String, Object> entry = lessonItem(lesson);
            entry.put("study_status", studied(user, lesson) ? "1" : "0");
            list.add(entry);
        }
        return Reply.ok(list.isEmpty() ? "暂无课时" : "获取成功", list);
    }

    /** TeaLesson/get_series_detail {series_id} -> SeriesBean as this user sees it. */
    Reply seriesDetail(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        Series item = store.seriesById(request.param("series_id"));
        if (item == null) {
            return Reply.fail(400, MSG_NO_SERIES);
        }
        StudyLog log = store.studyLog(user.uid, item.series_id);
        List<Lesson> lessons = store.lessons(item.series_id);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("last_les_id", log != null ? log.les_id : lessons.isEmpty() ? "" : lessons.get(0).les_id);
        bean.put("series_id", item.series_id);
        bean.put("series_title", item.series_title);
        bean.put("series_author", item.series_author);
        bean.put("series_title_img", item.series_title_img);
        bean.put("series_score", score(item));
        bean.put("series_lesson_num", String.valueOf(lessons.size()));
        bean.put("study_num", String.valueOf(item.study_num));
        bean.put("pay_type", item.pay_type);
        bean.put("pay_price", item.pay_price);
        bean.put("score_status", item.scores.containsKey(user.uid) ? "1" : "0");
        bean.put("favor_status", item.favorers.contains(user.uid) ? 1 : 0);
        bean.put("pay_status", store.hasPaid(user.uid, item) ? 1 : 0);
        return Reply.ok("获取成功", bean);
    }

    /** TeaLesson/score {series_id, score}: the user's score (1-5), once -> {series_score} */
    Reply scoreSeries(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        Series item = store.seriesById(request.param("series_id"));
        if (item == null) {
            return Reply.fail(400, MSG_NO_SERIES);
        }
        double score;
        try {
            score = Double.parseDouble(request.param("score"));
        } catch (NumberFormatException e) {
            score = 0;
        }
        if (score <= 0 || score > 5) {
            return Reply.fail(400, "评分无效");
        }
        if (item.scores.containsKey(user.uid)) {
            return Reply.fail(400, "您已评过分");
        }
        item.scores.put(user.uid, score);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("series_score", score(item));
        return Reply.ok("评分成功", data);
    }

    /** TeaLesson/favor {series_id}: toggles the user's favourite. */
    Reply favorSeries(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        Series item = store.seriesById(request.param("series_id"));
        if (item == null) {
            return Reply.fail(400, MSG_NO_SERIES);
        }
        return Reply.ok(store.toggle(item.favorers, user.uid) ? "收藏成功" : "已取消收藏");
    }

    /** TeaLesson/pay {series_id}: a paid series bought for its price in coins (extcredits2). */
    Reply paySeries(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        Series item = store.seriesById(request.param("series_id"));
        if (item == null) {
            return Reply.fail(400, MSG_NO_SERIES);
        }
        if (item.pay_type != 1) {
            return Reply.fail(400, "该课程免费");
        }
        if (store.hasPaid(user.uid, item)) {
            return Reply.fail(400, "您已购买该课程");
        }
        if (Integer.parseInt(user.extcredits2) < Integer.parseInt(item.pay_price)) {
            return Reply.fail(400, "学币不足");
        }
        store.paySeries(user, item);
        return Reply.ok("购买成功");
    }

    /** TeaLesson/get_lesson_detail {les_id, series_id} -> LessonDetailBean with the series' other lessons. */
    Reply lessonDetail(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        Lesson lesson = store.lesson(request.param("les_id"));
        if (lesson == null || !lesson.series_id.equals(request.param("series_id"))) {
            return Reply.fail(400, MSG_NO_LESSON);
        }
        Series item = store.seriesById(lesson.series_id);
        if (item.pay_type == 1 && !"1".equals(lesson.try_status) && !store.hasPaid(user.uid, item)) {
            return Reply.fail(400, "请先购买该课程");
        }
        Map<String, Object> bean = lessonItem(lesson);
        bean.put("les_src", lesson.les_src);
        bean.put("study_status", studied(user, lesson) ? "1" : "0");
        bean.put("pic_list", lesson.pic_list);
        List<Map<String, Object>> related = new ArrayList<>();
        for (Lesson other : store.lessons(lesson.series_id)) {
            if (!other.les_id.equals(lesson.les_id)) {
                Map<String, Object> entry = lessonItem(other);
                entry.remove("study_status");
                entry.put("series_id", other.series_id);
                related.add(entry);
            }
        }
        bean.put("related_list", related);
        return Reply.ok("获取成功", bean);
    }

    /** TeaLesson/save_study_log {les_id, series_id}: the user's last lesson of the series. */
    Reply saveStudyLog(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        Lesson lesson = store.lesson(request.param("les_id"));
        if (lesson == null || !lesson.series_id.equals(request.param("series_id"))) {
            return Reply.fail(400, MSG_NO_LESSON);
        }
        store.saveStudy(user.uid, lesson);
        return Reply.ok("保存成功");
    }

    /** TeaLesson/get_comment_list {les_id, series_id, page} -> the lesson's comments, newest first. */
    Reply lessonComments(Request request) {
        if (user(request) == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        Lesson lesson = store.lesson(request.param("les_id"));
        if (lesson == null) {
            return Reply.fail(400, MSG_NO_LESSON);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (LessonComment comment : HomeApi.page(store.lessonComments(lesson.les_id), request.param("page"))) {
            list.add(commentItem(comment.id, comment.uid, comment.to_uid, comment.comment, comment.comment_time));
        }
        return Reply.ok(list.isEmpty() ? "暂无评论" : "获取成功", list);
    }

    /** TeaLesson/save_comment {les_id, series_id, comment, pid, to_uid}: a comment or a reply to to_uid. */
    Reply saveLessonComment(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        Lesson lesson = store.lesson(request.param("les_id"));
        if (lesson == null) {
            return Reply.fail(400, MSG_NO_LESSON);
        }
        String text = request.param("comment").trim();
        if (text.isEmpty()) {
            return Reply.fail(400, "评论内容不能为空");
        }
        String toUid = request.param("to_uid");
        LessonComment comment = new LessonComment();
        comment.les_id = lesson.les_id;
        comment.series_id = lesson.series_id;
        comment.uid = user.uid;
        comment.to_uid = toUid.isEmpty() || "0".equals(toUid) || store.userByUid(toUid) == null ? "" : toUid;
        comment.comment = text;
        store.addLessonComment(comment);
        return Reply.ok("评论成功");
    }

    /** TeaLesson/get_my_study_list {page} -> [{series_id, series_title, series_title_img, les_id, update_time}] */
    Reply studyList(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (StudyLog log : HomeApi.page(store.studyLogs(user.uid), request.param("page"))) {
            Series item = store.seriesById(log.series_id);
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("series_id", item.series_id);
            entry.put("series_title", item.series_title);
            entry.put("series_title_img", item.series_title_img);
            entry.put("les_id", log.les_id);
            entry.put("update_time", log.update_time);
            list.add(entry);
        }
        return Reply.ok(list.isEmpty() ? "暂无学习记录" : "获取成功", list);
    }

    /** TeaLesson/get_my_pay_list {page} -> [{pay_price, create_time, series_title}] */
    Reply payList(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (SeriesPay pay : HomeApi.page(store.seriesPays(user.uid), request.param("page"))) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("pay_price", pay.pay_price);
            entry.put("create_time", pay.create_time);
            entry.put("series_title", store.seriesById(pay.series_id).series_title);
            list.add(entry);
        }
        return Reply.ok(list.isEmpty() ? "暂无购买记录" : "获取成功", list);
    }

    private Reply seriesPage(List<Series> all, String page) {
        List<Map<String, Object>> list = seriesItems(HomeApi.page(all, page));
        return Reply.ok(list.isEmpty() ? "暂无课程" : "获取成功", list);
    }

    /** TeacherClassListBean of each series. */
    private List<Map<String, Object>> seriesItems(List<Series> all) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Series item : all) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("series_id", item.series_id);
            entry.put("series_title", item.series_title);
            entry.put("series_title_img", item.series_title_img);
            entry.put("series_lesson_num", String.valueOf(store.lessons(item.series_id).size()));
            entry.put("study_num", String.valueOf(item.study_num));
            entry.put("pay_type", item.pay_type);
            entry.put("pay_price", item.pay_price);
            list.add(entry);
        }
        return list;
    }

    /** LessonListBean's fields but study_status. */
    private static Map<String, Object> lessonItem(Lesson lesson) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("les_id", lesson.les_id);
        entry.put("les_title", lesson.les_title);
        entry.put("les_title_img", lesson.les_title_img);
        entry.put("les_type", lesson.les_type);
        entry.put("try_status", lesson.try_status);
        return entry;
    }

    private boolean studied(User user, Lesson lesson) {
        StudyLog log = store.studyLog(user.uid, lesson.series_id);
        return log != null && log.studied.contains(lesson.les_id);
    }

    /** The mean of the scores given, one decimal; 0 when none. */
    private static double score(Series item) {
        if (item.scores.isEmpty()) {
            return 0;
        }
        double sum = 0;
        for (double score : item.scores.values()) {
            sum += score;
        }
        return Math.round(sum / item.scores.size() * 10) / 10.0;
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

    /** The school of the request's role, or null. */
    private School school(Request request, User user) {
        Role role = role(request, user);
        return role == null ? null : store.schoolOf(role);
    }
}
