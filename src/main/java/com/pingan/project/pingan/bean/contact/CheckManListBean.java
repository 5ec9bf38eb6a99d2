package com.pingan.project.pingan.bean.contact;

/**
 * One cell of the approver grid. type 1 is the "查看全部" cell, 2 an approver (avatar, name,
 * user id), 3 the trailing "add" cell.
 */
public class CheckManListBean {
    private int type;
    private String avatar;
    private String name;
    private String user_id;

    public CheckManListBean(int type) {
        this.type = type;
    }

    public CheckManListBean(int type, String avatar, String name, String user_id) {
        this.type = type;
        this.avatar = avatar;
        this.name = name;
        this.user_id = user_id;
    }

    public int getType() {
        return type;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getUser_id() {
        return user_id;
    }
}
