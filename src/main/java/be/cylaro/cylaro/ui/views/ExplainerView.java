/*
 * Inflates the explainer layout into itself, sets the title from a string resource id, and keeps
 * the step number for getStep.
 */
package be.cylaro.cylaro.ui.views;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import be.cylaro.cylaro.R;

public class ExplainerView extends RelativeLayout
{
	private int mStep;
	private TextView mTitleView;

	public ExplainerView(Context context, int step, int title) {
		super(context);
		inflate(getContext(), R.layout.view_explainer, this);

		mStep = step;

		mTitleView = findViewById(R.id.title);
		mTitleView.setText(title);
	}

	public int getStep() {
		return mStep;
	}
}
