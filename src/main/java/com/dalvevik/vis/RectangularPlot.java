/*
 * Base of the plots: it holds a screen rectangle at u0,v0 of size w by h, draws it as a plain
 * rect, and answers hit tests. The mouse handlers are empty, so subclasses override only the ones
 * they need.
 */
package com.dalvevik.vis;

import com.dalvevik.vis.interfaces.Clickable;

import processing.core.PGraphics;

public class RectangularPlot implements Clickable
{
    float u0;
    float v0;

    float w;
    float h;

    public RectangularPlot(float u0,float v0,float w,float h)
    {
        this.u0=u0;
        this.v0=v0;

        this.w=w;
        this.h=h;
    }

    public void draw(PGraphics g)
    {
        g.rect(u0,v0,w,h);
    }

    @Override
    public void mousePressed  (float x,float y){}
    @Override
    public void mouseDragged  (float x,float y){}
    @Override
    public void mouseReleased (float x,float y){}
    /**
     * The edges count as inside, so x equal to u0+w passes. If w or h is negative, no point
     * passes.
     */
    @Override
    public boolean inside(float x,float y)
    {
        if(x<u0)         return false;
        if(x>(u0+w))     return false;
        if(y<v0)         return false;
        if(y>(v0+h))     return false;
        return true;
    }
}
