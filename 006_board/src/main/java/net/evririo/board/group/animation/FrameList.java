/*
 * Ordered, growable list of frames that can be iterated directly; getFrames and iterator both
 * expose the same backing ArrayList.
 */
package net.evririo.board.group.animation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FrameList implements Iterable<Frame> {

    private final List<Frame> frames;

    public FrameList() {
        this.frames = new ArrayList<>();
    }

    public List<Frame> getFrames() {
        return frames;
    }

    public void add(Frame frame) {
        this.frames.add(frame);
    }

    @Override
    public Iterator<Frame> iterator() {
        return frames.iterator();
    }
}
