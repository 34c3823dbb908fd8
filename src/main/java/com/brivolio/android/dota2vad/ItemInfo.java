/*
 * Holder for one comment entry: the poster's nickname, a time string, the comment text and an int
 * floor. Nothing is validated, so unset fields stay null or 0.
 */
package com.brivolio.android.dota2vad;

public class ItemInfo {
    private String nickname;
    private String time;
    private String comment;
    private int floor;
    
    public int getFloor() {
        return floor;
    }
    public void setFloor(int floor) {
        this.floor = floor;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    public String getNickname() {
        return nickname;
    }
    public void setTime(String time) {
        this.time = time;
    }
    public String getTime() {
        return time;
    }
    public void setComment(String comment) {
        this.comment = comment;
    }
    public String getComment() {
        return comment;
    }
    
}
