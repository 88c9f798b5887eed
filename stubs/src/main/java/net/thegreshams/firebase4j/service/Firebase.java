// Stand-in for the firebase4j client: it keeps the base URL and opens no connection; see the README.
package net.thegreshams.firebase4j.service;

import net.thegreshams.firebase4j.error.FirebaseException;

public class Firebase {

	final String baseUrl;

	public Firebase(String baseUrl) throws FirebaseException {
		if (baseUrl == null || baseUrl.trim().isEmpty()) {
			throw new FirebaseException("baseUrl cannot be null or empty; was: '" + baseUrl + "'");
		}
		this.baseUrl = baseUrl.trim();
	}
}
