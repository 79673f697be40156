/*
 * Row view for one TabbarItem that shows its title and an icon, either a local drawable found by
 * name or a remote image. Tapping the row runs the item's action and logs the selection. The
 * binding is created in onFinishInflate, so bind works only on an inflated view. The icon tint is
 * read once from the menu_listitem_more style's background attribute.
 */
package com.briterio.base.tabs.more

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.application.util.getDrawable
import co.selrania.android.collections.bindable.view.IBindableView
import co.selrania.android.ui.util.activity
import com.briterio.base.R
import com.briterio.base.analytics.analytics
import com.briterio.base.databinding.MainListitemMoreBinding
import com.briterio.base.tabs.TabbarItem
import com.briterio.base.util.StyleUtil
import com.squareup.picasso.Picasso
import kotlin.math.roundToInt

class MoreListItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs),
  IBindableView<TabbarItem> {
  private lateinit var binding: MainListitemMoreBinding

  override fun onFinishInflate() {
    super.onFinishInflate()
    binding = MainListitemMoreBinding.bind(this)
    val iconColor = StyleUtil.getColorFromStyle(context, R.style.menu_listitem_more, android.R.attr.background, Color.WHITE)
    binding.imgIcon.setColorFilter(iconColor)
  }

  override fun bind(model: TabbarItem) {
    // Title.
    binding.txtTitle.text = model.title

    // Icon.
    binding.imgIcon.setImageResource(0)
    if (model.iconName != null) {
      val resource = context.getDrawable("ico_menu_${model.iconName}")
      binding.imgIcon.setImageDrawable(resource)
    }
    // Resets the padding so a reused row without a remote icon doesn't keep the 14 dp inset.
    binding.imgIcon.setPadding(0, 0, 0, 0)
    // A remote icon is requested at 40 dp and inset by 14 dp on every side. If iconName is also
    // set, Picasso's image replaces the local drawable once it loads.
    if (model.iconUrl != null) {
      val size = ScreenUtils.dp2px(context, 40f).toInt()
      val url = model.iconUrl.getUrl(size)
      if (url != null) {
        val padding = ScreenUtils.dp2px(context, 14f).roundToInt()
        binding.imgIcon.setPadding(padding, padding, padding, padding)
        Picasso.get().load(url).into(binding.imgIcon)
      }
    }

    // Handle click.
    setOnClickListener {
      val activity = this.activity
      // Falls back to the view's own context when the view is not hosted in an activity.
      model.executeAction(activity ?: context)

      analytics.trackMenuMoreItemSelected(model.id.toString(), model.title)
    }
  }
}
