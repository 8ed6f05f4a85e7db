/*
 * Sends HTTP GET and form POST requests through HttpURLConnection and collects the status code,
 * content type and body text in an HttpResponse. The instance fields hold client settings that the
 * setters change and that both request methods read when they build each connection. Both methods
 * take the same path: set headers, read status and type, pick a gzip, deflate or plain stream by
 * Content-Encoding, then read the body into one string. main runs a GET on its first argument and
 * prints the result.
 */
package com.lanlaren.HttpGet;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import sun.misc.BASE64Encoder;

public class HttpGet {
	/**
	 * Connect timeout in seconds; the request methods multiply it by 1000, so the default 30
	 * becomes 30000 ms.
	 */
	private int timeout = 30;
	
	/**
	 * Only setBasicAuthCredentials sets this, and only to true, so after that call every request
	 * from this instance carries the Authorization header.
	 */
	private boolean basicAuth = false;
	private String authUsername = null;
	private String authPassword = null;

	private String userAgent = "HttpGet/1.3 (http://httpget.example)";
	private String acceptContentType = null;
	
	public static void main(String[] args) {
		HttpResponse response = null;
		HttpGet hg = new HttpGet();
		// If either exception is caught, response stays null and the check below returns without
		// printing anything.
		try {
			response = hg.loadFromURL(args[0]);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			System.err.println("The first parameter has to be an URL.");
		} catch (IOException e) {
			e.printStackTrace();
			System.err.println("IOException - Are you connected to the internet?");
		}

		if (response == null) {
			return;
		}

		System.out.println("response code: "+ response.responseCode);
		System.out.println("mime type: "+ response.mimeType);
		System.out.println(response.body);
	}
	
	public void setBasicAuthCredentials(String username, String password) {
		this.basicAuth = true;
		this.authUsername = username;
		this.authPassword = password;
	}
	
	@SuppressWarnings("restriction")
	private HttpURLConnection addBasicAuthPropertyToConnection(HttpURLConnection connection) {
		BASE64Encoder enc = new BASE64Encoder();
		// Joins username and password with a colon, turns that text into bytes in the platform
		// default charset and Base64-encodes them, so user "a" and password "b" send the Base64 of
		// "a:b".
		connection.setRequestProperty("Authorization", "Basic "+ enc.encode((authUsername + ":" + authPassword).getBytes()));
		return connection;
	}
	
	public void setUserAgentString(String userAgent) {
		// The text is always rebuilt from the fixed HttpGet/1.3 prefix, so a second call replaces
		// the suffix set by the first.
		this.userAgent = "HttpGet/1.3 (http://httpget.example) - "+ userAgent;
	}
	
	public void setAccept(String contentType) {
		this.acceptContentType = contentType;
	}
	
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}
	
	public HttpResponse postToURL(String surl, String data) throws MalformedURLException, IOException {
		StringBuffer responseText = new StringBuffer();
		URL url = new URL(surl);
		
		// setFollowRedirects is static, so it changes redirect handling for every
		// HttpURLConnection in the JVM.
		HttpURLConnection.setFollowRedirects(true);
		HttpURLConnection con = (HttpURLConnection) url.openConnection();
		con.setConnectTimeout(this.timeout * 1000);
		con.setRequestProperty("User-Agent", userAgent);
		con.setRequestProperty("Accept-Encoding", "gzip, deflate");
		
		if (acceptContentType != null) {
			con.setRequestProperty("Accept", acceptContentType);
		}
		
		if (basicAuth) {
			con = this.addBasicAuthPropertyToConnection(con);
		}
		con.setRequestMethod("POST");
		
		con.setRequestProperty( "Content-Type", "application/x-www-form-urlencoded");
		// The length is the UTF-8 byte count, which matches the bytes written below, so "a=ä"
		// gives 4, not 3 characters.
		con.setRequestProperty( "Content-Length", Integer.toString(data.getBytes("UTF8").length));
		con.setRequestProperty("Content-Language", "de-DE");
		con.setRequestProperty("charset", "utf-8");
		con.setUseCaches(false);
		con.setDoInput(true);
		con.setDoOutput(true);
		//Send request
		con.getOutputStream().write(data.getBytes("UTF8"));
		// The body has to be written before getResponseCode, because that call completes the
		// request and reads the status.
		HttpResponse hr = new HttpResponse();
		hr.responseCode = con.getResponseCode();
		hr.mimeType = con.getContentType();
		
		con.connect();
		
		InputStream is = null;
		try {
			// getInputStream throws FileNotFoundException for responses such as 404; the status
			// and type are then kept and body is null.
			String encoding = con.getContentEncoding();
			// HTTP's deflate coding is zlib-wrapped, which the default Inflater expects.
			if ((encoding != null) && (encoding.equalsIgnoreCase("gzip"))) {
				is = new GZIPInputStream(con.getInputStream());
			} else if ((encoding != null) && (encoding.equalsIgnoreCase("deflate"))) {
				is = new InflaterInputStream(con.getInputStream());
			} else {
				is = con.getInputStream();
			}
		} catch (FileNotFoundException e) {
			hr.body = null;
			return hr;
		}
		
		// Without a charset argument, InputStreamReader decodes with the platform default.
		BufferedReader rd = new BufferedReader(new InputStreamReader(is));
		
		String line;
		// readLine drops line terminators, so a body of "a\nb" is stored as "ab".
		while((line = rd.readLine()) != null) {
			responseText.append(line);
		}
		rd.close();
		hr.body = responseText.toString();
		return hr;
	}
	
	public HttpResponse loadFromURL(String surl) throws MalformedURLException, IOException {
		StringBuffer responseText = new StringBuffer();
		URL url = new URL(surl);
		
		HttpURLConnection.setFollowRedirects(true);
		HttpURLConnection con = (HttpURLConnection) url.openConnection();
		con.setConnectTimeout(this.timeout * 1000);
		con.setRequestProperty("User-Agent", userAgent);
		con.setRequestProperty("Accept-Encoding", "gzip, deflate");
		
		if (acceptContentType != null)
			con.setRequestProperty("Accept", acceptContentType);
		
		if (basicAuth) {
			con = this.addBasicAuthPropertyToConnection(con);
		}
		HttpResponse hr = new HttpResponse();
		hr.responseCode = con.getResponseCode();
		hr.mimeType = con.getContentType();
		
		con.connect();
		
		InputStream is = null;
		try {
			String encoding = con.getContentEncoding();
			if ((encoding != null) && (encoding.equalsIgnoreCase("gzip"))) {
				is = new GZIPInputStream(con.getInputStream());
			} else if ((encoding != null) && (encoding.equalsIgnoreCase("deflate"))) {
				is = new InflaterInputStream(con.getInputStream());
			} else {
				is = con.getInputStream();
			}
		} catch (FileNotFoundException e) {
			hr.body = null;
			return hr;
		}
		
		BufferedReader rd = new BufferedReader(new InputStreamReader(is));
		
		String line;
		while((line = rd.readLine()) != null) {
			responseText.append(line);
		}
		rd.close();
		hr.body = responseText.toString();
		return hr;
	}
}
