/*
 * Holds the terms-of-service screen state: an acceptance flag that starts false, a navigation
 * stream, and a save action that records the user's opt-in through DataManager on the io
 * scheduler. The view passes clicks into the on* methods and observes the two LiveData. Saving
 * sets the inherited loading flag, clears it on either outcome, and emits Close only on success.
 * Errors are handed to checkError.
 */
package be.cylaro.cylaro.ui.terms.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import be.cylaro.cylaro.datamanager.DataManager
import be.cylaro.cylaro.ui.base.BaseViewModel
import be.cylaro.cylaro.util.SingleLiveEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TermsOfServiceViewModel : BaseViewModel() {

    private val termsAcceptedMutableLiveData = MutableLiveData<Boolean>(false)
    val termsAcceptedLiveData: LiveData<Boolean> = termsAcceptedMutableLiveData

    private val navigationMutableLiveData = SingleLiveEvent<Navigation>()
    val navigationLiveData: LiveData<Navigation> = navigationMutableLiveData

    fun onLinkClicked(url: String) {
        navigationMutableLiveData.value = Navigation.Browser(url)
    }

    fun onTermsChecked(isChecked: Boolean) {
        termsAcceptedMutableLiveData.value = isChecked
    }

    fun onSaveClicked() {
        loadingMutableLiveData.value = true

        val termsDisposable = DataManager.setUserOptIn()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loadingMutableLiveData.value = false
                navigationMutableLiveData.value = Navigation.Close
            },
                {
                    loadingMutableLiveData.value = false
                    checkError(it)
                })

        // The subscription goes to the base class through addDisposable rather than being dropped.
        addDisposable(termsDisposable)
    }

    class Factory: ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast is unchecked: this factory returns a TermsOfServiceViewModel whatever
            // modelClass asks for.
            @Suppress("UNCHECKED_CAST")
            return TermsOfServiceViewModel() as T
        }
    }

    sealed class Navigation {
        object Close: Navigation()
        data class Browser(val url: String): Navigation()
    }
}
