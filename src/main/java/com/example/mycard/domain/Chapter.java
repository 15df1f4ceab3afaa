/*
 * A chapter entry: its shown title and its file name under assets. Book.load builds these from
 * book.txt, and neither value changes afterward.
 */
package com.example.mycard.domain;

/**
 * 章节：标题与 assets 中的文件名
 */
public class Chapter {
    private String title;
    private String fileName;

    public Chapter(String title, String fileName) {
        this.title = title;
        this.fileName = fileName;
    }

    public String getTitle() {
        return title;
    }

    public String getFileName() {
        return fileName;
    }
}
