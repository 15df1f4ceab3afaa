/*
 * Stores, deletes and lists reading bookmarks in the mybookmark table through DBOpenHelper. Each
 * call opens the database itself and closes it through close before returning. No connection is
 * kept between calls, and the shared db field refers only to the most recent handle.
 */
package com.example.mycard.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import com.example.mycard.domain.BookMark;

import java.util.ArrayList;

/**
 * 书签数据库操作工具类
 */
public class BookMarkDao {

    private SQLiteDatabase db;
    private DBOpenHelper helper;

    public BookMarkDao(Context context) {
        helper = new DBOpenHelper(context);
    }

    public void close() {
        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    /**
     * 插入书签记录
     */
    public long insert(BookMark bookMark) {
        // -1 is returned both when a constraint exception is caught here and when
        // SQLiteDatabase.insert itself reports failure with -1.
        long id = -1;// 异常值
        db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("bookname", bookMark.getBookname());
        values.put("title", bookMark.getTitle());
        values.put("time", bookMark.getTime());
        values.put("position", bookMark.getPosition());
        values.put("progress", bookMark.getProgress());
        try {
            id = db.insert("mybookmark", null, values);
        } catch (SQLiteConstraintException e) {
        }
        close();
        return id;
    }

    /**
     * 删除书签记录
     */
    public int delete(String bookname, int position) {
        db = helper.getWritableDatabase();
        // Removes this book's rows at this position, and returns how many rows went.
        int count = db.delete("mybookmark", "bookname = ? and position = ?",
                new String[] { String.valueOf(bookname), String.valueOf(position) });
        close();
        return count;
    }

    /**
     * 获取图书的书签集合
     */
    public ArrayList<BookMark> getBookMarks(String bookname) {
        // This stays null when no row matches, so callers get null rather than an empty list.
        // BookMarkAdapter accepts null and treats it as empty.
        ArrayList<BookMark> list = null;
        db = helper.getReadableDatabase();
        String sql = "select * from mybookmark where bookname = ?";
        // String.valueOf turns a null bookname into the text "null" rather than binding SQL NULL.
        Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(bookname) });
        if (cursor != null && cursor.getCount() > 0) {
            list = new ArrayList<BookMark>();
            while (cursor.moveToNext()) {
                // Only title, position, progress and time are copied, so bookname is left unset on
                // the returned objects.
                BookMark bookMark = new BookMark();
                bookMark.setTitle(cursor.getString(cursor
                        .getColumnIndex("title")));
                bookMark.setPosition(cursor.getInt(cursor
                        .getColumnIndex("position")));
                bookMark.setProgress(cursor.getString(cursor
                        .getColumnIndex("progress")));
                bookMark.setTime(cursor.getString(cursor.getColumnIndex("time")));
                list.add(bookMark);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        close();
        return list;
    }
}
