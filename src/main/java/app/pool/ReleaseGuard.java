package app.pool;

/**
 * FactoryPool sets this flag to false on every acquire() and to true on every release().
 */
public abstract class ReleaseGuard {

    public static class GuardImpl extends ReleaseGuard {
        /**
         * Volatile, so a release set on one thread is seen by throwIfReleased on another.
         */
        public volatile boolean released;

        @Override
        public void setReleased(boolean released) {
            this.released = released;
        }

        @Override
        public void throwIfReleased() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }
    }

    public static ReleaseGuard createGuard() {
        return new GuardImpl();
    }


    public abstract void setReleased(boolean released);


    public abstract void throwIfReleased();
}
