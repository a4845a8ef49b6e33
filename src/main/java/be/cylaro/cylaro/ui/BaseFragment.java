package be.cylaro.cylaro.ui;

import androidx.fragment.app.Fragment;

import be.cylaro.cylaro.CylaroApp;
import be.cylaro.cylaro.service.CylaroService;
import be.cylaro.cylaro.service.UserService;

import com.squareup.otto.Bus;

/**
 * Base of the app's fragments. The fragment is on the bus while it is resumed, so its @Subscribe
 * methods receive the service's replies.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        getBus().register(this);
    }

    @Override
    public void onPause() {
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
