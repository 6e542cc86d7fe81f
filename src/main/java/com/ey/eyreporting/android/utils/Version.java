/*
 * Stores the parts as an int array and compares them one by one, padding the shorter version with
 * zeros, so 1.1 and 1.1.0 compare equal.
 */
package com.ey.eyreporting.android.utils;

/**
 * A dotted version number, such as 32.5.4. A missing part counts as 0.
 */
public class Version implements Comparable<Version> {

	private final int[] _parts;

	public Version(int major, int minor) {
		_parts = new int[] { major, minor };
	}

	public Version(int major, int minor, int patch) {
		_parts = new int[] { major, minor, patch };
	}

	private Version(int[] parts) {
		_parts = parts;
	}

	/**
	 * Parses "1.1" or "32.5.4".
	 * @throws NumberFormatException if a part is not a number
	 */
	public static Version fromString(String version) {
		// split drops trailing empty strings, so "1.2." parses as 1.2; "1..2" has an empty middle
		// part and throws. A null version throws NullPointerException.
		final String[] strings = version.trim().split("\\.");
		final int[] parts = new int[strings.length];
		for (int i = 0; i < strings.length; i++) {
			parts[i] = Integer.parseInt(strings[i]);
		}
		return new Version(parts);
	}

	private int part(int index) {
		return index < _parts.length ? _parts[index] : 0;
	}

	@Override
	public int compareTo(Version other) {
		final int length = Math.max(_parts.length, other._parts.length);
		for (int i = 0; i < length; i++) {
			// Example: 32.5.4 against 32.10 compares 32 with 32, then 5 with 10, and returns a
			// negative result.
			final int result = Integer.compare(part(i), other.part(i));
			if (result != 0) return result;
		}
		return 0;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Version && compareTo((Version) other) == 0;
	}

	@Override
	public int hashCode() {
		// Only the first three parts count, so versions that compare equal hash alike: 1.1 and
		// 1.1.0 both give 961 + 31 + 0 = 992.
		return part(0) * 961 + part(1) * 31 + part(2);
	}

	@Override
	public String toString() {
		// Prints the parts as they were given, so 1.1 and 1.1.0 are equal yet print differently.
		final StringBuilder builder = new StringBuilder();
		for (int i = 0; i < _parts.length; i++) {
			if (i > 0) builder.append('.');
			builder.append(_parts[i]);
		}
		return builder.toString();
	}
}
