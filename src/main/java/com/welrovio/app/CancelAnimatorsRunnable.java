/*
 * Cancels four ObjectAnimators, first to fourth, on whichever thread runs it.
 */
package com.welrovio.app;

import android.animation.ObjectAnimator;

class CancelAnimatorsRunnable implements Runnable {
	final SplashIntroTask task;
	private final ObjectAnimator firstAnimator;
	private final ObjectAnimator secondAnimator;
	private final ObjectAnimator thirdAnimator;
	private final ObjectAnimator fourthAnimator;

	CancelAnimatorsRunnable(SplashIntroTask task, ObjectAnimator firstAnimator, ObjectAnimator secondAnimator,
			ObjectAnimator thirdAnimator, ObjectAnimator fourthAnimator) {
		this.task = task;
		this.firstAnimator = firstAnimator;
		this.secondAnimator = secondAnimator;
		this.thirdAnimator = thirdAnimator;
		this.fourthAnimator = fourthAnimator;
	}

	/**
	 * Each cancel has its own try block, so an exception from one animator, such as a null
	 * reference, does not stop the others from being cancelled.
	 */
	public void run() {
		try {
			this.firstAnimator.cancel();
		} catch (Exception exception) {
		}
		try {
			this.secondAnimator.cancel();
		} catch (Exception exception) {
		}
		try {
			this.thirdAnimator.cancel();
		} catch (Exception exception) {
		}
		try {
			this.fourthAnimator.cancel();
		} catch (Exception exception) {
		}
	}
}
