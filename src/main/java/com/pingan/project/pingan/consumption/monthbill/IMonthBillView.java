/*
 * Names the month bill screen's view contract: the base refresh view typed to MonthBillData, with
 * nothing added.
 */
package com.pingan.project.pingan.consumption.monthbill;

import com.pingan.project.lib_comm.base.IBaseRefreshView;
import com.pingan.project.pingan.bean.MonthBillData;

public interface IMonthBillView extends IBaseRefreshView<MonthBillData> {
}
