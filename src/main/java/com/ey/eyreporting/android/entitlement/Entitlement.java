/*
 * A plain holder of four strings that EntitlementXmlParser fills from attributes.
 */
package com.ey.eyreporting.android.entitlement;

/**
 * A product that the signed-in user is entitled to.
 */
public class Entitlement {
	public String productId;
	public String type;
	public String subscriberId;
	public String subscriberType;
}
