/*
 * Fills a route map with the twenty-six activity routes of group "main". Each key points to a
 * RouteMeta built from the activity class, the key lower-cased, the group name, a null
 * parameter-type map, priority -1 and extra Integer.MIN_VALUE. The puts are independent and run in
 * sorted key order, where upper case sorts before lower case, so their order has no effect on
 * lookups. If the same key were written into the same map elsewhere, whichever put ran last would
 * win.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pingan.project.pingan.MainActivity;
import com.pingan.project.pingan.MoreAct;
import com.pingan.project.pingan.SmallWebSiteAct;
import com.pingan.project.pingan.TabFoundAct;
import com.pingan.project.pingan.attendance.CheckAttendanceActivity;
import com.pingan.project.pingan.board.BoardListActivity;
import com.pingan.project.pingan.consumption.ConsumerDetailAct;
import com.pingan.project.pingan.consumption.monthbill.MonthBillActivity;
import com.pingan.project.pingan.electronic.CardWebActivity;
import com.pingan.project.pingan.electronic.ElectronicCardActivity;
import com.pingan.project.pingan.electronic.ModifyFamilyActivity;
import com.pingan.project.pingan.electronic.SecondWebActivity;
import com.pingan.project.pingan.familyphone.FamilyPhoneActivity;
import com.pingan.project.pingan.guide.GuideActivity;
import com.pingan.project.pingan.invite.InviteAct;
import com.pingan.project.pingan.invite.InviteTypeActivity;
import com.pingan.project.pingan.leave.StudentLeaveActivity;
import com.pingan.project.pingan.leave.apply.LeaveApplyActivity;
import com.pingan.project.pingan.leave.record.LeaveStudentActivity;
import com.pingan.project.pingan.main.notice.NoticeActivity;
import com.pingan.project.pingan.role.RoleListActivity;
import com.pingan.project.pingan.schoolbus.SchoolBusActivity;
import com.pingan.project.pingan.schoolbus.map.AttMapActivity;
import com.pingan.project.pingan.score.ScoreListActivity;
import com.pingan.project.pingan.score.detail.ScoreDetailActivity;
import com.pingan.project.pingan.score.detail.ScoreReportActivity;

import java.util.Map;

/**
 * Group loader whose name "main" matches the first segment of every key and the group argument of
 * every entry below.
 */
public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key's casing is kept while the path argument is lowered: "/main/AttMapActivity" stores
    // "/main/attmapactivity", so code that reads the path sees a different string from the map
    // key.
    atlas.put("/main/AttMapActivity", RouteMeta.build(RouteType.ACTIVITY, AttMapActivity.class, "/main/attmapactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/BoardListActivity", RouteMeta.build(RouteType.ACTIVITY, BoardListActivity.class, "/main/boardlistactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/CardWebActivity", RouteMeta.build(RouteType.ACTIVITY, CardWebActivity.class, "/main/cardwebactivity", "main", null, -1, Integer.MIN_VALUE));
    // The route string is shorter than the class name, CheckAttendanceActivity; callers must use
    // "/main/CheckAttendance" exactly.
    atlas.put("/main/CheckAttendance", RouteMeta.build(RouteType.ACTIVITY, CheckAttendanceActivity.class, "/main/checkattendance", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/ConsumerDetailAct", RouteMeta.build(RouteType.ACTIVITY, ConsumerDetailAct.class, "/main/consumerdetailact", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/ElectronicCardActivity", RouteMeta.build(RouteType.ACTIVITY, ElectronicCardActivity.class, "/main/electroniccardactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/FamilyPhoneActivity", RouteMeta.build(RouteType.ACTIVITY, FamilyPhoneActivity.class, "/main/familyphoneactivity", "main", null, -1, Integer.MIN_VALUE));
    // The key reverses the words of the class name: "/main/FoundTabAct" opens TabFoundAct, so
    // searching for the class name will not find the route.
    atlas.put("/main/FoundTabAct", RouteMeta.build(RouteType.ACTIVITY, TabFoundAct.class, "/main/foundtabact", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/GuideActivity", RouteMeta.build(RouteType.ACTIVITY, GuideActivity.class, "/main/guideactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/InviteAct", RouteMeta.build(RouteType.ACTIVITY, InviteAct.class, "/main/inviteact", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/InviteTypeActivity", RouteMeta.build(RouteType.ACTIVITY, InviteTypeActivity.class, "/main/invitetypeactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/LeaveApplyActivity", RouteMeta.build(RouteType.ACTIVITY, LeaveApplyActivity.class, "/main/leaveapplyactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/LeaveStudentActivity", RouteMeta.build(RouteType.ACTIVITY, LeaveStudentActivity.class, "/main/leavestudentactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/ModifyFamilyActivity", RouteMeta.build(RouteType.ACTIVITY, ModifyFamilyActivity.class, "/main/modifyfamilyactivity", "main", null, -1, Integer.MIN_VALUE));
    // The key ends in "Act" while the class is MonthBillActivity; the stored path is
    // "/main/monthbillact".
    atlas.put("/main/MonthBillAct", RouteMeta.build(RouteType.ACTIVITY, MonthBillActivity.class, "/main/monthbillact", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/MoreAct", RouteMeta.build(RouteType.ACTIVITY, MoreAct.class, "/main/moreact", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/RoleListActivity", RouteMeta.build(RouteType.ACTIVITY, RoleListActivity.class, "/main/rolelistactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/SchoolBusActivity", RouteMeta.build(RouteType.ACTIVITY, SchoolBusActivity.class, "/main/schoolbusactivity", "main", null, -1, Integer.MIN_VALUE));
    // ScoreDetailActivity and ScoreReportActivity come from the same package but are separate
    // keys, each opening its own class.
    atlas.put("/main/ScoreDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ScoreDetailActivity.class, "/main/scoredetailactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/ScoreListActivity", RouteMeta.build(RouteType.ACTIVITY, ScoreListActivity.class, "/main/scorelistactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/ScoreReportActivity", RouteMeta.build(RouteType.ACTIVITY, ScoreReportActivity.class, "/main/scorereportactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/SecondWebActivity", RouteMeta.build(RouteType.ACTIVITY, SecondWebActivity.class, "/main/secondwebactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/SmallWebSiteAct", RouteMeta.build(RouteType.ACTIVITY, SmallWebSiteAct.class, "/main/smallwebsiteact", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/StudentLeaveActivity", RouteMeta.build(RouteType.ACTIVITY, StudentLeaveActivity.class, "/main/studentleaveactivity", "main", null, -1, Integer.MIN_VALUE));
    // A fully lower-case key stores an identical path; this entry targets MainActivity.
    atlas.put("/main/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/main", "main", null, -1, Integer.MIN_VALUE));
    // Like "/main/main", this key and its path are the same string, "/main/notice".
    atlas.put("/main/notice", RouteMeta.build(RouteType.ACTIVITY, NoticeActivity.class, "/main/notice", "main", null, -1, Integer.MIN_VALUE));
  }
}
