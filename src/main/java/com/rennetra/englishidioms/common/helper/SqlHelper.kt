/*
 * Opens the app's SQLite database read-write, first copying the bundled asset of the same name to
 * the database path when no file exists there, so later calls reuse that copy.
 */
package com.rennetra.englishidioms.common.helper

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import java.io.BufferedOutputStream
import java.io.FileOutputStream

class SqlHelper(var mContext: Context) {
    fun openDataBase(): SQLiteDatabase {

        val dbFile = mContext.getDatabasePath(DB_NAME)

        if (!dbFile.exists()) {

            // FileOutputStream cannot create the file if its folder is missing.
            dbFile.parentFile?.mkdirs()

            // First launch: copy the bundled database out of the assets
            mContext.assets.open(DB_NAME).use { dbIs ->
                FileOutputStream(dbFile).buffered().use { fileOs ->
                    dbIs.copyTo(fileOs, bufferSize = 10 * 1024)
                }
            }
        }

        return SQLiteDatabase.openDatabase(dbFile.path, null, SQLiteDatabase.OPEN_READWRITE)
    }

    val DB_NAME = "EnglishIdioms_1.db"
}
