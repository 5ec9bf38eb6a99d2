/*
 * Forwards each role list request, with its map and callback unchanged, to the repository it
 * wraps.
 */
package com.pingan.project.pingan.role;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class RoleListManager implements RoleListRepository {

    private RoleListRepository repository;

    public RoleListManager(RoleListRepository repository) {
        this.repository = repository;
    }

    @Override
    public void getRoleList(LinkedHashMap<String, String> map, NetCallBack back) {
        repository.getRoleList(map, back);
    }

}
