/* Part of the iFlytek SpeechRecognizer stand-in: hands the heard text to the recognizer on the main thread. Not the vendor's code. */
package com.iflytek.cloud;

class SpeechDeliveryTask implements Runnable {
	final SpeechRecognizer recognizer;
	private final String text;

	SpeechDeliveryTask(SpeechRecognizer recognizer, String text) {
		this.recognizer = recognizer;
		this.text = text;
	}

	@Override
	public void run() {
		recognizer.deliver(text);
	}
}
