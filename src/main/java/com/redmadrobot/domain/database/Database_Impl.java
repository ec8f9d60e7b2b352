/*
 * Gives Room a version-1 open helper for the two chat tables. Its delegate creates and drops them,
 * stores the opened database and starts invalidation tracking on open, and accepts any existing
 * schema. The tracker observes both tables, with no shadow tables or views. clearAllTables empties
 * both tables in one transaction and refuses to run on the main thread.
 */
package com.redmadrobot.domain.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

/**
 * The Room implementation of Database, in the form Room's annotation processor gives it: the chat's
 * unsent client messages (client_messages, read and written by ClientMessageDaoImpl) and its queued
 * file downloads (chat_download_files, ChatDownloadFileDaoImpl).
 */
public final class Database_Impl extends Database {

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version. Room writes the identity hash into the database and
        // compares it on later opens.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `client_messages` (`client_message_id` INTEGER NOT NULL, `file_path` TEXT, `text` TEXT, `created_at` TEXT NOT NULL, `command` INTEGER NOT NULL, `client_name` TEXT, `creator` INTEGER NOT NULL, PRIMARY KEY(`client_message_id`))");
                // AUTOINCREMENT stops SQLite from reusing the ids of deleted download rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chat_download_files` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `file_name` TEXT NOT NULL, `request_id` INTEGER NOT NULL, `in_process` INTEGER NOT NULL, `attempt_count` INTEGER NOT NULL)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Room calls this on a destructive migration, so every stored message and queued
                // download is lost.
                db.execSQL("DROP TABLE IF EXISTS `client_messages`");
                db.execSQL("DROP TABLE IF EXISTS `chat_download_files`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                // The tracker works on the database assigned just above, so this line must follow
                // that assignment.
                internalInitInvalidationTracker(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Returns valid with no message for any schema, so the columns are never checked
                // against the entities at open.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "chat-1", "chat-1");
        final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no shadow tables or views; only the two listed
        // table names can be observed for changes.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "client_messages", "chat_download_files");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the configuration allows main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `client_messages`");
            db.execSQL("DELETE FROM `chat_download_files`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even after a failed DELETE; without setTransactionSuccessful, both deletes roll
            // back together.
            super.endTransaction();
        }
    }
}
