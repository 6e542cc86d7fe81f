/*
 * Reads a sign-in answer into a DOM document and returns the text of its first token element.
 * EntitlementService then uses that text as the session token.
 */
package com.ey.eyreporting.android.entitlement;

import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Parses the entitlement server's answer to a sign-in: {@code <signIn><token>...</token></signIn>}.
 */
@Singleton
public class DirectEntitlementParser {

	@Inject
	public DirectEntitlementParser() {}

	/**
	 * @return the token, or null when the answer holds none
	 */
	public String parseToken(InputStream stream) throws Exception {
		final org.w3c.dom.NodeList tokens = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream)
			.getDocumentElement().getElementsByTagName("token");
		// Only the first match counts, found at any depth under the root. Whitespace is trimmed,
		// so an empty token element gives an empty string rather than null.
		return tokens.getLength() == 0 ? null : tokens.item(0).getTextContent().trim();
	}
}
