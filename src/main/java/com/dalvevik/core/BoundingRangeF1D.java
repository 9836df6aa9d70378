package com.dalvevik.core;

/**
 * The range of the values expanded into it, with their count and sum for the mean. A NaN value
 * leaves the minimum and maximum as they are and makes the mean NaN.
 */
public class BoundingRangeF1D
{
    double minimum = Double.POSITIVE_INFINITY;
    double maximum = Double.NEGATIVE_INFINITY;
    double sum = 0;
    long   count = 0;

    public BoundingRangeF1D()
    {
    }

    public BoundingRangeF1D(double min, double max)
    {
        expand(min);
        expand(max);
    }

    public void expand(double value)
    {
        if (value < minimum)
            minimum = value;
        if (value > maximum)
            maximum = value;
        sum += value;
        count++;
    }

    public void expand(BoundingRangeF1D other)
    {
        if (other.minimum < minimum)
            minimum = other.minimum;
        if (other.maximum > maximum)
            maximum = other.maximum;
        sum += other.sum;
        count += other.count;
    }

    public double getMinimum()
    {
        return minimum;
    }

    public double getMaximum()
    {
        return maximum;
    }

    /**
     * Maps the minimum to 0 and the maximum to 1.
     */
    public double getNormalized(double value)
    {
        return (value - minimum) / (maximum - minimum);
    }

    public double getMean()
    {
        return sum / count;
    }

    public double getMeanCentered(double value)
    {
        return value - getMean();
    }

    @Override
    public BoundingRangeF1D clone()
    {
        BoundingRangeF1D ret = new BoundingRangeF1D();
        ret.expand(this);
        return ret;
    }
}
