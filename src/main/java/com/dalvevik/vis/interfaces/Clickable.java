package com.dalvevik.vis.interfaces;

/**
 * Clickable
 * <p>
 * Represents an element with a hit-test that receives mouse events.
 */
public interface Clickable {

    /** Push event */
    void mousePressed(float x, float y);

    /** Drag event */
    void mouseDragged(float x, float y);

    /** Release event */
    void mouseReleased(float x, float y);

    /** Tests if a given point lies within the Clickable element */
    boolean inside(float x, float y);
}
