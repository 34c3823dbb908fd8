package com.brivolio.android.dota2vad;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.ref.WeakReference;

class NetworkToastHandler extends Handler
{
    /**
     * Held weakly so pending messages do not keep the context alive.
     */
    private WeakReference contextRef;

    public NetworkToastHandler(Context context)
    {
        contextRef = new WeakReference(context);
    }

    public void handleMessage(Message message)
    {
        Context context1 = (Context)contextRef.get();
        // The context may be gone by the time a message arrives.
        if (context1 == null)
        {
            return;
        }
        // what picks one of six strings, 0 to 5; any other value shows nothing. Duration 0 is
        // short.
        switch(message.what)
        {
		default:
			break;
		case 0: 
			Toast.makeText(context1, context1.getString(R.string.no_network), 0).show();
			break;
		case 1: 
			Toast.makeText(context1, context1.getString(R.string.no_res), 0).show();
			break;
		case 2: 
			Toast.makeText(context1, context1.getString(R.string.res_fail), 0).show();
			break;
		case 3: 
			Toast.makeText(context1, context1.getString(R.string.cache_over), 0).show();
			break;
		case 4: 
			Toast.makeText(context1, context1.getString(R.string.no_space_title), 0).show();
			break;
		case 5: 
			Toast.makeText(context1, context1.getString(R.string.set_mobile_no_down), 0).show();
			break;
        }
    }
}
