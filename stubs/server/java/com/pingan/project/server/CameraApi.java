/*
 * Stands in for the school's API server, which can't be had; written for this project.
 * The school's live cameras (lib_xst): the camera lists, a camera's stream addresses and the watch
 * time the player reports; for the older version's camera screens also the group list, a manager's
 * switch, and the decoder zip that the camera SDK's play screen needs.
 */
package com.pingan.project.server;

import com.pingan.project.server.CampusServer.Reply;
import com.pingan.project.server.CampusServer.Request;
import com.pingan.project.server.CampusStore.Camera;
import com.pingan.project.server.CampusStore.Role;
import com.pingan.project.server.CampusStore.SchoolClass;
import com.pingan.project.server.CampusStore.User;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Handlers for the camera paths. Like HomeApi's, each request needs the session's user_fp (401
 * otherwise) and one of the user's roles as rid (400 otherwise); the older Camera/* paths also
 * name the user by pajx_uuid and pajx_user_type. A role sees the cameras CampusStore.cameras
 * gives it, in two groups: "班级" (class cameras) and "公共区域". A camera that is off or outside
 * its open hours gives no stream. A parent lists and watches the cameras on the current paths only
 * while its camera trial runs.
 */
public class CameraApi {

    private static final String MSG_NO_ROLE = "角色不存在，请重新选择角色";
    private static final String MSG_NO_CAMERA = "摄像头不存在";
    private static final String MSG_CLOSED = "摄像头关闭或处于关闭时段";
    private static final String MSG_BAD_PARAM = "参数错误";
    private static final String MSG_NO_TRIAL = "您没有观看权限，开通服务后即可观看";

    private final CampusStore store;

    CameraApi(CampusStore store) {
        this.store = store;
    }

    /**
     * CameraNew/getCameraList {} -> [CameraGroupBean {camera_group_name, camera_group_num,
     * camera_group_list[CameraBean]}]; camera_status_now "1" = in its open hours now.
     */
    Reply cameraList(Request request) {
        Reply fail = checkWatch(request);
        return fail != null ? fail : groups(request, true);
    }

    /** Camera/get_camera_list {pajx_uuid, pajx_user_type}: the same groups of XstBeans; camera_status "1" = watchable now. */
    Reply oldCameraList(Request request) {
        Reply fail = check(request, true);
        return fail != null ? fail : groups(request, false);
    }

    /** CameraNew/getCameraInfo {camera_id, action_fp} -> CameraDetailBean {rtmp, hls, camera_status}. */
    Reply cameraInfo(Request request) {
        Reply fail = checkWatch(request);
        return fail != null ? fail : info(request, camera(request));
    }

    /**
     * Camera/get_camera_info {camera_id, camera_type, pajx_uuid, pajx_user_type, action_fp}: as
     * getCameraInfo. The oldest screens (the camera SDK's play screen, the Vitamio player) send no
     * action_fp and read camera_status themselves: they get it ("1" = watchable now), and while it
     * is "1" the streams and the device's login (camer_sn, admin_pw).
     */
    Reply oldCameraInfo(Request request) {
        Reply fail = check(request, true);
        if (fail != null) {
            return fail;
        }
        Camera camera = camera(request);
        camera = camera == null || camera.camera_type.equals(request.param("camera_type")) ? camera : null;
        if (camera == null || !request.param("action_fp").isEmpty()) {
            return info(request, camera);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("camera_status", watchable(camera) ? "1" : "0");
        if (watchable(camera)) {
            bean.put("rtmp", camera.rtmp);
            bean.put("hls", camera.hls);
            bean.put("camer_sn", camera.camer_sn);
            bean.put("admin_pw", camera.admin_pw);
        }
        return Reply.ok("获取成功", bean);
    }

    /**
     * V3/Pajx/get_camera_group_list {pajx_uuid, pajx_user_type, group_type} -> {watch_auth,
     * exp_endtime, camera_list}: group_type 1 (a manager) gets camera_list [[groups]], others
     * [{camera_type, camera_num, camera_list [groups]}]; camera_status is the camera's switch. Staff
     * may watch; a parent while its trial runs, whose end is exp_endtime.
     */
    Reply cameraGroupList(Request request) {
        Reply fail = check(request, true);
        if (fail != null) {
            return fail;
        }
        List<Map<String, Object>> groups = groupList(request, true);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("watch_auth", mayWatch(request));
        data.put("exp_endtime", trialEnd(request));
        if ("1".equals(request.param("group_type"))) {
            data.put("camera_list", Collections.singletonList(groups));
        } else {
            Map<String, Object> all = new LinkedHashMap<>();
            all.put("camera_type", request.param("group_type"));
            all.put("camera_num", store.cameras(store.role(request.param("rid"))).size());
            all.put("camera_list", groups);
            data.put("camera_list", Collections.singletonList(all));
        }
        return Reply.ok("获取成功", data);
    }

    /**
     * Camera/set_camera_status {pajx_uuid, pajx_user_type, status (1 on, 0 off), camera_id (""
     * = every camera of camera_type), camera_type}: a manager's switch.
     */
    Reply setCameraStatus(Request request) {
        Reply fail = check(request, true);
        if (fail != null) {
            return fail;
        }
        if (!"3".equals(request.param("pajx_user_type"))) {
            return Reply.fail(400, "无权操作摄像头");
        }
        String status = request.param("status");
        if (!status.equals("0") && !status.equals("1")) {
            return Reply.fail(400, MSG_BAD_PARAM);
        }
        List<Camera> switched = new ArrayList<>();
        for (Camera camera : store.cameras(store.role(request.param("rid")))) {
            if (camera.camera_type.equals(request.param("camera_type"))
                    && (request.param("camera_id").isEmpty() || camera.camera_id.equals(request.param("camera_id")))) {
                switched.add(camera);
            }
        }
        if (switched.isEmpty()) {
            return Reply.fail(400, MSG_NO_CAMERA);
        }
        for (Camera camera : switched) {
            camera.camera_status = status;
        }
        return Reply.ok("设置成功");
    }

    /** The camera SDK's decoder libraries, as the zip the play screen's caller downloads and unpacks. */
    static byte[] decoderZip() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String lib : new String[]{"avi_utils", "IPCClientNetLib", "jni_ipc", "jni_nas", "NasClientNetLib", "PPPP_API", "StreamPlayLib"}) {
                zip.putNextEntry(new ZipEntry("lib" + lib + ".so"));
                zip.write(("stand-in of the camera SDK's lib" + lib + ".so\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /** Camera/set_look_duration {camera_id, look_duration (s), action_fp}: kept as the user's watch log. */
    Reply setLookDuration(Request request) {
        Reply fail = check(request, false);
        if (fail != null) {
            return fail;
        }
        Camera camera = camera(request);
        if (camera == null) {
            return Reply.fail(400, MSG_NO_CAMERA);
        }
        long seconds;
        try {
            seconds = Long.parseLong(request.param("look_duration"));
        } catch (NumberFormatException e) {
            return Reply.fail(400, MSG_BAD_PARAM);
        }
        if (seconds < 0 || !ToolsApi.isTime(request.param("action_fp"))) {
            return Reply.fail(400, MSG_BAD_PARAM);
        }
        store.recordWatch(store.userBySession(request.param("user_fp")).uid, camera, seconds, request.param("action_fp"));
        return Reply.ok("保存成功");
    }

    /** The failure to answer with when the session, the role or (with pajx) the named user does not hold; else null. */
    private Reply check(Request request, boolean pajx) {
        User user = store.userBySession(request.param("user_fp"));
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        Role role = store.role(request.param("rid"));
        if (role == null || !role.uid.equals(user.uid)) {
            return Reply.fail(400, MSG_NO_ROLE);
        }
        if (pajx && (!request.param("pajx_uuid").equals(user.pajx_uuid)
                || !request.param("pajx_user_type").equals(role.pajx_user_type))) {
            return Reply.fail(400, "用户信息不匹配");
        }
        return null;
    }

    /** As check for the current paths, and a parent may watch only while its trial runs. */
    private Reply checkWatch(Request request) {
        Reply fail = check(request, false);
        return fail == null && !mayWatch(request) ? Reply.fail(400, MSG_NO_TRIAL) : fail;
    }

    /** The end of the request's parent's camera trial ("" when none; staff have none). */
    private String trialEnd(Request request) {
        Role role = store.role(request.param("rid"));
        return "1".equals(role.pajx_user_type) ? store.cameraTrialEnd(role.uid) : "";
    }

    /** Staff may watch; a parent while its trial runs. */
    private boolean mayWatch(Request request) {
        String trialEnd = trialEnd(request);
        return trialEnd.isEmpty() ? !"1".equals(store.role(request.param("rid")).pajx_user_type)
                : LocalDateTime.parse(trialEnd, CampusStore.TIME).isAfter(LocalDateTime.now());
    }

    /** The request's camera when its role may watch it, else null. */
    private Camera camera(Request request) {
        for (Camera camera : store.cameras(store.role(request.param("rid")))) {
            if (camera.camera_id.equals(request.param("camera_id"))) {
                return camera;
            }
        }
        return null;
    }

    private Reply info(Request request, Camera camera) {
        if (camera == null) {
            return Reply.fail(400, MSG_NO_CAMERA);
        }
        if (!ToolsApi.isTime(request.param("action_fp"))) {
            return Reply.fail(400, MSG_BAD_PARAM);
        }
        if (!watchable(camera)) {
            return Reply.fail(400, MSG_CLOSED);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("rtmp", camera.rtmp);
        bean.put("hls", camera.hls);
        bean.put("camera_status", camera.camera_status);
        return Reply.ok("获取成功", bean);
    }

    private static boolean watchable(Camera camera) {
        return "1".equals(camera.camera_status) && camera.openAt(LocalTime.now());
    }

    private Reply groups(Request request, boolean current) {
        if (store.cameras(store.role(request.param("rid"))).isEmpty()) {
            return Reply.ok("暂无摄像头", new ArrayList<>());
        }
        return Reply.ok("获取成功", groupList(request, current));
    }

    private List<Map<String, Object>> groupList(Request request, boolean current) {
        List<Map<String, Object>> classCameras = new ArrayList<>();
        List<Map<String, Object>> areaCameras = new ArrayList<>();
        for (Camera camera : store.cameras(store.role(request.param("rid")))) {
            SchoolClass schoolClass = store.schoolClass(camera.cls_id);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("camera_id", camera.camera_id);
            bean.put("camera_name", camera.camera_name);
            bean.put("cls_name", schoolClass == null ? "" : schoolClass.cls_name);
            bean.put("cls_show_name", schoolClass == null ? "" : schoolClass.cls_show_name);
            bean.put("camera_type", camera.camera_type);
            if (current) {
                bean.put("camera_status", camera.camera_status);
                bean.put("camera_status_now", camera.openAt(LocalTime.now()) ? "1" : "0");
            } else {
                bean.put("camera_status", watchable(camera) ? "1" : "0");
            }
            (schoolClass == null ? areaCameras : classCameras).add(bean);
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        groups.add(group("班级", classCameras));
        groups.add(group("公共区域", areaCameras));
        return groups;
    }

    private static Map<String, Object> group(String name, List<Map<String, Object>> cameras) {
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("camera_group_name", name);
        group.put("camera_group_num", cameras.size());
        group.put("camera_group_list", cameras);
        return group;
    }
}
