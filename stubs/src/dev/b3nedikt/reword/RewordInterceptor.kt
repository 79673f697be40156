// Stand-in for dev.b3nedikt.reword.RewordInterceptor (not served): after each inflation it sets the texts
// that the layout names by @string id again from the view's context, so a Restring-wrapped context's
// strings reach the inflated views.
package dev.b3nedikt.reword

import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import dev.b3nedikt.viewpump.InflateResult
import dev.b3nedikt.viewpump.Interceptor

object RewordInterceptor : Interceptor {

	override fun intercept(chain: Interceptor.Chain): InflateResult {
		val result = chain.proceed(chain.request())
		val view = result.view
		val attrs = result.attrs
		if (view != null && attrs != null) {
			reword(view, attrs)
		}
		return result
	}

	private fun reword(view: View, attrs: AttributeSet) {
		val resources = view.context.resources
		for (i in 0 until attrs.attributeCount) {
			val id = attrs.getAttributeResourceValue(i, 0)
			if (id == 0) continue
			when (attrs.getAttributeNameResource(i)) {
				android.R.attr.text -> (view as? TextView)?.text = resources.getText(id)
				android.R.attr.hint -> (view as? TextView)?.hint = resources.getText(id)
				android.R.attr.contentDescription -> view.contentDescription = resources.getText(id)
			}
		}
	}
}
