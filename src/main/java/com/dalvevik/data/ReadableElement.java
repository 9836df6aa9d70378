/*
 * Declares one row's values indexed by attribute, with an empty base class for implementations.
 */
package com.dalvevik.data;

public interface ReadableElement
{
    public int size();

    public float get(int attr);

    public abstract static class BasicReadableElement implements ReadableElement {}
}
