// Stand-in for the gesture-lock library's MessageEvent: an EventBus event carrying one text.
package com.wujay.fund.entity;

public class MessageEvent {

    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
