/*
 * A mutable bean shared across the chat code. The resend runnables change sendStatus in place,
 * MessageComparator orders rows by id, and ActionDialog copies content. Every field is null or
 * zero until set, except the lists and total.
 */
package com.brivolio.android.dota2vad.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One chat row: a question (type "0") or an answer (type "1"), with the answer's links, videos
 * and suggested questions. The answer field holds the answered question's qid; flag is the
 * conversation's mid ("" for the robot); sendStatus "0" sending, "1" failed, "2" sent.
 */
public class ChatMessage {
	/**
	 * Kept as a string; MessageComparator parses it as a long and sorts unparsable ids last.
	 */
	private String id;
	private String type;
	private String content;
	private String answerImg;
	private String portrait;
	private String nickName;
	private String aUid;
	private String qUid;
	private String sendTime;
	private String flag;
	/**
	 * These are raw Lists: element types (Link, Video, Question) are up to the caller, and nothing
	 * here checks them. They start empty, so the getters return a list unless a setter stored
	 * null.
	 */
	private List links = new ArrayList();
	private List videos = new ArrayList();
	private List questions = new ArrayList();
	/**
	 * Defaults to 1.
	 */
	private int total = 1;
	private String answer;
	/**
	 * Null until set; the resend runnables set it to "1" or "2".
	 */
	private String sendStatus;
	private int index;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAnswerImg() {
		return answerImg;
	}

	public void setAnswerImg(String answerImg) {
		this.answerImg = answerImg;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getAUid() {
		return aUid;
	}

	public void setAUid(String aUid) {
		this.aUid = aUid;
	}

	public String getQUid() {
		return qUid;
	}

	public void setQUid(String qUid) {
		this.qUid = qUid;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public List getLinks() {
		return links;
	}

	/**
	 * The given list is stored as-is, not copied, so later changes to it show through.
	 */
	public void setLinks(List links) {
		this.links = links;
	}

	public List getVideos() {
		return videos;
	}

	public void setVideos(List videos) {
		this.videos = videos;
	}

	public List getQuestions() {
		return questions;
	}

	public void setQuestions(List questions) {
		this.questions = questions;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getSendStatus() {
		return sendStatus;
	}

	public void setSendStatus(String sendStatus) {
		this.sendStatus = sendStatus;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
