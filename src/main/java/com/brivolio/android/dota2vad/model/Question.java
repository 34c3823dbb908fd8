/*
 * A bean pairing a suggested question's text with its qid; both are null until set.
 */
package com.brivolio.android.dota2vad.model;

/**
 * A suggested question with its id.
 */
public class Question {
	private String name;
	private String qid;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getQid() {
		return qid;
	}

	public void setQid(String qid) {
		this.qid = qid;
	}
}
