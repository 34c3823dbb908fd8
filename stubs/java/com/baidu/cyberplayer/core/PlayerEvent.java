/* Part of the BVideoView stand-in: one player event posted to the main thread. Not the vendor's code. */
package com.baidu.cyberplayer.core;

class PlayerEvent implements Runnable {
	static final int PREPARED = 1, COMPLETION = 2, ERROR = 3, END = 4;

	final BVideoView view;
	private final int kind;

	PlayerEvent(BVideoView view, int kind) {
		this.view = view;
		this.kind = kind;
	}

	@Override
	public void run() {
		view.dispatch(kind);
	}
}
