/*
 * Kotlin extension helpers for Android views: iterating a ViewGroup's children, attaching click
 * and check listeners through lambdas, deferring work until a view has a size, editing layout
 * params, margins, padding and compound drawables, reading styled attributes, and finding the
 * hosting Activity. The helpers share no state. useStyledAttributes hands its array to
 * TypedArray.use, which recycles it after the callback.
 */
package co.selrania.android.ui.util

import android.app.Activity
import android.content.ContextWrapper
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import co.selrania.android.application.util.getSupportDrawable

/**
 * Children are copied into a list before iterating, so adding or removing children inside the loop
 * does not shift the indices being read.
 */
inline operator fun ViewGroup.iterator(): Iterator<View> = ArrayList<View>(childCount).apply {
    for (index in 0 until childCount) {
        add(getChildAt(index))
    }
}.iterator()

fun ViewGroup.children() = (0 until childCount).map { getChildAt(it) }

inline fun View.onClick(crossinline onClick: (view: View) -> Unit) =
        setOnClickListener { onClick(it) }

inline fun View.onLongClick(crossinline onLongClick: (view: View) -> Boolean) =
        setOnLongClickListener { onLongClick(it) }

inline fun CompoundButton.onCheckedChange(crossinline onChange: (Boolean) -> Unit) =
        setOnCheckedChangeListener { _, isChecked -> onChange(isChecked) }

/**
 * Calls [afterLayout] once, after the View has been laid out.
 */
inline fun <T : View> T.afterLayout(crossinline afterLayout: (T) -> Unit) {
    // A view measured as 0 by 0 is treated as not yet laid out; any other size runs afterLayout at
    // once.
    when {
        measuredWidth == 0 && measuredHeight == 0 -> {
            // Both a pre-draw and a global-layout listener are registered, and each removes itself
            // when it fires; this flag lets only the first one to fire invoke the callback.
            var hasMethodBeenCalled = false
            viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    viewTreeObserver.removeOnPreDrawListener(this)
                    if (!hasMethodBeenCalled) {
                        hasMethodBeenCalled = true
                        afterLayout(this@afterLayout)
                    }
                    // Returning true lets the pending draw go ahead.
                    return true
                }
            })
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (!hasMethodBeenCalled) {
                        hasMethodBeenCalled = true
                        afterLayout(this@afterLayout)
                    }
                }
            })
        }
        else -> afterLayout(this)
    }
}

fun View.setWidth(newWidth: Int) {
    // With null params nothing changes; assigning the params back makes the view request a new
    // layout.
    layoutParams = layoutParams?.apply {
        width = newWidth
    }
}

fun View.setHeight(newHeight: Int) {
    layoutParams = layoutParams?.apply {
        height = newHeight
    }
}

/**
 * reduced duplicate code necessary to use view.layoutParams.leftMargin = N
 * Just call view.setMargin(left = N)
 */
fun View.setMargin(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        // A null argument keeps the current margin, so setMargin(left = 8) changes only
        // leftMargin; params without margins are left as they are.
        leftMargin = left ?: leftMargin
        topMargin = top ?: topMargin
        rightMargin = right ?: rightMargin
        bottomMargin = bottom ?: bottomMargin
    }

    // The params are assigned back to themselves so the margin edits trigger a new layout.
    layoutParams = layoutParams
}

/**
 * Each default is the current padding, so only the sides that are named change.
 */
fun View.setPaddingK(
    left: Int = paddingLeft,
    top: Int = paddingTop,
    right: Int = paddingRight,
    bottom: Int = paddingBottom
) {
    setPadding(left, top, right, bottom)
}

fun View.getParentView() = parent as? ViewGroup

fun TextView.setSupportTextAppearance(@StyleRes styleRes: Int) {
    setTextAppearance(styleRes)
}

inline fun TypedArray.use(call: (TypedArray) -> Unit) {
    call(this)
    // The array is recycled once call returns, so it must not be kept past the callback.
    recycle()
}


inline fun View.useStyledAttributes(
        set: AttributeSet?,
        attrs: IntArray,
        @StyleRes
        defStyleRes: Int = 0,
        call: (TypedArray) -> Unit
) {
    // With a null AttributeSet the callback is never invoked, and defStyleAttr is 0, so only
    // defStyleRes supplies defaults.
    if (set != null) {
        val array = context.theme.obtainStyledAttributes(
                set,
                attrs,
                0,
                defStyleRes
        )
        array.use(call)
    }
}

fun TextView.setDrawable(
    @DrawableRes left: Int = 0,
    @DrawableRes top: Int = 0,
    @DrawableRes right: Int = 0,
    @DrawableRes bottom: Int = 0
) {
    // Re-use current values if not provided
    val drawables = compoundDrawables
    // An id of 0 keeps the existing drawable; indices 0 to 3 are left, top, right and bottom, so
    // setDrawable(right = id) replaces only the right one.
    val leftDrawable = if (left != 0) context.getSupportDrawable(left) else drawables[0]
    val topDrawable = if (top != 0) context.getSupportDrawable(top) else drawables[1]
    val rightDrawable = if (right != 0) context.getSupportDrawable(right) else drawables[2]
    val bottomDrawable = if (bottom != 0) context.getSupportDrawable(bottom) else drawables[3]

    setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable,
            bottomDrawable
    )
}

val View.activity: Activity?
    get() {
        var ctx = context
        // The loop unwraps base contexts until it finds an Activity, and returns null once a
        // context is not a ContextWrapper.
        while (ctx is ContextWrapper) {
            if (ctx is Activity) {
                return ctx
            }
            ctx = ctx.baseContext
        }
        return null
    }
