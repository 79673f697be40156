/*
 * Lists four event kinds: a message, URL or app page opened, or a message dismissed.
 */
package com.cm.cmpush.objects;

public enum PushEventType {
    MessageOpened,
    URLOpened,
    AppPageOpened,
    MessageDismissed
}
