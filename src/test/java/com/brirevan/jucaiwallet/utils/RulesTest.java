package com.brirevan.jucaiwallet.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules in the utils that the jobs rest on: amounts shown with two decimals (withdrawal, rates, totals),
 * server numbers read with a default, the trade filter's and pickers' times, and the Base64 of the passwords
 * that the server decodes. Robolectric only for android.util.Base64, which utils.Base64 uses.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void moneyHasTwoDecimalsRoundedHalfUpWithoutGrouping() {
		assertEquals("12.50", MoneyFormatUtil.money2Format(12.5));
		assertEquals("0.00", MoneyFormatUtil.money2Format(0));
		// the rate pickers step by adding 0.01 to a double: the drift must not show
		assertEquals("0.30", MoneyFormatUtil.money2Format(0.1 + 0.2));
		assertEquals("1.01", MoneyFormatUtil.money2Format(1.005));
		// a withdrawal smaller than its fee shows a negative amount to receive
		assertEquals("-0.50", MoneyFormatUtil.money2Format(-0.5));
		assertEquals("1234567.89", MoneyFormatUtil.money2Format(1234567.891));
	}

	@Test
	public void numbersTheServerLeavesOutOrMangledFallBackToTheDefault() {
		assertEquals(0, NumberUtil.convertTodouble(null, 0), 0);
		assertEquals(0, NumberUtil.convertTodouble("", 0), 0);
		assertEquals(0, NumberUtil.convertToDouble("无"), 0);
		assertEquals(12.5, NumberUtil.convertTodouble("12.50", 0), 0);
		assertEquals(1, NumberUtil.convertToint(null, 1));
		assertEquals(0, NumberUtil.convertToint("3.0", 0));
		assertEquals(7, NumberUtil.convertToint("7", 0));
	}

	@Test
	public void tradeFilterTimesParseWithTheDoubleSpaceAndFormatBack() {
		long expected = new GregorianCalendar(2018, Calendar.MAY, 8, 13, 45).getTimeInMillis();
		// the filter joins "yyyy-MM-dd " and " HH:mm": two spaces
		assertEquals(expected, TimeUtil.getMillionTime("2018-05-08  13:45"));
		assertEquals(expected, TimeUtil.getMillionTime("2018-05-08 13:45"));
		assertEquals(0, TimeUtil.getMillionTime("2018-05-08 "));
		assertEquals("2018-05-08 13:45:00", TimeUtil.getTime(expected));
		assertEquals("13:45", TimeUtil.getTime(new Date(expected)));
		assertEquals("2018-05-08", TimeUtil.getDateTime(expected));
		assertEquals("2018年05月08日", TimeUtil.getDateFormartTime(new Date(expected)));
		// the analysis pickers' labels are unpadded numbers ("5", not "05") and must match these
		assertFalse(TimeUtil.getCurrentMonth().startsWith("0"));
		assertFalse(TimeUtil.getCurrentDay().startsWith("0"));
	}

	@Test
	public void base64IsWhatTheJdkDecoderReads() {
		byte[] any = new byte[256];
		for (int i = 0; i < any.length; i++) {
			any[i] = (byte) i;
		}
		for (byte[] data : new byte[][] {"merchant123".getBytes(StandardCharsets.UTF_8),
				"密码a1".getBytes(StandardCharsets.UTF_8), any, new byte[0]}) {
			String encoded = Base64.encode(data);
			assertEquals(java.util.Base64.getEncoder().encodeToString(data), encoded);
			assertArrayEquals(data, java.util.Base64.getDecoder().decode(encoded));
		}
	}
}
