package com.pingan.project.pingan.bean;

/**
 * EventBus message between the leave screens: 999 after a leave is submitted (switch to the
 * record tab), 900 when the detail screen closes (reload the records).
 */
public class EventMessage {
    private int message;

    public EventMessage(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
