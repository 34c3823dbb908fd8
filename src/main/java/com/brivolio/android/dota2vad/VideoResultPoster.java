package com.brivolio.android.dota2vad;

class VideoResultPoster implements Runnable{

	private final String result;
	final VideoDataLoader loader;
	private final int id;
	private final String name;
	
	VideoResultPoster(VideoDataLoader videodataloader, String s, int i, String s1){
		this.loader = videodataloader;
		this.result = s;
		this.id = i;
		this.name = s1;
		
	}
	
	@Override
	public void run() {
		loader.activity.showVideoList(result,id,name);
	}
}
