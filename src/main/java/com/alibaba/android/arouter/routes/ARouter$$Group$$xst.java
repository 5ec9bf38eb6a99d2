/*
 * Adds the three activity routes of group "xst" to the supplied map, each as a RouteMeta with a
 * lower-cased path, the group name, no parameter types, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pingan.project.lib_xst.XstActivity;
import com.pingan.project.lib_xst.camera.CameraActivity;
import com.pingan.project.lib_xst.detail.CameraDetailActivity;

import java.util.Map;

public class ARouter$$Group$$xst implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/xst/CameraActivity", RouteMeta.build(RouteType.ACTIVITY, CameraActivity.class, "/xst/cameraactivity", "xst", null, -1, Integer.MIN_VALUE));
    // The key drops "Activity": CameraDetailActivity is reached through "/xst/CameraDetail".
    atlas.put("/xst/CameraDetail", RouteMeta.build(RouteType.ACTIVITY, CameraDetailActivity.class, "/xst/cameradetail", "xst", null, -1, Integer.MIN_VALUE));
    atlas.put("/xst/XstActivity", RouteMeta.build(RouteType.ACTIVITY, XstActivity.class, "/xst/xstactivity", "xst", null, -1, Integer.MIN_VALUE));
  }
}
