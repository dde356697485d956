/*
 * Room generates the implementation of this abstract class and of clipsDao. The volatile db field
 * lets one thread see an instance that another thread stored.
 */
package org.fossify.keyboard.databases;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import entities.ValueEntry;

import interfaces.ClipsDao;

/**
 * The clips database; KeyboardUtils.getClipsDao builds the single instance into db.
 */
@Database(entities = {ValueEntry.class}, version = 1, exportSchema = false)
public abstract class ClipsDatabase extends RoomDatabase {
    public static volatile ClipsDatabase db;

    public abstract ClipsDao clipsDao();
}
