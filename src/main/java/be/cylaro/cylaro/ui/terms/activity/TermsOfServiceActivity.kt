/*
 * Shows the terms-of-service screen, where the user must switch on acceptance before saving, and
 * link taps inside the texts are sent to TermsOfServiceViewModel. The view model drives the screen
 * through two streams. The acceptance stream syncs the switch and enables Save. The navigation
 * stream opens a browser or closes the screen. Back is disabled, so only the view model's Close
 * navigation can end the screen.
 */
package be.cylaro.cylaro.ui.terms.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider

import be.cylaro.cylaro.R
import be.cylaro.cylaro.databinding.ActivityTermsOfServiceBinding
import be.cylaro.cylaro.ui.base.BaseActivity
import be.cylaro.cylaro.ui.terms.viewmodel.TermsOfServiceViewModel
import be.cylaro.cylaro.util.SpanUtils
import be.cylaro.cylaro.util.WrappedLinkMovementMethod

class TermsOfServiceActivity : BaseActivity() {

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, TermsOfServiceActivity::class.java)
        }
    }

    private lateinit var binding: ActivityTermsOfServiceBinding
    private lateinit var viewModel: TermsOfServiceViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before setContentView and before any observer fires, since every
        // handler below reads it.
        binding = ActivityTermsOfServiceBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        val factory = TermsOfServiceViewModel.Factory()

        viewModel =
            ViewModelProvider(this, factory).get(TermsOfServiceViewModel::class.java)

        viewModel.termsAcceptedLiveData.observe(
            this
        ) { areTermsAccepted -> onTermsAcceptedChanged(areTermsAccepted) }

        viewModel.navigationLiveData.observe(
            this
        ) { navigation -> onNavigationChanged(navigation) }

        onViewModelReady(viewModel)

        // Link taps in the span are passed to the view model, which can answer with a Browser
        // navigation.
        binding.textTermsAndConditions.text =
            SpanUtils.handleLinks(this, R.string.optin_desctiption_label_android) {
                viewModel.onLinkClicked(
                    it
                )
            }
        // Without a movement method, link spans in a TextView don't respond to taps.
        binding.textTermsAndConditions.movementMethod = WrappedLinkMovementMethod.getInstance(this)

        binding.switchTermsAndConditions.text =
            SpanUtils.handleLinks(this, R.string.termsAndConditions_gdpr_label_android) {
                viewModel.onLinkClicked(
                    it
                )
            }
        binding.switchTermsAndConditions.movementMethod = WrappedLinkMovementMethod.getInstance(this)
        binding.switchTermsAndConditions.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onTermsChecked(isChecked)
        }

        binding.buttonSave.setOnClickListener {
            viewModel.onSaveClicked()
        }
    }

    private fun onTermsAcceptedChanged(areTermsAccepted: Boolean) {
        // The switch is written only when its state differs, so its checked listener doesn't send
        // the same value back to the view model.
        if (binding.switchTermsAndConditions.isChecked != areTermsAccepted) {
            binding.switchTermsAndConditions.isChecked = areTermsAccepted
        }

        // Save stays enabled only while the terms are accepted.
        binding.buttonSave.isEnabled = areTermsAccepted
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            binding.buttonSave.startLoading()
        } else {
            binding.buttonSave.stopLoading()
        }
    }

    /**
     * Leaving out the super call keeps back presses from finishing the activity.
     */
    override fun onBackPressed() {
        // Disabled back button
    }

    private fun onNavigationChanged(navigation: TermsOfServiceViewModel.Navigation) {
        when (navigation) {
            is TermsOfServiceViewModel.Navigation.Browser -> try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(navigation.url)
                    )
                )
            } catch (e: ActivityNotFoundException) {
                // No app available to open the link
            }
            is TermsOfServiceViewModel.Navigation.Close -> finish()
        }
    }
}
