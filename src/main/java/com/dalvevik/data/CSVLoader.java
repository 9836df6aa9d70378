/*
 * Reads a comma-delimited file fully into memory and exposes it as a dataset of float columns. The
 * constructor drains every record from the reader once, optionally taking the first as column
 * labels, and stores values in one row-major array where element e of attribute a sits at index
 * e*columns+a. The Attr and Elem views are inner classes that index that shared array, so the
 * per-column statistics inherited from the attribute base class read the same storage.
 */
package com.dalvevik.data;

import java.io.IOException;

/**
 * CSVLoader reads a comma separated file through a DelimitedFileReader
 * and binds it to the common ReadableDataset interface.
 */
public class CSVLoader extends ReadableDataset.BasicReadableDataset
{
    String[] labels;
    /**
     * Row-major: the values of one row are contiguous, and the length is columns times data rows.
     */
    float[] data;
    Attr[] attributes;

    /**
     * Loads the underlying delimited file and wraps it as a
     * ReadableDataset.
     *
     * @param filename the file to read in .csv format
     * @param first_row_labels does the first line contain the labels
     * @throws java.io.IOException
     */
    public CSVLoader(String filename, boolean first_row_labels) throws IOException
    {
        DelimitedFileReader reader = new DelimitedFileReader(filename, ",");
        int cols = reader.getColumnCount();
        int rows = reader.getRowCount();
        
        labels = new String[cols];
        // The column count is the widest row in the file, so shorter rows are padded below. When
        // the label flag is set, the label line is left out of the row count.
        data = new float[cols*(first_row_labels?rows-1:rows)];
        
        String[] record = first_row_labels?reader.getNextRecord():null;        
        // Missing label cells become empty strings; for example, a header with 2 names over 3
        // columns gives a third label "".
        for(int i = 0; i < cols; i++)
            labels[i] = (record != null && i<record.length)?record[i]:"";

        int pos = 0;
        while ((record = reader.getNextRecord()) != null)
        {
            for(int i = 0; i < cols; i++)
            {
                // Absent or empty cells are stored as NaN. Non-numeric text makes Float.valueOf
                // throw NumberFormatException, which ends construction.
                if(i < record.length && record[i].length()>0)
                    data[pos++] = Float.valueOf(record[i]);
                else
                    data[pos++] = Float.NaN; //reserved for missing element
            }
        }

        attributes = new Attr[cols];
        for(int i = 0; i < cols; i++)
            attributes[i] = new Attr(i);
    }

    class Attr extends ReadableAttribute.BasicReadableAttribute
    {
        private int attr;

        Attr(int attr)
        {
            this.attr = attr;
        }
        
        @Override
        public long size()
        {
            return elementCount();
        }

        @Override
        public float get(long elem)
        {
            // Turns the long element index into an int array offset; with 3 columns, element 2 of
            // attribute 1 reads index 2*3+1=7.
            return data[(int)(elem*attributeCount()+attr)];
        }

        @Override
        public String getLabel()
        {
            return labels[attr];
        }
    }

    class Elem extends ReadableElement.BasicReadableElement
    {
        private int elem;

        Elem(int elem)
        {
            this.elem = elem;
        }
        
        public int size()
        {
            return attributeCount();
        }

        public float get(int attr)
        {
            return data[elem*attributeCount()+attr];
        }
    }

    @Override
    public int attributeCount()
    {
        return attributes.length;
    }

    @Override
    public int elementCount()
    {
        // Recovers the row count from the flat array length; for example, 12 values over 3 columns
        // gives 4.
        return data.length/attributes.length;
    }

    @Override
    public float get(int attr, int elem)
    {
        return attributes[attr].get(elem);
    }

    @Override
    public float getNormalized(int attr, int elem)
    {
        return attributes[attr].getNormalized(elem);
    }

    public ReadableAttribute getAttribute(int attr)
    {
        return attributes[attr];
    }

    public ReadableAttribute[] getAttributeList()
    {
        return attributes;
    }

    public ReadableElement getElement(int elem)
    {
        // Makes a fresh view on each call; it holds only the row index and reads the shared array.
        return new Elem(elem);
    }
}
