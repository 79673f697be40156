/*
 * Delivery states for receipts; reportStatus sends each one by name.
 */
package com.cm.cmpush.objects;

public enum MessageStatus {
    Delivered
}
