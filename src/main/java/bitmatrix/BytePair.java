/*
 * Keeps the two arrays it is given, by reference, in final fields.
 */
package bitmatrix;

/**
 * 保存两个字节数组
 */
public final class BytePair {

    public final byte[] first;
    public final byte[] second;

    public BytePair(final byte[] first, final byte[] second) {
        this.first = first;
        this.second = second;
    }
}
