/*
 * Maps group name "ps" to ARouter$$Group$$ps, so that group's routes can be loaded later by
 * instantiating the class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$lib_parent_school implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("ps", ARouter$$Group$$ps.class);
  }
}
