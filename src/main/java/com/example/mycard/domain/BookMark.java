/*
 * A serializable bookmark: the book's file name, the page's byte offset, the page's first line as
 * title, a progress string and a creation time. All are set through plain setters, and none is
 * checked here.
 */
package com.example.mycard.domain;

import java.io.Serializable;

/**
 * 书签
 */
public class BookMark implements Serializable {
    private static final long serialVersionUID = 1L;
    private String bookname;
    /**
     * Byte offset of the marked page's start in the chapter. The bookmark tests expect it to equal
     * BookPageFactory.getM_mbBufBegin, with progress from calPercent.
     */
    private int position;
    private String title;
    private String progress;
    private String time;

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
