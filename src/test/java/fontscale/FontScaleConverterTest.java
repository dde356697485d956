/*
 * Checks FontScaleConverter's piecewise-linear mapping between sp and dp, built from paired tables
 * that map 8, 10 and 20 sp to 12, 15 and 26 dp.
 */
package fontscale;

import static org.junit.Assert.*;

import org.junit.Test;

public class FontScaleConverterTest {
    final FontScaleConverter converter = new FontScaleConverter(new float[]{8f, 10f, 20f}, new float[]{12f, 15f, 26f});

    @Test
    public void looksUpAndInterpolatesBothWays() {
        assertEquals(15f, converter.spToDp(10f), 0f);
        // 15 sp is halfway from 10 to 20, so it gives 15 + 0.5 × 11 = 20.5 dp. Below the table the
        // line runs from 0 to 12 dp at 8 sp, so 4 gives 6. Negative values mirror positive ones.
        assertEquals(20.5f, converter.spToDp(15f), 1e-5f);
        assertEquals(6f, converter.spToDp(4f), 1e-5f);
        assertEquals(-20.5f, converter.spToDp(-15f), 1e-5f);
        assertEquals(15f, converter.dpToSp(20.5f), 1e-5f);
    }

    @Test
    public void beyondTheTableUsesTheLastRatio() {
        // Past 20 sp the last ratio, 26/20 = 1.3, applies: 40 gives 52, and dpToSp inverts it.
        assertEquals(52f, converter.spToDp(40f), 1e-5f);
        assertEquals(40f, converter.dpToSp(52f), 1e-5f);
    }

    @Test
    public void rejectsMismatchedOrEmptyTables() {
        assertThrows(IllegalArgumentException.class, () -> new FontScaleConverter(new float[]{1f}, new float[]{1f, 2f}));
        assertThrows(IllegalArgumentException.class, () -> new FontScaleConverter(new float[0], new float[0]));
    }
}
