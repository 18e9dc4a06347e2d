/*
 * Read-only view of one frame's kind, label, header, timing and flags.
 */
package unnamed;

public interface Frame {

    FrameKind getKind();

    String getLabel();


    FrameHeader getHeader();

    long getTimestamp();

    long getDuration();

    boolean isKeyFrame();

    byte getFlags();
}
