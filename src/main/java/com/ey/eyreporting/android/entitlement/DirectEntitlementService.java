/*
 * An empty class; it declares no fields, constructors or methods.
 */
package com.ey.eyreporting.android.entitlement;

public class DirectEntitlementService {
}
