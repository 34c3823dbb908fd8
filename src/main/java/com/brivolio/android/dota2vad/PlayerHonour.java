package com.brivolio.android.dota2vad;

/**
 * One honour of a player: note is the event, title the placing, url the date, code the prize
 * money and name the team.
 */
class PlayerHonour {
	private String code;
	private String note;
	private String name;
	private String title;
	private String url;

	public void setCode(String code) {
		this.code = code;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
