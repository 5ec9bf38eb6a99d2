/*
 * Stands in for the school's API server, which can't be had; written for this project.
 * The older version's contacts (its chat goes through the Easemob stand-in in the app).
 */
package com.pingan.project.server;

import com.pingan.project.server.CampusServer.Reply;
import com.pingan.project.server.CampusServer.Request;
import com.pingan.project.server.CampusStore.Pupil;
import com.pingan.project.server.CampusStore.Role;
import com.pingan.project.server.CampusStore.School;
import com.pingan.project.server.CampusStore.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Com/get_contact_list {pajx_uuid, pajx_user_type} (the session's user_fp and role rid) -> the
 * ContactBeans of the other people with a role at the role's school, one per person.
 */
public class ChatApi {

    private final CampusStore store;

    ChatApi(CampusStore store) {
        this.store = store;
    }

    Reply contactList(Request request) {
        User user = store.userBySession(request.param("user_fp"));
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        Role role = store.role(request.param("rid"));
        if (role == null || !role.uid.equals(user.uid)) {
            return Reply.fail(400, "角色不存在，请重新选择角色");
        }
        if (!request.param("pajx_uuid").equals(user.pajx_uuid) || !request.param("pajx_user_type").equals(role.pajx_user_type)) {
            return Reply.fail(400, "用户信息不匹配");
        }
        School school = store.schoolOf(role);
        Map<String, Map<String, Object>> contacts = new LinkedHashMap<>();
        for (Role other : school == null ? new ArrayList<Role>() : store.rolesOfSchool(school.scl_id)) {
            User person = store.userByUid(other.uid);
            if (person.uid.equals(user.uid) || contacts.containsKey(person.uid)) {
                continue;
            }
            Pupil pupil = store.pupilOf(other);
            Map<String, Object> contact = new LinkedHashMap<>();
            contact.put("uid", person.uid);
            contact.put("mobile", person.mobile);
            contact.put("nick_name", person.nick_name);
            contact.put("avatar_url", person.avatar_url);
            contact.put("pajx_uuid", person.pajx_uuid);
            contact.put("pajx_user_type", other.pajx_user_type);
            contact.put("pajx_nick_name", pupil != null ? pupil.stu_name : other.role_name);
            contacts.put(person.uid, contact);
        }
        List<Map<String, Object>> list = new ArrayList<>(contacts.values());
        return Reply.ok(list.isEmpty() ? "暂无联系人" : "获取成功", list);
    }
}
