/*
 * Holds three text values for a header block, a name, a topic count and a comment count, with
 * accessors and a toString for logging.
 */
package com.pingan.project.pingan.bean;

/**
 * 教学圈首页顶部数据 集合
 */
public class JXQInfoBean {

    private String cName;
    private String topicNum;
    private String commentNum;

    @Override
    public String toString() {
        // Unset fields print inside quotes as the word null, e.g. cName='null'.
        return "JXQInfoBean{" +
                "cName='" + cName + '\'' +
                ", topicNum='" + topicNum + '\'' +
                ", commentNum='" + commentNum + '\'' +
                '}';
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getTopicNum() {
        return topicNum;
    }

    public void setTopicNum(String topicNum) {
        this.topicNum = topicNum;
    }
}
