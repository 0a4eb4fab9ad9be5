/*
 * Looks up UI text by key from a properties file on the class path, loading it lazily on the first
 * getMessage call. loadBundle picks the file for the device locale. loadProperties parses it with
 * readLine, isLineContinued and unescape into the static messages table, and getMessage then
 * expands brace placeholders. A missing key, a missing file or a failed load gives "???" rather
 * than an exception. After a failed load messages stays null, so the next call tries to load
 * again.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

public final class Localizer {

	/**
	 * Null until a bundle loads; keys and values are stored already unescaped.
	 */
	private static Hashtable messages;

	/**
	 * Loads a resource bundle from file, where the locale specifies the
	 * language. The locale is appended to the base name to form the complete
	 * file name.
	 *
	 * @param locale the locale to be used
	 * @return boolean true if the file could be found and loaded, and false
	 * otherwise
	 */
	private static boolean loadBundle(String locale) {
		String resourcebasename = "/messages.properties";
		InputStream in = null;
		Class cl = Runtime.getRuntime().getClass();
		try {
			// A locale of one character or none skips the locale-specific files.
			if ((locale != null) && (locale.length() > 1)) {
				int lastdot = resourcebasename.lastIndexOf('.');
				String realBundleName = resourcebasename.substring(0, lastdot);
				String realSuffixName = resourcebasename.substring(lastdot);
				// For locale "tr-TR" the names tried are /messages_tr_TR.properties, then
				// /messages_tr.properties, then /messages.properties.
				locale = locale.replace('-', '_');
				String filename = realBundleName + '_' + locale + realSuffixName;
				in = cl.getResourceAsStream(filename);
				if (in == null) {
					filename = realBundleName + '_' + locale.substring(0, 2) + realSuffixName;
					in = cl.getResourceAsStream(filename);
				}
			}
			if (in == null) {
				in = cl.getResourceAsStream(resourcebasename);
			}
			if (in == null) {
				formatArgument("Error when initializing localization support, reason: {0}", new Object[]{"No messages found"});
				return false;
			}
			// The table is created before parsing. If parsing throws partway, the entries read so
			// far stay and messages is non-null, so no reload is tried.
			messages = new Hashtable();
			loadProperties(in);
			return true;
		} catch (Exception e) {
			formatArgument("Error when initializing localization support, reason: {0}", new Object[]{e.getMessage()});
			return false;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Return the message identified by the given key in the default language in
	 * the MIDlet jar.
	 *
	 * @param bundleKey the key of the string to return.
	 * @return the translated or localized message
	 */
	public static final String getMessage(String bundleKey) {
		Object objargs[] = null;
		if ((messages == null) && (!loadBundle(System.getProperty("microedition.locale")))) {
			return "???";
		}
		StringBuffer buffer = new StringBuffer();

		String item;
		if ((item = (String) messages.get(bundleKey)) == null) {
			return "???";
		}

		// i is the brace depth, l the index of the open brace at depth 1, and j the start of text
		// not yet copied. Only outermost pairs become arguments; nested braces stay inside them.
		int i = 0;
		int j = 0;
		int l = -1;
		int len = item.length();
		for (int n = 0; n < len; n++) {
			if ((item.charAt(n) == '{') && (++i == 1)) {
				l = n;
				buffer.append(item.substring(j, n));
				j = n;
			}
			if (item.charAt(n) != '}') {
				continue;
			}
			if (i == 1) {
				// No arguments are ever passed, so every placeholder becomes "???": "a{0}b" gives
				// "a???b".
				buffer.append(formatArgument(item.substring(l + 1, n), objargs));
				l = -1;
				j = n + 1;
			}
			i--;
		}
		// An open brace that is never closed formats the rest of the string as one argument, again
		// "???".
		if (i > 0) {
			buffer.append(formatArgument(item.substring(l + 1), objargs));
		} else {
			buffer.append(item.substring(j));
		}
		return buffer.toString();
	}

	private static synchronized void loadProperties(InputStream in) throws IOException {
		InputStreamReader inr = new InputStreamReader(in);
		String line;
		while ((line = readLine(inr)) != null) {
			// A CR LF pair reads as a line followed by an empty line, and this skips the empty
			// one.
			if (line.length() <= 0) {
				continue;
			}
			int len = line.length();
			int i = 0;
			while ((i < len) && (" \t\r\n\f".indexOf(line.charAt(i)) != -1)) {
				i++;
			}
			if (i == len) {
				continue;
			}
			char firstChar = line.charAt(i);
			// Comment lines start with # or ! after any leading blanks.
			if ((firstChar == '#') || (firstChar == '!')) {
				continue;
			}
			// A line ending in an odd number of backslashes drops that backslash and joins the
			// next line, with its leading blanks removed. At end of file an empty line is joined.
			while (isLineContinued(line)) {
				String nextLine;
				if ((nextLine = readLine(inr)) == null) {
					nextLine = "";
				}
				String loppedLine = line.substring(0, len - 1);
				int startIndex = 0;
				while ((startIndex < nextLine.length())
						&& (" \t\r\n\f".indexOf(nextLine.charAt(startIndex)) != -1)) {
					startIndex++;
				}
				nextLine = nextLine.substring(startIndex, nextLine.length());
				line = loppedLine + nextLine;
				len = line.length();
			}
			int separatorIndex = i;
			// The key ends at the first unescaped =, :, or blank. A backslash skips the character
			// after it, so "a\=b=c" has key "a=b" and value "c".
			while (separatorIndex < len) {
				char currentChar;
				if ((currentChar = line.charAt(separatorIndex)) == '\\') {
					separatorIndex++;
				} else if ("=: \t\r\n\f".indexOf(currentChar) != -1) {
					break;
				}
				separatorIndex++;
			}
			// One = or : may follow, with blanks on either side, so "k = v", "k:v" and "k v" each
			// give key k and value v.
			int valueIndex = separatorIndex;
			while ((valueIndex < len) && (" \t\r\n\f".indexOf(line.charAt(valueIndex)) != -1)) {
				valueIndex++;
			}
			if ((valueIndex < len) && ("=:".indexOf(line.charAt(valueIndex)) != -1)) {
				valueIndex++;
			}
			while ((valueIndex < len) && (" \t\r\n\f".indexOf(line.charAt(valueIndex)) != -1)) {
				valueIndex++;
			}
			String key = line.substring(i, separatorIndex);
			// A key with no separator gets an empty value.
			String value = separatorIndex < len ? line.substring(valueIndex, len) : "";
			key = unescape(key);
			value = unescape(value);
			messages.put(key, value);
		}
	}

	private static String readLine(InputStreamReader in) throws IOException {
		StringBuffer line = new StringBuffer("");
		int ch;
		// CR and LF each end a line. At end of file any pending text is returned, and null only
		// when none is left.
		while ((ch = in.read()) != -1) {
			if ((ch == '\r') || (ch == '\n')) {
				return line.toString();
			}
			line.append((char) ch);
		}
		if (line.length() > 0) {
			return line.toString();
		}
		return null;
	}

	private static boolean isLineContinued(String line) {
		int i = 0;
		int n = line.length() - 1;
		// Counts trailing backslashes: "a\" is continued, but "a\\" is not, as the pair is one
		// escaped backslash.
		while ((n >= 0) && (line.charAt(n--) == '\\')) {
			i++;
		}
		if (i % 2 == 1) {
			return true;
		}
		return false;
	}

	private static String unescape(String in) {
		int len = in.length();
		StringBuffer out = new StringBuffer(len);
		int i = 0;
		for (; i < len;) {
			char ch;
			if ((ch = in.charAt(i++)) != '\\') {
				out.append(ch);
				continue;
			}
			if ((ch = in.charAt(i++)) == 'u') {
				int j = 0;
				for (int n = 0; n < 4; n++) {
					switch (ch = in.charAt(i++)) {
						case '0':
						case '1':
						case '2':
						case '3':
						case '4':
						case '5':
						case '6':
						case '7':
						case '8':
						case '9':
							j = (j << 4) + ch - '0';
							break;

						case 'A':
						case 'B':
						case 'C':
						case 'D':
						case 'E':
						case 'F':
							j = (j << 4) + 10 + ch - 'A';
							break;

						case 'a':
						case 'b':
						case 'c':
						case 'd':
						case 'e':
						case 'f':
							j = (j << 4) + 10 + ch - 'a';
							break;

						default:
							return "???";
					}
				}

				out.append((char) j);
				continue;
			}
			// Only t, r, n and f map to control characters. Any other escaped character stands for
			// itself, so \= gives =.
			if (ch == 't') {
				ch = '\t';
			} else if (ch == 'r') {
				ch = '\r';
			} else if (ch == 'n') {
				ch = '\n';
			} else if (ch == 'f') {
				ch = '\f';
			}
			out.append(ch);
		}

		return out.toString();
	}

	private static String formatArgument(String s, Object[] args) {
		try {
			// The text must be an index of a non-null element of args; anything else, including
			// non-numeric text, gives "???".
			int i = Integer.parseInt(s);
			if ((args == null) || (i < 0) || (i >= args.length)
					|| (args[i] == null)) {
				return "???";
			}
			return args[i].toString();
		} catch (NumberFormatException e) {
			return "???";
		}
	}
}
