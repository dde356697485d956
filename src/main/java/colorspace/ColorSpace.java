/*
 * The base type of the color spaces. Subclasses supply the conversions and component ranges. This
 * class checks and stores the name, model and id, and bases equality, hashing and the text form on
 * those three. isSrgb is false unless a subclass overrides it.
 */
package colorspace;

import app.helpers.CommonCalls;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base of the color spaces. A space is identified by name, model value and id.
 */
public abstract class ColorSpace {
    public abstract float toZ(float x, float y, float z);

    public abstract float getMinValue(int component);

    public abstract float getMaxValue(int component);

    public boolean isSrgb() {
        return false;
    }

    public abstract long toXy(float x, float y, float z);

    public abstract long xyzaToColor(float x, float y, float z, float alpha, ColorSpace space);

    public final String name;
    public final long model;
    public final int id;

    public ColorSpace(String name, long model, int id) {
        this.name = name;
        this.model = model;
        this.id = id;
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
        ColorSpace that = (ColorSpace) o;
        // The cheapest test comes first: the id, then the name, then the model.
        if (id != that.id) return false;
        if (!Intrinsics.areEqual(name, that.name)) return false;
        return ColorModel.equals(model, that.model);
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        // With the RGB model, whose Long hash is 3, this gives (31 * name hash + 3) * 31.
        result = CommonCalls.hashLong(model, 31 * result, 31);
        // The id is added last, without a further multiply by 31.
        result = result + id;
        // Example: name "A" (hash 65), model RGB and id 0 give (31 * 65 + 3) * 31 + 0 = 62558.
        return result;
    }

    @Override
    public final String toString() {
        // Example: a space named "A" with id 0 and the RGB model prints as A (id=0, model=Rgb).
        return name + " (id=" + id + ", model=" + ColorModel.toString(model) + ")";
    }
}
