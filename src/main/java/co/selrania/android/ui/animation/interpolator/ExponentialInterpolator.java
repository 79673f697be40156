/*
 * Eases animation progress by raising it to a settable power, two by default.
 */
package co.selrania.android.ui.animation.interpolator;

import android.view.animation.Interpolator;

public class ExponentialInterpolator implements Interpolator {

	private float mExponent;

	public ExponentialInterpolator() {
		mExponent = 2;
	}

	public ExponentialInterpolator(float exponent) {
		mExponent = exponent;
	}

	public void setExponent(float exponent) {
		mExponent = exponent;
	}

	@Override
	public float getInterpolation(float input) {
		// Exponent 2 maps input 0.5 to 0.25, while exponent 0.5 maps it to about 0.707.
		return (float) Math.pow(input, mExponent);
	}

}
