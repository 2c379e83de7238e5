/*
 * Tracing hooks whose bodies are all empty, so every call does nothing.
 */
package app.pool;

public final class Tracer {
    public static void traceWithValue(String label, Object obj) {
    }

    public static void trace(String message) {
    }

    public static void traceWithValues(String label, Object obj1, Object obj2 , Object obj3) {
    }

    public static void traceEnd() {
    }
}
