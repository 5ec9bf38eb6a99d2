package com.pingan.project.pingan.bean;

import java.util.List;

/**
 * One page of StuLeave/getLeaveList: the leaves are under "list".
 */
public class LeaveStudentBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One leave. leave_type "0" 事假, "1" 病假, "2" 其它; leave_status "0" passed, "1" waiting,
     * "2" rejected, "3" revoked. Times are the server's time strings.
     */
    public static class ListBean {
        private String leave_id;
        private String stu_name;
        private String leave_type;
        private String begin_time;
        private String end_time;
        private String leave_reason;
        private String leave_status;
        private String create_time;

        public String getLeave_id() {
            return leave_id;
        }

        public String getStu_name() {
            return stu_name;
        }

        public String getLeave_type() {
            return leave_type;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getLeave_reason() {
            return leave_reason;
        }

        public String getLeave_status() {
            return leave_status;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
