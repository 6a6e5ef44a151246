/*
 * Groups integer codes and string keys as nested constant interfaces, referenced as, for example,
 * Constants.TypeCode.TYPE_ONE.
 */
package unnamed;

public class Constants {
    public interface TypeCode {
        int TYPE_ZERO = 0;
        int TYPE_ONE = 1;
        int TYPE_TWO = 2;
    }

    public interface DefaultMode{
        int DEFAULT = 0;
    }

    public interface StatusCode{
        /**
         * NONE is -1, which keeps it outside the zero-based FIRST/SECOND values.
         */
        int NONE = -1;
        int FIRST = 0;
        int SECOND = 1;
    }


    public interface PickerKeys {
        String IMG_PATH = "IMG_PATH";
        String VIDEO_PATH = "VIDEO_PATH";
        String PIC_WIDTH = "PIC_WIDTH";
        String PIC_HEIGHT = "PIC_HEIGHT";
    }
}
