/*
 * Lets other objects observe this activity's create, start, stop and destroy events. Listeners
 * register through addListener, and each overridden lifecycle method first runs the superclass
 * step, then calls the matching callback on every registered listener in registration order.
 */
package com.pingan.project.pingan.activity;

import android.os.Bundle;

import com.pingan.project.pingan.base.BaseTitleActivity;

import java.util.ArrayList;

public abstract class MonitoredActivity extends BaseTitleActivity {
	/**
	 * Registration order is dispatch order. The list is walked with an iterator, so a callback
	 * must not add or remove listeners while it runs.
	 */
	private final ArrayList<LifecycleCallback> listeners = new ArrayList<LifecycleCallback>();

	public static interface LifecycleCallback {
		
		void onActivityCreated(MonitoredActivity activity);
		void onActivityDestroyed(MonitoredActivity activity);
		void onActivityStarted(MonitoredActivity activity);
		void onActivityStopped(MonitoredActivity activity);
	}

	/**
	 * A listener that is already present, judged by equals, is not added again, so it is notified
	 * once per event.
	 */
	public void addListener(LifecycleCallback listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(LifecycleCallback listener) {
		listeners.remove(listener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		for (LifecycleCallback listener : listeners) {
			listener.onActivityCreated(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		for (LifecycleCallback listener : listeners) {
			listener.onActivityDestroyed(this);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		for (LifecycleCallback listener : listeners) {
			listener.onActivityStarted(this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		for (LifecycleCallback listener : listeners) {
			listener.onActivityStopped(this);
		}
	}

	/**
	 * A no-op implementation, so a listener can override only the events it needs.
	 */
	public static class LifecycleAdapter implements LifecycleCallback {
		@Override
		public void onActivityCreated(MonitoredActivity activity) {
		}
		@Override
		public void onActivityDestroyed(MonitoredActivity activity) {
		}
		@Override
		public void onActivityStarted(MonitoredActivity activity) {
		}
		@Override
		public void onActivityStopped(MonitoredActivity activity) {
		}

	}
}
