package be.cylaro.cylaro.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shop quantity control: a minus button, the count and a plus button. A tap changes the count by
 * one and hands the new count to the QuantityListener.
 */
public class QuantityView extends LinearLayout {
    private TextView mRemoveView;
    private TextView mCountView;
    private TextView mAddView;
    private int mQuantity;
    private boolean mEnabled = true;
    private QuantityListener mListener;

    public QuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        mRemoveView = addLabel("\u2212");
        mCountView = addLabel("0");
        mAddView = addLabel("+");

        mRemoveView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setQuantity(mEnabled, mQuantity - 1);
                if (mListener != null) {
                    mListener.onRemovedOne(mQuantity);
                }
            }
        });
        mAddView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setQuantity(mEnabled, mQuantity + 1);
                if (mListener != null) {
                    mListener.onAddedOne(mQuantity);
                }
            }
        });
    }

    private TextView addLabel(String text) {
        TextView view = new TextView(getContext());
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        addView(view);
        return view;
    }

    /**
     * A comic that is not for sale (enabled false) cannot be added, but its copies in the cart can
     * still be removed. Minus is off at zero.
     */
    public void setQuantity(boolean enabled, int quantity) {
        mEnabled = enabled;
        mQuantity = quantity;
        mCountView.setText(String.valueOf(quantity));
        mAddView.setEnabled(enabled);
        mRemoveView.setEnabled(quantity > 0);
    }

    public void setQuantityListener(QuantityListener listener) {
        mListener = listener;
    }

    /**
     * amount is the count after the change.
     */
    public interface QuantityListener {
        void onAddedOne(int amount);

        void onRemovedOne(int amount);
    }
}
