/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.ey.eyreporting.android.auth;

public class AuthenticationHandler {
}
