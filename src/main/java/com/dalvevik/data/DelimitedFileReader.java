/*
 * Reads a whole text file when constructed, splits each line with a regular expression and queues
 * the resulting string arrays. The column count is the longest split line and the row count is the
 * number of lines; both are fixed once loading ends. getNextRecord then hands out records in file
 * order and removes each from the queue, so each record can be read only once.
 */
package com.dalvevik.data;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Reads a delimited file to a String array
 */
public class DelimitedFileReader
{
    /**
     * Ready-made delimiter patterns for the regex argument of the constructor.
     */
    public static final String WHITESPACE = "\\s+";
    public static final String TAB        = "\\t";
    public static final String SPACE      = " ";
    
    int cols = 0;
    int rows = 0;

    protected Queue<String[]> cache = new LinkedList<String[]>();

    public DelimitedFileReader(String filename, String delim_regex) throws IOException
    {
        try (BufferedReader reader = new BufferedReader(new FileReader(filename)))
        {
            String[] rcd;

            // Every line, including a blank one, yields a record, since split never returns null.
            // String.split drops trailing empty strings, so "1,2,," gives two fields.
            while ((rcd = loadNextRecord(reader, delim_regex)) != null)
            {
                cache.add(rcd);
                cols = Math.max(cols, rcd.length);
            }
        }

        // Set before any record is taken, so it stays the total line count as the queue drains.
        rows = cache.size();
    }

    protected String[] loadNextRecord(BufferedReader reader, String delim_regex) throws IOException
    {
        String line = reader.readLine();
        if (line != null)
            return line.split(delim_regex);
        else
            return null;
    }

    public int getColumnCount()
    {
        return cols;
    }
    
    public int getRowCount()
    {
        return rows;
    }

    public boolean isEOF()
    {
        return cache.isEmpty();
    }

    public String[] getNextRecord()
    {
        // Returns null once the queue is empty, which ends a caller's read loop.
        if (!isEOF())
            return cache.remove();
        else
            return null;
    }
}
