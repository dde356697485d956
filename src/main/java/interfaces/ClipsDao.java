/*
 * Room access to clips: an upsert-style insert and a read of every clip.
 */
package interfaces;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import entities.ValueEntry;

import java.util.List;

@Dao
public interface ClipsDao {
    // Inserts a new clip, or replaces the one with the same id; returns the row id.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertOrUpdate(ValueEntry clip);

    /**
     * Sorted by ascending id, so clips with generated ids come back in insertion order.
     */
    @Query("SELECT * FROM clips ORDER BY id")
    List<ValueEntry> getClips();
}
