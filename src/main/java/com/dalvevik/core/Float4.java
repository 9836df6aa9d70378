package com.dalvevik.core;

/**
 * A Float3 colour with an alpha channel w, from 0 to 1.
 */
public class Float4 extends Float3
{
    public float w;

    public Float4(float x, float y, float z, float w)
    {
        super(x, y, z);
        this.w = w;
    }

    /**
     * Divides all four channels in place and returns this, so it can be chained.
     */
    public Float4 divide(float d)
    {
        x /= d;
        y /= d;
        z /= d;
        w /= d;
        return this;
    }

    public float GetAlpha()
    {
        return w * 255;
    }

    /**
     * Packs the colour as ARGB, as PImage.pixels holds it.
     */
    public int intColor()
    {
        return (Math.round(GetAlpha()) << 24) | (Math.round(GetRed()) << 16)
                | (Math.round(GetGreen()) << 8) | Math.round(GetBlue());
    }

    public static Float4 lerp(Float4 a, Float4 b, double t)
    {
        return new Float4((float) (a.x + (b.x - a.x) * t), (float) (a.y + (b.y - a.y) * t),
                          (float) (a.z + (b.z - a.z) * t), (float) (a.w + (b.w - a.w) * t));
    }
}
