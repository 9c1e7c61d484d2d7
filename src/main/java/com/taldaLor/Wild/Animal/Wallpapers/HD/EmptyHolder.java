/*
 * Declares a public final class with no fields or methods.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

public final class EmptyHolder
{
}
