/*
 * A width-by-height grid of bytes, addressed as (x, y) and stored row by row. In toString, cells
 * holding 0 or 1 print as digits and any other value prints as blank space, so a cell can hold
 * more than two states.
 */
package bitmatrix;

/**
 * 二维字节矩阵，按行 (y) 存储
 */
public final class BitMatrix {

    public final byte[][] bits;
    public final int width;
    public final int height;

    public BitMatrix(int width, int height) {
        // Rows come first: bits[y] is one row of width bytes, which is why every accessor indexes
        // [y][x].
        this.bits = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    /**
     * There is no check beyond Java's own array bounds: x must be below width and y below height,
     * or the access throws.
     */
    public byte get(final int x, final int y) {
        return bits[y][x];
    }

    @Override
    public String toString() {
        // The capacity is only a size hint. For 3 by 2 it gives 2*3*2+2 = 14, and the output is 12
        // cell characters plus 2 newlines, also 14. The output is really 2*w*h + h characters.
        final StringBuilder result = new StringBuilder(2 * width * height + 2);
        for (int y = 0; y < height; y++) {
            final byte[] bitsOfY = bits[y];
            for (int x = 0; x < width; x++) {
                final byte bit = bitsOfY[x];
                switch (bit) {
                case 0:
                    result.append(" 0");
                    break;
                case 1:
                    result.append(" 1");
                    break;
                default:
                    result.append("  ");
                    break;
                }
            }
            result.append('\n');
        }
        return result.toString();
    }

    public void set(final int x, final int y, final int value) {
        // The cast keeps only the low 8 bits: 257 is stored as 1 and 255 as -1.
        bits[y][x] = (byte) value;
    }

    public void setBit(final int x, final int y, final boolean value) {
        bits[y][x] = (byte) (value ? 1 : 0);
    }
}
