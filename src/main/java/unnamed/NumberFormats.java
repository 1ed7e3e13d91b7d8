/*
 * Shared number formatters for one decimal place, two decimal places, and a US-style format that
 * groups thousands with spaces.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class NumberFormats {
	/**
	 * The "#0" part keeps at least one integer digit, so 0.5 becomes "0.50" and 3.14159 becomes
	 * "3.14". This formatter and the one below use the default locale's symbols.
	 */
	private static final DecimalFormat twoDecimalFormat = new DecimalFormat("#0.00");
	private static final DecimalFormat oneDecimalFormat = new DecimalFormat("#0.0");
	private static final DecimalFormat plainFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
	private static final DecimalFormatSymbols symbols = plainFormat.getDecimalFormatSymbols();

	public static String formatTwoDecimals(double value) {
		return twoDecimalFormat.format(value);
	}


	public static String formatOneDecimal(double value) {
		return oneDecimalFormat.format(value);
	}


	public static String formatPlain(double value) {
		return plainFormat.format(value);
	}


	static {
		// Static initialisers run in text order, so plainFormat already exists here. Its symbols
		// are changed and then re-applied, because the formatter holds its own symbols. With the
		// US default of three fraction digits, 1234567.891 becomes "1 234 567.891".
		symbols.setGroupingSeparator(' ');
		plainFormat.setDecimalFormatSymbols(symbols);
	}
}
