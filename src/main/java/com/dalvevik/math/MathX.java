/*
 * clamp bounds v to [lo, hi]; lerp gives a at t 0 and b at t 1.
 */
package com.dalvevik.math;

public class MathX
{
    public static float clamp(float v, float lo, float hi)
    {
        return Math.max(lo, Math.min(hi, v));
    }

    public static float lerp(float a, float b, float t)
    {
        return a + (b - a) * t;
    }
}
