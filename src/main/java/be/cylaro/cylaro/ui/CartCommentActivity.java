package be.cylaro.cylaro.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.events.response.CommentsUpdatedEvent;
import be.cylaro.cylaro.model.Cart;

import com.squareup.otto.Subscribe;

/**
 * Edits the comment sent along with the cart's delivery. The text starts from the cached cart and
 * is saved through the service; the screen closes once the server has it.
 */
public class CartCommentActivity extends BaseActivity {

    EditText mCommentView;

    View mSaveView;

    View mLoaderView;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CartCommentActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cart_comment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mCommentView = findViewById(R.id.comment);
        mSaveView = findViewById(R.id.save);
        mLoaderView = findViewById(R.id.view_loader);

        // Only the first start fills the field, so a recreated screen keeps what was typed.
        Cart cart = getUserService().getCart();
        if (savedInstanceState == null && cart != null && cart.getDelivery() != null) {
            mCommentView.setText(cart.getDelivery().getComments());
        }

        mSaveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving is disabled while the request is pending; onCommentsUpdated re-enables it.
                setLoading(true);
                getService().updateComments(mCommentView.getText().toString());
            }
        });
    }

    private void setLoading(boolean loading) {
        mSaveView.setEnabled(!loading);
        mLoaderView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onCommentsUpdated(CommentsUpdatedEvent event) {
        setLoading(false);
        if (event.isSucces()) {
            // The cart tab reloads the cart when it resumes, so it shows the new comment.
            finish();
        } else {
            Toast.makeText(this, event.getFailure().toString(), Toast.LENGTH_LONG).show();
        }
    }
}
