/*
 * Fulfils list requests by passing the path, parameters and callback unchanged to the shared
 * HttpUtil singleton.
 */
package com.pingan.project.libparentschool.list;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class ParentLearnRepositoryImpl implements ParentLearnRepository {


    @Override
    public  void getDataList(String path , LinkedHashMap<String, String> map, NetCallBack netCallBack){
        // Every callback, from loading to success or failure, comes from HttpUtil.
        HttpUtil.getInstance().getRemoteData(path, map, netCallBack);
    }

}
