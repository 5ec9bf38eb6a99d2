/*
 * Abstracts fetching the article list, so the network implementation and ParentLearnManager are
 * interchangeable.
 */
package com.pingan.project.libparentschool.list;

import com.pingan.project.lib_comm.base.BaseRepository;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public interface ParentLearnRepository extends BaseRepository {
  void getDataList(String path , LinkedHashMap<String, String> map, NetCallBack netCallBack);
}
