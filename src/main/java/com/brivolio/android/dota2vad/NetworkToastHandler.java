/*
 * Shows one of six short network or download toasts chosen by message.what, taking the text from
 * the context the handler was built with.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.ref.WeakReference;

class NetworkToastHandler extends Handler
{
    /**
     * The reference is weak, so a queued message does not keep the context from being collected.
     */
    private WeakReference contextRef;

    public NetworkToastHandler(Context context)
    {
        contextRef = new WeakReference(context);
    }

    public void handleMessage(Message message)
    {
        // The referent is read once per message and used for both the string lookup and the toast.
        Context context = (Context)contextRef.get();
        // The context may be gone by the time a message arrives.
        if (context == null)
        {
            return;
        }
        // what picks one of six strings, 0 to 5; any other value shows nothing.
        switch(message.what)
        {
		default:
			break;
		case 0: 
			Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
			break;
		case 1: 
			Toast.makeText(context, context.getString(R.string.no_res), Toast.LENGTH_SHORT).show();
			break;
		case 2: 
			Toast.makeText(context, context.getString(R.string.res_fail), Toast.LENGTH_SHORT).show();
			break;
		case 3: 
			Toast.makeText(context, context.getString(R.string.cache_over), Toast.LENGTH_SHORT).show();
			break;
		case 4: 
			Toast.makeText(context, context.getString(R.string.no_space_title), Toast.LENGTH_SHORT).show();
			break;
		case 5: 
			Toast.makeText(context, context.getString(R.string.set_mobile_no_down), Toast.LENGTH_SHORT).show();
			break;
        }
    }
}
