/*
 * Collects route path strings as constants of an interface, so every field is implicitly public,
 * static and final. Any class that imports or implements the interface can read them. Each value
 * has the form "/group/Name", and the first path segment, not the constant's prefix, decides the
 * group. The Chinese comments mark feature areas, but constants listed together under one comment
 * can still sit in different path groups.
 */
package com.pingan.project.lib_comm;

public interface ARouterConstant {
    /**
     * Three paths for web pages: a plain one, an "Agent" one and an "X5" one. The same three-way
     * split repeats for the parent-learn detail pages further down.
     */
    String BASE_WEB = "/base/WebActivity";
    String BASE_WEB_AGENT = "/base/AgentWebActivity";
    String BASE_WEB_X5 = "/base/X5WebActivity";
    //登陆
    String LOGIN_LOGIN = "/login/LoginAct";
    String LOGIN_MESSAGE = "/login/LoginMessageActivity";
    String LOGIN_VERIFY = "/login/LoginVerifyActivity";
    String LOGIN_FORGET_PWD = "/login/ForgetPwdActivity";
    String LOGIN_SELECT_AREA = "/login/SelectAreaAct";

    /**
     * The main screen's path. Other "/main/..." constants share its group even when they are
     * listed under other feature comments, such as the school-circle block.
     */
    String MAIN_MAIN = "/main/main";
    // 次菜单
    String MAIN_TAB_FOUND = "/main/FoundTabAct";
    // 在线答疑
    String ONLINE_ANSWER_MY_ANSWER_LIST = "/answer/MyAnswerActivity";
    String ONLINE_ANSWER_Answer = "/answer/AnswerAct";
    /**
     * Some values, such as "/answer/detail" and "/answer/invite", end in a lower-case word rather
     * than a class-like name, so the last segment is not always a class name.
     */
    String ONLINE_ANSWER_DETAIL = "/answer/detail";
    String ONLINE_ANSWER_INVITE="/answer/invite";
    String ONLINE_ANSWER_quick_question="/answer/QuickQuestionActivity";
    // 我的
    String DISTRIBUTE_SCORE = "/personal/Distribute";
    String PERSONAL_EDIT_INFO = "/personal/EditInfo";
    String PERSONAL_SETTING = "/personal/Setting";
    String PERSONAL_SERVICE = "/personal/Service";
    // 爱线上
    String TC_SEARCH = "/tc/SearchAct";
    // 视频详情
    String TC_VIDEO = "/tc/TcVideoAct";
    // 我的付费
    String TC_PAY = "/tc/MyPayActivity";
    // 我的学习
    String TC_STUDY = "/tc/MyStudyActivity";
    // 我的兴趣
    String TC_STORE = "/tc/MyStoreActivity";
    // 系列课
    String TC_SERIES_DETAIL = "/tc/SeriesDetailActivity";
    // 家校圈
    String MAIN_INVITE = "/main/InviteAct";
    String MAIN_ROLE_LIST = "/main/RoleListActivity";
    String MAIN_INVITE_TYPE = "/main/InviteTypeActivity";
    String MAIN_BOARD = "/main/BoardListActivity";
    String MAIN_CLASS_STUDENT = "/main/StudentActivity";
    String MAIN_FAMILY_PHONE = "/main/FamilyPhoneActivity";
    String MAIN_MODIFY_PHONE = "/main/ModifyFamilyActivity";
    String MAIN_STUDENT_LEAVE = "/main/StudentLeaveActivity";
    String MAIN_LEAVE_STUDENT = "/main/LeaveStudentActivity";
    String MAIN_LEAVE_APPLY = "/main/LeaveApplyActivity";
    String MAIN_LEAVE_APPROVAL = "/main/LeaveApprovalActivity";
    String MAIN_MORE = "/main/MoreAct";
    String MAIN_BUS_LOCATION = "/main/AttMapActivity";
    /**
     * This and a few others, such as ONLINE_ANSWER_INVITE, are written without spaces around "=";
     * the value format is the same.
     */
    String MAIN_NOTICE="/main/notice";

    // 其它
    String PARENT_LEARN_DETAIL = "/ps/ParentLearnWebActivity";
    String PARENT_LEARN_DETAIL_AGENT = "/ps/ParentLearnAgentWebActivity";
    String PARENT_LEARN_DETAIL_X5 = "/ps/ParentLearnX5WebActivity";
    String HOMEWORK_LIST = "/hw/HomeworkActivity";
    String HOMEWORK_COMMENT = "/hw/HomeworkComment";
    String HOMEWORK_DETAIL = "/hw/HomeworkDetail";
    String HOMEWORK_STATUS = "/hw/HomeworkStatus";
    String GALLERY = "/hw/HomeworkGallery";
    String PERSONAL_ABOUT = "/personal/About";
    String PERSONAL_SCORE = "/personal/Score";
    String PERSONAL_RECORDER = "/personal/Recorder";
    String PERSONAL_MESSAGE = "/personal/Message";
    String PERSONAL_FEEDBACK = "/personal/Feedback";
    // 小动态
    String CIRCLE_PERSON_HOME = "/circle/Person";
    String CIRCLE_DETAIL = "/circle/Detail";
    String CIRCLE_EDIT = "/circle/Edit";
    String CIRCLE_FOLLOW_LIST = "/circle/Attention";
    String CIRCLE_PRAISE = "/circle/Praise";
    String CIRCLE_RESPONSE = "/circle/Response";
    String TOPIC_LIST = "/circle/Topic";
    /**
     * The "/ps" constants are split between this block and PARENT_LEARN_DETAIL above, because
     * grouping follows the path prefix rather than position in this interface.
     */
    String PARENT_SCHOOL_MINE_STORE = "/ps/MineStoreAct";
    String PARENT_SCHOOL_MINE_SHARE = "/ps/MineShareAct";
    String PARENT_SCHOOL_TEXT_DETAIL = "/ps/TextDetailActivity";
    String MAIN_CONSUMER_DETAIL = "/main/ConsumerDetailAct";
    String MAIN_MONTH_BILL = "/main/MonthBillAct";
    String MAIN_TAB_SMALL_WEB_SITE = "/main/SmallWebSiteAct";
    String MAIN_CARD_WEB = "/main/CardWebActivity";
    String MAIN_SCORE_LIST = "/main/ScoreListActivity";
    String MAIN_SCORE_DETAIL = "/main/ScoreReportActivity";
    String MAIN_SCHOOL_BUS = "/main/SchoolBusActivity";
    String MAIN_CHECK_ATTENDANCE = "/main/CheckAttendance";
    String XST_LIST = "/xst/XstActivity";
    /**
     * MAIN_CAMERA points into the "/xst" group next to XST_LIST and XST_DETAIL, not into "/main".
     */
    String MAIN_CAMERA = "/xst/CameraActivity";
    String XST_DETAIL = "/xst/CameraDetail";
    String MAIN_STUDENT_CARD = "/main/ElectronicCardActivity";
    String MAIN_GUIDE = "/main/GuideActivity";

}
