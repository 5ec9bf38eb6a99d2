package com.pingan.project.lib_circle.bean;

/**
 * Description：我赞过的一条动态（Weibo/get_my_support_weibo_list）
 */
public class PraiseBean extends DetailBean {
}
