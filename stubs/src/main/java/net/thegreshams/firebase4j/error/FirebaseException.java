// Stand-in for the firebase4j client's exception; see the README.
package net.thegreshams.firebase4j.error;

public class FirebaseException extends Exception {

	private static final long serialVersionUID = 1L;

	public FirebaseException(String message) {
		super(message);
	}
}
