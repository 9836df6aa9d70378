/*
 * Checks the colormaps: categorical wrapping and alpha, divergent and sequential mapping of values
 * to colours, and fill and legend drawing on an offscreen PGraphics from Fixtures.
 */
package com.dalvevik.colormap;

import static org.junit.Assert.*;

import org.junit.Test;

import com.dalvevik.Fixtures;
import com.dalvevik.core.BoundingRangeF1D;
import com.dalvevik.core.Float4;

import processing.core.PGraphics;

public class ColormapTest
{
    static void assertColor(float r, float g, float b, Float4 c)
    {
        assertEquals(r, c.x, 1e-3);
        assertEquals(g, c.y, 1e-3);
        assertEquals(b, c.z, 1e-3);
    }

    @Test
    public void categoricalColoursWrapAround()
    {
        // A 0.5 alpha is expected back as 127/255: 0.5 times 255 is 127.5, and the stored fraction
        // drops the half.
        CatagoricalColormap cm = new CatagoricalColormap.DefaultCatagorical(0.5f);

        assertEquals(12, cm.getColorCount());
        assertEquals(127 / 255f, cm.getColor(5).w, 1e-6);
        // With 12 entries, 13.7 is expected to land on entry 1 (13 mod 12) and -1 on entry 11, as
        // the very same Float4 objects.
        assertSame(cm.getColor(1), cm.getColor(13.7f));
        assertSame(cm.getColor(11), cm.getColor(-1));
        // An alpha of 128 on the 0–255 scale holds for that call only; the next line expects index
        // 3 back at 127.
        assertEquals(128 / 255f, cm.getColor(3, 128).w, 1e-6);
        assertEquals(127 / 255f, cm.getColor(3).w, 1e-6);
        assertColor(141 / 255f, 211 / 255f, 199 / 255f, cm.getColor(0));
        assertEquals(14, new CatagoricalColormap.DefaultCohomology().getColorCount());

        // next returns the current entry without moving on; only advance steps the index, here
        // from 0 to 1.
        ColorAssignment walk = new ColorAssignment(cm);
        assertSame(cm.getColor(0), walk.next());
        walk.advance();
        assertEquals(1, walk.nextIndex());
        assertSame(cm.getColor(1), walk.next());
    }

    @Test
    public void divergentColours()
    {
        // Without strong, three entries span -1 to 1: -1 gives blue, 0 white and 1 red, and 5 is
        // held at red.
        DivergentColormap plain = new DivergentColormap(false);
        plain.addColor(0f, 0f, 1f, 1f);
        plain.addColor(1f, 1f, 1f, 1f);
        plain.addColor(1f, 0f, 0f, 1f);
        assertColor(0, 0, 1, plain.getColor(-1));
        assertColor(1, 1, 1, plain.getColor(0));
        assertColor(1, 0, 0, plain.getColor(5));
        // 0.5 is half way from white to red, so green and blue fall from 1 to 0.5.
        assertColor(1, 0.5f, 0.5f, plain.getColor(0.5f));

        // strong leaves the middle entry for t = 0 alone
        DivergentColormap strong = new DivergentColormap(true);
        // Greys 0, 0.25, 0.5, 0.75 and 1: the 0.5 grey is met only at exactly 0, and a step of
        // 0.0001 either side already lands on the neighbouring grey.
        for (int i = 0; i < 5; i++)
            strong.addColor(i / 4f, i / 4f, i / 4f, 1f);
        assertColor(0.5f, 0.5f, 0.5f, strong.getColor(0));
        assertColor(0.25f, 0.25f, 0.25f, strong.getColor(-0.0001f));
        assertColor(0.75f, 0.75f, 0.75f, strong.getColor(0.0001f));
    }

    @Test
    public void sequentialColoursOverRange()
    {
        // After setRange 10 to 20, values at or below 10 are blue, 20 is red and 15 green; 13.75
        // normalizes to 0.375 and is expected as (0, 1, 0.5).
        SequentialColormap cm = new SequentialColormap.RainbowSequential();
        cm.setRange(new BoundingRangeF1D(10, 20));

        assertColor(0, 0, 1, cm.getColor(10));
        assertColor(0, 0, 1, cm.getColor(5));
        assertColor(1, 0, 0, cm.getColor(20));
        assertColor(0, 1, 0, cm.getColor(15));
        assertColor(0, 1, 0.5f, cm.getColor(13.75f));
        assertColor(1, 1, 1, new SequentialColormap().getColor(0));
    }

    @Test
    public void setsProcessingFillAndStroke()
    {
        PGraphics g = Fixtures.create(20, 10);
        Colormap cm = new SequentialColormap.RainbowSequential();
        // The one-argument setFill gives red for 1; the two-argument call for the right square is
        // expected to leave it white.
        cm.setFill(g, 1);
        g.noStroke();
        g.rect(0, 0, 10, 10);
        cm.setFill(g, 0, 0);
        g.rect(10, 0, 10, 10);
        Fixtures.finish(g);

        assertEquals(0xFF0000, Fixtures.rgb(g, 5, 5));
        assertEquals(0xFFFFFF, Fixtures.rgb(g, 15, 5));
    }

    @Test
    public void drawsLegends()
    {
        PGraphics g = Fixtures.create(90, 120);
        // Three legends in columns: rainbow at x 0–20, the 12 categorical swatches at x 30–50 over
        // 120 pixels, and divergent at x 60–80.
        new SequentialColormap.RainbowSequential().draw(g, 0, 0, 20, 100);
        new CatagoricalColormap.DefaultCatagorical().draw(g, 30, 0, 20, 120);
        DivergentColormap divergent = new DivergentColormap(false);
        divergent.addColor(0f, 0f, 1f, 1f);
        divergent.addColor(1f, 1f, 1f, 1f);
        divergent.addColor(1f, 0f, 0f, 1f);
        divergent.draw(g, 60, 0, 20, 100);
        Fixtures.finish(g);

        // High values are expected at the top, red near y 1 and blue near y 98; the first
        // categorical colour sits at the top and the twelfth at the bottom, and divergent white at
        // the middle row 51.
        Fixtures.assertNear(0xFF0000, g, 10, 1);
        Fixtures.assertNear(0x0000FF, g, 10, 98);
        Fixtures.assertNear(0x8DD3C7, g, 40, 5);
        Fixtures.assertNear(0xFFED6F, g, 40, 115);
        Fixtures.assertNear(0xFF0000, g, 70, 1);
        Fixtures.assertNear(0xFFFFFF, g, 70, 51);
        Fixtures.assertNear(0x0000FF, g, 70, 98);
    }
}
