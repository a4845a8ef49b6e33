/*
 * Runs the payment step for the cart. The first resume asks the service to check out and opens the
 * returned payment URL in another app; later resumes poll the order's status and show it. Polling
 * is a one-second Handler delay that asks for the status again while the payment is open, pending
 * or of an unknown status, and after a failed status request; onPause clears any pending delay. A
 * paid order loads the order itself, and onOrderLoaded logs each purchased comic to analytics. The
 * checkout field, once set, switches onResume from starting a checkout to polling.
 */
package be.cylaro.cylaro.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.events.response.CheckoutLoadedEvent;
import be.cylaro.cylaro.events.response.OrderLoadedEvent;
import be.cylaro.cylaro.events.response.OrderStatusLoadedEvent;
import be.cylaro.cylaro.model.Cart;
import be.cylaro.cylaro.model.Checkout;
import be.cylaro.cylaro.model.Comic;
import be.cylaro.cylaro.model.OrderStatus;
import be.cylaro.cylaro.model.Serie;
import be.cylaro.cylaro.util.FirebaseAnalyticsHandler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

public class CheckoutFragment extends BaseFragment {
    /**
     * Null until the service answers with a successful checkout; from then on it supplies the
     * order refId for every status and order request.
     */
    private Checkout checkout;

    OrderStatus status;

    @BindView(R.id.action_back)
    TextView mActionButton;

    @BindView(R.id.text_status_title)
    TextView mStatusTitle;

    @BindView(R.id.text_status_desc)
    TextView mStatusDesc;

    @BindView(R.id.view_loader)
    View mLoaderView;

    /**
     * Created with the fragment, so it posts to the looper of the thread that builds the fragment;
     * its delayed runnables make up the polling loop.
     */
    Handler handler = new Handler();

    public static CheckoutFragment newInstance() {
        return new CheckoutFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_checkout, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first resume starts the checkout with the loader showing. When the user comes back
        // from the app that opened the URL, the fragment resumes with checkout set and starts
        // status polling instead.
        if (checkout == null) {
            setLoading(true);
            getService().checkoutCart();
        } else {
            getOrder();
        }
    }

    @Subscribe
    public void onCheckoutLoaded(CheckoutLoadedEvent event) {
        if (event.isSucces()) {
            // Stored before the URL is opened, so the next onResume polls this order rather than
            // checking out again.
            checkout = event.getResult();
            try {
                // If the URL cannot be opened, the screen closes with a message, as a failed
                // checkout does.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(checkout.getUrl())));
            } catch (Exception e) {
                e.printStackTrace();
                setLoading(false);
                getActivity().finish();
                Toast.makeText(getActivity(), R.string.error_5003, Toast.LENGTH_LONG).show();
            }
        } else {
            // A failed checkout closes the screen and shows the failure text.
            setLoading(false);
            getActivity().finish();
            Toast.makeText(getActivity(), event.getFailure().toString(), Toast.LENGTH_LONG).show();
        }
    }

    private void setLoading(boolean isLoading) {
        mLoaderView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    private void getOrder() {
        // Requires checkout to be set; onResume and the polling runnable only reach here after a
        // successful checkout.
        getService().orderStatus(checkout.getRefId());
    }

    @OnClick(R.id.action_back)
    public void onClickBack() {
        getActivity().finish();
    }

    @Subscribe
    public void onOrderStatusLoaded(OrderStatusLoadedEvent event) {
        if (event.isSucces()) {
            // The loader is hidden for every successful status, including the ones that change no
            // other view.
            setLoading(false);
            status = event.getResult();

            String orderStatus = event.getResult().getStatus();
            Log.d("Cylaro", "orderStatus=" + orderStatus);

            // Default title; the busy branch below replaces it with the pay title.
            getActivity().setTitle(R.string.checkout_title_confirmation);

            // Unknown statuses fall into the "open" branch, so they are shown as busy and polled
            // again, as "pending" is. "expired" shows as failed. "refunded" and "charged_back"
            // change nothing and stop the polling.
            switch (orderStatus) {
                case "open":
                case "pending":
                default:
                    mStatusTitle.setText(R.string.order_status_busy_title);
                    mStatusTitle.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getActivity(), R.drawable.payment_pending), null, null);
                    mStatusTitle.setBackgroundResource(R.drawable.rounded_green);
                    mStatusDesc.setText(R.string.order_status_busy_desc);
                    mStatusDesc.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    mActionButton.setVisibility(View.GONE);

                    getActivity().setTitle(R.string.checkout_title_pay);

                    // Keeps polling each second until a different status arrives or the fragment
                    // pauses.
                    scheduleOrderUpdate();

                    break;
                case "failed":
                case "expired":
                    mStatusTitle.setText(R.string.order_status_failed_title);
                    mStatusTitle.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getActivity(), R.drawable.payment_nok), null, null);
                    mStatusTitle.setBackgroundResource(R.color.red);
                    mStatusDesc.setText(R.string.order_status_failed_title);
                    mStatusDesc.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    mActionButton.setText(R.string.checkout_action_backToCart);
                    mActionButton.setVisibility(View.VISIBLE);

                    break;
                case "refunded":
                    break;
                case "charged_back":
                    break;
                case "paid":
                    mStatusTitle.setText(R.string.order_status_paid_title);
                    mStatusTitle.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getActivity(), R.drawable.payment_ok), null, null);
                    mStatusTitle.setBackgroundResource(R.color.green);
                    mStatusDesc.setText(R.string.order_status_paid_desc);
                    mStatusDesc.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getActivity(), R.drawable.depoort), null, null);
                    mActionButton.setText(R.string.checkout_action_backToCollection);
                    mActionButton.setVisibility(View.VISIBLE);

                    // Requests the paid order so that onOrderLoaded can log its comics; the paid
                    // branch does not schedule another poll.
                    getService().loadOrder(checkout.getRefId());

                    break;
                case "cancelled":
                    mStatusTitle.setText(R.string.order_status_cancelled_title);
                    mStatusTitle.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getActivity(), R.drawable.payment_nok), null, null);
                    mStatusTitle.setBackgroundResource(R.color.red);
                    mStatusDesc.setText(R.string.order_status_cancelled_title);
                    mStatusDesc.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    mActionButton.setText(R.string.checkout_action_backToCart);
                    mActionButton.setVisibility(View.VISIBLE);

                    break;
                }
        } else {
            // A failed status request is retried on the same one-second schedule.
            scheduleOrderUpdate();
        }
    }

    @Override
    public void onPause() {
        // onResume polls again while a checkout exists.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    /**
     * Example: for a pending order the status is requested about every 1000 ms; the delayed
     * runnable calls getOrder, whose answer lands in onOrderStatusLoaded and schedules the next
     * run.
     */
    private void scheduleOrderUpdate() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment may be detached by the time the delay fires; then nothing is
                // requested and the loop ends.
                if (getActivity() == null) return;

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getOrder();
                    }
                });
            }
        }, 1000); // Update every second
    }

    @Subscribe
    public void onOrderLoaded(OrderLoadedEvent event) {
        if (event.isSucces()) {
            Cart cart = event.getResult();
            // Logs one purchase event per comic in the order; a comic without a serie is logged
            // with an empty serie title.
            for (Comic comic : cart.getComics()) {
                Serie serie = comic.getSerie();
                FirebaseAnalyticsHandler.INSTANCE.logPurchase(comic.getId(), comic.getTitle(), comic.getCover(), serie != null ? serie.getTitle() : "", comic.getPrice());
            }
        }
    }
}
