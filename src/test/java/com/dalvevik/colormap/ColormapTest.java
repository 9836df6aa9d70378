package com.dalvevik.colormap;

import static org.junit.Assert.*;

import org.junit.Test;

import com.dalvevik.Offscreen;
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
        CatagoricalColormap cm = new CatagoricalColormap.DefaultCatagorical(0.5f);

        assertEquals(12, cm.getColorCount());
        assertEquals(127 / 255f, cm.getColor(5).w, 1e-6);
        assertSame(cm.getColor(1), cm.getColor(13.7f));
        assertSame(cm.getColor(11), cm.getColor(-1));
        assertColor(141 / 255f, 211 / 255f, 199 / 255f, cm.getColor(0));
        assertEquals(14, new CatagoricalColormap.DefaultCohomology().getColorCount());

        ColorAssignment walk = new ColorAssignment(cm);
        assertSame(cm.getColor(0), walk.next());
        walk.advance();
        assertEquals(1, walk.nextIndex());
        assertSame(cm.getColor(1), walk.next());
    }

    @Test
    public void divergentColours()
    {
        DivergentColormap plain = new DivergentColormap(false);
        plain.addColor(0f, 0f, 1f, 1f);
        plain.addColor(1f, 1f, 1f, 1f);
        plain.addColor(1f, 0f, 0f, 1f);
        assertColor(0, 0, 1, plain.getColor(-1));
        assertColor(1, 1, 1, plain.getColor(0));
        assertColor(1, 0, 0, plain.getColor(5));
        assertColor(1, 0.5f, 0.5f, plain.getColor(0.5f));

        // strong leaves the middle entry for t = 0 alone
        DivergentColormap strong = new DivergentColormap(true);
        for (int i = 0; i < 5; i++)
            strong.addColor(i / 4f, i / 4f, i / 4f, 1f);
        assertColor(0.5f, 0.5f, 0.5f, strong.getColor(0));
        assertColor(0.25f, 0.25f, 0.25f, strong.getColor(-0.0001f));
        assertColor(0.75f, 0.75f, 0.75f, strong.getColor(0.0001f));
    }

    @Test
    public void sequentialColoursOverRange()
    {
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
        PGraphics g = Offscreen.create(20, 10);
        Colormap cm = new SequentialColormap.RainbowSequential();
        cm.setFill(g, 1);
        g.noStroke();
        g.rect(0, 0, 10, 10);
        cm.setFill(g, 0, 0);
        g.rect(10, 0, 10, 10);
        Offscreen.finish(g);

        assertEquals(0xFF0000, Offscreen.rgb(g, 5, 5));
        assertEquals(0xFFFFFF, Offscreen.rgb(g, 15, 5));
    }
}
