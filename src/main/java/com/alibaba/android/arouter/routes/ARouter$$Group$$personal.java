/*
 * Registers the nine activity routes of group "personal" into the supplied map. Every entry uses a
 * short capitalised key whose lower-cased form becomes the stored path, plus the group name, a
 * null parameter-type map, priority -1 and extra Integer.MIN_VALUE. The keys name screens rather
 * than classes, so class names and route strings can change independently.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pingan.project.lib_personal.about.AboutActivity;
import com.pingan.project.lib_personal.editinfo.EditInfoActivity;
import com.pingan.project.lib_personal.feedback.FeedBackActivity;
import com.pingan.project.lib_personal.message.PersonalMessageActivity;
import com.pingan.project.lib_personal.recorder.RecorderActivity;
import com.pingan.project.lib_personal.score.PersonalScoreActivity;
import com.pingan.project.lib_personal.score.distribute.ScoreDistributeActivity;
import com.pingan.project.lib_personal.service.PersonalServiceActivity;
import com.pingan.project.lib_personal.setting.SettingActivity;

import java.util.Map;

/**
 * Group loader for "personal"; the group string passed to each RouteMeta must match this name, or
 * entries land under a different group.
 */
public class ARouter$$Group$$personal implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Example: key "/personal/About" maps to AboutActivity with stored path "/personal/about".
    atlas.put("/personal/About", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/personal/about", "personal", null, -1, Integer.MIN_VALUE));
    // "Distribute" opens ScoreDistributeActivity, a class in the score package, although the key
    // omits "Score".
    atlas.put("/personal/Distribute", RouteMeta.build(RouteType.ACTIVITY, ScoreDistributeActivity.class, "/personal/distribute", "personal", null, -1, Integer.MIN_VALUE));
    atlas.put("/personal/EditInfo", RouteMeta.build(RouteType.ACTIVITY, EditInfoActivity.class, "/personal/editinfo", "personal", null, -1, Integer.MIN_VALUE));
    atlas.put("/personal/Feedback", RouteMeta.build(RouteType.ACTIVITY, FeedBackActivity.class, "/personal/feedback", "personal", null, -1, Integer.MIN_VALUE));
    atlas.put("/personal/Message", RouteMeta.build(RouteType.ACTIVITY, PersonalMessageActivity.class, "/personal/message", "personal", null, -1, Integer.MIN_VALUE));
    atlas.put("/personal/Recorder", RouteMeta.build(RouteType.ACTIVITY, RecorderActivity.class, "/personal/recorder", "personal", null, -1, Integer.MIN_VALUE));
    // "/personal/Score" and "/personal/Distribute" lead to two different classes in the score
    // package.
    atlas.put("/personal/Score", RouteMeta.build(RouteType.ACTIVITY, PersonalScoreActivity.class, "/personal/score", "personal", null, -1, Integer.MIN_VALUE));
    atlas.put("/personal/Service", RouteMeta.build(RouteType.ACTIVITY, PersonalServiceActivity.class, "/personal/service", "personal", null, -1, Integer.MIN_VALUE));
    atlas.put("/personal/Setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/personal/setting", "personal", null, -1, Integer.MIN_VALUE));
  }
}
