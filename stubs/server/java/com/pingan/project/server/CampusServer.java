/*
 * Stands in for the school's API server, which can't be had; written for this project.
 * A small working replacement: the form POSTs that HttpUtil sends, the token that CommUtil signs,
 * the {status, message, data} envelope, and handlers that work on an in-memory store seeded from
 * campus-seed.json.
 */
package com.pingan.project.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * JDK HttpServer on 127.0.0.1. Requests go to /app_api_v4/index.php/V4/&lt;Controller&gt;/&lt;action&gt;
 * and are dispatched by the part after "V4/" through {@link #routes}; the older version's go to
 * /V3/&lt;Controller&gt;/&lt;action&gt; and are routed as "V3/&lt;Controller&gt;/&lt;action&gt;". Each
 * handler runs while holding the store's lock.
 */
public class CampusServer {

    static final String API_PREFIX = "/app_api_v4/index.php/V4/";
    /** The older version's addresses: /V3/<Controller>/<action> */
    static final String V3_PREFIX = "/V3/";
    static final String LOG = "[campus-server] ";
    /** The salt CommUtil.MapToToken appends before hashing. */
    private static final String TOKEN_SALT = "123";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Handler> routes = new HashMap<>();
    private final CampusStore store;
    /** Answers the requests outside the API: the pictures that the data names, Qiniu's form upload */
    private final PictureApi pictures;
    private final HttpServer http;
    private final ExecutorService executor;

    private CampusServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = CampusStore.fromSeed(url());
        pictures = new PictureApi(store);
        LoginCrypto crypto = new LoginCrypto();
        AuthApi auth = new AuthApi(store, crypto);

        // path after "V4/" (older: "V3/" and the path after it) -> handler; later issues add their paths here, a line each
        routes.put("Com/get_rsa_pubkey", auth::rsaPubkey);
        routes.put("Com/get_app_version", auth::appVersion);
        routes.put("Auth/login", auth::login);
        routes.put("Auth/login_sms", auth::loginSms);
        routes.put("Auth/sendSms", auth::sendSms);
        routes.put("Auth/check_auth_code", auth::checkAuthCode);
        routes.put("Auth/reg_check_mobile", auth::regCheckMobile);
        routes.put("Auth/check_mobile_reg_state", auth::checkMobileRegState);
        routes.put("Auth/reg_finish", auth::regFinish);
        routes.put("Auth/get_area_list", auth::areaList);
        routes.put("Auth/save_new_password", auth::saveNewPassword);
        HomeApi home = new HomeApi(store);
        routes.put("Ad/get_ad", home::ad);
        routes.put("Auth/check_login", home::checkLogin);
        routes.put("Auth/get_user_pajx_info_list", home::roleList);
        routes.put("Auth/refresh_bind", home::refreshBind);
        routes.put("Auth/save_client_id", home::saveClientId);
        routes.put("Pajx/get_app_functions", home::appFunctions);
        routes.put("Pajx/check_user_biz", home::checkUserBiz);
        routes.put("Com/save_user_login", home::saveUserLogin);
        routes.put("Com/get_little_red_dot", home::littleRedDot);
        routes.put("School/get_scl_website", home::sclWebsite);
        routes.put("Com/get_top_banner", home::topBanner);
        routes.put("BulletinBoard/get_bulletin_board_list", home::bulletinBoardList);
        routes.put("Activity/get_act_recd_list", home::hotActList);
        routes.put("Com/get_coin_recent_act_info", home::coinRecentActInfo);
        routes.put("Notice/get_notice_list", home::noticeList);
        routes.put("EcardThird/third_login", home::ecardLogin);
        ToolsApi tools = new ToolsApi(store);
        routes.put("Pajx/get_att_stu_group_list", tools::attendanceList);
        routes.put("Pajx/get_att_pic", tools::attendancePics);
        routes.put("Pajx/face_pic_upload", tools::facePicUpload);
        routes.put("Bus/get_bus", tools::busList);
        routes.put("Bus/get_real_address", tools::busAddress);
        routes.put("SchoolPay/get_day_payment_books", tools::dayPaymentBooks);
        routes.put("SchoolPay/get_month_payment_books", tools::monthPaymentBooks);
        routes.put("TelBill/get_tel_bill_list", tools::telBillList);
        routes.put("StuEcard/get_device_info", tools::deviceInfo);
        routes.put("StuEcard/save_phone_book", tools::savePhoneBook);
        routes.put("Exam/get_exam_list", tools::examList);
        routes.put("Exam/get_stu_report_card", tools::reportCard);
        routes.put("StuLeave/getClassTeacherInfo", tools::classTeacherInfo);
        routes.put("StuLeave/addLeaveInfo", tools::addLeave);
        routes.put("StuLeave/getLeaveList", tools::leaveList);
        routes.put("StuLeave/getLeaveDetail", tools::leaveDetail);
        routes.put("StuLeave/leaveCanceled", tools::cancelLeave);
        routes.put("SchoolContacts/get_group_list", tools::contactGroups);
        routes.put("SchoolContacts/get_all_contacts_list", tools::allContacts);
        routes.put("SchoolContacts/get_group_contacts_list", tools::groupContacts);
        routes.put("SchoolContacts/search_contacts", tools::searchContacts);
        PersonalApi personal = new PersonalApi(store);
        routes.put("Homework/get_homework_list", personal::homeworkList);
        routes.put("Homework/save_looked", personal::saveLooked);
        routes.put("Homework/get_homework_detail", personal::homeworkDetail);
        routes.put("Homework/get_homework_comment_list", personal::commentList);
        routes.put("Homework/del_comment", personal::deleteComment);
        routes.put("Homework/save_comment", personal::saveComment);
        routes.put("Com/get_qiniu_uploadToken", personal::uploadToken);
        routes.put("Auth/save_new_avatar", personal::saveAvatar);
        routes.put("Auth/save_new_nickname", personal::saveNickname);
        routes.put("Com/save_feedback", personal::saveFeedback);
        routes.put("Com/get_push_message_list", personal::pushMessageList);
        routes.put("Com/get_my_pay_log_list", personal::payLogList);
        routes.put("Com/pull_integral", personal::pullIntegral);
        routes.put("Com/get_user_credit_log_list", personal::creditLogList);
        routes.put("Com/distribute_integral_account_list", personal::distributeAccounts);
        routes.put("Com/distribute_integral", personal::distributeIntegral);
        routes.put("Faq/get_faq_list", personal::faqList);
        FoundApi found = new FoundApi(store);
        routes.put("QaOnline/get_class_list", found::qaFilters);
        routes.put("QaOnline/get_ques_list", found::questionList);
        routes.put("QaOnline/get_ques_my_ask_list", found::myQuestionList);
        routes.put("QaOnline/get_ques_detail", found::questionDetail);
        routes.put("QaOnline/get_ans_list", found::answerList);
        routes.put("QaOnline/save_ans_adopt", found::adoptAnswer);
        routes.put("QaOnline/save_ans_support", found::supportAnswer);
        routes.put("QaOnline/get_tea_invite_list", found::inviteList);
        routes.put("QaOnline/save_ques_invite", found::inviteTeacher);
        routes.put("QaOnline/save_ques", found::saveQuestion);
        routes.put("QaOnline/save_ans", found::saveAnswer);
        routes.put("PaClass/get_recd_class_list", found::paClassList);
        routes.put("PaClass/get_paclass_list", found::articleList);
        routes.put("PaClass/get_favor_paclass_list", found::favorArticleList);
        routes.put("PaClass/get_share_paclass_list", found::shareArticleList);
        routes.put("PaClass/get_paclass_content", found::articleContent);
        routes.put("PaClass/get_comment_list", found::articleComments);
        routes.put("Activity/get_comment_list", found::activityComments);
        routes.put("PaClass/save_comment", found::saveArticleComment);
        routes.put("Activity/save_comment", found::saveActivityComment);
        routes.put("PaClass/del_comment", found::deleteArticleComment);
        routes.put("Activity/del_comment", found::deleteActivityComment);
        routes.put("PaClass/support_paclass", found::supportArticle);
        routes.put("Activity/support_act", found::supportActivity);
        routes.put("PaClass/favor_paclass", found::favorArticle);
        routes.put("PaClass/share_paclass", found::shareArticle);
        routes.put("Activity/share_act", found::shareActivity);
        routes.put("TeaLesson/get_recd_tag_list", found::lessonTags);
        routes.put("TeaLesson/get_series_recd_list", found::recommendedSeries);
        routes.put("TeaLesson/get_series_list", found::seriesList);
        routes.put("TeaLesson/search", found::searchSeries);
        routes.put("TeaLesson/get_my_favor_list", found::favorSeriesList);
        routes.put("TeaLesson/get_lesson_list", found::lessonList);
        routes.put("TeaLesson/get_series_detail", found::seriesDetail);
        routes.put("TeaLesson/score", found::scoreSeries);
        routes.put("TeaLesson/favor", found::favorSeries);
        routes.put("TeaLesson/pay", found::paySeries);
        routes.put("TeaLesson/get_lesson_detail", found::lessonDetail);
        routes.put("TeaLesson/save_study_log", found::saveStudyLog);
        routes.put("TeaLesson/get_comment_list", found::lessonComments);
        routes.put("TeaLesson/save_comment", found::saveLessonComment);
        routes.put("TeaLesson/get_my_study_list", found::studyList);
        routes.put("TeaLesson/get_my_pay_list", found::payList);
        CameraApi cameras = new CameraApi(store);
        routes.put("CameraNew/getCameraList", cameras::cameraList);
        routes.put("CameraNew/getCameraInfo", cameras::cameraInfo);
        routes.put("Camera/get_camera_list", cameras::oldCameraList);
        routes.put("Camera/get_camera_info", cameras::oldCameraInfo);
        routes.put("Camera/set_look_duration", cameras::setLookDuration);
        routes.put("V3/Pajx/get_camera_group_list", cameras::cameraGroupList);
        routes.put("Camera/set_camera_status", cameras::setCameraStatus);
        CircleApi circle = new CircleApi(store);
        routes.put("Weibo/get_weibo_list", circle::weiboList);
        routes.put("Weibo/get_tag_weibo_list", circle::tagWeiboList);
        routes.put("Weibo/get_someone_weibo_list", circle::someoneWeiboList);
        routes.put("Weibo/get_my_support_weibo_list", circle::mySupportList);
        routes.put("Weibo/get_weibo_content", circle::weiboContent);
        routes.put("Weibo/support_weibo", circle::support);
        routes.put("Weibo/del_weibo", circle::deleteWeibo);
        routes.put("Weibo/get_comment_list", circle::commentList);
        routes.put("Weibo/save_comment", circle::saveComment);
        routes.put("Weibo/del_comment", circle::deleteComment);
        routes.put("Weibo/get_recd_tag_list", circle::recdTags);
        routes.put("Weibo/save_weibo_content", circle::saveWeibo);
        routes.put("Weibo/get_my_follow_list", circle::myFollowList);
        routes.put("Weibo/search_my_follow_list", circle::searchMyFollowList);
        routes.put("Com/follow_user", circle::followUser);
        routes.put("Com/get_someone_user_info", circle::someoneUserInfo);
        routes.put("Weibo/get_about_comment_list", circle::aboutCommentList);
        routes.put("Report/get_report_type_list", circle::reportTypes);
        routes.put("Report/report", circle::report);
        ChatApi chat = new ChatApi(store);
        routes.put("Com/get_contact_list", chat::contactList);
        OlderClassApi older = new OlderClassApi(store);
        routes.put("V3/Homework/get_homework_list", older::homeworkList);
        routes.put("Homework/get_subject_list", older::subjectList);
        routes.put("Homework/save_homework", older::saveHomework);
        routes.put("V3/Homework/del_homework", older::deleteHomework);
        routes.put("V3/Homework/get_comment_list", older::commentList);
        routes.put("V3/Homework/save_comment", older::saveComment);
        routes.put("V3/Homework/del_comment", older::deleteComment);
        routes.put("V3/Notice/get_scl_notice_list", older::schoolNoticeList);
        routes.put("V3/Notice/get_cls_notice_list", older::classNoticeList);
        routes.put("V3/Notice/save_scl_notice", older::saveSchoolNotice);
        routes.put("V3/Notice/save_cls_notice", older::saveClassNotice);
        routes.put("V3/Notice/del_notice", older::deleteNotice);
        routes.put("Pajx/get_att_statistics", older::attStatistics);
        routes.put("Pajx/get_tea_att_statistics", older::teacherStatistics);
        routes.put("Pajx/get_stu_att_list", older::studentRecords);
        routes.put("Pajx/get_tea_att_list", older::teacherRecords);
        routes.put("Calendar/get_event_list", older::eventList);
        OlderFoundApi olderFound = new OlderFoundApi(store);
        routes.put("PaClass/get_old_content_list", olderFound::contentList);
        routes.put("TeaLesson/get_old_lesson_list", olderFound::lessonList);
        routes.put("TeaLesson/get_old_lesson_detail", olderFound::lessonDetail);
        routes.put("ClassPhoto/get_photo_list", olderFound::photoList);
        routes.put("ClassPhoto/upload_photo", olderFound::uploadPhoto);
        routes.put("ClassPhoto/save_photo", olderFound::savePhoto);
        routes.put("ClassPhoto/get_photo_detail", olderFound::photoDetail);
        routes.put("ClassPhoto/get_comment_list", olderFound::photoComments);
        routes.put("ClassPhoto/save_comment", olderFound::savePhotoComment);
        routes.put("ClassPhoto/praise", olderFound::praisePhoto);
        routes.put("ClassPhoto/del_photo", olderFound::deletePhoto);

        // the older version's account, its "me" lists, its school pages and forum
        OlderAccountApi olderAccount = new OlderAccountApi(store);
        routes.put("V3/Auth/reg_check_mobile", olderAccount::regCheckMobile);
        routes.put("V3/Auth/send_auth_code", olderAccount::sendAuthCode);
        routes.put("V3/Auth/check_auth_code", auth::checkAuthCode);
        routes.put("V3/Auth/reg_finish", olderAccount::regFinish);
        routes.put("V3/Auth/login", olderAccount::login);
        routes.put("V3/Auth/check_login", olderAccount::checkLogin);
        routes.put("V3/Auth/save_new_password", olderAccount::saveNewPassword);
        routes.put("Weibo/get_my_weibo_list", olderAccount::myPosts);
        routes.put("Weibo/get_my_favor_list", olderAccount::myFavors);
        routes.put("Weibo/get_my_comment_list", olderAccount::myComments);
        routes.put("Weibo/del_my_comment", olderAccount::deleteMyComment);
        routes.put("Weibo/get_my_dynamic_list", olderAccount::myDynamics);
        routes.put("Com/get_user_count", olderAccount::userCount);
        OlderSchoolApi olderSchool = new OlderSchoolApi(store);
        routes.put("V3/School/get_banner_list", olderSchool::bannerList);
        routes.put("V3/School/get_forum_list", olderSchool::forumList);
        routes.put("V3/School/get_class_info", olderSchool::classInfo);
        routes.put("V3/School/get_news_list", olderSchool::newsList);
        routes.put("V3/School/get_intro", olderSchool::intro);
        routes.put("V3/School/get_cookbook", olderSchool::cookbook);
        routes.put("V3/Forum/get_comment_list", olderSchool::commentList);
        routes.put("V3/Forum/save_comment", olderSchool::saveComment);
        routes.put("V3/Forum/support", olderSchool::support);
        routes.put("V3/Forum/favor", olderSchool::favor);
        routes.put("V3/Forum/cancel_favor", olderSchool::cancelFavor);
        routes.put("School/get_class_list", olderSchool::classList);

        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "campus-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
    }

    /** Starts a server with a fresh store and a fresh RSA key pair; port 0 takes any free port. */
    public static CampusServer start(int port) {
        try {
            CampusServer server = new CampusServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("campus server could not start on port " + port, e);
        }
    }

    /** The value for the app's -Dcampus.server setting, e.g. http://127.0.0.1:8600 */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The store the handlers work on, for tests that check what the server holds. */
    public CampusStore store() {
        return store;
    }

    /** The last SMS code "sent" to this phone (null when none is pending). */
    public String lastSmsCode(String phone) {
        return store.lastSmsCode(phone);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8600;
        CampusServer server = start(port);
        System.out.println(LOG + "listening on " + server.url()
                + " (run the app with -Dcampus.server=" + server.url() + ")");
    }

    /**
     * The request token as CommUtil.MapToToken makes it: every field but token, sorted by key,
     * keys like x[0] signed by their prefix, k=v concatenated, the salt appended, lowercase MD5.
     */
    public static String token(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        keys.remove("token");
        Collections.sort(keys);
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            String value = params.get(key) == null ? "" : params.get(key);
            String name = key.contains("[") && key.contains("]") ? key.substring(0, key.indexOf("[")) : key;
            text.append(name).append("=").append(value);
        }
        text.append(TOKEN_SALT);
        return md5(text.toString());
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        // the older version's "host//V3/..." addresses arrive with "V3" read as the authority
        String path = uri.getAuthority() != null ? "/" + uri.getAuthority() + uri.getPath() : uri.getPath();
        // older paths are routed as "V3/<Controller>/<action>"
        String route = path.startsWith(API_PREFIX) ? path.substring(API_PREFIX.length())
                : path.startsWith(V3_PREFIX) ? path.substring(1) : null;
        if (route == null) {
            pictures.serve(exchange);
            return;
        }
        int httpCode = 200;
        Reply reply;
        try {
            Request request = new Request(route,
                    exchange.getRequestHeaders().getFirst("Content-Type"),
                    exchange.getRequestBody().readAllBytes());
            Handler handler = routes.get(route);
            if (handler == null) {
                httpCode = 404;
                reply = Reply.fail(404, "接口不存在: " + path);
            } else if (!token(request.params).equals(request.params.get("token"))) {
                reply = Reply.fail(403, "签名错误");
            } else {
                synchronized (store) {
                    reply = handler.handle(request);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            httpCode = 500;
            reply = Reply.fail(500, "服务器错误");
        }
        System.out.println(LOG + route + " -> " + reply.status + " " + reply.message);

        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", reply.status);
        envelope.addProperty("message", reply.message);
        envelope.add("data", gson.toJsonTree(reply.data));
        byte[] bytes = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(httpCode, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One API path's work: reads the request, works on the store, answers with a Reply. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    /** A posted request: its route (the part after "V4/"), content type, raw body and fields. */
    public static class Request {
        public final String route;
        public final String contentType;
        public final byte[] body;
        /** The form fields, token included. */
        public final LinkedHashMap<String, String> params = new LinkedHashMap<>();
        /** The file parts of a multipart body, in body order. */
        public final List<FilePart> files = new ArrayList<>();

        Request(String route, String contentType, byte[] body) {
            this.route = route;
            this.contentType = contentType == null ? "" : contentType;
            this.body = body;
            // url-encoded forms (HttpUtil.getRemoteData); multipart bodies (HttpUtil.upLoadFile)
            // keep their raw body here and have their text parts read as fields, their file parts
            // as files
            if (!this.contentType.startsWith("multipart/")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else {
                parseMultipart();
            }
        }

        /** Splits a multipart/form-data body at its boundary into fields and files. */
        private void parseMultipart() {
            int at = this.contentType.indexOf("boundary=");
            if (at < 0) {
                return;
            }
            String boundary = this.contentType.substring(at + "boundary=".length()).split(";")[0].replace("\"", "").trim();
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.UTF_8);
            byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.UTF_8);
            byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.UTF_8);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                // "--" after a delimiter closes the body
                if (start + 1 >= body.length || body[start] == '-' && body[start + 1] == '-') {
                    return;
                }
                int headersEnd = indexOf(body, headerEnd, start);
                int end = headersEnd < 0 ? -1 : indexOf(body, next, headersEnd + headerEnd.length);
                if (end < 0) {
                    return;
                }
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                String name = headerValue(headers, "name");
                String fileName = headerValue(headers, "filename");
                byte[] content = Arrays.copyOfRange(body, headersEnd + headerEnd.length, end);
                if (fileName != null) {
                    files.add(new FilePart(name, fileName, content));
                } else if (name != null) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
                pos = end + 2;
            }
        }

        /** A quoted value of the part's Content-Disposition, e.g. name="file"; null when absent. */
        private static String headerValue(String headers, String key) {
            for (String line : headers.split("\r\n")) {
                if (!line.toLowerCase().startsWith("content-disposition:")) {
                    continue;
                }
                for (String item : line.split(";")) {
                    item = item.trim();
                    if (item.startsWith(key + "=")) {
                        return item.substring(key.length() + 1).replace("\"", "");
                    }
                }
            }
            return null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                int j = 0;
                while (j < pattern.length && data[i + j] == pattern[j]) {
                    j++;
                }
                if (j == pattern.length) {
                    return i;
                }
            }
            return -1;
        }

        private void parseForm(String form) {
            for (String pair : form.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        /** A field's value, "" when it was not sent. */
        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    /** A file part of a multipart body: its field name, file name and bytes. */
    public static class FilePart {
        public final String name;
        public final String fileName;
        public final byte[] bytes;

        FilePart(String name, String fileName, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** The envelope's parts: status 200 with data, or another status with the message shown. */
    public static class Reply {
        public final int status;
        public final String message;
        public final Object data;

        private Reply(int status, String message, Object data) {
            this.status = status;
            this.message = message;
            this.data = data;
        }

        public static Reply ok(String message, Object data) {
            return new Reply(200, message, data);
        }

        /** A success that carries only its message. */
        public static Reply ok(String message) {
            return new Reply(200, message, "");
        }

        public static Reply fail(int status, String message) {
            return new Reply(status, message, "");
        }
    }
}
