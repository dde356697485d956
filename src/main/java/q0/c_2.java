package q0;

import app.helpers.CommonCalls;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base of the color spaces. A space is identified by name, model value and id.
 */
public abstract class c_2 {
    public abstract float e(float x, float y, float z);

    public abstract float a(int component);

    public abstract float b(int component);

    public boolean c() {
        return false;
    }

    public abstract long d(float x, float y, float z);

    public abstract long f(float x, float y, float z, float alpha, c_2 space);

    public final String a;
    public final long b;
    public final int c;

    public c_2(String name, long model, int id) {
        this.a = name;
        this.b = model;
        this.c = id;
        // The name must be non-empty and the id must lie within -1..63; either failure throws
        // IllegalArgumentException. The fields are assigned before these checks.
        if (!(name.length() == 0)) {
            if (id < -1 || id > 63) {
                throw new IllegalArgumentException("The id must be between -1 and 63");
            }
        } else {
            throw new IllegalArgumentException("The name of a color space cannot be null and must contain at least 1 character");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Equality requires the exact same class, so two different subclasses are never equal even
        // with matching fields.
        if (o == null || getClass() != o.getClass()) return false;
        c_2 that = (c_2) o;
        if (c != that.c) return false;
        if (!Intrinsics.areEqual(a, that.a)) return false;
        return b_2.a(b, that.b);
    }

    @Override
    public int hashCode() {
        int result = a.hashCode();
        result = CommonCalls.hashLong(b, 31 * result, 31);
        // The id is added last, without a further multiply by 31.
        result = result + c;
        return result;
    }

    @Override
    public final String toString() {
        return a + " (id=" + c + ", model=" + b_2.b(b) + ")";
    }
}
