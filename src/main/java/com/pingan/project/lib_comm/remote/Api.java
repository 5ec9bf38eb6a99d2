/*
 * Names the server endpoints as string constants. Most are relative paths of the form
 * Controller/action, which are resolved against NET_BASE, the base URL HttpUtil gives Retrofit.
 * HTML_BASE and NET_BASE are the only absolute bases. Both are built from the campus.server system
 * property, with a built-in default host. Interface fields are implicitly public static final, so
 * callers refer to them as Api.NAME.
 */
package com.pingan.project.lib_comm.remote;

/**
 * desc 接口地址类
 */

public interface Api {

    /**
     * Endpoint paths carry no leading slash; "/Auth/login" would resolve against the host root and
     * drop the "/app_api_v4/index.php/V4/" prefix.
     */
    String LOGIN_MESSAGE = "Auth/login_sms";
    String LOGIN = "Auth/login";
    String TOPIC_LIST = "Weibo/get_tag_weibo_list"; // 话题内容
    String TOP_LIST = "Weibo/get_recd_tag_list"; // 获取话题
    String CIRCLE_LIST = "Weibo/get_weibo_list"; // 获取列表
    String CIRCLE_RESPONSE = "Weibo/get_about_comment_list";
    String GET_PERSON_CIRCLE = "Weibo/get_someone_weibo_list";
    String CHECK_LOGIN = "Auth/check_login";
    String REPORT = "Report/report";
    String REPORT_TYPE = "Report/get_report_type_list";
    /**
     * campus.server is read once, when Api's fields are initialized, so setting the property
     * afterwards has no effect on either base.
     */
    String HTML_BASE = System.getProperty("campus.server", "https://app.campus-service.example") + "/app_api_v4/index.php/";
    /**
     * The trailing "/" is required: Retrofit rejects a base URL without one, and with it
     * "Auth/login" resolves to the base followed by "Auth/login", keeping the V4 segment.
     * HTML_BASE stops before "V4/", so paths resolved against it skip that segment.
     */
    String NET_BASE = System.getProperty("campus.server", "https://app.campus-service.example") + "/app_api_v4/index.php/V4/";
    String GET_VERSION = "Com/get_app_version"; //获取版本
    String GET_STU_SCORE_LIST = "Exam/get_stu_report_card"; // 获取报告单
    String GET_EXAM_LIST = "Exam/get_exam_list"; // 获取学生下所有的考试场次
    String HOT_LIKE = "Activity/support_act"; // 热点点赞
    String HOT_SHARE = "Activity/share_act"; // 热点分享
    String GET_HOT_COMMENT_LIST = "Activity/get_comment_list"; // 获取热点评论列表
    String HOT_SAVE_COMMENT = "Activity/save_comment"; // 热点评论
    String HOT_DEL_COMMENT = "Activity/del_comment"; // 热点评论删除
    String GET_COMMENT_LIST = "Homework/get_homework_comment_list"; // 获取作业评论列表
    String SAVE_COMMENT = "Homework/save_comment"; // 作业评论保存
    String DELETE_COMMENT = "Homework/del_comment";// 作业评论删除
    String CONFIRM_HOMEWORK = "Homework/save_looked"; // 查阅作业
    String GET_HOMEWORK_LIST = "Homework/get_homework_list"; // 获取作业列表
    String GET_HOMEWORK_DETAIL = "Homework/get_homework_detail";
    String CHECK_BIZ = "Pajx/check_user_biz";
    String CLASS_LEAVE_LIST = "StuLeave/getLeaveList"; // 获取请假列表
    String ADD_STUDENT_LEAVE = "StuLeave/addLeaveInfo"; // 添加学生请假
    /**
     * Unlike its neighbours this path has four segments in lower case, but it is still relative
     * and resolves under NET_BASE like the rest.
     */
    String LEAVE_TYPE = "sys/dic/child/leaveType"; // 假期类型
    String LEAVE_INFO = "StuLeave/getLeaveDetail";//假条详情信息
    String LEAVE_HEAD_TEACHER = "StuLeave/getClassTeacherInfo"; // 班主任
    String LEAVE_APPROVE_AGREE = "StuLeave/leavePassed";
    String LEAVE_APPROVE_COUNT = "StuLeave/getAuditCount";
    String LEAVE_APPROVE_REJECT = "StuLeave/leaveFailed";
    String LEAVE_BACK_TIME = "StuLeave/addBackTime";
    String LEAVE_CANCEL = "StuLeave/leaveCanceled";
    String GET_MY_FOLLOW_LIST = "Weibo/get_my_follow_list";
    String SEARCH_MY_FOLLOW_LIST = "Weibo/search_my_follow_list";
    String ADD_COMMENT = "Weibo/save_comment"; // 保存评论
    String GET_CIRCLE_COMMENT_LIST = "Weibo/get_comment_list";
    String DELETE_CIRCLE_ITEM = "Weibo/del_weibo"; // 删除item
    String DELETE_CIRCLE_COMMENT = "Weibo/del_comment"; //删除评论
    String ADD_OR_CANCEL_PRAISE = "Weibo/support_weibo"; // 点赞
    String PRAISE_LIST = "Weibo/get_my_support_weibo_list";//点赞列表
    String FOLLOW_USER = "Com/follow_user";
    String CHECK_CODE = "Auth/check_auth_code"; // 验证校验码
    String CHECK_PHONE = "Auth/reg_check_mobile"; // 验证手机号
    String CHECK_REG_STATUS = "Auth/check_mobile_reg_state";
    String REG = "Auth/reg_finish"; // 注册
    String GET_USER_INFO_LIST = "Auth/get_user_pajx_info_list";
    String SEND_CODE = "Auth/sendSms"; // 发送验证码
    String SAVE_NEW_PWD = "Auth/save_new_password"; // 修改密码
    String GET_CAMERA_LIST = "Camera/get_camera_list";
    String GET_CAMERA_DETAIL = "Camera/get_camera_info";
    String RECORD_CAMERA_END_TIME = "Camera/set_look_duration";
    String CAMERA_LOAD_LIST = "CameraNew/getCameraList"; // 请求学生摄像头
    String CAMERA_LOAD_INFO = "CameraNew/getCameraInfo"; // 请求摄像头详细信息
    String GET_FAQ_LIST = "Faq/get_faq_list"; // 常用功能列表
    String GET_SCORE_LIST = "Com/get_user_credit_log_list";//积分流水
    String PULL_SCORE = "Com/pull_integral";
    String DISTRIBUTE_SCORE = "Com/distribute_integral"; // 积分派发
    String GET_SCORE_ACCOUNT_LIST = "Com/distribute_integral_account_list"; // 人员列表
    /**
     * GET_QINIU_TOKEN is an ordinary form-POST endpoint; the upload itself goes through the
     * UploadManager from HttpUtil.newUploadManager, not through these paths.
     */
    String GET_QINIU_TOKEN = "Com/get_qiniu_uploadToken"; // 发布的空间token

    String PUBLISH_CIRCLE = "Weibo/save_weibo_content"; // 增加微博内容
    String GET_RSA_KEY = "Com/get_rsa_pubkey";
    String PERSONAL_FEEDBACK = "Com/save_feedback"; // 意见反馈
    String UPDATE_FACE_PHOTO = "Pajx/face_pic_upload"; // 人脸照片
    String ATT_PHOTO = "Pajx/get_att_pic"; // 抓拍图
    String GET_AREA_LIST = "Auth/get_area_list";//获取地区列表
    String GET_DETAIL = "Weibo/get_weibo_content";//获取微博详情
    String GET_PERSON_INFO = "Com/get_someone_user_info"; // 获取个人信息
    String SPLASH_AD = "Ad/get_ad";//获取启动页广告
    String SAVE_AVATAR = "Auth/save_new_avatar"; // 修改头像
    String SAVE_NICKNAME = "Auth/save_new_nickname";//修改昵称
    String SAVE_FAMILY_PHONE = "StuEcard/save_phone_book";
    String GET_STUDENT_INFO = "StuEcard/get_device_info";
    String GET_APP_FUNCTIONS = "Pajx/get_app_functions";
    String GET_PERSON_MESSAGE_LIST = "Com/get_push_message_list";//个人消息
    String GET_RECORD_LIST = "Com/get_my_pay_log_list"; // 消费记录
    String GET_CARD_WEB = "EcardThird/third_login";
    String GET_DAY_PAYMENT = "SchoolPay/get_day_payment_books"; // 日消费
    String GET_CLS_TEL_LIST = "TelBill/get_tel_bill_list"; // 清单列表
    /**
     * Constants named in lower case are used the same way as the upper-case ones; only the naming
     * differs.
     */
    String welfair = "Com/coin_login";
    String SAVE_CLIENT_ID = "Auth/save_client_id";
    String SAVE_USER_LOGIN = "Com/save_user_login";//保存用户登录DAU

    /**
     * For the lower-case constants from here on, the name equals the action segment of its path,
     * e.g. get_scl_website maps to "School/get_scl_website".
     */
    String get_scl_website = "School/get_scl_website"; //获取速搜索列表

    /**
     * The constants from here to search_contacts all target the SchoolContacts controller.
     */
    String del_group = "SchoolContacts/del_group"; /*删除集团*/
    String save_relation = "SchoolContacts/save_relation"; /*保存集团与学校的关联关系*/
    String save_group = "SchoolContacts/save_group"; /*保存集团*/
    String get_all_contacts_list = "SchoolContacts/get_all_contacts_list"; /*获取集团通讯录列表*/
    String get_contacts_detail = "SchoolContacts/get_contacts_detail"; /*获取通讯录详情*/
    String del_relation = "SchoolContacts/del_relation"; /*删除学校与集团的关联关系*/
    String update_group = "SchoolContacts/update_group"; /*修改集团*/
    String get_group_list= "SchoolContacts/get_group_list"; /*获取集团列表*/
    String save_contacts= "SchoolContacts/save_contacts";//保存通讯录
    String get_group_contacts_list= "SchoolContacts/get_group_contacts_list";//获取分组下面的人
    String search_contacts= "SchoolContacts/search_contacts";/*集团通讯录搜索*/

    /**
     * Another Pajx endpoint, separate from those listed earlier.
     */
    String GET_DETAIL_CHECK_ATTENDANCE="Pajx/get_att_stu_group_list";//获取考勤详细

    String save_share = "Com/save_share"; // 保存分享

}
