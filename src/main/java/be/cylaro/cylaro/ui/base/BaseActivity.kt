/*
 * Base screen that links a BaseViewModel's LiveData streams to activity callbacks and owns shared
 * toast and Rx subscription handling. Subclasses call onViewModelReady once their view model
 * exists. Loading and sticky-error changes go to overridable hooks, and one-shot soft errors reach
 * showError, which shows a toast by default. Disposables added through addDisposable are disposed
 * together in onDestroy.
 */
package be.cylaro.cylaro.ui.base

import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseActivity: AppCompatActivity() {

    private var baseViewModel: BaseViewModel? = null
    private var toast: Toast? = null

    private val disposables = CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        // After this, any later add call disposes its argument at once.
        disposables.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up button simply finishes this screen.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        }
        else super.onOptionsItemSelected(item)
    }

    protected fun onViewModelReady(viewModel: BaseViewModel) {
        baseViewModel = viewModel

        // Observers are tied to this activity's lifecycle; calling this method twice registers
        // duplicate observers.
        viewModel.loadingLiveData.observe(this, Observer { onLoadingChanged(it) })
        viewModel.baseNavigationLiveData.observe(this, Observer { onBaseNavigationRequested(it) })
        viewModel.baseErrorSingleLiveData.observe(this, Observer { onBaseErrorSingleOccurred(it) })
        viewModel.baseErrorStickyLiveData.observe(this, Observer { onBaseErrorStickyChanged(it) })
    }

    open fun onLoadingChanged(isLoading: Boolean) {}

    private fun onBaseNavigationRequested(navigation: BaseViewModel.BaseNavigation) {}

    open fun onBaseErrorStickyChanged(errors: Map<Int?, BaseViewModel.SoftError>) {}

    private fun onBaseErrorSingleOccurred(error: BaseViewModel.BaseSingleError) {
        when (error) {
            is BaseViewModel.BaseSingleError.Soft -> {
                showError(error.softError)
            }
            is BaseViewModel.BaseSingleError.Hard -> {
                when (error.hardError) {
                    is BaseViewModel.HardError.InvalidTokens -> {
                    }
                }
            }
        }
    }

    protected open fun showError(error: BaseViewModel.SoftError) {
        showToast(error.errorMessage)
    }

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun showToast(messageResId: Int) {
        val message = getString(messageResId)
        showToast(message)
    }

    fun showToast(text: String) {
        // Cancelling the previous toast stops rapid messages from queuing behind each other.
        toast?.cancel()
        val newToast = Toast.makeText(this, text, Toast.LENGTH_LONG)
        newToast.show()
        toast = newToast
    }
}
