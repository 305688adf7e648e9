/*
 * When run, starts an animation on a weakly held view. It does nothing if the view has been
 * collected, the animation is null or the view is GONE; an INVISIBLE view still gets the
 * animation.
 */
package com.galreto.app882657;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class ViewAnimationRunnable implements Runnable {

	private final WeakReference viewRef;

	private final Animation animation;


	public ViewAnimationRunnable(final View owningView, final Animation viewAnimation) {
		viewRef = new WeakReference<View>(owningView);
		animation = viewAnimation;
	}

	@Override
	public final void run() {
		final View v = (View) viewRef.get();
		if ((v != null) && (animation != null) && (v.getVisibility() != View.GONE)) {
			v.startAnimation(animation);
		}
	}

}
