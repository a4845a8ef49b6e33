/*
 * A labeled list block: inflates its layout, finds the recycler view by tag, gives it a linear
 * layout manager and reads an optional label from XML. The more button reports to the listener
 * either the slot set through setSlot or, with no slot, a collection id parsed from this view's
 * own tag. Callers supply the adapter, label, list height and more-button visibility.
 */
package be.cylaro.cylaro.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.model.Slot;
import be.cylaro.cylaro.ui.helper.UiHelper;

import org.apache.commons.lang3.StringUtils;

public class CollectionScroller extends RelativeLayout
{
	private RecyclerView mRecyclerView;
	private Slot mSlot = null;
	private TextView mMoreView;
	private TextView mLabelView;
	private CollectionScrollerListener mListener;

	public CollectionScroller(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Inflate the view
		inflate(context, R.layout.view_collection_scroller, this);

		// Found by tag rather than id, so the inflated layout must carry this exact tag string.
		mRecyclerView = findViewWithTag("recycler_view");
		mLabelView = findViewById(R.id.label);
		mMoreView = findViewById(R.id.more);
		mMoreView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A slot takes priority over the tag; once one is set, the collection id is never
				// read.
				if (mSlot != null) {
					if (mListener != null) {
						mListener.onClickedShowSlot(mSlot);
					}
				} else {
					if (getTag() != null) {
						// The tag must be a number in text form: "12" gives id 12, while a
						// non-numeric tag throws NumberFormatException on click.
						int collectionId = Integer.parseInt(getTag().toString());
						if (mListener != null) {
							mListener.onClickedShowCollection(collectionId);
						}
					}
				}
			}
		});

		// Give the recycler view a linear layout manager
		UiHelper.setRecyclerViewLinearLayoutManager(getContext(), mRecyclerView);

		// The one-argument constructor passes null attrs, so only XML inflation sets a label here.
		if (attrs != null) {
			TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CollectionScroller, 0, 0);

			try {
				// A missing label attribute gives null, which hides the label.
				setLabel(a.getString(R.styleable.CollectionScroller_scrollerLabel));
			} finally {
				a.recycle();
			}
		}
	}

	public CollectionScroller(Context context) {
		this(context, null);
	}

	public void setListener(CollectionScrollerListener listener) {
		mListener = listener;
	}

	public RecyclerView getRecyclerView() {
		return mRecyclerView;
	}

	public void setLabel(String label) {
		mLabelView.setText(label);

		// An empty or null label hides the view with GONE, so it takes no space.
		if (StringUtils.isNotEmpty(label)) {
			mLabelView.setVisibility(View.VISIBLE);
		} else {
			mLabelView.setVisibility(View.GONE);
		}
	}

	/**
	 * Set the adapter for the RecyclerView
	 */
	public void setAdapter(RecyclerView.Adapter adapter) {
		mRecyclerView.setAdapter(adapter);
	}

	public void setSlot(Slot slot) {
		mSlot = slot;
	}

	public void setScrollerHeight(int height) {
		// Writes the height into the current layout params; it takes effect on the next layout
		// pass.
		mRecyclerView.getLayoutParams().height = height;
	}

	public void setMoreVisible(boolean visible) {
		mMoreView.setVisibility(visible ? VISIBLE : GONE);
	}

	public interface CollectionScrollerListener {
		void onClickedShowCollection(int id);

		void onClickedShowSlot(Slot slot);
	}
}
