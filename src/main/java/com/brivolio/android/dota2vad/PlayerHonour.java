/*
 * Plain data holder for one honour row; every field is a string stored as given, so date and prize
 * are not parsed or checked.
 */
package com.brivolio.android.dota2vad;

/**
 * One honour of a player: the event, placing, date, prize money and team.
 */
class PlayerHonour {
	/**
	 * Fields that were never set stay null, and the getters return null for them.
	 */
	private String prize;
	private String event;
	private String team;
	private String placing;
	private String date;

	public void setPrize(String prize) {
		this.prize = prize;
	}

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public void setTeam(String team) {
		this.team = team;
	}

	public String getPlacing() {
		return placing;
	}

	public void setPlacing(String placing) {
		this.placing = placing;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
