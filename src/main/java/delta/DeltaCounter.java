/*
 * Treats two instances as equal exactly when their count fields match and hashes count alone;
 * toString passes the prefix, the count and a closing parenthesis to a shared helper.
 */
package delta;

import app.helpers.CommonCalls;

public final class DeltaCounter {
    /**
     * Changing count after the object is stored in a hash-based collection changes its hash, so
     * the collection can no longer find it.
     */
    public int count;

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeltaCounter)) {
            return false;
        }
        if (this.count != ((DeltaCounter)o).count) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        return Integer.hashCode(this.count);
    }
    
    @Override
    public String toString() {
        return CommonCalls.finishToString(new StringBuilder("DeltaCounter(count="), this.count, ')');
    }
}
