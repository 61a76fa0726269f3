// Stand-in for the StartApp SDK's bloom filter: its bits as pages of 4096 longs.
package com.startapp.a.a.a;

public class c_2 {
    public final long[][] pages;

    public c_2(int pageCount) {
        pages = new long[pageCount][4096];
    }

    // page count
    public int c() {
        return pages.length;
    }

    // page i
    public long[] a(int i) {
        return pages[i];
    }
}
