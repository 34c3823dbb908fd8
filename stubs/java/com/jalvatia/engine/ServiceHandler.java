/* Stand-in for the com.jalvatia ad SDK (part of JalvaTiaService): handles the clients' messages on the main thread. Not the vendor's code. */
package com.jalvatia.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.jalvatia.util.PBLog;

class ServiceHandler extends Handler {
	final JalvaTiaService service;

	ServiceHandler(JalvaTiaService service) {
		super(Looper.getMainLooper());
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		PBLog.i("service message " + msg.what);
		if (msg.replyTo != null) {
			Message reply = Message.obtain(null, msg.what);
			reply.setData(service.answer(msg.what, msg.getData()));
			try {
				msg.replyTo.send(reply);
			} catch (RemoteException e) {
				PBLog.e("service reply failed " + e);
			}
		}
	}
}
