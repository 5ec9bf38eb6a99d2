/*
 * SQLite helper for a single contacts table in contact.db. onCreate builds the table the first
 * time the database is opened. saveContacts swaps in a whole new list inside one transaction.
 */
package com.pingan.project.pingan.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pingan.project.pingan.bean.User;

import java.util.List;

/**
 * 联系人表: the contact list last shown, kept in the app's database.
 */
public class ContactDao extends SQLiteOpenHelper {

    private static final String TABLE = "contacts";

    public ContactDao(Context context) {
        // Schema version 1. onUpgrade does nothing, so raising this number leaves the old table as
        // it is.
        super(context, "contact.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (username TEXT PRIMARY KEY, nick TEXT, tel TEXT, header TEXT, avatar TEXT,"
                + " child_name TEXT, type TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The list replaces the one kept before. */
    public void saveContacts(List<User> contacts) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // All old rows are deleted first, so an empty list leaves the table empty.
            db.delete(TABLE, null, null);
            for (User user : contacts) {
                ContentValues values = new ContentValues();
                values.put("username", user.getUsername());
                values.put("nick", user.getNick());
                values.put("tel", user.getTel());
                values.put("header", user.getHeader());
                values.put("avatar", user.getAvatar());
                values.put("child_name", user.getChildName());
                values.put("type", user.getType());
                // username is the primary key, so a duplicate username in the list replaces the
                // earlier row instead of failing.
                db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            // If any step threw before setTransactionSuccessful, ending here rolls back the delete
            // and the inserts, and the previous list stays.
            db.endTransaction();
        }
    }
}
