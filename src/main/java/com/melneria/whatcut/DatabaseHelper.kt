/*
 * Keeps user email addresses in one SQLite table. insertarUsuario adds rows, obtenerCorreo reads
 * back the row with the highest id, actualizarCorreo rewrites the email of every row, and
 * borrarUsuario empties the table. Each method opens its own database handle and closes it before
 * returning, so no connection stays open between calls.
 */
package com.melneria.whatcut

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class DatabaseHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    companion object {
        private const val DATABASE_NAME = "KleinLytics.db"
        private const val DATABASE_VERSION = 1
        private const val TABLE_NAME = "usuarios"
        private const val COLUMN_ID = "_id"
        private const val COLUMN_EMAIL = "email"
    }

    override fun onCreate(db: SQLiteDatabase) {
        val createTable = "CREATE TABLE $TABLE_NAME ($COLUMN_ID INTEGER PRIMARY KEY AUTOINCREMENT, $COLUMN_EMAIL TEXT)"
        db.execSQL(createTable)
    }

    /**
     * Any version change drops the table and recreates it empty, so stored emails are lost on
     * upgrade.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_NAME")
        onCreate(db)
    }

    fun insertarUsuario(email: String) {
        val db = this.writableDatabase
        val values = ContentValues()
        values.put(COLUMN_EMAIL, email)

        db.insert(TABLE_NAME, null, values)
        db.close()
    }

    /**
     * Returns an empty string when the table has no rows. Because ids come from AUTOINCREMENT,
     * descending order with limit 1 picks the most recent insert.
     */
    fun obtenerCorreo(): String {
        val db = this.readableDatabase
        val query = "SELECT * FROM $TABLE_NAME ORDER BY $COLUMN_ID DESC LIMIT 1"
        val cursor = db.rawQuery(query, null)
        val email = if (cursor.moveToFirst()) {
            cursor.getString(cursor.getColumnIndex(COLUMN_EMAIL))
        } else {
            ""
        }
        cursor.close()
        db.close()
        return email
    }

    fun actualizarCorreo(nuevoCorreo: String) {
        val db = this.writableDatabase
        val values = ContentValues()
        values.put(COLUMN_EMAIL, nuevoCorreo)

        // A null where clause matches every row, so all stored emails get the new value.
        db.update(TABLE_NAME, values, null, null)
        db.close()
    }

    fun borrarUsuario() {
        val db = this.writableDatabase
        db.delete(TABLE_NAME, null, null)
        db.close()
    }
}
