/*
 * Adds data coordinates to a rectangular plot. getX and getY map values in x_min..x_max and
 * y_min..y_max linearly onto the rectangle, with y flipped so larger values sit higher. Both
 * ranges default to 0..1.
 */
package com.dalvevik.vis;

import com.dalvevik.math.MathX;

public class RectangularPlot2D extends RectangularPlot
{
    float x_min=0;
    float x_max=1;
    float y_min=0;
    float y_max=1;

    public RectangularPlot2D(float u0,float v0,float w,float h)
    {
        super(u0,v0,w,h);
    }

    public void setRangeX(float x_min,float x_max)
    {
        this.x_min=x_min;
        this.x_max=x_max;
    }

    public void setRangeY(float y_min,float y_max)
    {
        this.y_min=y_min;
        this.y_max=y_max;
    }

    public float getX(float vx)
    {
        return u0+MathX.lerp(0,w,(vx-x_min)/(x_max-x_min));
    }

    /**
     * Interpolating from h down to 0 flips the axis: with range 0..1 and h 100, vy 0.25 lands at
     * v0+75.
     */
    public float getY(float vy)
    {
        return v0+MathX.lerp(h,0,(vy-y_min)/(y_max-y_min));
    }
}
