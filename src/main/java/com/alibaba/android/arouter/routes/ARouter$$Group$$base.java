/*
 * Registers three activities under the "base" group by putting one ACTIVITY RouteMeta per path
 * into the atlas map that the router hands to loadInto. Each map key keeps its mixed case, and the
 * path stored inside the RouteMeta is the same string in lower case.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pingan.project.lib_comm.base.AgentWebActivity;
import com.pingan.project.lib_comm.base.WebActivity;
import com.pingan.project.lib_comm.base.X5WebActivity;

import java.util.Map;

/**
 * Route table for group "base", which ARouter$$Root$$lib_comm names: the three web screens that
 * BaseAct.skip2WebView and BaseFragment open by the CORE_TYPE setting.
 */
public class ARouter$$Group$$base implements IRouteGroup {
  /**
   * Uses put, so a key already in atlas is replaced rather than added twice.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The trailing arguments are the same for every entry here: null declares no typed parameters,
    // -1 is the priority and Integer.MIN_VALUE fills the extra field.
    atlas.put("/base/AgentWebActivity", RouteMeta.build(RouteType.ACTIVITY, AgentWebActivity.class, "/base/agentwebactivity", "base", null, -1, Integer.MIN_VALUE));
    atlas.put("/base/WebActivity", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/base/webactivity", "base", null, -1, Integer.MIN_VALUE));
    atlas.put("/base/X5WebActivity", RouteMeta.build(RouteType.ACTIVITY, X5WebActivity.class, "/base/x5webactivity", "base", null, -1, Integer.MIN_VALUE));
  }
}
