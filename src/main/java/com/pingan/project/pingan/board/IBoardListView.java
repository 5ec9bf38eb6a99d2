/*
 * View contract for the board list screen. It combines the refresh view and the base view and adds
 * no methods of its own.
 */
package com.pingan.project.pingan.board;

import com.pingan.project.lib_comm.base.IBaseRefreshView;
import com.pingan.project.lib_comm.base.IBaseView;
import com.pingan.project.pingan.bean.BoardBean;

public interface IBoardListView extends IBaseRefreshView<BoardBean>, IBaseView {

}
