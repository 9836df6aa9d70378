package com.dalvevik;

import processing.awt.PGraphicsJava2D;
import processing.core.PApplet;
import processing.core.PGraphics;

/**
 * Test helper: drawing without a window.
 */
public class Offscreen
{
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
     * Ends drawing; then rgb reads the pixels.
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
}
