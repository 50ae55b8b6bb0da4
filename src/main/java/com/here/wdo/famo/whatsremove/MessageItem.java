/*
 * Plain holder for one removed-message row: chat title, message text and time, all as
 * already-formatted strings. No validation is done, and each field stays null until set.
 */
package com.here.wdo.famo.whatsremove;

public class MessageItem {
    private String title, message, time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
