// Device stand-in for Robolectric: an EGL context without its GL field (the real one builds a
// GLImpl, whose native class init fails off the device). EGL10 makes EGL_NO_CONTEXT from it.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    @Override
    public GL getGL() {
        // Always null here, whereas Android's class returns the GLImpl it built in its
        // constructor.
        return null;
    }
}
