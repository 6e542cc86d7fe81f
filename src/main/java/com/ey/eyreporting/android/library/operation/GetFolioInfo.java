/*
 * Declares an empty type with no fields and no methods.
 */
package com.ey.eyreporting.android.library.operation;

public class GetFolioInfo {
}
