package q;

import java.util.Iterator;

/**
 * Walks the entries of f, starting at f.d and following each entry's f link. e is true while
 * iteration has not started.
 */
public final class d_2 extends e_2 implements Iterator {

    public final f f;
    public boolean e;
    public c_2 d;

    public d_2(f list) {
        this.f = list;
        this.e = true;
    }

    // Steps back to the previous entry when the current one is removed.
    @Override
    public final void a(c_2 removed) {
        if (removed == this.d) {
            this.d = this.d.g;
            // When there is no previous entry, the iterator returns to its not-started state, so
            // next() yields the list head again.
            this.e = (this.d == null);
        }
    }

    @Override
    public final boolean hasNext() {
        if (this.e) {
            return this.f.d != null;
        }
        return this.d != null && this.d.f != null;
    }

    @Override
    public final Object next() {
        if (this.e) {
            this.e = false;
            this.d = this.f.d;
        } else {
            this.d = this.d != null ? this.d.f : null;
        }
        return this.d;
    }
}
