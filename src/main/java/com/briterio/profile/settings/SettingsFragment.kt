/*
 * Builds the settings screen from three sources, then groups their items into titled sections
 * ordered by priority. The sources are a profile header from the first identity provider flagged
 * as profile, one toggle row per identity provider shown in settings, and the settings items that
 * enabled modules supply. updateSettingsItems rebuilds the whole list from scratch and runs both
 * when the view is created and on every resume. While resumed, a local broadcast receiver listens
 * for identity provider status changes; it is registered in onResume and unregistered in onPause,
 * and the two calls must stay paired. The toolbar is found in the fragment view and padded by hand
 * with the system window insets.
 */
package com.briterio.profile.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.core.view.updatePadding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.selrania.android.ui.util.onClick
import com.briterio.base.CoreApp
import com.briterio.base.IModule
import com.briterio.base.Modules
import com.briterio.base.analytics.Analytics
import com.briterio.base.util.flattenList
import com.briterio.base.view.CoreFragment
import com.briterio.core.viewBinding
import com.briterio.identityprovider.IdentityProvider
import com.briterio.identityprovider.IdentityProviderManager
import com.briterio.profile.R
import com.briterio.profile.databinding.ProfileViewSettingsBinding
import com.briterio.settings.SettingsItem
import dev.chrisbanes.insetter.Insetter

/**
 * Settings screen showing the profile section, the identity provider toggles and
 * the settings items contributed by the enabled modules, grouped per section.
 */
class SettingsFragment : CoreFragment(R.layout.profile_view_settings) {

    private val binding by viewBinding { ProfileViewSettingsBinding.bind(it) }

    /**
     * Registered only between onResume and onPause. On a status-change broadcast it calls
     * refreshState on each direct child of settingsContainer that is an
     * IdentityProviderToggleLayout, and leaves other children untouched.
     */
    private val updateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            binding.settingsContainer.children
                .mapNotNull { it as? IdentityProviderToggleLayout }
                .forEach { it.refreshState() }
        }
    }

    /**
     * Looked up on each access rather than cached, so it is null before the view exists or after
     * it is destroyed, which is why callers use safe calls.
     */
    private val toolbar: Toolbar?
        get() = view?.findViewById(com.briterio.performers.R.id.toolbar)

    private val toolbarTitle: TextView?
        get() = view?.findViewById(com.briterio.performers.R.id.txt_toolbar_title)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.getAnalytics().trackSettingsView()

        // Set the title
        toolbarTitle?.text =
            this.arguments?.getString("nav_title")
                ?: getString(com.briterio.base.R.string.settings_title)

        updateSettingsItems(view)

        // Set version info
        binding.txtVersionInfo.text = getString(R.string.app_build_info)

        // With fitsSystemWindows off, the toolbar does not pad itself for the status bar, so the
        // inset listener below is the only source of its top padding.
        toolbar?.fitsSystemWindows = false
        Insetter.setOnApplyInsetsListener(view) { _, windowInsets, _ ->
            toolbar?.updatePadding(top = windowInsets.systemWindowInsetTop)

            // For bottom, account for the navbar if needed.
            binding.txtVersionInfo.updatePadding(bottom = windowInsets.systemWindowInsetBottom)
        }
    }

    private fun updateSettingsItems(view: View) {
        // Clearing first makes the method repeatable: onViewCreated and onResume both call it, and
        // without this each call would append another copy of every section.
        binding.settingsContainer.removeAllViews()

        val identityProviders = IdentityProviderManager.instance.identityProviders

        // Add the profile section based on the provider shown as profile
        val profileIdentityProvider = identityProviders.firstOrNull { it.showInSettingsAsProfile }
        // Null when no provider is flagged, which hides the profile section.
        configureProfileSection(profileIdentityProvider)

        // Add identity providers
        val inflater = LayoutInflater.from(view.context)
        val items = identityProviders
            .filter { it.showInSettings }
            .sortedBy { it.priority }
            .map {
                // Inflated with attachToRoot false so it takes layout params from the container
                // without being added to it; it is attached later inside its section's item
                // container. This local shadows the method's view parameter.
                val view = inflater
                    .inflate(
                        R.layout.profile_li_identity_toggle,
                        binding.settingsContainer,
                        false
                    ) as IdentityProviderToggleLayout

                view.configure(it)
                // Every toggle gets the same 100 and the same social section title, so all toggles
                // end up grouped in one section.
                SettingsItem(
                    100,
                    getString(com.briterio.base.R.string.settings_section_social_title),
                    view
                )
            }

        // Add all the settings items
        val context = view.context
        val app = CoreApp.from(context)
        // Keeps only enabled modules the app actually has, asks each for its IModule feature, and
        // drops modules whose feature or item list is null before flattening everything into one
        // list.
        val providedItems = Modules.ENABLED_MODULES
            .filter { app.hasModule(it) }
            .map { app.getModuleFeature(it, IModule::class.java) }
            .map { it?.getSettingItems(view.context) }
            .filterNotNull()
            .flattenList()

        (providedItems + items)
            .sortedBy { it.priority }
            .groupBy { it.section }
            .forEach {
                // Sorting before grouping fixes both orders, because groupBy keeps the first-seen
                // order of keys and of items within a key. For example, items with priority 10 in
                // General, 100 in Social and 20 in General give a General section holding the 10
                // and 20 items, followed by a Social section.
                val sectionView = LayoutInflater.from(view.context).inflate(
                    R.layout.profile_view_settings_section,
                    binding.settingsContainer,
                    false
                )
                sectionView.findViewById<TextView>(R.id.txtSectionTitle).text = it.key
                it.value.map { it.view }.forEach {
                    sectionView.findViewById<ViewGroup>(R.id.section_item_container).addView(it)
                }

                binding.settingsContainer.addView(sectionView)
            }
    }

    /**
     * Configures the profile section for the given identity provider, hiding it when there is none.
     *
     * @param profileIdentityProvider
     */
    private fun configureProfileSection(profileIdentityProvider: IdentityProvider?) {
        binding.profileContainer.profileContainer
            .visibility = if (profileIdentityProvider == null) View.GONE else View.VISIBLE
        // The section was just hidden, so there is nothing left to fill in.
        profileIdentityProvider ?: return

        val context = binding.root.context
        // A null identity is treated like an empty first name. The title uses the known template
        // only when a first name exists; its placeholders are replaced as plain text, and a
        // missing last name or email becomes an empty string.
        val identity = profileIdentityProvider.identity

        // Title
        binding.profileContainer.txtTitle.text = if (identity?.firstName.isNullOrEmpty()) {
            context.getString(com.briterio.base.R.string.settings_profile_title_unknown)
        } else {
            context.getString(com.briterio.base.R.string.settings_profile_title_known)
                .replace("{first_name}", identity?.firstName ?: "")
                .replace("{last_name}", identity?.lastName ?: "")
                .replace("{email}", identity?.email ?: "")
        }

        // Edit
        if (identity?.firstName.isNullOrEmpty() || identity?.email.isNullOrEmpty()) {
            // This test is stricter than the title's and needs both a first name and an email.
            // With a first name set but an empty email, the title is the known one while the
            // button and description use the unknown texts.
            binding.profileContainer.btnEditTitle.text =
                context.getString(com.briterio.base.R.string.settings_profile_btn_edit_unknown)
            binding.profileContainer.txtDescription.text =
                context.getString(com.briterio.base.R.string.settings_profile_description_unknown)
        } else {
            binding.profileContainer.btnEditTitle.text =
                context.getString(com.briterio.base.R.string.settings_profile_btn_edit_known)
            binding.profileContainer.txtDescription.text =
                context.getString(com.briterio.base.R.string.settings_profile_description_known)
                    .replace("{first_name}", identity?.firstName ?: "")
                    .replace("{last_name}", identity?.lastName ?: "")
                    .replace("{email}", identity?.email ?: "")
        }

        // Opens the account path built from the app's uriBuilder; the listener is set again on
        // every rebuild.
        binding.profileContainer.btnEdit.onClick { view ->
            val app = CoreApp.from(view.context)
            app.open(
                view.context,
                app.uriBuilder
                    .setPath("account")
                    .build()
            )
        }
    }

    override fun onResume() {
        super.onResume()

        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(updateReceiver, IntentFilter("IdentityProvider.Status.Change"))

        // Rebuilds so that provider and module changes made while paused are shown, then refreshes
        // direct-child toggles the same way the receiver does.
        view?.let { updateSettingsItems(it) }
        binding.settingsContainer.children
            .mapNotNull { it as? IdentityProviderToggleLayout }
            .forEach { it.refreshState() }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so no status broadcast reaches the fragment
        // while it is paused.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(updateReceiver)
    }
}
