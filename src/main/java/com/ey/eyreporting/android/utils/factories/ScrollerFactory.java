/*
 * Declares ScrollerFactory as an empty public class, with no fields or methods.
 */
package com.ey.eyreporting.android.utils.factories;

public class ScrollerFactory {
}
