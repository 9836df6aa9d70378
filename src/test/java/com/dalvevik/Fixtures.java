package com.dalvevik;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import processing.awt.PGraphicsJava2D;
import processing.core.PApplet;
import processing.core.PGraphics;

/**
 * Test helpers: data files, and drawing without a window.
 */
public class Fixtures
{
    /**
     * Writes text to a temporary file and returns its path.
     */
    public static String file(String text) throws IOException
    {
        File f = File.createTempFile("fixture", ".csv");
        f.deleteOnExit();
        Files.writeString(f.toPath(), text);
        return f.getPath();
    }

    /**
     * A white offscreen PGraphics, already inside beginDraw.
     */
    public static PGraphics create(int w, int h)
    {
        PGraphics g = new PGraphicsJava2D();
        g.setParent(new PApplet());
        g.setPrimary(false);
        g.setSize(w, h);
        g.beginDraw();
        g.background(255);
        return g;
    }

    /**
     * Ends drawing; then rgb and the asserts read the pixels.
     */
    public static void finish(PGraphics g)
    {
        g.endDraw();
        g.loadPixels();
    }

    public static int rgb(PGraphics g, int x, int y)
    {
        return g.get(x, y) & 0xFFFFFF;
    }

    /**
     * Each channel of pixel (x, y) within 30 of the expected RGB.
     */
    public static void assertNear(int expected, PGraphics g, int x, int y)
    {
        int actual = rgb(g, x, y);
        for (int shift = 0; shift <= 16; shift += 8)
            assertEquals(String.format("pixel (%d, %d) is %06x", x, y, actual),
                         (expected >> shift) & 0xFF, (actual >> shift) & 0xFF, 30);
    }

    /**
     * How many pixels in [x0, x1) x [y0, y1) are not white.
     */
    public static int inked(PGraphics g, int x0, int y0, int x1, int y1)
    {
        int n = 0;
        for (int y = y0; y < y1; y++)
            for (int x = x0; x < x1; x++)
                if (rgb(g, x, y) != 0xFFFFFF)
                    n++;
        return n;
    }
}
