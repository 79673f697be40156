/*
 * Builds an emergency screen from slide actions that are cached as JSON in shared preferences,
 * inflating one slider per action. Dragging a slider fades every other slider and the views in
 * fadeableViewsGroup. Releasing it at or past a threshold launches that action's dial, SMS,
 * WhatsApp or link intent, sends an emergency request and logs analytics. A four-digit
 * verification code is loaded from, or created in, the module's preferences and shown in textCode,
 * and both sending and message prefill read it back from that view. onStart asks for fine location
 * permission whenever it is missing, and a grant initialises another module's widget if that
 * module is installed.
 */
package com.briterio.emergencybutton.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import co.selrania.android.ui.util.children
import com.briterio.base.CoreApp
import com.briterio.base.IModule
import com.briterio.base.WidgetFactory
import com.briterio.base.analytics.Analytics
import com.briterio.base.analytics.BriterioAnalytics
import com.briterio.base.model.api.Api
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.view.CoreFragment
import com.briterio.emergencybutton.R
import com.briterio.emergencybutton.databinding.EmergencybuttonFragmentBinding
import com.briterio.emergencybutton.dataprovider.EmergencyDataProvider
import com.briterio.emergencybutton.service.SlideAction
import com.briterio.emergencybutton.service.SlideActionsResponseData
import com.google.gson.Gson
import dev.chrisbanes.insetter.Insetter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.random.Random

class EmergencyButtonFragment : CoreFragment(R.layout.emergencybutton_fragment) {

    internal lateinit var binding: EmergencybuttonFragmentBinding

    companion object {
        const val PREF_VERIFICATION_CODE = "verification_code"

        /**
         * Builds the key from an optional edition: a null or blank edition gives
         * "emergency_config", and edition "x" gives "emergency_config_x". setSliderActions uses
         * the same string as both the preferences file name and the key inside it.
         */
        val PREF_EMERGENCY_CONFIG = { edition: String? ->
            "emergency_config" + if (edition.isNullOrBlank()) "" else "_$edition"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = EmergencybuttonFragmentBinding.bind(view)

        // Pads the toolbar by the top system inset so its content sits below the status bar.
        Insetter.setOnApplyInsetsListener(binding.toolbarLayout.root) { view, insets, _ ->
            // Apply the insets System Window insets to our root
            view.setPadding(0, insets.systemWindowInsetTop, 0, 0)
        }

        // The presence of the "nav_title" key, not its value, picks the branch, so a key stored
        // with a null value shows no title rather than the default.
        binding.toolbarLayout.txtToolbarTitle.apply {
            text =
                if (arguments?.containsKey("nav_title") == true) requireArguments().getString("nav_title")
                else getString(com.briterio.base.R.string.emergency_title)
        }

        setSliderActions()

        setVerificationCode()
    }

    override fun onStart() {
        super.onStart()

        requestPermission()


        // Analytics
        Analytics.getAnalytics().trackEmergencyButtonView()
    }

    private fun setSliderActions() {
        // A null context falls back to the base key, although the next line then requires a
        // context anyway.
        val prefKey = PREF_EMERGENCY_CONFIG(context?.let { Api.childEdition(it) })
        val sharedPreferences = requireContext().getSharedPreferences(prefKey, Context.MODE_PRIVATE)
        // When no JSON is stored, no sliders are added and the code group stays visible.
        sharedPreferences?.getString(prefKey, null)?.let { jsonString ->
            val responseData = Gson().fromJson(jsonString, SlideActionsResponseData::class.java)

            val options = responseData.slideActions

            options.forEachIndexed { _, option ->
                val optionView =
                    layoutInflater.inflate(R.layout.emergency_slider_component, binding.seekbarContainer, false)

                // A mutable float shared by the listener callbacks below; onProgressChanged writes
                // it and then reads it back to apply the fade.
                val alphaValue = run { Ref.FloatRef().apply { element = 0f } }

                (optionView as SliderActionListItemView).run {
                    bind(option)
                    binding.seekbarContainer.addView(optionView)

                    findViewById<SeekBar>(R.id.sliderAction).setOnSeekBarChangeListener(object :
                        SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(seekbar: SeekBar?, progress: Int, fromUser: Boolean) {
                            // Opacity falls linearly as the slider moves: progress 0 gives 1,
                            // progress equal to max gives 0, and with max 200 and progress 50 it
                            // gives 0.75.
                            alphaValue.element = 1f - (progress.toFloat() / seekbar!!.max)
                            // The dragged slider's own view is filtered out so that it stays fully
                            // visible while the others fade.
                            binding?.seekbarContainer?.children()?.filter {
                                it != optionView
                            }?.forEach {
                                it.alpha = alphaValue.element
                            }
                            binding.fadeableViewsGroup.setAlphaForAll(alphaValue.element)
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar?) {
                            // Nothing to do here
                        }

                        // Progress is captured before being reset to 0. The reset makes
                        // onProgressChanged run again with 0, which restores full opacity on every
                        // faded view whether or not the action fired.
                        override fun onStopTrackingTouch(seekbar: SeekBar?) {
                            val minimumThreshold = 135
                            val sliderProgress = seekbar?.progress
                            findViewById<SeekBar>(R.id.sliderAction).progress = 0
                            // Only a release at or above 135 progress units fires the action, and
                            // below that the slider simply snaps back.
                            if (sliderProgress!! >= minimumThreshold) {
                                onOptionClick(option)
                                // Runs for every type, including ones onOptionClick ignores; a
                                // null type is sent as an empty string.
                                sendEmergencyRequest(option.type ?: "")
                                alphaValue.element = 1f
                            }
                        }
                    })
                }
            }

            // The code group is hidden only when the stored config turns it off.
            if (!responseData.showConfirmCode) {
                binding.codeGroup.visibility = View.GONE
            }
        }
    }

    /**
     * A Group stores only view ids, so each referenced view is looked up from the root view and
     * given the alpha directly.
     */
    fun Group.setAlphaForAll(alpha: Float) {
        referencedIds.forEach { id ->
            rootView.findViewById<View>(id).alpha = alpha
        }
    }

    /**
     * Get Verification code or generate it if it doesn't exist and save it to be retrieved later
     */
    private fun setVerificationCode() {
        // The !! throws if the module feature is not registered.
        val sharedPrefs =
            CoreApp.from(requireContext()).getModuleFeature("com.briterio.emergencybutton", IModule::class.java)!!
                .getModuleSharedPrefs(requireContext())
        var verificationCode = sharedPrefs.getString(PREF_VERIFICATION_CODE, null)
        if (verificationCode == null) {
            // nextInt's upper bound is exclusive, so the code is always 1000 to 9999, four digits.
            // It is saved once and reused on every later visit.
            verificationCode = Random.nextInt(1000, 10000).toString()

            sharedPrefs.edit().putString(
                PREF_VERIFICATION_CODE,
                verificationCode
            ).apply()
        }
        // sendEmergencyRequest and onOptionClick read the code back from this view rather than
        // from preferences.
        binding.textCode.setText(verificationCode)
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, which the Activity Result API requires. The context check guards against a
     * result that arrives after the fragment has detached.
     */
    private val permissionRequestLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isPermissionGranted ->
            if (isPermissionGranted && context != null) {

                val app = CoreApp.from(requireContext())

                if (app.hasModule("com.briterio.pelvevik")) {
                    app.getModuleFeature(
                        "com.briterio.pelvevik",
                        WidgetFactory::class.java
                    )?.init(requireContext())
                }
            }
        }

    /**
     * Runs on every onStart and launches the request only while the permission is missing.
     */
    private fun requestPermission() {
        val isPermissionAlreadyGranted = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        if (!isPermissionAlreadyGranted) {
            permissionRequestLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    internal fun sendEmergencyRequest(actionTriggerType: String) {
        val code = binding.textCode.text.toString()

        // The English locale keeps the digits ASCII. The suffix is twelve digits, year to minute,
        // so two sends within the same minute produce the same ID.
        val dateFormat = SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH)
        val deviceUUID = CoreApp.from(requireContext()).generatedUUID + "-" + dateFormat.format(Date())

        // Send data to crowd-connected
        if (CoreApp.from(requireContext()).hasModule("com.briterio.pelvevik")) {
            // The ID and the displayed code go to the other module's handleData under "alias" only
            // when that module is installed.
            CoreApp.from(requireContext()).getModuleFeature("com.briterio.pelvevik", IModule::class.java)
                ?.handleData(
                    requireContext(), "alias", mapOf(
                        "tracker_user_id" to deviceUUID,
                        "Validation code" to code
                    )
                )
        }

        // Send request to API
        DataProviders.from(requireContext()).get(EmergencyDataProvider::class.java)
            .sendEmergency(code, deviceUUID, actionTriggerType) { _, _ -> }
    }

    internal fun onOptionClick(option: SlideAction) {
        // Types other than these four do nothing here.
        when (option.type) {
            "call" -> {
                val call = Intent(Intent.ACTION_DIAL)
                call.data = Uri.parse("tel:${option.number}")
                startActivity(call)
                Analytics.getAnalytics().trackEmergencyButtonTriggered(BriterioAnalytics.EmergencyButtonTriggeredType.CALL)
            }

            "sms" -> {
                val uri = Uri.parse("smsto:${option.number}")
                val sms = Intent(Intent.ACTION_SENDTO, uri)
                // The placeholder is replaced with the displayed code; a null prefill leaves the
                // SMS body extra null.
                val smsContent = option.prefill?.replace("{{validation_code}}", binding.textCode.text.toString())
                sms.putExtra("sms_body", smsContent)
                startActivity(sms)
                Analytics.getAnalytics().trackEmergencyButtonTriggered(BriterioAnalytics.EmergencyButtonTriggeredType.SMS)
            }

            "whatsapp" -> {
                val whatsappContent =
                    option.prefill?.replace("{{validation_code}}", binding.textCode.text.toString())
                // A null prefill yields an empty text parameter.
                val whatsappUrl = "https://wa.me/${option.number}?text=${whatsappContent ?: ""}"
                val whatsapp = Intent(Intent.ACTION_VIEW)
                whatsapp.data = Uri.parse(whatsappUrl)
                startActivity(whatsapp)
                Analytics.getAnalytics()
                    .trackEmergencyButtonTriggered(BriterioAnalytics.EmergencyButtonTriggeredType.WHATSAPP)
            }

            "link" -> {
                // The link runs only while attached and when one is set, but the analytics event
                // is tracked either way.
                context?.let { option.link?.executeAction(it) }
                Analytics.getAnalytics().trackEmergencyButtonTriggered(BriterioAnalytics.EmergencyButtonTriggeredType.LINK)
            }
        }
    }
}
