/*
 * Does one step of a bouncing dots animation. It moves the current dot by the direction, turns
 * back at either end, redraws the bar and reposts itself 300 ms later.
 */
package star.postermaker.activity;

class DotsAnimator implements Runnable {
	final DotsProgressBar bar;

	DotsAnimator(DotsProgressBar bar) {
		this.bar = bar;
	}

	@Override
	public void run() {
		bar.currentDot = bar.currentDot + bar.direction;
		if (bar.currentDot < 0) {
			bar.currentDot = 1;
			bar.direction = 1;
		} else if (bar.currentDot > bar.dotCount - 1) {
			// With one dot, dotCount - 2 is -1, so the dot stays at 0 and the direction stays
			// forward.
			if (bar.dotCount - 2 >= 0) {
				bar.currentDot = bar.dotCount - 2;
				bar.direction = -1;
			} else {
				bar.currentDot = 0;
				bar.direction = 1;
			}
		}
		bar.invalidate();
		// schedule the next step
		bar.handler.postDelayed(bar.dotsRunnable, 300);
	}
}
