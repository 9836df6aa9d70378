/*
 * Defines a column of float values addressed by a long index, plus statistics derived from those
 * values. The base class caches the range (a BoundingRangeF1D) and the population variance in
 * fields and computes each on first request. The mean, normalized values and centered values all
 * go through the cached range, and the variance reads the mean through getMean.
 * invalidateStatistics clears both caches and draws a new random version number, so holders of an
 * old version can tell that the statistics changed. Static helpers compute histograms, range, mean
 * and variance for any attribute.
 */
package com.dalvevik.data;

import com.dalvevik.core.BoundingRangeF1D;
import com.dalvevik.math.MathX;

import java.util.Random;

public interface ReadableAttribute
{
    public long size();

    public float get(long element);

    /**
     * Returns the value normalized to the attribute range.
     */
    public float getNormalized(long i);

    /**
     * Returns the value centered around the attribute mean.
     */
    public float getMeanCentered(long i);

    /**
     * Returns the attribute mean value.
     */
    public float getMean();

    public BoundingRangeF1D getRange();

    /**
     * Getters for various statistics.
     * These calculate lazily.
     */
    public float getSampleVariance();
    public float getSampleStdev();
    public float getSampleStandardError();
    public float getPopulationVariance();
    public float getPopulationStdev();
    public float getPopulationStandardError();

    public String getLabel();

    /**
     * Data version is modified whenever the statistics are invalidated.
     * @return last data version (used for cache invalidation)
     */
    public long   getDataVersion();

    public abstract static class BasicReadableAttribute implements ReadableAttribute
    {
        BoundingRangeF1D bounding_range = null;
        /**
         * NaN marks the variance as not yet computed. If the computed variance is itself NaN, it
         * is computed again on every call.
         */
        float            attr_pop_var = Float.NaN;

        /**
         * Starts at a random value, and each invalidation draws another. Comparing against a
         * stored version detects a change unless two draws collide.
         */
        long             data_version = new Random().nextLong();

        protected void invalidateStatistics()
        {
            bounding_range = null;
            attr_pop_var = Float.NaN;

            data_version = new Random().nextLong();
        }

        public long getDataVersion()
        {
            return data_version;
        }

        public BoundingRangeF1D getRange()
        {
            if (bounding_range == null)
                bounding_range = BasicReadableAttribute.calculateRange(this);
            return bounding_range;
        }

        public float getMeanCentered(long element)
        {
            // Uses the same lazy fill as getRange; the range is reused until invalidateStatistics
            // clears it.
            if (bounding_range == null)
                bounding_range = BasicReadableAttribute.calculateRange(this);
            return (float)bounding_range.getMeanCentered(get(element));
        }
        
        public float getNormalized(long i)
        {
            if (bounding_range == null)
                bounding_range = BasicReadableAttribute.calculateRange(this);
            return (float)bounding_range.getNormalized(get(i));
        }

        public float getMean()
        {
            if (bounding_range == null)
                bounding_range = BasicReadableAttribute.calculateRange(this);
            return (float)bounding_range.getMean();
        }

        public float getSampleVariance()
        {
            // Scales the population variance by n/(n-1); for example, a population variance of 2
            // over 5 values gives 2*5/4=2.5.
            return getPopulationVariance()*size()/(size()-1);
        }

        public float getSampleStdev()
        {
            return (float) Math.sqrt(getSampleVariance());
        }

        public float getSampleStandardError()
        {
            return (float) (getSampleStdev() / Math.sqrt(size()));
        }

        public float getPopulationVariance()
        {
            if (Float.isNaN(attr_pop_var))
                attr_pop_var = BasicReadableAttribute.calculatePopulationVariance(this);
            
            return attr_pop_var;
        }

        public float getPopulationStdev()
        {
            return (float) Math.sqrt(getPopulationVariance());
        }

        public float getPopulationStandardError()
        {
            return (float) (getPopulationStdev() / Math.sqrt(size()));
        }

        public static long[] getHistogram(ReadableAttribute attr, int bins)
        {
            long[] ret = new long[bins];

            for(long i=0; i<attr.size(); i++)
            {
                // Maps a normalized value to a bin by multiplying by bins and truncating; with 4
                // bins, 0.6 gives 2. A value of 1.0 gives index bins, so min folds it into the
                // last bin.
                int b = (int)Math.min(bins - 1, attr.getNormalized(i) * bins);
                ret[b]++;
            }

            return ret;
        }

        public static long[] getHistogram(ReadableAttribute attr, BoundingRangeF1D range, int bins)
        {
            long[] ret = new long[bins];

            for(long i=0; i<attr.size();i++)
            {
                // Uses a caller-given range instead of the attribute's own, so values outside that
                // range are clamped into the first or last bin.
                int b = (int)MathX.clamp((float)(range.getNormalized(attr.get(i))*bins),0,bins-1);
                ret[b]++;
            }

            return ret;
        }

        public static BoundingRangeF1D calculateRange(ReadableAttribute attr)
        {
            BoundingRangeF1D bounding_range = new BoundingRangeF1D();

            // Grows an initially empty range by every value in index order.
            for(int i=0;i<attr.size();i++)
                bounding_range.expand(attr.get(i));

            return bounding_range;
        }

        public static float calculateMean(ReadableAttribute attr)
        {
            float attr_mean = 0;

            for(int i=0;i<attr.size();i++)
                attr_mean += attr.get(i);

            // For an empty attribute this is 0/0, which gives NaN.
            attr_mean /= attr.size();

            return attr_mean;
        }

        public static float calculatePopulationVariance(ReadableAttribute attr)
        {
            // Takes the mean from the attribute's getMean, which in the base class is the mean of
            // the cached range.
            float attr_mean = attr.getMean();
            float attr_pop_var = 0;

            for(int i=0;i<attr.size();i++)
                attr_pop_var += (attr.get(i)-attr_mean)*(attr.get(i)-attr_mean);

            attr_pop_var /= attr.size();

            return attr_pop_var;
        }
    }
}
