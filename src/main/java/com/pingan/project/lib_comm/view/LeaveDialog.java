/*
 * A dialog that lists strings in a RecyclerView with one row marked as selected. Tapping a row
 * reports its position and text to the listener and closes the dialog. The list, the selected
 * index and the listener are read when the dialog is created, so setLeaveBeans and
 * setConfirmListener must be called before the first show.
 */
package com.pingan.project.lib_comm.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pingan.project.lib_comm.R;

import java.util.List;

public class LeaveDialog extends AlertDialog {
    private List<String> leaveBeans;
    private ConfirmListener confirmListener;
    private Context context;
    /**
     * Index of the row drawn as checked; a value outside the list marks no row.
     */
    private int selectPosition;

    public LeaveDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leave_type_dialog);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        // Touching outside closes the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
        initView();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        getWindow().setAttributes(p);
    }

    private void initView() {
        RecyclerView rv_leave_type = findViewById(R.id.rv_leave_type);
        // The adapter receives the list and index as they are at creation; later setLeaveBeans
        // calls do not reach it.
        LeaveTypeAdapter leaveTypeAdapter = new LeaveTypeAdapter(context, leaveBeans, R.layout.leave_type_item, selectPosition);
        assert rv_leave_type != null;
        rv_leave_type.setAdapter(leaveTypeAdapter);
        rv_leave_type.setLayoutManager(new LinearLayoutManager(context));
        rv_leave_type.setHasFixedSize(true);
        rv_leave_type.addItemDecoration(new DividerItemDecoration(context, LinearLayout.VERTICAL));
        leaveTypeAdapter.setOnItemClickListener(new LeaveTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String leaveBean) {
                // Called without a null check, so a listener must be set before any row is tapped.
                confirmListener.onConfirmClick(position, leaveBean);
                dismiss();
            }
        });
    }

    public void setLeaveBeans(List<String> leaveBeans, int selectPosition) {
        this.leaveBeans = leaveBeans;
        this.selectPosition = selectPosition;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void onConfirmClick(int position, String leave);
    }
}
