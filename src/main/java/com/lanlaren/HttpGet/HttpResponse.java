/*
 * Holds the status code, body text and content type of one response.
 */
package com.lanlaren.HttpGet;

public class HttpResponse {
	public int responseCode;
	public String body;
	public String mimeType;
}
