/*
 * Fills one performance row. It looks up the performance's edition date and artist, then loads the
 * artist thumbnail or hides it. It sets the name, the date and the bookmark button, and shows a
 * now or next tag only while the edition is running. Tapping the row opens the artist screen. The
 * binding is created in onFinishInflate, so bind works only after inflation.
 */
package com.briterio.stages.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.collections.bindable.view.IBindableView
import co.selrania.android.ui.util.onClick

import com.briterio.base.CoreApp
import com.briterio.base.R
import com.briterio.base.model.provider.DataProviders
import com.briterio.core.date.DateRes
import com.briterio.core.date.formatter.format
import com.briterio.edition.model.database.entity.Edition
import com.briterio.edition.model.provider.EditionDataProvider
import com.briterio.performers.model.database.entity.Performance
import com.briterio.performers.view.BookmarkPerformanceButton
import com.briterio.stages.databinding.StagesViewLiPerformanceBinding
import com.squareup.picasso.Picasso

class StageDetailPerformanceView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs),
    IBindableView<Performance>
{
    private lateinit var binding: StagesViewLiPerformanceBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binds to this view itself, so the layout's child ids must already exist when inflation
        // finishes.
        binding = StagesViewLiPerformanceBinding.bind(this)
    }

 override fun bind(model: Performance) {
  val artist = model.artist?.get()
  val editionProvider = DataProviders.from(context).get(EditionDataProvider::class.java)
  val date = editionProvider.findEditionDate(model.date_id)
  // The image URL is requested for a 48dp square converted to pixels; with no artist, image or URL
  // the thumbnail is hidden instead.
  artist?.image?.getUrl(ScreenUtils.dp2px(context, 48f).toInt())?.let {
      binding.imgArtist.visibility = View.VISIBLE
   Picasso.get().load(it)
    .fit()
    .centerCrop()
    .placeholder(R.drawable.img_thumbs_artist_small)
    .into(binding.imgArtist)
  } ?: run {
      binding.imgArtist.visibility = View.GONE
  }
  val date_time = DateRes.PerformanceList.format(context, model, date)
  binding.favoriteButton.setTrackingInfo(artist?.name)
  binding.favoriteButton.setType(BookmarkPerformanceButton.Type.List)
  binding.favoriteButton.bind(model)
  // A blank performance name falls back to the artist's name, e.g. "  " with artist "Band" shows
  // "Band"; an empty result hides the field.
  binding.txtName.text = (model.name?.takeIf { it.isNotBlank() } ?: artist?.name)?.trim()
  binding.txtName.isVisible = !binding.txtName.text.isNullOrEmpty()
  binding.txtDate.text = date_time?.trim()
  binding.txtDate.isVisible = !date_time.isNullOrEmpty()

  val edition = editionProvider.edition
  // With no edition loaded or outside the DURING state both tags are hidden; during it exactly one
  // of now or next is shown.
  when (edition?.currentState) {
    Edition.State.DURING ->
     if (model.isNow) {
      binding.tagNext.visibility = View.GONE
      binding.tagNow.visibility = View.VISIBLE
     } else {
      binding.tagNext.visibility = View.VISIBLE
      binding.tagNow.visibility = View.GONE
     }
    else -> {
      binding.tagNext.visibility = View.GONE
      binding.tagNow.visibility = View.GONE
    }
  }
  // Builds an artists/<artist_id> URI whose parameters ask for a back button and keep the current
  // menu selection, then opens it through the app.
  binding.root.onClick { view ->
    val ctx = view.context
    val app = CoreApp.from(ctx)
    app
      .uriBuilder
      .setPath("artists/${model.artist_id}")
      .setParam("CoreFragment.ShowBackButton", "true")
      .setParam("keep_current_menu_selection", "true")
      .build()
      .let { app.open(ctx, it) }
  }
 }
}
