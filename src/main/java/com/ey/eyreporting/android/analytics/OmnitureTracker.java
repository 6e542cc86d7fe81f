/*
 * An empty class: it declares no fields, methods or constructors.
 */
package com.ey.eyreporting.android.analytics;

public class OmnitureTracker {
}
