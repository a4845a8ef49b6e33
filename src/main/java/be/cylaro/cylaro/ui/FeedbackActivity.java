/*
 * Lets the user type feedback, sends it over the event bus and reacts to the reply. The send
 * button posts a SendFeedbackEvent and stays disabled until a FeedbackSentEvent reaches the
 * subscribed handler. On success a thank-you toast is shown and the activity closes; on failure
 * the failure text is shown, and either way the button is enabled again.
 */
package be.cylaro.cylaro.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.events.SendFeedbackEvent;
import be.cylaro.cylaro.events.response.FeedbackSentEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

import org.apache.commons.lang3.StringUtils;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.feedback)
    EditText mFeedbackView;

    @BindView(R.id.send)
    View mSendView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mSendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = mFeedbackView.getText().toString();
                // isNotEmpty only rejects null or zero-length text, so a message of just spaces is
                // sent; only an empty box shows the prompt toast.
                if (StringUtils.isNotEmpty(message)) {
                    // Disabling the button first stops a second tap from posting a duplicate event
                    // while the first is still pending.
                    mSendView.setEnabled(false);
                    getBus().post(new SendFeedbackEvent(message));
                } else {
                    Toast.makeText(FeedbackActivity.this, R.string.please_provide_feedback, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Subscribe
    public void onFeedbackSent(FeedbackSentEvent event) {
        if (event.isSucces()) {
            Toast.makeText(FeedbackActivity.this, R.string.thanks_for_feedback, Toast.LENGTH_LONG).show();
            finish();
        } else {
            // Shows the failure object's toString text as-is.
            Toast.makeText(FeedbackActivity.this, event.getFailure().toString(), Toast.LENGTH_LONG).show();
        }
        // Runs on both paths, so after a failed send the user can retry.
        mSendView.setEnabled(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }
}
