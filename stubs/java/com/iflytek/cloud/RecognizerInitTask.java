/* Part of the iFlytek SpeechRecognizer stand-in: reports a successful init on the main thread. Not the vendor's code. */
package com.iflytek.cloud;

class RecognizerInitTask implements Runnable {
	final InitListener listener;

	RecognizerInitTask(InitListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.onInit(ErrorCode.SUCCESS);
	}
}
