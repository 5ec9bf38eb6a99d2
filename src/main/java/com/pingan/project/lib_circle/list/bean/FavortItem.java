/*
 * Wraps the user who liked a post; reading the name takes getUser().getName(). Neither getter has
 * a setter behind it, so both can return null.
 */
package com.pingan.project.lib_circle.list.bean;

/**
 * Description：点赞的一项，用户名显示在点赞列表里
 */
public class FavortItem {
    private User user;//点赞的用户

    public User getUser() {
        return user;
    }

    /**
     * Static, so a User can exist without an enclosing FavortItem.
     */
    public static class User {
        private String name;//用户名

        public String getName() {
            return name;
        }
    }
}
