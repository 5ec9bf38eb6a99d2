/*
 * Source of an account's role list, which reports back through a NetCallBack.
 */
package com.pingan.project.pingan.role;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public interface RoleListRepository {
    void getRoleList(LinkedHashMap<String, String> map, NetCallBack back);
}
