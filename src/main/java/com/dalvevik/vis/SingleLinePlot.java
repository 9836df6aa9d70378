/*
 * Draws one red segment between two points given in data coordinates inside a framed rectangle,
 * using the inherited ranges, which are 0..1 unless changed. Both endpoints start at the origin,
 * so the segment has zero length until setLine is called.
 */
package com.dalvevik.vis;

import processing.core.PGraphics;

public class SingleLinePlot extends RectangularPlot2D
{
    float lx0=0;
    float lx1=0;
    float ly0=0;
    float ly1=0;

    public SingleLinePlot(float u0,float v0,float w,float h)
    {
        super(u0,v0,w,h);
    }

    public void setLine(float x0,float y0,float x1,float y1)
    {
        lx0=x0;
        ly0=y0;

        lx1=x1;
        ly1=y1;
    }

    @Override
    public void draw(PGraphics g)
    {
        g.strokeWeight(2);
        g.fill(255);
        g.stroke(0);
        g.rect(u0,v0,w,h);

        g.stroke(255,0,0);
        g.line(getX(lx0),getY(ly0),getX(lx1),getY(ly1));

        g.noFill();
        g.stroke(0);
        g.rect(u0,v0,w,h);
    }
}
