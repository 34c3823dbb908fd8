/*
 * Binder that carries a NoticeService reference for code that holds the binder.
 */
package com.brivolio.android.dota2vad;

import android.os.Binder;

public class NoticeBinder extends Binder
{
	final NoticeService service;

	public NoticeBinder(NoticeService s)
	{
		this.service = s;
	}
}
