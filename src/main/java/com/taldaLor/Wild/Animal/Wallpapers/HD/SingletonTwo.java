package com.taldaLor.Wild.Animal.Wallpapers.HD;

/**
 * Simple singleton using a lazily loaded holder class.
 *
 */
public final class SingletonTwo
{
    // Private constructor; only the holder below creates the instance.
    private SingletonTwo() {}

    /**
     * InstanceHolder is loaded on the first access to
     * InstanceHolder.INSTANCE, not before.
     */
    static final class InstanceHolder
    {
        /**
         * Built once, on first access to INSTANCE, during class initialization.
         */
        public static final SingletonTwo INSTANCE = new SingletonTwo();
    }
}
