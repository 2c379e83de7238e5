// Device stand-in for Robolectric: the EGL entry point. Robolectric leaves javax.* out of its
// sandbox, where the real EGLImpl needs native code; getEGL() hands out a plain EGL10 that answers
// what libGDX asks (one config, success) and does nothing else.
package javax.microedition.khronos.egl;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, EGLContext::answer);

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();

    private static Object answer(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            // One config is reported, but the configs array is left unfilled, unlike real EGL.
            case "eglChooseConfig":
                ((int[]) args[4])[0] = 1;
                return true;
            case "eglGetConfigAttrib":
                return false;
            case "eglGetError":
                return EGL10.EGL_SUCCESS;
            case "eglQueryString":
                return "";
        }
        Class<?> type = method.getReturnType();
        if (type == boolean.class) return true;
        if (type == int.class) return 0;
        if (type == EGLDisplay.class) return EGL10.EGL_NO_DISPLAY;
        // Real EGL returns live contexts, not this constant.
        if (type == EGLContext.class) return EGL10.EGL_NO_CONTEXT;
        if (type == EGLSurface.class) return EGL10.EGL_NO_SURFACE;
        return null;
    }
}
