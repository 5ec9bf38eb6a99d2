/*
 * Vitamio MediaController subclass that inflates its own controller layout and attaches a click
 * listener to two of its buttons, a play-all button and a full-screen button. makeControllerView
 * creates these views, so playAllButton, getControlView and setTitle have nothing to work with
 * until it has run. The full-screen button is also what getControlView returns.
 */
package com.pingan.project.pingan.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.project.pingan.R;

import io.vov.vitamio.widget.MediaController;

public class MyMediaControl extends MediaController {

	/**
	 * Kept for the layout inflation in makeControllerView.
	 */
	private Context context;
	public ImageView playAllButton;
	private View controlView;
	private View fullscreenButton;

	private TextView fileNameView;

	public interface OnPlayClickListener {
		//添加一个方法，用于响应不同的按钮
		void onPlayClicked(View v);
	}

	/**
	 * Public, and set through setOnPlayClickListener; one listener serves both buttons.
	 */
	public OnPlayClickListener listener;

	public void setOnPlayClickListener(OnPlayClickListener listener) {
		this.listener = listener;
	}

	public MyMediaControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		setContext(context);
	}

	public MyMediaControl(Context context) {
		super(context);
		setContext(context);
	}

	private void setContext(Context context) {
		this.context = context;
	}

	@Override
	protected View makeControllerView() {
		// Inflated with no parent; the returned root is handed to the base class.
		View root = LayoutInflater.from(context).inflate(R.layout.mymediacontrol, null);
		fileNameView = (TextView) root.findViewById(R.id.mediacontroller_file_name);

		fullscreenButton = root.findViewById(R.id.view_full);
		fullscreenButton.setOnClickListener(new MediaControlClickListener(MyMediaControl.this));

		playAllButton = (ImageView) root.findViewById(R.id.mediacontroller_play_all);
		playAllButton.setOnClickListener(new MediaControlClickListener(MyMediaControl.this));

		// Points at the full-screen button, not at the inflated root.
		controlView = fullscreenButton;

		return root;
	}

	public View getControlView() {
		return controlView;
	}

	/**
	 * 设置正在播放的文件名
	 */
	public void setTitle(String fileName) {
		LogUtil.debug("view_title=" + fileName);
		LogUtil.debug("view_title != null" + (fileNameView != null));
		// Before the controller view exists, the name is only logged.
		if (fileNameView != null) {
			fileNameView.setText(fileName);
		}
	}

}
