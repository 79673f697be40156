/*
 * Shows one identity provider as a titled switch whose checked state follows the provider's
 * authenticated flag. Switching on starts authentication through the hosting activity and settles
 * the switch on the result, while switching off signs out. configure needs the binding, which
 * onFinishInflate creates. State is re-read when the window becomes visible or refreshState runs,
 * and these code-driven updates go through setChecked.
 */
package com.briterio.profile.settings

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.Log
import android.widget.CompoundButton

import androidx.appcompat.widget.LinearLayoutCompat

import co.selrania.android.ui.util.activity

import com.briterio.base.util.StyleUtil
import com.briterio.identityprovider.IdentityProvider
import com.briterio.profile.databinding.ProfileLiIdentityToggleBinding

/**
 * Toggle layout to handle identity providers. Features a title and description; clicking the title flips the toggle.
 */
class IdentityProviderToggleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs), CompoundButton.OnCheckedChangeListener {

    private var identityProvider: IdentityProvider? = null
    private lateinit var binding: ProfileLiIdentityToggleBinding

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The binding needs the inflated children, so it is made here; because it is lateinit,
        // calling configure or setChecked before inflation throws.
        binding = ProfileLiIdentityToggleBinding.bind(this).also { binding ->
            binding.btnToggle.setOnCheckedChangeListener(this)

            binding.txtTitle.setOnClickListener {
                binding.btnToggle.toggle()
            }

            val colors = intArrayOf(
                StyleUtil.getColorFromStyle(
                    context,
                    com.briterio.base.R.style.settings_switch_off_tint,
                    android.R.attr.background,
                    resources.getColor(com.briterio.base.R.color.main_brand_color)
                ),
                StyleUtil.getColorFromStyle(
                    context,
                    com.briterio.base.R.style.settings_switch_tint,
                    android.R.attr.background,
                    resources.getColor(com.briterio.base.R.color.main_brand_color)
                )

            )
            val thumbColor = StyleUtil.getColorFromStyle(
                context,
                com.briterio.base.R.style.settings_switch_button,
                android.R.attr.background,
                resources.getColor(com.briterio.base.R.color.main_brand_color)
            )
            val trackColors = intArrayOf(
                thumbColor,
                thumbColor,
            )
            // Index 0 is unchecked and index 1 is checked, so colors pairs the off tint with
            // unchecked and the on tint with checked; the thumb gets thumbColor in both states.
            val states = arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            )
            binding.btnToggle.thumbTintList = ColorStateList(states, trackColors)
            binding.btnToggle.trackTintList = ColorStateList(states, colors)
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        // Zero is View.VISIBLE; when the window becomes visible again, the switch is resynced with
        // the provider's authenticated flag.
        if (visibility == 0) {
            identityProvider?.let { ip ->
                setChecked(ip.authenticated)
            }
        }
    }

    /** Applies the identity provider to this view. */
    fun configure(provider: IdentityProvider) {
        identityProvider = provider

        binding.txtTitle.text = provider.title
        binding.txtDescription.text = provider.description

        setChecked(provider.authenticated)
    }

    // ------------------------------------------------------------------------
    // CompoundButton.OnCheckedChangeListener
    // ------------------------------------------------------------------------

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Without a hosting activity the change is ignored and the switch keeps the user's new
        // value.
        val activity = this.activity ?: return

        if (isChecked)
            // The callback sets the switch to the granted result, unchecking it on refusal without
            // re-entering this listener.
            identityProvider?.authenticate(activity) { granted, _ ->
                setChecked(granted)
            }
        else
            identityProvider?.unauthenticate()
    }

    fun refreshState() {
        Log.d("refreshState", "Settings refreshState ${identityProvider?.authenticated}")
        // Falls back to the current switch value when no provider is configured, leaving the
        // switch unchanged.
        setChecked(identityProvider?.authenticated ?: binding.btnToggle.isChecked)
    }

    fun setChecked(value: Boolean) {
        binding.btnToggle.apply {
            // Detaching the listener stops this assignment from calling onCheckedChanged and
            // starting authenticate or unauthenticate.
            setOnCheckedChangeListener(null)
            isChecked = value
            setOnCheckedChangeListener(this@IdentityProviderToggleLayout)
        }
    }

}
