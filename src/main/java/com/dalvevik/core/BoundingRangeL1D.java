/*
 * Tracks a long interval that expand only widens, through Math.min and Math.max; getRange is
 * maximum minus minimum, so equal ends give 0.
 */
package com.dalvevik.core;

/**
 * A range of whole numbers that only grows.
 */
public class BoundingRangeL1D
{
    long minimum;
    long maximum;

    public BoundingRangeL1D(long min, long max)
    {
        minimum = min;
        maximum = max;
    }

    public void expand(long value)
    {
        minimum = Math.min(minimum, value);
        maximum = Math.max(maximum, value);
    }

    public long getRange()
    {
        return maximum - minimum;
    }
}
