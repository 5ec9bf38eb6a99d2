/*
 * Fetches the role list by sending the given parameters to Auth/get_user_pajx_info_list through
 * the shared HttpUtil instance.
 */
package com.pingan.project.pingan.role;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class RoleListRepositoryImpl implements RoleListRepository {

    @Override
    public void getRoleList(LinkedHashMap<String, String> map, NetCallBack back) {
        HttpUtil.getInstance().getRemoteData("Auth/get_user_pajx_info_list", map, back);
    }
}
