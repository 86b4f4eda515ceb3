/*
 * Formats values for display; null or empty text gives an empty string rather than throwing.
 */
package waco.calrovan.orderpro.ui.tools;

import java.text.DecimalFormat;

public class PhoneUtils {
	/**
	 * A phone number with its middle four digits masked, as 138****5678.
	 */
	public static String formatTel(String tel) {
		// Text shorter than 11 characters comes back unchanged; for 13812345678, characters 0 to 2
		// and everything from index 7 are kept, giving 138****5678.
		if (StringUtils.isEmpty(tel) || tel.length() < 11) {
			return StringUtils.isEmpty(tel) ? "" : tel;
		}
		return tel.substring(0, 3) + "****" + tel.substring(7);
	}

	/**
	 * A card number shown by its last four digits only.
	 */
	public static String formatBankCard(String card) {
		if (StringUtils.isEmpty(card)) {
			return "";
		}
		// Math.max keeps a number shorter than four digits whole, so "123" shows all three.
		return "(尾号" + card.substring(Math.max(0, card.length() - 4)) + ")";
	}

	/**
	 * A good-review rate (a fraction, 0.985) as a percentage, 98.5%.
	 */
	public static String formatRate(Double rate) {
		// Null and NaN both format as 0.0%; the pattern keeps one decimal, so 0.9876 shows 98.8%.
		return new DecimalFormat("0.0%").format(rate == null || rate.isNaN() ? 0 : rate);
	}
}
