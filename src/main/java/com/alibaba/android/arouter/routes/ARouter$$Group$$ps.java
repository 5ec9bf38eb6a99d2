/*
 * Loads the six activity routes of group "ps" into the supplied map. Each entry pairs a key with a
 * RouteMeta holding the class, the lower-cased key as path, the group name, no parameter types,
 * priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pingan.project.libparentschool.MineShareAct;
import com.pingan.project.libparentschool.MineStoreAct;
import com.pingan.project.libparentschool.detail.ParentLearnAgentWebActivity;
import com.pingan.project.libparentschool.detail.ParentLearnDetailAct;
import com.pingan.project.libparentschool.detail.ParentLearnWebActivity;
import com.pingan.project.libparentschool.detail.ParentLearnX5WebActivity;

import java.util.Map;

/**
 * Loader for group "ps"; each key below starts with "/ps/" to match.
 */
public class ARouter$$Group$$ps implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/ps/MineShareAct", RouteMeta.build(RouteType.ACTIVITY, MineShareAct.class, "/ps/mineshareact", "ps", null, -1, Integer.MIN_VALUE));
    atlas.put("/ps/MineStoreAct", RouteMeta.build(RouteType.ACTIVITY, MineStoreAct.class, "/ps/minestoreact", "ps", null, -1, Integer.MIN_VALUE));
    // The three web-page activities get separate keys, so a caller chooses one by its route
    // string.
    atlas.put("/ps/ParentLearnAgentWebActivity", RouteMeta.build(RouteType.ACTIVITY, ParentLearnAgentWebActivity.class, "/ps/parentlearnagentwebactivity", "ps", null, -1, Integer.MIN_VALUE));
    atlas.put("/ps/ParentLearnWebActivity", RouteMeta.build(RouteType.ACTIVITY, ParentLearnWebActivity.class, "/ps/parentlearnwebactivity", "ps", null, -1, Integer.MIN_VALUE));
    atlas.put("/ps/ParentLearnX5WebActivity", RouteMeta.build(RouteType.ACTIVITY, ParentLearnX5WebActivity.class, "/ps/parentlearnx5webactivity", "ps", null, -1, Integer.MIN_VALUE));
    // Key "/ps/TextDetailActivity" opens ParentLearnDetailAct, so neither the route nor the stored
    // path "/ps/textdetailactivity" reflects the class name.
    atlas.put("/ps/TextDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ParentLearnDetailAct.class, "/ps/textdetailactivity", "ps", null, -1, Integer.MIN_VALUE));
  }
}
