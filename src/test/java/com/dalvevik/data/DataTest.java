/*
 * Exercises the data layer on small CSV files written by Fixtures.file: CSVLoader parsing,
 * DelimitedFileReader splitting, per-attribute statistics and histograms, and the static dataset
 * helpers for covariance, correlation, EJML matrices and principal components. stats gives one
 * fixture whose expected numbers can be worked out by hand.
 */
package com.dalvevik.data;

import static org.junit.Assert.*;

import java.io.IOException;

import org.ejml.data.DenseMatrix64F;
import org.junit.Test;

import static com.dalvevik.Fixtures.file;
import com.dalvevik.core.BoundingRangeF1D;

public class DataTest
{
    /** v: 2,4,4,4,5,5,7,9 (mean 5, population variance 4); y is x within 0.1; z = 2x. */
    CSVLoader stats() throws IOException
    {
        // x runs 1 to 8 with mean 4.5, and z is exactly 2x, which gives the covariance and
        // correlation expected below.
        return new CSVLoader(file("v,x,y,z\n2,1,1.1,2\n4,2,1.9,4\n4,3,3.1,6\n4,4,3.9,8\n"
                                   + "5,5,5.1,10\n5,6,5.9,12\n7,7,7.1,14\n9,8,7.9,16\n"), true);
    }

    @Test
    public void loadsCsvWithLabelsShortRowsAndEmptyCells() throws IOException
    {
        // Row 2 has an empty b cell and row 3 has no c; both are expected to read as NaN, so every
        // attribute keeps 3 elements.
        CSVLoader csv = new CSVLoader(file("a,b,c\n1,2,3\n4,,6\n7,8\n"), true);

        assertEquals(3, csv.attributeCount());
        assertEquals(3, csv.elementCount());
        assertEquals("b", csv.getAttributeList()[1].getLabel());
        // get takes the attribute first and then the element: b of element 0 is 2.
        assertEquals(2f, csv.get(1, 0), 0);
        assertTrue(Float.isNaN(csv.get(1, 1)));
        assertTrue(Float.isNaN(csv.getAttribute(2).get(2)));
        // a holds 1, 4 and 7, so element 1 normalizes to (4 - 1) / (7 - 1) = 0.5.
        assertEquals(0.5f, csv.getNormalized(0, 1), 1e-6);
        // getElement is the row: element 2 is 7, 8, NaN, with size 3 although its line held two
        // cells.
        assertEquals(8f, csv.getElement(2).get(1), 0);
        assertEquals(3, csv.getElement(2).size());

        // Without a label row every line is data, and labels are expected to be empty strings.
        CSVLoader plain = new CSVLoader(file("1,2\n3,4\n"), false);
        assertEquals(2, plain.elementCount());
        assertEquals("", plain.getAttribute(0).getLabel());
        assertEquals(3f, plain.get(0, 1), 0);
    }

    @Test
    public void readsDelimitedFiles() throws IOException
    {
        // The header has 2 cells and the data row 3; the column count is expected to follow the
        // widest row, and getNextRecord gives null after the last record.
        DelimitedFileReader tabs = new DelimitedFileReader(file("x\ty\n1\t2\t3\n"), DelimitedFileReader.TAB);
        assertEquals(2, tabs.getRowCount());
        assertEquals(3, tabs.getColumnCount());
        assertArrayEquals(new String[] {"x", "y"}, tabs.getNextRecord());
        assertArrayEquals(new String[] {"1", "2", "3"}, tabs.getNextRecord());
        assertNull(tabs.getNextRecord());

        // Two spaces lie between a and b: SPACE splits at each, leaving an empty middle field (3
        // columns), while WHITESPACE takes the run as one separator (2).
        String spaced = file("a  b\n");
        assertEquals(3, new DelimitedFileReader(spaced, DelimitedFileReader.SPACE).getColumnCount());
        assertEquals(2, new DelimitedFileReader(spaced, DelimitedFileReader.WHITESPACE).getColumnCount());
    }

    @Test
    public void attributeStatistics() throws IOException
    {
        CSVLoader csv = stats();
        ReadableAttribute v = csv.getAttribute(0);

        assertEquals(2, v.getRange().getMinimum(), 0);
        assertEquals(9, v.getRange().getMaximum(), 0);
        // the true mean, not the middle of the range
        assertEquals(5f, v.getMean(), 1e-6);
        // These take element indices: element 0 is 2, so 2 - 5 = -3; element 7 is 9, the maximum,
        // so (9 - 2) / (9 - 2) = 1.
        assertEquals(-3f, v.getMeanCentered(0), 1e-6);
        assertEquals(1f, v.getNormalized(7), 1e-6);
        // Squared deviations from 5 are 9, 1, 1, 1, 0, 0, 4, 16, summing 32: 32/8 = 4 with stdev 2
        // and standard error 2/sqrt(8), and the sample forms divide by 7.
        assertEquals(4f, v.getPopulationVariance(), 1e-5);
        assertEquals(2f, v.getPopulationStdev(), 1e-5);
        assertEquals(2 / Math.sqrt(8), v.getPopulationStandardError(), 1e-5);
        assertEquals(32f / 7, v.getSampleVariance(), 1e-5);
        assertEquals(Math.sqrt(32.0 / 7), v.getSampleStdev(), 1e-5);
        assertEquals(Math.sqrt(32.0 / 7 / 8), v.getSampleStandardError(), 1e-5);

        // invalidateStatistics is expected to give the attribute a new data version.
        long version = v.getDataVersion();
        ((ReadableAttribute.BasicReadableAttribute) v).invalidateStatistics();
        assertNotEquals(version, v.getDataVersion());
    }

    @Test
    public void histograms() throws IOException
    {
        // Four bins of width 1.75 from 2 hold 2 | 4, 4, 4, 5, 5 | 7 | 9; over 3 to 7, 2 joins 4,
        // 4, 4 and 9 joins 5, 5, 7.
        ReadableAttribute v = stats().getAttribute(0);

        // 9, the maximum, is counted in the last bin
        assertArrayEquals(new long[] {1, 5, 1, 1}, ReadableAttribute.BasicReadableAttribute.getHistogram(v, 4));
        // 2 below and 9 above the range are clamped into the end bins
        assertArrayEquals(new long[] {4, 4},
                          ReadableAttribute.BasicReadableAttribute.getHistogram(v, new BoundingRangeF1D(3, 7), 2));
    }

    @Test
    public void covarianceAndCorrelation() throws IOException
    {
        CSVLoader csv = stats();
        ReadableAttribute x = csv.getAttribute(1), z = csv.getAttribute(3);

        // Population variance of x is 5.25, so cov(x, 2x) = 10.5; the squared deviations sum to
        // 42, and 2 times 42/7 = 12.
        assertEquals(10.5f, ReadableDataset.BasicReadableDataset.getPopulationCovariance(x, z), 1e-5);
        assertEquals(12f, ReadableDataset.BasicReadableDataset.getSampleCovariance(x, z), 1e-5);
        assertEquals(1f, ReadableDataset.BasicReadableDataset.getPearsonCorrelation(x, z), 1e-5);
    }

    @Test
    public void dataMatrixSamplesAtEvenStride() throws IOException
    {
        ReadableAttribute x = stats().getAttribute(1);

        // Four rows from eight elements take every second one, elements 0, 2, 4 and 6, which are
        // 1, 3, 5 and 7.
        DenseMatrix64F raw = ReadableDataset.BasicReadableDataset.getDenseMatrix64F(4, false, x);
        assertEquals(4, raw.getNumRows());
        assertArrayEquals(new double[] {1, 3, 5, 7}, raw.getData(), 1e-6);

        DenseMatrix64F centred = ReadableDataset.BasicReadableDataset.getDenseMatrix64F(4, true, x);
        // Centring subtracts the full mean 4.5, not 4, the mean of the four samples: 1 - 4.5 =
        // -3.5.
        assertEquals(-3.5, centred.get(0, 0), 1e-6);
    }

    @Test
    public void principalComponents() throws IOException
    {
        CSVLoader csv = stats();
        // x and y are nearly equal, so the first column is expected along the diagonal, both
        // entries about 0.707, and the second across it with opposite signs.
        DenseMatrix64F pca = ReadableDataset.BasicReadableDataset.getPrincipalComponentAnalysis(
                csv.getAttribute(1), csv.getAttribute(2));

        assertEquals(0.707, Math.abs(pca.get(0, 0)), 0.01);
        assertEquals(pca.get(0, 0), pca.get(1, 0), 0.01);
        assertEquals(-pca.get(0, 1), pca.get(1, 1), 0.01);

        assertNull(ReadableDataset.BasicReadableDataset.getPrincipalComponentAnalysis());
    }
}
