package entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One clip: a saved piece of text. A null id lets the database assign one.
 */
@Entity(tableName = "clips")
public final class ValueEntry {
    /**
     * Boxed and not final, so it can hold null before the row exists.
     */
    @PrimaryKey(autoGenerate = true)
    public Long id;
    public final String value;

    public ValueEntry(Long id, String value) {
        this.id = id;
        this.value = value;
    }
}
