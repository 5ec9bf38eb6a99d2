/*
 * Thin layer over a CircleEditRepository supplied at construction. Each of its three calls passes
 * the parameter map and callback straight to the matching repository method. The repository passed
 * in decides where requests go and how the callback is invoked.
 */
package com.pingan.project.lib_circle.edit;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class CircleEditManager {
    private CircleEditRepository repository;

    public CircleEditManager(CircleEditRepository repository) {
        this.repository = repository;
    }

    public void getTagList(LinkedHashMap<String, String> map, NetCallBack back) {
        repository.getTagList(map, back);
    }

    public void publish(LinkedHashMap<String, String> map, NetCallBack back) {
        repository.publish(map, back);
    }

    public void getQiNiuToken(LinkedHashMap<String, String> map, NetCallBack back) {
        repository.getQiNiuToken(map, back);
    }
}
