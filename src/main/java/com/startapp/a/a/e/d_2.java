/*
 * Turns a string token into a filter object. The field a converts the token to bytes, those bytes
 * are wrapped in a DataInputStream, and a subclass's a(DataInput) does the reading. Subclasses can
 * use the paging helper to load long data into the filter's pages.
 */
package com.startapp.a.a.e;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;

public abstract class d_2 {

    public final c_2 a = new c_2();

    public abstract com.startapp.a.a.a.c_2 a(DataInput in) throws IOException;

    // decodes the token and reads a filter from it; null on any failure
    public com.startapp.a.a.a.c_2 a(String token) {
        if (token == null)
            return null;
        try {
            byte[] bytes = a.a(token);
            if (bytes == null)
                return null;
            DataInput in = a(bytes);
            return a(in);
        } catch (Exception e) {
            // Any exception makes the method return null. Only an exception whose message contains
            // "HighPageCountException" is also printed to stderr, together with the token.
            if (e.getMessage() != null && e.getMessage().contains("HighPageCountException")) {
                System.err.println("HighPageCountException (PLM-2573) " + e.getMessage()
                        + ", bad bloom token: " + token);
            }
            return null;
        }
    }

    // fills each page with up to 4096 longs until pageCount runs out
    public void a(DataInput in, com.startapp.a.a.a.c_2 filter, long pageCount) throws IOException {
        int numOfPages = filter.c();
        for (int i=0; i<numOfPages; i++) {
            long[] pageData = filter.a(i);
            int j = 0;
            // The && stops before decrementing once a page is full. Example: with pageCount 5000
            // and two pages, page 0 gets 4096 longs and page 1 gets 904. Pages beyond those stay
            // unchanged.
            while (j < 4096 && pageCount-- > 0) {
                pageData[j++] = in.readLong();
            }
        }
    }

    public DataInput a(byte[] bytes) {
        ByteArrayInputStream ba = new ByteArrayInputStream(bytes);
        return new DataInputStream(ba);
    }
}
