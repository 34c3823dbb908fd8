/* Stand-in for the iFlytek MSC SDK's SpeechRecognizer. Its microphone is text handed to speak(): the listening recognizer reports begin and end of speech, then one last result in iFlytek's dictation JSON. Not the vendor's code. */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.HashMap;

public class SpeechRecognizer {

	/** The recognizer listening now, if any. */
	private static SpeechRecognizer listening;
	/** Text spoken while nobody listened; the next startListening hears it. */
	private static String pendingSpeech;

	final Handler handler = new Handler(Looper.getMainLooper());
	final HashMap<String, String> parameters = new HashMap<String, String>();
	private RecognizerListener listener;

	private SpeechRecognizer() {
	}

	/** listener.onInit(ErrorCode.SUCCESS) follows on the main thread. */
	public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
		// Unlike the iFlytek SDK, which gives null here before SpeechUtility.createUtility, this
		// stub always makes one.
		SpeechRecognizer recognizer = new SpeechRecognizer();
		if (listener != null) {
			recognizer.handler.post(new RecognizerInitTask(listener));
		}
		return recognizer;
	}

	/** The microphone: the listening recognizer hears text, or the next one to listen does. */
	public static void speak(String text) {
		SpeechRecognizer recognizer;
		synchronized (SpeechRecognizer.class) {
			recognizer = listening;
			if (recognizer == null) {
				pendingSpeech = text;
				return;
			}
			listening = null;
		}
		recognizer.hear(text);
	}

	public boolean setParameter(String key, String value) {
		// Kept but never read, so no parameter changes the result; iFlytek applies them to
		// recognition.
		parameters.put(key, value);
		return true;
	}

	public int startListening(RecognizerListener recognizerListener) {
		String text;
		synchronized (SpeechRecognizer.class) {
			if (listening != null && listening != this) {
				listening.cancel();
			}
			listener = recognizerListener;
			text = pendingSpeech;
			pendingSpeech = null;
			listening = text == null ? this : null;
		}
		if (text != null) {
			hear(text);
		}
		return ErrorCode.SUCCESS;
	}

	public void cancel() {
		synchronized (SpeechRecognizer.class) {
			listener = null;
			if (listening == this) {
				listening = null;
			}
		}
	}

	public boolean destroy() {
		cancel();
		return true;
	}

	private void hear(String text) {
		handler.post(new SpeechDeliveryTask(this, text));
	}

	/** Runs on the main thread: ends the session with the text as its one, last result. */
	void deliver(String text) {
		RecognizerListener target;
		synchronized (SpeechRecognizer.class) {
			target = listener;
			listener = null;
			if (listening == this) {
				listening = null;
			}
		}
		if (target == null) {
			return;
		}
		// The iFlytek recognizer also calls onVolumeChanged and onError; this stub never does.
		target.onBeginOfSpeech();
		target.onEndOfSpeech();
		target.onResult(new RecognizerResult(toResultJson(text)), true);
	}

	/** iFlytek's dictation shape, the whole text as one word. */
	static String toResultJson(String text) {
		return "{\"sn\":1,\"ls\":true,\"bg\":0,\"ed\":0,\"ws\":[{\"bg\":0,\"cw\":[{\"sc\":0,\"w\":"
				+ JSONObject.quote(text) + "}]}]}";
	}
}
