/*
 * An unchecked SDK exception, so callers need not declare or catch it.
 */
package com.weldeno.api;

public class WeldeNoException extends RuntimeException {

	public WeldeNoException() {
		super();
	}

	public WeldeNoException(String message) {
		super(message);
	}
}
