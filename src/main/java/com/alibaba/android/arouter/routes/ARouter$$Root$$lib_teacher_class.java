/*
 * Maps group name "tc" to ARouter$$Group$$tc, deferring its six activity routes until that class's
 * loadInto is called.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$lib_teacher_class implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("tc", ARouter$$Group$$tc.class);
  }
}
