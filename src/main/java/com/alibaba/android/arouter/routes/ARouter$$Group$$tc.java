/*
 * Adds the six activity routes of group "tc" to the supplied map. Each key maps to a RouteMeta
 * with the activity class, the key lower-cased as path, the group name, a null parameter-type map,
 * priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pingan.project.lib_teacher_class.detail.SeriesDetailActivity;
import com.pingan.project.lib_teacher_class.mypay.MyPayActivity;
import com.pingan.project.lib_teacher_class.mystore.MyStoreActivity;
import com.pingan.project.lib_teacher_class.mystudy.MyStudyActivity;
import com.pingan.project.lib_teacher_class.search.SearchAct;
import com.pingan.project.lib_teacher_class.video.TcVideoAct;

import java.util.Map;

/**
 * Loader for group "tc"; the group argument and the first key segment agree for all six entries.
 */
public class ARouter$$Group$$tc implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The stored path lowers the key: "/tc/MyPayActivity" becomes "/tc/mypayactivity".
    atlas.put("/tc/MyPayActivity", RouteMeta.build(RouteType.ACTIVITY, MyPayActivity.class, "/tc/mypayactivity", "tc", null, -1, Integer.MIN_VALUE));
    atlas.put("/tc/MyStoreActivity", RouteMeta.build(RouteType.ACTIVITY, MyStoreActivity.class, "/tc/mystoreactivity", "tc", null, -1, Integer.MIN_VALUE));
    atlas.put("/tc/MyStudyActivity", RouteMeta.build(RouteType.ACTIVITY, MyStudyActivity.class, "/tc/mystudyactivity", "tc", null, -1, Integer.MIN_VALUE));
    atlas.put("/tc/SearchAct", RouteMeta.build(RouteType.ACTIVITY, SearchAct.class, "/tc/searchact", "tc", null, -1, Integer.MIN_VALUE));
    atlas.put("/tc/SeriesDetailActivity", RouteMeta.build(RouteType.ACTIVITY, SeriesDetailActivity.class, "/tc/seriesdetailactivity", "tc", null, -1, Integer.MIN_VALUE));
    // The key keeps "Tc" capitalised while the stored path reads "/tc/tcvideoact".
    atlas.put("/tc/TcVideoAct", RouteMeta.build(RouteType.ACTIVITY, TcVideoAct.class, "/tc/tcvideoact", "tc", null, -1, Integer.MIN_VALUE));
  }
}
