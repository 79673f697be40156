/*
 * Turns the raw touch events a view receives into swipe and single-tap callbacks that subclasses
 * override. onTouch hands each event to a GestureDetector, whose private listener classifies a
 * fling as left, right, up or down by comparing its total movement and speed with fixed
 * thresholds. Horizontal swipes are always reported as consumed, while the up and down callbacks
 * decide for themselves by their Boolean return value.
 */
package com.briterio.base.view

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

open class OnSwipeTouchListener(context: Context) : View.OnTouchListener
{
    private val gestureDetector: GestureDetector

    init
    {
        // Built in init because the inner listener class needs this instance to reach the open
        // callbacks.
        gestureDetector = GestureDetector(context, GestureListener())
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean
    {
        return gestureDetector.onTouchEvent(event)
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener()
    {
        override fun onDown(e: MotionEvent): Boolean
        {
            // Claiming the down event makes onTouch return true for it, so the view keeps
            // delivering the rest of the gesture and a fling can be detected at all.
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean
        {
            // The detector can report a fling without a recorded start event, and with no start
            // point there is no distance to measure.
            if (e1 == null)
            {
                return false
            }
            val diffX = e2.x - e1.x
            val diffY = e2.y - e1.y
            // The larger axis of movement wins, e.g. diffX 150, diffY 40 and velocityX 300 call
            // onSwipeRight and return true.
            if (abs(diffX) > abs(diffY))
            {
                if (abs(diffX) > SWIPE_DISTANCE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD)
                {
                    if (diffX > 0)
                    {
                        onSwipeRight()
                    } else
                    {
                        onSwipeLeft()
                    }
                    return true
                }
            } else
            {
                // When both distances are equal this strict check fails, so a perfect diagonal is
                // never reported.
                if (abs(diffX) < abs(diffY) && abs(diffY) > SWIPE_DISTANCE_THRESHOLD && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD)
                {
                    return if (diffY > 0)
                    {
                        onSwipeDown()
                    } else
                    {
                        onSwipeUp()
                    }
                }
            }
            return false
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean
        {
            onSingleTap()

            return super.onSingleTapUp(e)
        }
    }

    open fun onSingleTap()
    {
    }

    open fun onSwipeLeft()
    {

    }

    open fun onSwipeRight()
    {

    }

    open fun onSwipeUp() = false

    open fun onSwipeDown() = false

    companion object
    {
        // Both thresholds are in pixels, per gesture for distance and per second for the
        // detector's velocity, so the needed finger travel varies with screen density.
        private const val SWIPE_DISTANCE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }
}
