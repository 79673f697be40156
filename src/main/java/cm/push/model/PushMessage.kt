/*
 * Carries a push event type, its reference and optional string extras.
 */
package cm.push.model

import com.cm.cmpush.objects.PushEventType

class PushMessage(val type: PushEventType, val reference: String, val extras: HashMap<String, String>?)
