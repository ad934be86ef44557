/*
 * Non-instantiable holder of a callback interface that receives a long frame value.
 */
package com.oplus.wrapper.graphics;

public class HardwareRenderer {
    private HardwareRenderer() { throw new RuntimeException("stub"); }

    public interface FrameDrawingCallback {
        void onFrameDraw(long frame);
    }
}
