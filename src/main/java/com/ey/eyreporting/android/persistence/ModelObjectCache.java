/*
 * Declares ModelObjectCache as an empty public class, with no fields or methods.
 */
package com.ey.eyreporting.android.persistence;

public class ModelObjectCache {
}
