package com.brivolio.android.dota2vad;

public class ItemInfo {
    private String first;
    private String second;
    private String third;
    private int count;
    
    public int getCount() {
        return count;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public void setFirst(String first) {
        this.first = first;
    }
    public String getFirst() {
        return first;
    }
    public void setSecond(String second) {
        this.second = second;
    }
    public String getSecond() {
        return second;
    }
    public void setThird(String third) {
        this.third = third;
    }
    public String getThird() {
        return third;
    }
    
}
