/*
 * Draws each plot type into an offscreen PGraphics from Fixtures and checks sample pixels, within
 * 30 per channel, or counts non-white pixels where text should be. pairs and sameVersion build
 * small inputs, and the histoplot test also checks that swapping in new attributes changes what is
 * drawn.
 */
package com.dalvevik.vis;

import static org.junit.Assert.*;

import java.io.IOException;

import org.junit.Test;

import com.dalvevik.Fixtures;
import com.dalvevik.colormap.SequentialColormap;
import com.dalvevik.core.Float3;
import com.dalvevik.core.Float4;
import com.dalvevik.data.CSVLoader;
import com.dalvevik.data.ReadableAttribute;
import com.dalvevik.vis.interfaces.Plot2D;

import processing.core.PGraphics;

public class PlotsTest
{
    @Test
    public void horizontalHistogram()
    {
        HHistogram plot = new HHistogram(0, 0, 200, 100, 2);
        plot.setTitle("Title");
        plot.setCategoryName(0, "first");
        plot.setCategoryValue(new float[] {1, 0.5f});
        PGraphics g = Fixtures.create(200, 100);
        plot.draw(g);
        Fixtures.finish(g);

        // rows of 37.5 below the 25 taken by the title; bars start at 85 and 110 is the largest
        Fixtures.assertNear(0x00FF00, g, 180, 40);
        // The second bar has value 0.5, so it is 55 long and ends at 140: x 130 is inside it and x
        // 150 past it.
        Fixtures.assertNear(0x00FF00, g, 130, 78);
        Fixtures.assertNear(0xFFFFFF, g, 150, 78);
        // The title is expected above the rows, between y 3 and 20, and the name of category 0 at
        // the left of row 0.
        assertTrue(Fixtures.inked(g, 60, 3, 140, 20) > 0);
        assertTrue(Fixtures.inked(g, 5, 30, 80, 55) > 0);
    }

    @Test
    public void verticalBarChart()
    {
        // The first argument is the bar count; the box is 300 by 100 with its corner at (10, 30).
        VBarChart plot = new VBarChart(2, 10, 30, 300, 100);
        plot.setTitle("Title");
        plot.setLabel(0, "first");
        plot.setValue(0, 0.5f);
        plot.setValue(1, 1);
        PGraphics g = Fixtures.create(320, 140);
        plot.draw(g);
        Fixtures.finish(g);

        // bars start at u0+80 and a value of 1 is 210 long
        Fixtures.assertNear(0x800000, g, 180, 50);
        // Bar 0 is 0.5, so 105 long from x 90, ending at 195: x 180 is inside it and x 220 past
        // it; bar 1 reaches x 300.
        Fixtures.assertNear(0xFFFFFF, g, 220, 50);
        Fixtures.assertNear(0x800000, g, 280, 95);
        // The title is expected above v0 = 30, and the label of bar 0 at the left.
        assertTrue(Fixtures.inked(g, 120, 12, 170, 29) > 0);
        assertTrue(Fixtures.inked(g, 15, 40, 85, 60) > 0);
    }

    static CSVLoader pairs() throws IOException
    {
        // One element at (0, 0) of class 0 and three identical ones at (1, 1) of class 1; the
        // third column serves as a colour or as a third splom attribute.
        return new CSVLoader(Fixtures.file("x,y,class\n0,0,0\n1,1,1\n1,1,1\n1,1,1\n"), true);
    }

    @Test
    public void scatterplotWithAndWithoutElementColor() throws IOException
    {
        CSVLoader csv = pairs();
        Scatterplot plain = new Scatterplot(0, 0, 120, 120);
        plain.setDataAttributes(csv.getAttribute(0), csv.getAttribute(1));
        Scatterplot coloured = new Scatterplot(0, 130, 120, 120);
        coloured.setDataAttributes(csv.getAttribute(0), csv.getAttribute(1));
        // Red follows the class, so (0, 0) is black and (1, 1) red; this plot sits 130 lower, at y
        // 240 and 140.
        coloured.setColor(i -> new Float3(csv.get(2, i), 0, 0));
        PGraphics g = Fixtures.create(120, 250);
        plain.draw(g);
        coloured.draw(g);
        Fixtures.finish(g);

        // (0, 0) maps to (10, 110) and (1, 1) to (110, 10) inside the padded range
        Fixtures.assertNear(0x00C800, g, 10, 110);
        Fixtures.assertNear(0x00C800, g, 110, 10);
        // half transparent over white, three points on top of each other at (1, 1)
        Fixtures.assertNear(0x808080, g, 10, 240);
        // Black at half alpha over white gives 0x80; at (1, 1) green and blue halve three times,
        // 255 to 128 to 64 to 32, giving 0x20.
        Fixtures.assertNear(0xFF2020, g, 110, 140);
    }

    @Test
    public void histoplotShowsDensity() throws IOException
    {
        CSVLoader csv = pairs();
        Plot2D plot = new Histoplot.Factory(16, new SequentialColormap.RedSequential())
                .createInstance(0, 0, 66, 66);
        plot.setDataAttributes(csv.getAttribute(0), csv.getAttribute(1));
        PGraphics g = Fixtures.create(66, 66);
        plot.draw(g);
        Fixtures.finish(g);

        // 16 bins of 4 pixels; (1, 1) falls in bin 14 of each axis, at the top right
        Fixtures.assertNear(0xA50F15, g, 59, 7);
        // A1 0F 15 is the darkest expected red, for the fullest cell; the empty bottom-right cell
        // stays white.
        Fixtures.assertNear(0xFFFFFF, g, 59, 59);

        // one element a cell: each filled cell is the fullest
        CSVLoader sparse = new CSVLoader(Fixtures.file("x,y\n0,0\n1,1\n"), true);
        plot.setDataAttributes(sparse.getAttribute(0), sparse.getAttribute(1));
        g = Fixtures.create(66, 66);
        plot.draw(g);
        Fixtures.finish(g);
        // With one element per cell, every filled cell holds the largest count and is drawn in the
        // darkest red.
        Fixtures.assertNear(0xA50F15, g, 59, 7);

        // other attributes with the same versions as the last ones: from (0, 0) and (1, 1)
        // to (0, 1) and (1, 0)
        plot.setDataAttributes(sameVersion(0, 1), sameVersion(0, 1));
        plot.draw(Fixtures.create(66, 66));
        plot.setDataAttributes(sameVersion(0, 1), sameVersion(1, 0));
        g = Fixtures.create(66, 66);
        plot.draw(g);
        Fixtures.finish(g);
        Fixtures.assertNear(0xA50F15, g, 59, 59);
        Fixtures.assertNear(0xFFFFFF, g, 59, 7);
    }

    /** An attribute of its own whose version never changes. */
    static ReadableAttribute sameVersion(float... values)
    {
        // Only size, get, getLabel and getDataVersion are overridden; the rest comes from
        // BasicReadableAttribute.
        return new ReadableAttribute.BasicReadableAttribute()
        {
            public long size() { return values.length; }
            public float get(long i) { return values[(int) i]; }
            public String getLabel() { return ""; }
            // Always 0, so every attribute made here reports the same version.
            public long getDataVersion() { return 0; }
        };
    }

    @Test
    public void lineplotDrawsLinesAndTitle() throws IOException
    {
        CSVLoader csv = new CSVLoader(Fixtures.file("a\n1\n0\n0\n"), true);
        Lineplot plot = new Lineplot(0, 0, 110, 120);
        plot.addLine(csv.getAttribute(0), new Float4(0, 0, 1, 1));
        plot.setTitle("T");
        PGraphics g = Fixtures.create(110, 120);
        plot.draw(g);
        Fixtures.finish(g);

        // elements 1 and 2 at value 0: x from 55 to 105, y at 110
        Fixtures.assertNear(0x0000FF, g, 80, 110);
        // The title T is expected near the top, around the middle.
        assertTrue(Fixtures.inked(g, 40, 3, 70, 20) > 0);
    }

    @Test
    public void singleLine()
    {
        SingleLinePlot plot = new SingleLinePlot(0, 0, 100, 100);
        // A horizontal line at half height across the plot, expected red at y 50 and absent at y
        // 30.
        plot.setLine(0, 0.5f, 1, 0.5f);
        PGraphics g = Fixtures.create(100, 100);
        plot.draw(g);
        Fixtures.finish(g);

        Fixtures.assertNear(0xFF0000, g, 50, 50);
        Fixtures.assertNear(0xFFFFFF, g, 50, 30);
    }

    @Test
    public void splomOfBothFactories() throws IOException
    {
        CSVLoader csv = pairs();
        for (Plot2D.Factory factory : new Plot2D.Factory[] {new Scatterplot.Factory(), new Histoplot.Factory()})
        {
            // 3 attributes: a 2 x 2 grid of cells 95 wide, 10 apart, at x and y 10 and 115
            Splom splom = new Splom(factory, 10, 10, 200, 200, 10, 10);
            splom.setDrawLabels(true);
            splom.setDataAttributes(csv);
            PGraphics g = Fixtures.create(300, 300);
            splom.draw(g);
            Fixtures.finish(g);

            // Row-major fills the upper right: row 0 has both cells, so there is ink at x 115 in
            // the top row, and the bottom-left cell at (10, 160) stays empty.
            assertTrue(Fixtures.inked(g, 114, 60, 117, 61) > 0);
            assertEquals(0, Fixtures.inked(g, 9, 160, 12, 161));
            // The labels are expected right of the grid beside row 0 and below the grid under
            // column 1.
            assertTrue(Fixtures.inked(g, 220, 45, 300, 70) > 0);
            assertTrue(Fixtures.inked(g, 155, 215, 180, 260) > 0);

            splom.setColumnMajor();
            g = Fixtures.create(300, 300);
            splom.draw(g);
            Fixtures.finish(g);

            // Column-major mirrors it: the top-right cell is empty and the bottom-left one drawn.
            assertEquals(0, Fixtures.inked(g, 114, 100, 117, 101));
            assertTrue(Fixtures.inked(g, 9, 160, 12, 161) > 0);
            // row 0 is y, right of its one cell; column 0 is x, below the grid
            assertTrue(Fixtures.inked(g, 115, 45, 140, 70) > 0);
            // Nothing is expected right of the whole grid now; the row 0 label sits beside its
            // single cell at x 115.
            assertEquals(0, Fixtures.inked(g, 220, 45, 300, 70));
            assertTrue(Fixtures.inked(g, 60, 220, 80, 260) > 0);
        }
    }

    @Test
    public void insideIncludesEdges()
    {
        Scatterplot plot = new Scatterplot(10, 10, 50, 50);

        // The plot spans 10 to 60 on each axis with both edges inside, so 60 is inside and 60.5 or
        // 9.5 are not.
        assertTrue(plot.inside(60, 60));
        assertTrue(plot.inside(10, 35));
        assertFalse(plot.inside(60.5f, 35));
        assertFalse(plot.inside(35, 9.5f));
    }
}
