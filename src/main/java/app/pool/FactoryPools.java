package app.pool;

import android.util.Log;

import i.j.m.f_2;
import i.j.m.h_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds pools that fall back to a factory when empty and run a reset callback on every object
 * handed back.
 */
public final class FactoryPools {
    /**
     * One instance serves every type through the unchecked cast in noOpResetter, which works
     * because reset never touches its argument.
     */
    public static final ResetCallback<Object> NO_OP_RESETTER = new ResetCallback<Object>() {
        @Override
        public void reset(Object object) {
            // Do nothing.
        }
    };


    /**
     * Poolable objects get only the no-op reset; their released flag is handled by FactoryPool
     * itself.
     */
    public static <T extends Poolable> f_2<T> wrap(f_2<T> pool, Factory<T> factory) {
        return newPool(pool, factory, FactoryPools.<T>noOpResetter());
    }


    public static <T> f_2<T> newPool(f_2<T> pool, Factory<T> factory, ResetCallback<T> resetter) {
        return new FactoryPool<T>(pool, factory, resetter);
    }


    @SuppressWarnings("unchecked")
    public static <T> ResetCallback<T> noOpResetter() {
        return (ResetCallback<T>) NO_OP_RESETTER;
    }


    public static <T extends Poolable> f_2<T> createPool(int size, Factory<T> factory) {
        return wrap(new h_2<T>(size), factory);
    }


    public static <T> f_2<List<T>> createDefaultListPool() {
        return createListPool(20);
    }


    /**
     * Lists are cleared on return, so a reused list never carries items from its previous holder.
     */
    public static <T> f_2<List<T>> createListPool(int size) {
        return newPool(
                new h_2<List<T>>(size),
                new Factory<List<T>>() {
                    @Override
                    public List<T> create() {
                        return new ArrayList<T>();
                    }
                },
                new ResetCallback<List<T>>() {
                    @Override
                    public void reset(List<T> list) {
                        list.clear();
                    }
                });
    }

    public interface Factory<T> {

        T create();
    }


    public interface Poolable {

        ReleaseGuard getReleaseGuard();
    }


    public interface ResetCallback<T> {

        void reset(T object);
    }


    public static final class FactoryPool<T> implements f_2<T> {

        public final Factory<T> factory;

        public final ResetCallback<T> resetter;

        public final f_2<T> pool;


        public FactoryPool(f_2<T> pool, Factory<T> factory, ResetCallback<T> resetter) {

            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        /**
         * Takes from the wrapped pool first and creates only when pool.b() yields null. A Poolable
         * result is marked not released either way, so a reused object passes throwIfReleased
         * again.
         */
        @Override
        public T b() {
            T result = pool.b();
            if (result == null) {
                result = factory.create();
                // The level check comes first so the message string is built only when verbose
                // logging is on.
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Created new " + result.getClass());
                }
            }
            if (result instanceof Poolable) {
                ((Poolable) result).getReleaseGuard().setReleased(false);
            }
            return result;
        }

        /**
         * The guard is flagged before reset, so a holder that keeps the object trips
         * throwIfReleased. The object is reset even when pool.a returns false, and that result is
         * returned unchanged.
         */
        @Override
        public boolean a(T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getReleaseGuard().setReleased(true);
            }
            resetter.reset(instance);
            return pool.a(instance);
        }
    }

    private static final String TAG = "FactoryPools";
}
