/*
 * Fetches one URL off the main thread and reports the outcome through a Handler. Every run sends
 * exactly one message: what is 1 with the text under "result", -1 when the fetch returned null,
 * and 0 if it threw, because the finally block still sends after the early return.
 */
package com.brivolio.android.dota2vad.hero;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class HttpResponseTask implements Runnable
{
	private String url = null;
	private String result = null;
	private Handler handler = null;
	
	public HttpResponseTask(String url,Handler handler)
	{
		this.url = url;
		this.handler = handler;
	}
	
	@Override
	public void run()
	{
		Message msg = new Message();
		msg.what = 0;

		try
		{
			result = HttpTextFetcher.fetch(url);

			if (result == null)
			{
				Log.e("error", ""+url);
				msg.what = -1;
			}
			else
			{
				msg.what = 1;
				Bundle bundle = new Bundle();
				bundle.putString("result", result);
				msg.setData(bundle);
			}
		}
		catch (Exception e)
		{
			return;
		}
		finally
		{
			handler.sendMessage(msg);
		}
	}
}
