// Device stand-in for Robolectric: the GL renderer. One handler serves libGDX's GL20 and the
// GL10 that Android hands the renderer; it draws nothing and answers what libGDX asks: distinct
// ids, shaders that compile and link, a complete framebuffer, version strings and GL_MAX_* limits.
package host;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

public class GlStandIn implements InvocationHandler {
    private static final Map<Integer, Integer> LIMITS = new HashMap<>();
    static {
        for (Field field : GL20.class.getFields()) {
            String name = field.getName();
            if (name.startsWith("GL_MAX_")) {
                try {
                    // Every GL_MAX_* query answers a fixed 4096 for sizes and dims and 16
                    // otherwise, not the limits a real driver reports.
                    LIMITS.put(field.getInt(null), name.endsWith("_SIZE") || name.endsWith("_DIMS") ? 4096 : 16);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private int nextId = 1;

    public <T> T as(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {type}, this));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        Class<?> type = method.getReturnType();
        switch (name) {
            case "glGetString":
                return string((Integer) args[0]);
            case "glCheckFramebufferStatus":
                // Every framebuffer reports complete whatever is attached, whereas real GL checks
                // its attachments.
                return GL20.GL_FRAMEBUFFER_COMPLETE;
            case "glGetShaderiv":
            case "glGetProgramiv":
                int pname = (Integer) args[1];
                // Compile and link status are always 1 whatever the source, and info logs come
                // back as empty strings, unlike a real driver.
                if (pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS) ((IntBuffer) args[2]).put(0, 1);
                return null;
            case "glGetIntegerv":
                Integer limit = LIMITS.get((Integer) args[0]);
                if (limit != null && args[1] instanceof IntBuffer) {
                    IntBuffer out = (IntBuffer) args[1];
                    for (int i = 0; i < out.limit(); i++) out.put(i, limit);
                }
                return null;
        }
        if ((name.startsWith("glGen") || name.startsWith("glCreate")) && type == int.class) return nextId++;
        if (name.startsWith("glGen") && args.length == 2 && args[1] instanceof IntBuffer) {
            IntBuffer out = (IntBuffer) args[1];
            for (int i = 0; i < (Integer) args[0]; i++) out.put(out.position() + i, nextId++);
            return null;
        }
        if (type == String.class) return "";
        if (type == void.class || !type.isPrimitive()) return null;
        return Array.get(Array.newInstance(type, 1), 0);
    }

    private static String string(int name) {
        switch (name) {
            case GL20.GL_VERSION:
                return "OpenGL ES 2.0";
            case GL20.GL_VENDOR:
                return "Robolectric";
            case GL20.GL_RENDERER:
                return "GL stand-in";
            case GL20.GL_SHADING_LANGUAGE_VERSION:
                return "OpenGL ES GLSL ES 1.00";
            case GL20.GL_EXTENSIONS:
                return "GL_OES_rgb8_rgba8 GL_OES_texture_npot";
        }
        return "";
    }
}
