/*
 * Plain public fields with no behaviour; free is a Boolean so that it, like the other fields, can
 * be null.
 */
package com.ey.eyreporting.android.model.vo;

import java.util.Date;

/**
 * What is known of a folio from one source. A null field is unknown and leaves the folio's value.
 */
public class FolioDescriptor {
	public String id;
	public String productId;
	public String magazineTitle;
	public String folioNumber;
	public Date date;
	public String price;
	public Boolean free;
	public String entitlementType;
	public String subscriberId;
	public String subscriberType;
}
