/*
 * Exercises the HttpGet client against a JDK HttpServer started once for the class on a free
 * loopback port. One route echoes the request, two return a fixed body compressed with gzip or
 * deflate, and one returns 404. The tests check the command-line output, what a POST sends,
 * decoding of compressed replies, and that an error status leaves the body null.
 */
package com.lanlaren.HttpGet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class HttpGetTest {

	private static HttpServer server;
	private static String base;

	@BeforeClass
	public static void startServer() throws IOException {
		// Port 0 lets the system pick a free port; base is then built from the port actually
		// bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Answers with what it received: method, the headers that HttpGet sets, and the body.
		server.createContext("/echo", exchange -> answer(exchange, 200, null,
				exchange.getRequestMethod() + "|" + exchange.getRequestHeaders().getFirst("Accept")
				+ "|" + exchange.getRequestHeaders().getFirst("User-Agent")
				+ "|" + exchange.getRequestHeaders().getFirst("Authorization")
				+ "|" + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		// HTTP's deflate coding is zlib-wrapped, as DeflaterOutputStream writes it.
		server.createContext("/gzip", exchange -> packed(exchange, "gzip"));
		server.createContext("/deflate", exchange -> packed(exchange, "deflate"));
		server.createContext("/missing", exchange -> answer(exchange, 404, null, "gone"));
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	private static void answer(HttpExchange exchange, int code, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		// A null type falls back to text/plain, which the command-line test expects as the printed
		// mime type.
		exchange.getResponseHeaders().set("Content-Type", type == null ? "text/plain" : type);
		exchange.sendResponseHeaders(code, bytes.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(bytes);
		}
	}

	private static void packed(HttpExchange exchange, String encoding) throws IOException {
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		// The compressor is closed before zipped.size() is read, so the gzip trailer or final
		// deflate block is already written and the declared length is complete.
		try (DeflaterOutputStream out = encoding.equals("gzip") ? new GZIPOutputStream(zipped) : new DeflaterOutputStream(zipped)) {
			out.write("packed body".getBytes(StandardCharsets.UTF_8));
		}
		exchange.getResponseHeaders().set("Content-Encoding", encoding);
		exchange.sendResponseHeaders(200, zipped.size());
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(zipped.toByteArray());
		}
	}

	@Test
	public void commandLinePrintsCodeMimeTypeAndBodyOrTheMessageForABadUrl() {
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			System.setOut(new PrintStream(printed, true));
			System.setErr(new PrintStream(printed, true));
			// Both streams write to one buffer, so the echoed GET comes first and the bad-URL
			// message follows it.
			HttpGet.main(new String[]{base + "/echo"});
			HttpGet.main(new String[]{"no url"});
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		String text = printed.toString();
		assertTrue(text, text.startsWith("response code: 200\nmime type: text/plain\nGET|"));
		assertTrue(text, text.contains("The first parameter has to be an URL."));
	}

	@Test
	public void postSendsAcceptUserAgentBasicAuthAndBody() throws IOException {
		HttpGet httpGet = new HttpGet();
		httpGet.setAccept("text/xml");
		httpGet.setUserAgentString("Unterhalt");
		httpGet.setBasicAuthCredentials("user", "password");
		HttpResponse response = httpGet.postToURL(base + "/echo", "a=ä");
		// A missing header would echo as null. The user agent carries the client's own prefix
		// before the set string, Authorization uses the Basic scheme for the given credentials,
		// and the umlaut survives the UTF-8 round trip.
		assertEquals("POST|text/xml|HttpGet/1.3 (http://httpget.example) - Unterhalt|Basic dXNlcjpwYXNzd29yZA==|a=ä", response.body);
	}

	@Test
	public void gzipAndDeflateBodiesComeBackDecoded() throws IOException {
		assertEquals("packed body", new HttpGet().loadFromURL(base + "/gzip").body);
		assertEquals("packed body", new HttpGet().loadFromURL(base + "/deflate").body);
		// An empty POST still gets its compressed reply decoded.
		assertEquals("packed body", new HttpGet().postToURL(base + "/deflate", "").body);
	}

	@Test
	public void notFoundGivesANullBody() throws IOException {
		HttpResponse response = new HttpGet().loadFromURL(base + "/missing");
		assertEquals(404, response.responseCode);
		// The server does send a body with the 404, so the null shows that HttpGet drops the body
		// of an error reply.
		assertNull(response.body);
	}
}
