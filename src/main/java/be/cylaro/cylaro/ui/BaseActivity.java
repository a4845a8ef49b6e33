package be.cylaro.cylaro.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import be.cylaro.cylaro.CylaroApp;
import be.cylaro.cylaro.service.CylaroService;
import be.cylaro.cylaro.service.UserService;

import com.squareup.otto.Bus;

/**
 * Base of the app's screens. It sets the layout from getLayoutId() and keeps the screen on the bus
 * while it is resumed, so its @Subscribe methods receive the service's replies. Up/home, disposables
 * and toasts come from the Kotlin base.
 */
public abstract class BaseActivity extends be.cylaro.cylaro.ui.base.BaseActivity {

    /**
     * The layout set in onCreate. Subclasses bind views only after super.onCreate.
     */
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    /**
     * Adds the fragment to the container, unless the fragment manager restored it after
     * recreation.
     */
    protected void addFragment(Bundle savedInstanceState, int containerId, Fragment fragment) {
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getBus().register(this);
    }

    @Override
    protected void onPause() {
        // Replies that arrive while paused are not delivered to this screen.
        getBus().unregister(this);
        super.onPause();
    }

    public Bus getBus() {
        return CylaroApp.getInstance().getBus();
    }

    public CylaroService getService() {
        return CylaroApp.getInstance().getCylaroService();
    }

    public UserService getUserService() {
        return CylaroApp.getInstance().getUserService();
    }
}
