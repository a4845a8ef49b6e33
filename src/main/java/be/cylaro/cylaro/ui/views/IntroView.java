/*
 * Inflates the intro layout into itself, fills the icon from a drawable resource id and the title
 * from a string resource id, and keeps the given step number for getStep.
 */
package be.cylaro.cylaro.ui.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import be.cylaro.cylaro.R;

public class IntroView extends RelativeLayout
{
	private int mStep;
	private ImageView mIconView;
	private TextView mTitleView;

	public IntroView(Context context, int step, int icon, int title) {
		super(context);
		inflate(getContext(), R.layout.view_intro, this);

		mStep = step;

		mIconView = findViewById(R.id.icon);
		mIconView.setImageResource(icon);

		mTitleView = findViewById(R.id.title);
		mTitleView.setText(title);
	}

	public int getStep() {
		return mStep;
	}
}
