/*
 * Shared base for screen view models: it keeps their RxJava subscriptions until the view model is
 * cleared and turns thrown errors into LiveData that the screen observes. Subclasses register
 * subscriptions with addDisposable and pass failures to checkError. checkError then picks one
 * outcome: a caller-supplied handler, a sticky soft error keyed by source, or a one-shot soft or
 * hard error. checkError fills the sticky map and clearStickyError empties it, and each change
 * republishes the whole map.
 */
package be.cylaro.cylaro.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import be.cylaro.cylaro.exceptions.ClearApiException
import be.cylaro.cylaro.exceptions.InvalidTokensException
import be.cylaro.cylaro.exceptions.ServerDownException
import be.cylaro.cylaro.exceptions.UnknownException
import be.cylaro.cylaro.exceptions.ValidationException
import be.cylaro.cylaro.util.ResourceProvider
import be.cylaro.cylaro.util.SingleLiveEvent

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseViewModel : ViewModel() {

    val baseErrorSingleLiveData: LiveData<BaseSingleError>
        get() = baseErrorSingleMutableLiveData

    /**
     * Sticky errors are keyed by source id, and null is a valid key. The value starts as an empty
     * map, so observers get one right away.
     */
    val baseErrorStickyLiveData: LiveData<Map<Int?, SoftError>>
        get() = baseErrorStickyMutableLiveData

    val loadingLiveData: LiveData<Boolean>
        get() = loadingMutableLiveData

    val baseNavigationLiveData: LiveData<BaseNavigation>
        get() = baseNavigationMutableLiveData

    private val baseErrorSingleMutableLiveData: SingleLiveEvent<BaseSingleError> = SingleLiveEvent()
    private val baseErrorStickyMutableLiveData: MutableLiveData<Map<Int?, SoftError>> = MutableLiveData(emptyMap())
    protected val loadingMutableLiveData: MutableLiveData<Boolean> = MutableLiveData()
    protected val baseNavigationMutableLiveData: SingleLiveEvent<BaseNavigation> = SingleLiveEvent()
    private val disposables = CompositeDisposable()
    private val softErrors = mutableMapOf<Int?, SoftError>()

    override fun onCleared() {
        super.onCleared()
        // Disposing the composite cancels every subscription added through addDisposable, so no
        // results arrive after the screen is gone.
        disposables.dispose()
    }

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * Handlers match by exact class, not by subclass. The order of precedence is a matching
     * handler, then a sticky soft error if one was requested, then a one-shot soft error, then a
     * one-shot hard error.
     */
    protected fun checkError(error: Throwable, shouldShowSticky: Boolean = false, sourceId: Int? = null, vararg knownErrorHandlers: ErrorHandler) {
        val softError: SoftError?
        val hardError: HardError?
        val isUnknownError: Boolean

        when (error) {
            is ClearApiException -> {
                softError = SoftError.ClearApiMessage(error.errorMessage)
                hardError = null
                isUnknownError = false

                error.cause
            }
            is ServerDownException -> {
                softError = SoftError.ServerDown
                hardError = null
                isUnknownError = false
            }
            is ValidationException -> {
                softError = SoftError.Validation(error.errorMessages)
                hardError = null
                isUnknownError = false
            }
            is InvalidTokensException -> {
                softError = null
                hardError = HardError.InvalidTokens
                isUnknownError = false
            }
            else -> {
                // An exception type that isn't listed counts as unknown unless a handler names its
                // exact class. For example, an IOException with no IOException handler becomes
                // unknown.
                isUnknownError = knownErrorHandlers.none { it.errorType == error::class.java }
                softError = SoftError.General
                hardError = null
            }
        }

        // Unknown errors are looked up under UnknownException, so a handler for that class catches
        // everything else. With no such handler, the General soft error is shown.
        val errorType = if (isUnknownError) {
            UnknownException::class.java
        } else {
            error::class.java
        }

        val knownErrorHandler = knownErrorHandlers.firstOrNull { it.errorType == errorType }
        val errorHandler = knownErrorHandler?.handler

        when {
            errorHandler != null -> errorHandler.invoke(error)

            // Hard errors never go sticky, so InvalidTokens always reaches the one-shot stream
            // unless a handler takes it.
            softError != null && shouldShowSticky -> {
                // A second error from the same source replaces the first.
                softErrors[sourceId] = softError

                baseErrorStickyMutableLiveData.value = softErrors
            }
            softError != null -> baseErrorSingleMutableLiveData.value = BaseSingleError.Soft(softError)
            hardError != null -> baseErrorSingleMutableLiveData.value = BaseSingleError.Hard(hardError)
        }
    }

    protected fun clearStickyError(sourceId: Int? = null) {
        // Removing an id that isn't present changes nothing, but the map is still republished to
        // observers.
        softErrors.remove(sourceId)

        baseErrorStickyMutableLiveData.value = softErrors
    }

    protected fun onGeneralError() {
        baseErrorSingleMutableLiveData.value = BaseSingleError.Soft(SoftError.General)
    }

    /**
     * Returns true by default, and subclasses may override it.
     */
    protected open fun canNavigateToSplash(): Boolean {
        return true
    }

    sealed class BaseNavigation

    sealed class BaseSingleError {
        class Soft(val softError: SoftError) : BaseSingleError()

        class Hard(val hardError: HardError) : BaseSingleError()
    }

    sealed class SoftError {
        abstract val errorMessage: String

        /**
         * The text is read from ResourceProvider on each access, not fixed when the object is
         * created.
         */
        object General : SoftError() {
            override val errorMessage: String
                get() = ResourceProvider.getGeneralErrorTitleString()
        }

        object ServerDown : SoftError() {
            override val errorMessage: String
                get() = ResourceProvider.getGeneralErrorServerDownString()
        }

        class ClearApiMessage(val message: String) : SoftError() {
            override val errorMessage: String
                get() = message
        }

        /**
         * Messages are joined one per line, so messages a and b give a, a line break, then b.
         */
        class Validation(val messages: List<String>) : SoftError() {
            override val errorMessage: String
                get() = messages.joinToString(separator = "\n")
        }
    }

    sealed class HardError {
        object InvalidTokens : HardError()
    }

    class ErrorHandler(val errorType: Class<out Throwable>, val handler: (Throwable) -> Unit)
}
