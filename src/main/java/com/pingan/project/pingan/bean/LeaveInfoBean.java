/*
 * Holds one leave request: the student's name and picture, the type, status and times, the reason,
 * and the approval steps in relation. Every value except auth_code is a string, so codes such as
 * statuses are compared as text. RelationBean's constructor lets an approval row be built in code
 * alongside the rows read from the data.
 */
package com.pingan.project.pingan.bean;

import java.util.List;

/**
 * One leave from StuLeave/getLeaveDetail with its approval chain. auth_code 1 means the user may
 * cancel it.
 */
public class LeaveInfoBean {
    private String stu_name;
    private String stu_pic;
    private String leave_type;
    private String leave_status;
    private String create_time;
    private String begin_time;
    private String end_time;
    private String leave_time;
    private String back_time;
    private String leave_reason;
    /**
     * As an int this reads 0 when absent, which is not the value 1 that allows cancelling.
     */
    private int auth_code;
    /**
     * Returned as held, without a copy. It is null when the data carries no approval list.
     */
    private List<RelationBean> relation;

    public String getStu_name() {
        return stu_name;
    }

    public String getStu_pic() {
        return stu_pic;
    }

    public String getLeave_type() {
        return leave_type;
    }

    public String getLeave_status() {
        return leave_status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getLeave_time() {
        return leave_time;
    }

    public String getBack_time() {
        return back_time;
    }

    public String getLeave_reason() {
        return leave_reason;
    }

    public int getAuth_code() {
        return auth_code;
    }

    public List<RelationBean> getRelation() {
        return relation;
    }

    /**
     * One approval step: the approver, when and how they answered. audit_status "0" waiting,
     * "1" agreed, "2" refused; "-1" is the applicant's own row.
     */
    public static class RelationBean {
        /**
         * Each step's fields are strings and are fixed once set. They are read back only through
         * the getters.
         */
        private String tea_name;
        private String audit_time;
        private String audit_remark;
        /**
         * audit_status is compared as text against "0", "1", "2" and "-1", not parsed as a number.
         */
        private String audit_status;
        private String avatar_url;

        /**
         * Arguments are stored exactly as given, with no check. A row built here must use the same
         * status texts as rows from the data.
         */
        public RelationBean(String tea_name, String audit_time, String audit_remark, String audit_status, String avatar_url) {
            this.tea_name = tea_name;
            this.audit_time = audit_time;
            this.audit_remark = audit_remark;
            this.audit_status = audit_status;
            this.avatar_url = avatar_url;
        }

        public String getTea_name() {
            return tea_name;
        }

        public String getAudit_time() {
            return audit_time;
        }

        public String getAudit_remark() {
            return audit_remark;
        }

        public String getAudit_status() {
            return audit_status;
        }

        public String getAvatar_url() {
            return avatar_url;
        }
    }
}
