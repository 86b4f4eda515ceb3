/*
 * Encodes bytes as standard Base64 with '+', '/' and '=' padding, using a 64-entry table built in
 * the static initializer. The initializer also builds a 128-entry reverse table that maps ASCII
 * characters to 6-bit values, with -1 for characters outside the alphabet.
 */
package waco.calrovan.orderpro.ui.tools;

final public class Base64Encoder {

	/**
	 * Translates the specified byte array into a Base64 string.
	 * 
	 * @param buf
	 *            the byte array
	 * @return the translated Base64 string, or null if buf is null
	 */
	public static String encode(byte buf[]) {
		if (buf == null)
			return null;
		int size = buf.length;
		// Every started group of 3 bytes becomes 4 characters; for example, 4 bytes give
		// ((4+2)/3)*4 = 8.
		char ar[] = new char[((size + 2) / 3) * 4];
		int a = 0;
		int i = 0;
		while (i < size) {
			byte b0 = buf[i++];
			// Missing tail bytes are taken as 0; the characters they produce are later overwritten
			// with '='.
			byte b1 = (i < size) ? buf[i++] : 0;
			byte b2 = (i < size) ? buf[i++] : 0;

			byte mask = 0x3F;
			ar[a++] = encodeTable[(b0 >> 2) & mask];
			// & 0xFF stops negative bytes from sign-extending before the right shift, and the mask
			// keeps only six bits.
			ar[a++] = encodeTable[((b0 << 4) | ((b1 & 0xFF) >> 4)) & mask];
			ar[a++] = encodeTable[((b1 << 2) | ((b2 & 0xFF) >> 6)) & mask];
			ar[a++] = encodeTable[b2 & mask];
		}
		// Case 1 falls through into case 2, so a remainder of 1 replaces the last two characters
		// with '=' and a remainder of 2 replaces one.
		switch (size % 3) {
		case 1:
			ar[--a] = '=';
		case 2:
			ar[--a] = '=';
		}
		return new String(ar);
	}

	private final static byte decodeTable[];
	private final static char encodeTable[];

	static {
		decodeTable = new byte[128];
		for (int i = 0; i < 128; i++)
			decodeTable[i] = (byte) - 1;
		for (int i = 'Z'; i >= 'A'; i--)
			decodeTable[i] = (byte) (i - 'A');
		for (int i = 'z'; i >= 'a'; i--)
			decodeTable[i] = (byte) (i - 'a' + 26);
		for (int i = '9'; i >= '0'; i--)
			decodeTable[i] = (byte) (i - '0' + 52);
		decodeTable['+'] = 62;
		decodeTable['/'] = 63;

		/**
		 * encodeTable
		 */
		encodeTable = new char[64];
		for (int i = 0; i <= 25; i++)
			encodeTable[i] = (char) ('A' + i);
		for (int i = 26, j = 0; i <= 51; i++, j++)
			encodeTable[i] = (char) ('a' + j);
		for (int i = 52, j = 0; i <= 61; i++, j++)
			encodeTable[i] = (char) ('0' + j);
		encodeTable[62] = '+';
		encodeTable[63] = '/';
	}

}
