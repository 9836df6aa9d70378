package com.dalvevik.core;

/**
 * A colour with channels x, y, z (red, green, blue) from 0 to 1.
 */
public class Float3
{
    public float x;
    public float y;
    public float z;

    public Float3(float x, float y, float z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Channels on Processing's default 0–255 scale.
     */
    public float GetRed()
    {
        return x * 255;
    }

    public float GetGreen()
    {
        return y * 255;
    }

    public float GetBlue()
    {
        return z * 255;
    }
}
