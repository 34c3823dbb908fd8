/*
 * One polling tick for NoticeService: it schedules pollRunnable again after interval milliseconds,
 * then calls startPolling only when push_setting, which defaults to true, is on.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;

class NoticePollRunnable
implements Runnable
{
	final NoticeService service;

	NoticePollRunnable(NoticeService noticeService)
	{
		service = noticeService;
	}

	public void run()
	{
		// Rescheduling comes first, so ticks continue while push is turned off.
		service.handler.postDelayed(service.pollRunnable, NoticeService.interval.intValue());
		boolean pushEnabled = service.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("push_setting", true);
		if(pushEnabled)service.startPolling();
	}
}
