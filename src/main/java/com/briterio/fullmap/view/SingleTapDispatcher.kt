/*
 * Replays one MotionEvent on a child as a down and then an up. It returns whether the child
 * handled the up.
 */
package com.briterio.fullmap.view

import android.view.MotionEvent
import android.view.View

class SingleTapDispatcher(private val event: MotionEvent) : (View) -> Boolean {

  override fun invoke(child: View) : Boolean {
    // Overwrites the action of the shared event, so the event is left as ACTION_UP afterwards.
    event.action = MotionEvent.ACTION_DOWN
    child.dispatchTouchEvent(event)
    event.action = MotionEvent.ACTION_UP
    return child.dispatchTouchEvent(event)
  }
}
