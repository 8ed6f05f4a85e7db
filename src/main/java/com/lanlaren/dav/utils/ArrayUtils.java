package com.lanlaren.dav.utils;

import java.util.Arrays;

public class ArrayUtils {

	/**
	 * Returns a new array with the elements of a followed by those of b, sorted.
	 */
	public static String[] stringArrayConcatAndSort(String[] a, String[] b) {
		String[] result = Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, result, a.length, b.length);
		Arrays.sort(result);
		return result;
	}
}
