/*
 * A plain stand-in for the Firebase Cloud Messaging service, under its real name: a push message
 * as a test builds it.
 */
package com.google.firebase.messaging;

import java.util.Map;

public final class RemoteMessage {
    /**
     * Only the body is kept; the real notification also gives the title, icon and more.
     */
    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }

    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    /** A data message, without a notification part. */
    public RemoteMessage(String from, Map<String, String> data) {
        this(from, data, null);
    }

    /** With a notification part holding this body, unless it is null. */
    public RemoteMessage(String from, Map<String, String> data, String notificationBody) {
        this.from = from;
        this.data = data;
        this.notification = notificationBody == null ? null : new Notification(notificationBody);
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }
}
