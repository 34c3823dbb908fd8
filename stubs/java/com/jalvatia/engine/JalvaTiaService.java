/* Stand-in for the com.jalvatia ad SDK's JalvaTiaService: the bound service the ad screens talk to through a Messenger; it answers each message with its "result". Not the vendor's code. */
package com.jalvatia.engine;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;

public class JalvaTiaService extends Service {
	final Messenger messenger = new Messenger(new ServiceHandler(this));

	@Override
	public IBinder onBind(Intent intent) {
		return messenger.getBinder();
	}

	/** The reply to a client's message: "result" true when the client's version is known. */
	Bundle answer(int what, Bundle data) {
		Bundle reply = new Bundle();
		reply.putBoolean("result", what != -1 || data.getInt("client_version") <= EngineConstants.CLIENT_VERSION);
		return reply;
	}
}
