/*
 * Adds the four homework activity routes of group "hw" to the supplied map. Each route is a
 * RouteMeta of activity type with a lower-cased path, no parameter types, priority -1 and extra
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pingan.project.lib_homework.homework.comment.HomeworkCommentActivity;
import com.pingan.project.lib_homework.homework.detail.HomeworkDetailActivity;
import com.pingan.project.lib_homework.homework.list.HomeworkActivity;
import com.pingan.project.lib_homework.homework.photoscan.GalleryActivity;

import java.util.Map;

public class ARouter$$Group$$hw implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/hw/HomeworkActivity", RouteMeta.build(RouteType.ACTIVITY, HomeworkActivity.class, "/hw/homeworkactivity", "hw", null, -1, Integer.MIN_VALUE));
    // The key does not follow the class name, so renaming the class leaves the route unchanged;
    // the stored path is "/hw/homeworkcomment".
    atlas.put("/hw/HomeworkComment", RouteMeta.build(RouteType.ACTIVITY, HomeworkCommentActivity.class, "/hw/homeworkcomment", "hw", null, -1, Integer.MIN_VALUE));
    atlas.put("/hw/HomeworkDetail", RouteMeta.build(RouteType.ACTIVITY, HomeworkDetailActivity.class, "/hw/homeworkdetail", "hw", null, -1, Integer.MIN_VALUE));
    atlas.put("/hw/HomeworkGallery", RouteMeta.build(RouteType.ACTIVITY, GalleryActivity.class, "/hw/homeworkgallery", "hw", null, -1, Integer.MIN_VALUE));
  }
}
