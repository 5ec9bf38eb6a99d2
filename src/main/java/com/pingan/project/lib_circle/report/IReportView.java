/*
 * View for the report screen: report types arrive as a refreshable ReportBean list, and
 * reportSuccess ends the flow.
 */
package com.pingan.project.lib_circle.report;

import com.pingan.project.lib_circle.bean.ReportBean;
import com.pingan.project.lib_comm.base.IBaseRefreshView;

public interface IReportView extends IBaseRefreshView<ReportBean> {
    /**
     * The server took the report.
     */
    void reportSuccess();
}
