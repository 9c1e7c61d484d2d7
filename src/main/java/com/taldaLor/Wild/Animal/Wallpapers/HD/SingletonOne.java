package com.taldaLor.Wild.Animal.Wallpapers.HD;

/**
 * Simple singleton using a lazily loaded holder class.
 *
 */
public final class SingletonOne
{
    // Private constructor; only the holder below creates the instance.
    private SingletonOne() {}

    /**
     * InstanceHolder is loaded on the first access to
     * InstanceHolder.INSTANCE, not before.
     */
    static final class InstanceHolder
    {
        /**
         * Class initialization runs once under the JVM's lock, so no explicit synchronization is
         * needed.
         */
        public static final SingletonOne INSTANCE = new SingletonOne();
    }
}
