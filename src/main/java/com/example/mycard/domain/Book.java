/*
 * Holds a book's description and chapter list, filled once by load from the book.txt asset. The
 * first line becomes the description and each later line a Chapter. Callers get the live list from
 * getChapters, so any change they make to it is shared with the book.
 */
package com.example.mycard.domain;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 书：简介与章节目录
 */
public class Book {
    private String desc = "";
    private List<Chapter> chapters = new ArrayList<Chapter>();

    public String getDesc() {
        return desc;
    }

    public List<Chapter> getChapters() {
        return chapters;
    }

    /**
     * Reads assets/book.txt: the description on its first line, then one chapter a line, its file
     * name, a space and its title. On IOException the book keeps what was read so far.
     */
    public static Book load(AssetManager assets) {
        Book book = new Book();
        BufferedReader bufr = null;
        try {
            bufr = new BufferedReader(new InputStreamReader(assets.open("book.txt"), "UTF-8"));
            // An empty file makes readLine return null, so desc becomes null rather than staying
            // "".
            book.desc = bufr.readLine();
            String line;
            while ((line = bufr.readLine()) != null) {
                int space = line.indexOf(' ');
                // Lines with no space, or with a space first, are skipped. "a.txt 第一回 X" gives
                // file name "a.txt" and title "第一回 X", because later spaces stay in the title.
                if (space > 0) {
                    book.chapters.add(new Chapter(line.substring(space + 1), line.substring(0, space)));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufr != null) {
                try {
                    bufr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return book;
    }
}
