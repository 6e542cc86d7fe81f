/*
 * Declares an empty class, with no fields or methods, in this package.
 */
package com.ey.eyreporting.android.model;

public class FolioFactory {
}
