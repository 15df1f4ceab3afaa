/*
 * Opens the book.db SQLite file and, when it is first created, builds the mybookmark table that
 * BookMarkDao reads and writes. The one-argument constructor uses schema version 1.
 */
package com.example.mycard.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {

       public DBOpenHelper(Context context) {
        super(context, "book.db", null, 1);
    }

       public DBOpenHelper(Context context, int version) {
        super(context, "book.db", null, version);
    }

       public void onCreate(SQLiteDatabase db) {
        // Only time may be null. Bookname, position, title and progress are all required.
        db.execSQL("create table if not exists mybookmark(" 
                   + "bookname text not null,"
                   + "position integer not null," 
                   + "title text not null,"
                   + "progress text not null,"
                   + "time text)");
    }

       public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
