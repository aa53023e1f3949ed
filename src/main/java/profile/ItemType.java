/*
 * Declares an integer type tag for list items, with base classes that fix the tag at 0, 16 or 17
 * so that implementers need not write type().
 */
package profile;

public interface ItemType {

    int type();

    public abstract class ZeroType implements ItemType {
        @Override
        public int type() {
            return 0;
        }
    }

    public abstract class SixteenType implements ItemType {
        @Override
        public int type() {
            return 16;
        }
    }

    public class SeventeenType implements ItemType {
        @Override
        public int type() {
            return 17;
        }
    }
}
