/*
 * The Notification.* strings are used as Intent extra keys, plus the source value that marks
 * region notifications. The three short strings are the channel ids that AppNotificationManager
 * registers and posts to, so changing them creates new channels.
 */
package com.briterio.base

const val NOTIFICATION_FROM_REMINDER = "Notification.From.Reminder"
const val NOTIFICATION_FROM_PUSH = "Notification.From.PushNotification"
const val NOTIFICATION_SOURCE_REGION = "Notification.Source.Region"
const val NOTIFICATION_FROM_REGION = "Notification.From.Region"
const val NOTIFICATION_EXTRA_IS_ENTER_REGION = "Notification.Extra.IsEnterRegion"
const val NOTIFICATION_EXTRA_ID = "Notification.Extra.ID"
const val NOTIFICATION_EXTRA_NAME = "Notification.Extra.Name"
const val NOTIFICATION_EXTRA_TITLE = "Notification.Extra.Title"
const val NOTIFICATION_EXTRA_BODY = "Notification.Extra.Body"
const val NOTIFICATION_EXTRA_SOURCE = "Notification.Extra.Source"
const val NOTIFICATION_EXTRA_RAW_LINK = "Notification.Extra.RawLink"

const val CHANNEL_PUSHES = "push"

const val CHANNEL_REMINDERS = "reminders"

const val CHANNEL_MEDIA = "media"
