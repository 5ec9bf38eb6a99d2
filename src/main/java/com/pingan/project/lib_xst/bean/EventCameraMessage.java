/*
 * Event that CameraActivity posts sticky on EventBus to hand one tab's camera list to its page;
 * position is the tab index 0 to 2 and decides which page uses it.
 */
package com.pingan.project.lib_xst.bean;

import java.util.List;

public class EventCameraMessage {
    private int position;
    private List<CameraBean> cameraBeans;

    public EventCameraMessage(int position, List<CameraBean> cameraBeans) {
        this.position = position;
        // Stores the caller's list itself, so CameraAllFragment copies it with addAll rather than
        // keeping it.
        this.cameraBeans = cameraBeans;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<CameraBean> getCameraBeans() {
        return cameraBeans;
    }

    public void setCameraBeans(List<CameraBean> cameraBeans) {
        this.cameraBeans = cameraBeans;
    }
}
