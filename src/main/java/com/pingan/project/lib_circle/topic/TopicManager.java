/*
 * Thin pass-through between a presenter and the TopicRepository supplied at construction. Each
 * method forwards its map and callback unchanged; addOrCancelFavort maps to the repository's
 * addOrCancelList.
 */
package com.pingan.project.lib_circle.topic;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class TopicManager {

    private TopicRepository repository;

    public TopicManager(TopicRepository repository) {
        this.repository = repository;
    }

    public void getTopicList(LinkedHashMap<String, String> map, NetCallBack callBack){
        repository.getTopicList(map,callBack);
    }
    public void addOrCancelFavort(LinkedHashMap<String, String> map, NetCallBack callBack){
        repository.addOrCancelList(map,callBack);
    }
    public void deleteComment(LinkedHashMap<String, String> map, NetCallBack callBack){
        repository.deleteComment(map,callBack);
    }

}
