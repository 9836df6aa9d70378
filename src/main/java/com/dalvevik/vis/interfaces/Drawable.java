package com.dalvevik.vis.interfaces;

import processing.core.PGraphics;

/**
 * Drawable
 * <p>
 * Defines an object which can be drawn to a PGraphics object.
 */
public interface Drawable {

    /**
     * Draws the object to the given PGraphics object.
     *
     * @param g PGraphics object to be drawn on
     */
    void draw(PGraphics g);
}
