/*
 * Shows an alert dialog with a text field pre-filled from name, and passes the edited text to
 * onDismiss when OK is pressed.
 */
package com.briterio.fullmap.view

import android.app.Dialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import co.selrania.android.navigation.kotlin.FragmentExtras
import com.briterio.fullmap.R
import com.briterio.fullmap.databinding.FullmapFragmentDialogRenamePoiBinding

class NameDialogFragment : DialogFragment() {

  var name: String? by FragmentExtras()
  var renameMyLocation: Boolean? by FragmentExtras()

  private lateinit var binding: FullmapFragmentDialogRenamePoiBinding
  /**
   * Called only from the OK button with the field's text, never on cancel. It is cleared in
   * onDestroy, so the caller must set it again on any new instance.
   */
  var onDismiss: ((String) -> Unit)? = null

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

    val parentContext = requireContext()
    // Inflating through this themed wrapper gives the layout and the AlertDialog the Material
    // dialog theme without an action bar.
    val context = ContextThemeWrapper(parentContext, android.R.style.Theme_Material_Dialog_NoActionBar)
    val view = LayoutInflater.from(context).inflate(R.layout.fullmap_fragment_dialog_rename_poi, null, false)
    binding = FullmapFragmentDialogRenamePoiBinding.bind(view)

    // Gives the input the title's colour state list, so typed text matches the title in every
    // state.
    binding.editInput.setTextColor(binding.txtTitle.textColors)

    // Only an explicit true swaps the texts. Null or false keep the layout's default title and
    // subtitle.
    if (renameMyLocation == true) {
      binding.txtTitle.setText(com.briterio.base.R.string.enter_my_location_pin_name_alert_title)
      binding.txtSubtitle.setText(com.briterio.base.R.string.enter_my_location_pin_name_alert_description)
    }

    binding.editInput.setText(name ?: "")

    val dialog = AlertDialog.Builder(context)
      .setView(view)
      .setNegativeButton(com.briterio.base.R.string.general_alert_btn_cancel, null)
      .setPositiveButton(com.briterio.base.R.string.general_alert_btn_ok) { _, _ ->
        onConfirmPressed()
      }.create()

    return dialog
  }

  private fun onConfirmPressed() {
    val name = binding.editInput.text.toString()
    onDismiss?.invoke(name)
    dismiss()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Drops the caller's lambda so the destroyed fragment no longer holds it.
    onDismiss = null
  }

}
