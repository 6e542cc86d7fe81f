/*
 * Parses the entitlement list XML into a new list of Entitlement objects, one for each entitlement
 * element below the root, in document order.
 */
package com.ey.eyreporting.android.entitlement;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Parses the entitlement server's list: {@code <entitlements><entitlement productId="" type=""
 * subscriberId="" subscriberType=""/></entitlements>}.
 */
@Singleton
public class EntitlementXmlParser {

	@Inject
	public EntitlementXmlParser() {}

	public List<Entitlement> parse(InputStream stream) throws Exception {
		// getElementsByTagName searches every depth, so entitlement elements nested inside other
		// elements are found too. A document with none gives an empty list, never null.
		final NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream)
			.getDocumentElement().getElementsByTagName("entitlement");
		final List<Entitlement> entitlements = new ArrayList<Entitlement>();
		for (int i = 0; i < nodes.getLength(); i++) {
			final Element element = (Element) nodes.item(i);
			final Entitlement entitlement = new Entitlement();
			// DOM getAttribute returns an empty string for an absent attribute, so none of the
			// four fields is ever null.
			entitlement.productId = element.getAttribute("productId");
			entitlement.type = element.getAttribute("type");
			entitlement.subscriberId = element.getAttribute("subscriberId");
			entitlement.subscriberType = element.getAttribute("subscriberType");
			entitlements.add(entitlement);
		}
		return entitlements;
	}
}
