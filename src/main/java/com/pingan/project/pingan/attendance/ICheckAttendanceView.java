/*
 * Attendance list view contract: besides its base's refresh-list callbacks, it receives the header
 * body parsed by the presenter.
 */
package com.pingan.project.pingan.attendance;

import com.pingan.project.lib_comm.base.IBaseRefreshView;
import com.pingan.project.pingan.bean.AttendanceBean;
import com.pingan.project.pingan.bean.AttendanceListBean;

public interface ICheckAttendanceView extends IBaseRefreshView<AttendanceListBean> {
    /**
     * 加载头部数据
     * @param attendance 孩子考勤数据body
     */
    void showHeadData(AttendanceBean attendance);
}
