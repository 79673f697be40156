/*
 * Shows a saved user point of interest and passes its delete, rename and share actions to
 * callbacks that the owner sets. The binding is created in onFinishInflate, so bind works only
 * after inflation. Each call to bind refills the name, category color, thumbnail, distance and
 * button states, and attaches new click handlers. Delete asks for confirmation in a dialog first,
 * and rename opens a name dialog before its callback runs. Detaching clears the delete and rename
 * callbacks.
 */
package com.briterio.fullmap.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.media.graphics.ResourceUtils
import co.selrania.android.ui.util.activity
import co.selrania.android.ui.util.onClick
import co.selrania.android.ui.util.setMargin
import com.briterio.base.R
import com.briterio.base.model.service.LocationService
import com.briterio.fullmap.databinding.FullmapFragmentIncludeUserpoiviewBinding
import com.briterio.pois.model.database.entity.UserPoi
import com.squareup.picasso.Picasso

/**
 * A view to display a [UserPoi].
 */
class UserPoiView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    /**
     * Accessing this before inflation finishes throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FullmapFragmentIncludeUserpoiviewBinding

    var onDelete: (() -> Unit)? = null
    /**
     * Handed to the name dialog as its onDismiss, so it receives whatever name that dialog
     * reports.
     */
    var onRename: ((String) -> Unit)? = null
    var onShare: (() -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = FullmapFragmentIncludeUserpoiviewBinding.bind(this)
    }

    /**
     * Display the [UserPoi].
     */
    fun bind(userPoi: UserPoi) {
        binding.txtName.text = userPoi.name

        val category = userPoi.category?.get()

        // A missing or empty color falls back to 0, which is fully transparent, while a malformed
        // color string makes Color.parseColor throw.
        val color = category?.color?.takeIf { it.isNotEmpty() }?.let { Color.parseColor(it) } ?: 0
        binding.imgContainer.setBackgroundColor(color)

        // Asks for an image sized to 48dp in pixels, for example 144 at a density of 3.
        val imageUrl = userPoi.listImage?.getUrl(ScreenUtils.dp2px(context, 48f).toInt())

        if (!imageUrl.isNullOrEmpty()) {
            Picasso
                .get()
                .load(imageUrl)
                .into(binding.imgPoi)
        }
        else {
            // Fall back to the bundled thumbnail of the poi's category
            val defPinId =
                category?.let { ResourceUtils.getDrawableId(context, "img_thumbs_poi_" + it.fixed_id + "_big") }
            // Cancelling first stops an earlier Picasso load for this view from replacing the
            // fallback image later.
            Picasso.get().cancelRequest(binding.imgPoi)
            binding.imgPoi.setImageResource(defPinId ?: 0)
        }

        binding.txtBody.text = LocationService.getFormattedDistanceTo(context, listOf(userPoi.location))
        binding.txtBody.visibility = if (binding.txtBody.text.isNullOrEmpty()) GONE else VISIBLE

        // A missing category or a null canDelete flag still shows the button, and only an explicit
        // false hides it.
        binding.btnDeleteContainer.visibility = if (category?.canDelete != false) VISIBLE else GONE
        binding.btnDeleteContainer.onClick {
            showDeleteConfirmation()
        }

        binding.btnRenameContainer.onClick {
            onRenamePoi(userPoi.name.orEmpty())
        }
        binding.btnRenameContainer.visibility = VISIBLE
        binding.btnShare.setMargin(top = 0)
        binding.btnShare.onClick {
            onShare?.invoke()
        }
    }

    private fun onRenamePoi(name: String) {
        val dialog = NameDialogFragment()
        dialog.name = name
        dialog.onDismiss = onRename
        // This cast throws if the hosting activity is not an AppCompatActivity.
        val activity = this.activity as AppCompatActivity
        dialog.show(activity.supportFragmentManager, null)
    }

    private fun showDeleteConfirmation() {
        val contextThemeWrapper = ContextThemeWrapper(context, android.R.style.Theme_Material_Dialog_NoActionBar)

        AlertDialog.Builder(contextThemeWrapper)
                .setTitle(R.string.dynamicmap_addpin_alert_delete_title)
                .setMessage(R.string.dynamicmap_addpin_alert_delete_body)
                .setPositiveButton(R.string.general_alert_btn_ok) { _, _ ->
                    onDelete?.invoke()
                }
                .setNegativeButton(R.string.general_alert_btn_cancel, null)
                .show()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDelete = null
        onRename = null
    }
}
