/*
 * Registers the five activity routes of the "answer" group into a map supplied by the caller,
 * keyed by route string. Each value is a RouteMeta that carries the activity class, the key in
 * lower case, the group name, a null parameter-type map, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pingan.project.lib_answer_online.AnswerAct;
import com.pingan.project.lib_answer_online.answer.QuickQuestionActivity;
import com.pingan.project.lib_answer_online.detail.OnlineAnswerDetailActivity;
import com.pingan.project.lib_answer_online.invite.InviteActivity;
import com.pingan.project.lib_answer_online.mine.MyAnswerActivity;

import java.util.Map;

/**
 * Group name "answer" is both the first segment of every key and the group argument of every
 * entry.
 */
public class ARouter$$Group$$answer implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its mixed case while the stored path is lower-cased: key "/answer/AnswerAct"
    // stores path "/answer/answeract". Lookups by key need the exact casing, since String keys
    // compare case-sensitively.
    atlas.put("/answer/AnswerAct", RouteMeta.build(RouteType.ACTIVITY, AnswerAct.class, "/answer/answeract", "answer", null, -1, Integer.MIN_VALUE));
    atlas.put("/answer/MyAnswerActivity", RouteMeta.build(RouteType.ACTIVITY, MyAnswerActivity.class, "/answer/myansweractivity", "answer", null, -1, Integer.MIN_VALUE));
    atlas.put("/answer/QuickQuestionActivity", RouteMeta.build(RouteType.ACTIVITY, QuickQuestionActivity.class, "/answer/quickquestionactivity", "answer", null, -1, Integer.MIN_VALUE));
    // A key that is already lower case, as here, stores an identical path.
    atlas.put("/answer/detail", RouteMeta.build(RouteType.ACTIVITY, OnlineAnswerDetailActivity.class, "/answer/detail", "answer", null, -1, Integer.MIN_VALUE));
    atlas.put("/answer/invite", RouteMeta.build(RouteType.ACTIVITY, InviteActivity.class, "/answer/invite", "answer", null, -1, Integer.MIN_VALUE));
  }
}
