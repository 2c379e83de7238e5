/*
 * Builds object pools on top of androidx Pools: a FactoryPool takes from a wrapped pool, creates a
 * new object through a Factory when that pool yields null, and on release resets the object before
 * handing it back. Poolable objects carry a ReleaseGuard that the pool marks on each acquire and
 * release. Helpers supply a no-op resetter for Poolable types and a list pool that clears each
 * list on release.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {
    /**
     * One shared instance serves every type through noOpResetter.
     */
    public static final ResetCallback<Object> NO_OP_RESETTER = new ResetCallback<Object>() {
        @Override
        public void reset(Object object) {
            // Do nothing.
        }
    };


    public static <T extends Poolable> Pools.Pool<T> wrap(Pools.Pool<T> pool, Factory<T> factory) {
        return newPool(pool, factory, FactoryPools.<T>noOpResetter());
    }


    public static <T> Pools.Pool<T> newPool(Pools.Pool<T> pool, Factory<T> factory, ResetCallback<T> resetter) {
        return new FactoryPool<T>(pool, factory, resetter);
    }


    @SuppressWarnings("unchecked")
    public static <T> ResetCallback<T> noOpResetter() {
        // The unchecked cast holds for any T because reset never touches its argument.
        return (ResetCallback<T>) NO_OP_RESETTER;
    }


    /**
     * SimplePool keeps at most size idle objects; a release beyond that returns false and the
     * object is simply not kept.
     */
    public static <T extends Poolable> Pools.Pool<T> createPool(int size, Factory<T> factory) {
        return wrap(new Pools.SimplePool<T>(size), factory);
    }


    public static <T> Pools.Pool<List<T>> createDefaultListPool() {
        // Keeps at most 20 idle lists.
        return createListPool(20);
    }


    public static <T> Pools.Pool<List<T>> createListPool(int size) {
        return newPool(
                new Pools.SimplePool<List<T>>(size),
                new Factory<List<T>>() {
                    @Override
                    public List<T> create() {
                        return new ArrayList<T>();
                    }
                },
                new ResetCallback<List<T>>() {
                    @Override
                    public void reset(List<T> list) {
                        // Cleared on release so the next acquirer gets an empty list.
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


    public static final class FactoryPool<T> implements Pools.Pool<T> {

        public final Factory<T> factory;

        public final ResetCallback<T> resetter;

        public final Pools.Pool<T> pool;


        public FactoryPool(Pools.Pool<T> pool, Factory<T> factory, ResetCallback<T> resetter) {

            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        /**
         * Takes from the wrapped pool first and creates only when pool.acquire() yields null. A
         * Poolable result is marked not released either way, so a reused object passes
         * throwIfReleased again.
         */
        @Override
        public T acquire() {
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                // The check skips building the log string unless verbose logging is enabled for
                // this tag.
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
         * throwIfReleased. The object is reset even when pool.release returns false, and that result
         * is returned unchanged.
         */
        @Override
        public boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getReleaseGuard().setReleased(true);
            }
            resetter.reset(instance);
            return pool.release(instance);
        }
    }

    private static final String TAG = "FactoryPools";
}
