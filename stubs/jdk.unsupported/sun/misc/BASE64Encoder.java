/*
 * Stand-in for sun.misc.BASE64Encoder, which Java 9 and later no longer have. It holds only what
 * HttpGet calls, encode(byte[]), on java.util.Base64. javac and the JVM reach it through
 * --patch-module jdk.unsupported=... (see README.md).
 */
package sun.misc;

import java.util.Base64;

public class BASE64Encoder {
	public String encode(byte[] bytes) {
		return Base64.getEncoder().encodeToString(bytes);
	}
}
