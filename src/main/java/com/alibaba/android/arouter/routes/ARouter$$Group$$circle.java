/*
 * Maps seven circle paths to their activities by putting one ACTIVITY RouteMeta per path into the
 * atlas passed to loadInto. Key suffixes do not always follow the class names. Attention opens
 * MyAttentionActivity, Person opens MyCircleActivity and Response opens MyCommentActivity, so a
 * caller has to use the key spelling, not the class name. Each RouteMeta carries the key
 * lower-cased, with group "circle".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pingan.project.lib_circle.attention.MyAttentionActivity;
import com.pingan.project.lib_circle.comment.MyCommentActivity;
import com.pingan.project.lib_circle.detail.CircleDetailActivity;
import com.pingan.project.lib_circle.edit.CircleEditActivity;
import com.pingan.project.lib_circle.mycircle.MyCircleActivity;
import com.pingan.project.lib_circle.praise.PraiseActivity;
import com.pingan.project.lib_circle.topic.TopicActivity;

import java.util.Map;

/**
 * Route table for group "circle", the paths lib_circle opens. Every entry keeps its group argument
 * equal to the first path segment.
 */
public class ARouter$$Group$$circle implements IRouteGroup {
  /**
   * Seven puts with distinct keys, so atlas gains seven entries unless one of these keys was
   * already there, in which case its value is replaced.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/circle/Attention", RouteMeta.build(RouteType.ACTIVITY, MyAttentionActivity.class, "/circle/attention", "circle", null, -1, Integer.MIN_VALUE));
    atlas.put("/circle/Detail", RouteMeta.build(RouteType.ACTIVITY, CircleDetailActivity.class, "/circle/detail", "circle", null, -1, Integer.MIN_VALUE));
    atlas.put("/circle/Edit", RouteMeta.build(RouteType.ACTIVITY, CircleEditActivity.class, "/circle/edit", "circle", null, -1, Integer.MIN_VALUE));
    // The person page is reached with "/circle/Person"; no key here is spelled after
    // MyCircleActivity.
    atlas.put("/circle/Person", RouteMeta.build(RouteType.ACTIVITY, MyCircleActivity.class, "/circle/person", "circle", null, -1, Integer.MIN_VALUE));
    atlas.put("/circle/Praise", RouteMeta.build(RouteType.ACTIVITY, PraiseActivity.class, "/circle/praise", "circle", null, -1, Integer.MIN_VALUE));
    // "Response" is the only key that leads to MyCommentActivity.
    atlas.put("/circle/Response", RouteMeta.build(RouteType.ACTIVITY, MyCommentActivity.class, "/circle/response", "circle", null, -1, Integer.MIN_VALUE));
    atlas.put("/circle/Topic", RouteMeta.build(RouteType.ACTIVITY, TopicActivity.class, "/circle/topic", "circle", null, -1, Integer.MIN_VALUE));
  }
}
