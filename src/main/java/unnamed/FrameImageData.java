package unnamed;

import java.io.Serializable;

/**
 * The encoded image bytes of a user frame, written to and read from a file with Java
 * serialization.
 */
public class FrameImageData implements Serializable {
    private static final long serialVersionUID = 1L;

    public byte[] data;
}
