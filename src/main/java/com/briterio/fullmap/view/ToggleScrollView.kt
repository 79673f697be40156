/*
 * A ScrollView that intercepts every touch and runs it through a gesture detector. Vertical flings
 * call onSwipeUp or onSwipeDown. Single taps are re-sent to the children as down/up pairs. When
 * scrollingEnabled is false, touches are consumed without scrolling.
 */
package com.briterio.fullmap.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.ScrollView
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.children

class ToggleScrollView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs), GestureDetector.OnGestureListener {

  var onSwipeUp: (() -> Unit)? = null
  var onSwipeDown: (() -> Unit)? = null

  private val gestureDetector = GestureDetectorCompat(context, this)

  var scrollingEnabled = true

  override fun onTouchEvent(ev: MotionEvent?): Boolean {
    // The detector sees every event, even when scrolling is disabled, so swipes and taps still
    // fire.
    ev?.let { gestureDetector.onTouchEvent(ev) }
    return if (scrollingEnabled) {
      super.onTouchEvent(ev)
    } else {
      true
    }
  }

  override fun onSingleTapUp(e: MotionEvent): Boolean {
    // Dispatch the tap to the children until one handles it.
    val scrolled = MotionEvent.obtain(e)
    // Shifts the tap into content coordinates, e.g. y=100 with scrollY=400 gives 500.
    scrolled.offsetLocation(scrollX.toFloat(), scrollY.toFloat())
    // children is a lazy Sequence, so dispatch stops at the first child that handles the tap.
    val handled = children.map(SingleTapDispatcher(scrolled)).any { it }
    scrolled.recycle()
    return handled
  }

  override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
    // Negative Y velocity means upward, and zero calls neither callback.
    if (velocityY < 0) {
      onSwipeUp?.invoke()
    } else if (velocityY > 0) {
      onSwipeDown?.invoke()
    }

    return true
  }

  /**
   * Children never get touches directly, so taps reach them only through onSingleTapUp.
   */
  override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
    return true
  }

  override fun onDown(e: MotionEvent): Boolean {
    return true
  }

  override fun onShowPress(e: MotionEvent) {

  }

  override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
    return true
  }

  override fun onLongPress(e: MotionEvent) {

  }

}
