/*
 * Serializable wrapper around a single mutable int index.
 */
package com.jd.lib.charge.other;

import java.io.Serializable;

public final class SerializableIndex implements Serializable {
    public int index;

}
