package com.pingan.project.pingan.net;

import android.net.Uri;

import com.pingan.project.lib_comm.remote.Api;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.utils.Utils;
import com.pingan.project.pingan.bean.CameraDetail1Bean;
import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.util.UserManager;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * 网络请求: every call is a signed form POST through HttpUtil. A call that names its address posts
 * there (its host through the campus.server setting); the named calls post to the API's path for
 * their job; a call with ids alone posts to its callback's path (BaseCC.path/keys).
 */
public class ApiClient {

    /**
     * The address with its scheme and host replaced by the campus.server setting when it is set.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("campus.server");
        if (server == null || !url.matches("^https?://.*")) {
            return url;
        }
        int pathStart = url.indexOf('/', url.indexOf("://") + 3);
        return server + (pathStart < 0 ? "" : url.substring(pathStart));
    }

    /**
     * A url and its parameters as AppUtil.buildParams gives them ("k=v&...&token=..."), or ids
     * for the callback's path.
     */
    public static void request(String urlOrId, String paramsOrValue, BaseCC<?> callback) {
        if (urlOrId.matches("^https?://.*")) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            for (String pair : paramsOrValue.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && !"token".equals(pair.substring(0, eq))) {
                    params.put(pair.substring(0, eq), Uri.decode(pair.substring(eq + 1)));
                }
            }
            withSession(params);
            HttpUtil.getInstance().getRemoteData(serverUrl(urlOrId), params, callback);
        } else {
            call(callback, urlOrId, paramsOrValue);
        }
    }

    public static void request(String id, BaseCC<?> callback) {
        call(callback, id);
    }

    public static void request(BaseCC<?> callback) {
        call(callback);
    }

    private static void call(BaseCC<?> callback, String... values) {
        String[] keys = callback.keys();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < values.length && i < keys.length; i++) {
            params.put(keys[i], values[i]);
        }
        withSession(params);
        if (callback.path() == null) {
            callback.onError("no path for " + callback.getClass().getSimpleName());
            return;
        }
        HttpUtil.getInstance().getRemoteData(callback.path(), params, callback);
    }

    /**
     * The older version's session (user_fp and the role's rid, kept by UserManager) where the call
     * names none, so that the server knows whose request it is.
     */
    public static void withSession(LinkedHashMap<String, String> params) {
        UserMessageBean user = UserManager.getInstance(Utils.getContext()).getUserMessage();
        if (user != null && absent(params, "user_fp") && user.getUser_fp() != null) {
            params.put("user_fp", user.getUser_fp());
        }
        if (user != null && absent(params, "rid") && user.getUserRoleMessage() != null && user.getUserRoleMessage().getRid() != null) {
            params.put("rid", user.getUserRoleMessage().getRid());
        }
    }

    /** Not given, or "0" (what CommUtil signs without a current-version login). */
    private static boolean absent(LinkedHashMap<String, String> params, String key) {
        return !params.containsKey(key) || "0".equals(params.get(key));
    }

    private static void post(String path, BaseCC<?> callback, String... keysAndValues) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        withSession(params);
        HttpUtil.getInstance().getRemoteData(path, params, callback);
    }

    /** The older server's homework paths (like the screens' own del_homework address). */
    private static final String HOMEWORK_V3 = "https://api.example:8090/V3/Homework/";

    public static void getHomeworkList(String uuid, String type, String clsId, String page, BaseCC<?> callback) {
        post(serverUrl(HOMEWORK_V3 + "get_homework_list"), callback, "pajx_uuid", uuid, "pajx_user_type", type, "cls_id", clsId, "page", page);
    }

    public static void getHomeworkTabs(BaseCC<?> callback) {
        post("Homework/get_subject_list", callback);
    }

    public static void postHomework(String userFp, String uuid, String type, String subject, String content, BaseCC<?> callback) {
        post("Homework/save_homework", callback, "user_fp", userFp, "pajx_uuid", uuid, "pajx_user_type", type,
                "hw_subject", subject, "hw_content", content);
    }

    public static void commentHomework(String userFp, String uuid, String type, String hwId, String content, String score, BaseCC<?> callback) {
        post(serverUrl(HOMEWORK_V3 + "save_comment"), callback, "user_fp", userFp, "pajx_uuid", uuid, "pajx_user_type", type, "hw_id", hwId,
                "ct_content", content, "ct_star_level", score);
    }

    /**
     * id is a class or a school; date "" is today.
     */
    public static void getSignInStatistics(String id, String date, BaseCC<?> callback) {
        post("Pajx/get_att_statistics", callback, "id", id, "att_date", date);
    }

    public static void getStudentAttendance(String stuId, String date, String days, BaseCC<?> callback) {
        post("Pajx/get_stu_att_list", callback, "stu_id", stuId, "att_date", date, "days", days);
    }

    public static void getTeacherAttendance(String teaId, String date, String days, BaseCC<?> callback) {
        post("Pajx/get_tea_att_list", callback, "tea_id", teaId, "att_date", date, "days", days);
    }

    /**
     * date is yyyyM[M] for a month's events or yyyyMMdd for a day's.
     */
    public static void queryCalendar(String uuid, String type, String date, BaseCC<?> callback) {
        post("Calendar/get_event_list", callback, "pajx_uuid", uuid, "pajx_user_type", type, "date", date);
    }

    public static void getContactList(String uuid, String type, BaseCC<?> callback) {
        post("Com/get_contact_list", callback, "pajx_uuid", uuid, "pajx_user_type", type);
    }

    /**
     * The user's roles.
     */
    public static void getUserInfo(String userFp, BaseCC<?> callback) {
        post(Api.GET_USER_INFO_LIST, callback, "user_fp", userFp);
    }

    public static void bindPush(String uuid, String type, String userFp, String clientId, BaseCC<?> callback) {
        post(Api.SAVE_CLIENT_ID, callback, "pajx_uuid", uuid, "pajx_user_type", type, "user_fp", userFp, "client_id", clientId);
    }

    /**
     * status 1 on, 0 off; cameraId "" is every camera.
     */
    public static void setCameraStatus(String uuid, String type, String status, String cameraId, String cameraType, BaseCC<?> callback) {
        post("Camera/set_camera_status", callback, "pajx_uuid", uuid, "pajx_user_type", type, "status", status,
                "camera_id", cameraId, "camera_type", cameraType);
    }

    public static void getCameraStream(String uuid, String type, String cameraId, String cameraType, BaseCC<?> callback) {
        post(Api.GET_CAMERA_DETAIL, callback, "pajx_uuid", uuid, "pajx_user_type", type, "camera_id", cameraId, "camera_type", cameraType);
    }

    /**
     * The camera-play screen's callback: Success gets the camera's CameraDetail1Bean.
     */
    public interface CameraCallback {
        void Success(Object result);

        void Failing(String message);
    }

    public static void getCameraDetail(String uuid, String type, String cameraId, String cameraType, final CameraCallback callback) {
        getCameraStream(uuid, type, cameraId, cameraType, new BaseCC<CameraDetail1Bean>() {
            @Override
            public void onFinish(CameraDetail1Bean result) {
                callback.Success(result);
            }

            @Override
            public void onError(String message) {
                callback.Failing(message);
            }
        });
    }

    public static void uploadAvatar(String uuid, File image, BaseCC<?> callback) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("pajx_uuid", uuid);
        withSession(params);
        HttpUtil.getInstance().upLoadFile(Api.SAVE_AVATAR, image, params, callback);
    }

    public static void updateNickname(String uuid, String nickName, BaseCC<?> callback) {
        post(Api.SAVE_NICKNAME, callback, "pajx_uuid", uuid, "nick_name", nickName);
    }

    public static void sendVerifyCode(String phone, BaseCC<?> callback) {
        post(Api.SEND_CODE, callback, "mobile", phone, "from", "4");
    }

    public static void verifyCode(String phone, String code, BaseCC<?> callback) {
        post(Api.CHECK_CODE, callback, "mobile", phone, "auth_code", code);
    }

    /**
     * The older version's reset, which sends the new password as it is typed.
     */
    public static void resetPassword(String phone, String code, String password, BaseCC<?> callback) {
        post(serverUrl("https://www.app.example:8090/V3/Auth/save_new_password"), callback, "mobile", phone, "auth_code", code,
                "password", password);
    }

    public static void feedback(String userFp, String type, String content, BaseCC<?> callback) {
        post(Api.PERSONAL_FEEDBACK, callback, "user_fp", userFp, "type", type, "content", content);
    }

    /**
     * The answers others gave to my posts and comments.
     */
    public static void getDynamicList(String token, String page, BaseCC<?> callback) {
        post("Weibo/get_my_dynamic_list", callback, "user_fp", token, "page", page);
    }

    /**
     * The count of new dynamics.
     */
    public static void getDynamicInfo(String token, BaseCC<?> callback) {
        post("Com/get_little_red_dot", callback, "user_fp", token);
    }

    public static void getDynamicDetail(String token, BaseCC<?> callback) {
        post("Com/get_push_message_detail", callback, "user_fp", token);
    }

    /**
     * 家校圈 favourites.
     */
    public static void getMyJxqList(String token, String page, BaseCC<?> callback) {
        post("Weibo/get_my_favor_list", callback, "user_fp", token, "page", page);
    }
}
