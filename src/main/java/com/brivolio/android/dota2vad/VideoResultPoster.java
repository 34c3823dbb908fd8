/*
 * Carries a fetched list from VideoDataLoader to the UI thread, where run passes it to
 * showVideoList with the season id and name.
 */
package com.brivolio.android.dota2vad;

class VideoResultPoster implements Runnable{

	private final String result;
	final VideoDataLoader loader;
	private final int id;
	private final String name;
	
	VideoResultPoster(VideoDataLoader videodataloader, String result, int id, String name){
		this.loader = videodataloader;
		this.result = result;
		this.id = id;
		this.name = name;
		
	}
	
	@Override
	public void run() {
		loader.activity.showVideoList(result,id,name);
	}
}
