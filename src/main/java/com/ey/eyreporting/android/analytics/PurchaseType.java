/*
 * Names the kinds of purchase. fromString matches a name in any case and maps null or an unmatched
 * string to UNKNOWN.
 */
package com.ey.eyreporting.android.analytics;

public enum PurchaseType {
	SINGLE, SUBSCRIPTION, FREE, UNKNOWN;

	/**
	 * The type named by the string, in any case, or UNKNOWN.
	 */
	public static PurchaseType fromString(String name) {
		for (PurchaseType type : values()) {
			if (type.name().equalsIgnoreCase(name)) return type;
		}
		return UNKNOWN;
	}
}
