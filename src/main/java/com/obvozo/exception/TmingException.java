/*
 * Exception that carries an optional numeric status code, which stays -1 when a constructor takes
 * none.
 */
package com.obvozo.exception;

public class TmingException extends Exception {
	private int statusCode = -1;

	public TmingException(String msg) {
		super(msg);
	}
	public TmingException(String msg, int statusCode) {
		super(msg);
		this.statusCode = statusCode;
	}

	public TmingException(Exception cause) {
		super(cause);
		// Prints the cause to standard output as well as wrapping it.
		System.out.println(cause.toString());
	}

	public TmingException(String msg, Exception cause) {
		super(msg, cause);
	}
	
	public TmingException(String msg, Exception cause, int statusCode) {
		super(msg, cause);
		this.statusCode = statusCode;
	}
}
