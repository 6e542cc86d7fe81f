/*
 * Declares an empty class with no fields or methods in the net package.
 */
package com.ey.eyreporting.android.net;

public class HttpUrlConnectionFactory {
}
