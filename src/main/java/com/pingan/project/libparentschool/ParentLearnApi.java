/*
 * Holds the relative endpoint paths of the parent-class server API as string constants, each
 * passed as the path argument to HttpUtil.getRemoteData, as the home fragment does for the
 * recommended-class list.
 */
package com.pingan.project.libparentschool;

/**
 * Used only through its constants; every member is a public static final String under the PaClass
 * prefix.
 */
public class ParentLearnApi {
    /**
     * 获取家长课堂推荐班级
     */
    public static final String NET_GET_JZKT_CLASSLIST="PaClass/get_recd_class_list";
    /**
     * 查询家长课堂列表
     */
    public static final String NET_GET_JZKTLIST="PaClass/get_paclass_list";
    /**
     * 我的收藏列表
     */
    public static final String MINE_FAVOR="PaClass/get_favor_paclass_list";
    /**
     * 我的分享列表
     */
    public static final String SHARE_LIST="PaClass/get_share_paclass_list";
    /**
     * 获取家长课堂评论列表
     */
    public static final String NET_JZKT_COMMENT_LIST="PaClass/get_comment_list";
    /**
     * 保存分享信息
     */
    public static final String SAVE_SHARE="PaClass/share_paclass";
    /**
     * 获取家长课堂详情
     */
    public static final String get_paclass_content="PaClass/get_paclass_content";
    /**
     * 课堂收藏
     */
    public static final String FAVOR="PaClass/favor_paclass";
    /**
     * 课堂点赞
     */
    public static final String LIKE="PaClass/support_paclass";
    /**
     * 提交评论
     */
    public static final String COMMENT_SAVE="PaClass/save_comment";
    /**
     * 删除家长评论
     */
    public static final String DELETE_COMMENT="PaClass/del_comment";
}
