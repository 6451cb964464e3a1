/*
 * Contract for converting one object into another and describing itself as text.
 */
package com.talrivex.inms.common.adapter;

public interface Translator
{
    public abstract Object translate(Object p_object);

    public abstract String toString();
}
