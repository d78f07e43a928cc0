/*
 * Checks the logbook's rule helpers against a Robolectric application context: time-range parsing
 * and hour sums, trip-type translation, typed field groups with copying and clearing, and paged
 * printing. The two fields give each test its context and helper. The tests share no other state,
 * and each calls only the helper, field groups or printer it needs.
 */
package com.evbedex.gjc2a.fahrtenbuch2;

import static org.junit.Assert.*;

import com.evbedex.gjc2ac.fahrtenbuch2.Fahrtenbuch2Print;
import com.evbedex.gjc2ac.fahrtenbuch2.Fahrtenbuch2Ut;
import com.evbedex.gjc2ax.text.AGrpCopy;
import com.evbedex.gjc2ax.text.ContentValuesGrp;
import com.evbedex.gjc2sx.helpersx.Utx;
import com.evbedex.gjc2sx.textx.StringPrinterx;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.Arrays;

public class RulesTest extends AppTestSupport {
	/**
	 * Built from the Robolectric application. ut is read from it during field initialization, so
	 * ac must stay declared above ut.
	 */
	private final FahrtenbuchAppContext ac = FahrtenbuchAppContext.getFahrtenbuchAC(RuntimeEnvironment.getApplication());
	private final Fahrtenbuch2Ut ut = ac.getFahrtenbuchUt();

	@Test
	public void timePart_validOnlyAsHHmmToHHmmAtTheEnd_hoursPastMidnight() {
		// "Visit" has no time part and is accepted, and 23:59-00:00 crosses midnight and is still
		// valid. The invalid list covers hour 24, minute 60, a one-digit end minute, trailing text
		// and a missing end.
		assertTrue(ut.isZeitValid("Visit") && ut.isZeitValid("Visit Time:08:00-16:20") && ut.isZeitValid("Zeit:23:59-00:00"));
		for (String invalid : new String[] { "Zeit:24:00-01:00", "Time:08:60-09:00", "Time:08:00-16:2", "Time:08:00-16:20 x", "Time:08:00" })
			assertFalse(invalid, ut.isZeitValid(invalid));
		// With two prefixes in the text, the position expected is that of the first one, at index
		// 0.
		assertEquals(0, ut.calcZeitprefixPos("Zeit:08:00 Time:09:00"));
		// 08:00 to 16:20 is 500 minutes, and 500/60 = 8.333 is expected at two decimals as 8.33.
		assertEquals(new BigDecimal("8.33"), ut.calcSTUNDEN("Visit Time:08:00-16:20"));
		// The range wraps past midnight: 10 minutes to 00:00 plus 110 minutes after it is 120
		// minutes, so 2.00 hours.
		assertEquals(new BigDecimal("2.00"), ut.calcSTUNDEN("Zeit:23:50-01:50"));
		assertEquals(new BigDecimal("0.00"), ut.calcSTUNDEN("Zeit:08:00-08:00"));
		assertNull(ut.calcSTUNDEN("Time:08:00"));
	}

	@Test
	public void wegeart_translatedForEnglishOnly() {
		// For "en", "betriebl." shows as "business" and "private" is stored as "privat". An
		// unknown word passes through unchanged, and for "de" nothing is translated.
		assertEquals("business", ut.translateWegeart_toLocale("en", "betriebl."));
		assertEquals("privat", ut.translateWegeart_toInternal("en", "private"));
		assertEquals("other", ut.translateWegeart_toLocale("en", "other"));
		assertEquals("private", ut.translateWegeart_toLocale("de", "private"));
		assertEquals(Arrays.asList("betriebl.", "privat"), ut.getWegearten("en", true));
	}

	@Test
	public void fields_storeTypedValues_copyByName_clear() {
		ContentValuesGrp grp = Fahrtenbuchdb.Fahrtenbuchzeilen.createGrp(ac, false);
		// The counter text is trimmed and stored as a Long. An empty text is stored as a present
		// key with a null value, and that null reads as BigDecimal.ZERO.
		grp.fd("start_stand").setValue(" 1200 ");
		grp.fd("zweck").setValue("");
		grp.fd("start_datum").setValue("2024-02-29");
		assertEquals(1200L, grp.getContentValues().get("start_stand"));
		assertTrue(grp.getContentValues().containsKey("zweck") && grp.getContentValues().get("zweck") == null);
		assertEquals(BigDecimal.ZERO, grp.fd("zweck").getNumber());
		// 2023 has no February 29, and "12a" is no number, so each setValue must throw; fail is
		// reached only if it returns normally.
		for (String[] bad : new String[][] { { "start_datum", "2023-02-29" }, { "start_stand", "12a" } }) {
			try {
				grp.fd(bad[0]).setValue(bad[1]);
				fail(bad[1]);
			} catch (RuntimeException expected) {
			}
		}
		ContentValuesGrp dst = Fahrtenbuchdb.Fahrtenbuchzeilen.createGrp(ac, true);
		dst.fd("_id").setValue(7L);
		// dst keeps its own _id 7 and takes date and counter from grp by field name. Copying from
		// null then empties every field, _id included.
		AGrpCopy.getDefaultGrpCopy().copy(dst, grp);
		assertEquals("7 2024-02-29 1200", dst.fd("_id") + " " + dst.fd("start_datum") + " " + dst.fd("start_stand"));
		AGrpCopy.getDefaultGrpCopy().copy(dst, null);
		assertEquals("", dst.fd("_id").toString() + dst.fd("start_stand"));
	}

	@Test
	public void print_repeatsTheHeaderOnEachPage_cutsTextWithoutBlanks() throws Exception {
		ContentValuesGrp row = Fahrtenbuchdb.Fahrtenbuchzeilen.createGrp(ac, true);
		row.fd("start_datum").setValue("2024-03-04");
		row.fd("zweck").setValue("x".repeat(45));
		Fahrtenbuch2Print prt = (Fahrtenbuch2Print) Utx.init(new Fahrtenbuch2Print(ac, null, null, false, name -> name));
		StringPrinterx out = (StringPrinterx) Utx.init(new StringPrinterx(ac, "test"));
		prt.setOut(out);
		// Ten lines per page force breaks: two rows must fill four pages split at form feeds, each
		// starting with the heading and holding at most 10 lines.
		prt.maxLines = 10;
		for (int i = 0; i < 2; i++)
			prt.println(new Fahrtenbuch2Print.EASourceGrp(ac, row));
		prt.setOut(null);
		String[] pages = out.toString().split("\f");
		assertEquals(4, pages.length);
		for (String page : pages)
			assertTrue(page, page.startsWith("\ndriverlog 2024\n") && page.split("\n").length <= 10);
		// The 45-character purpose has no blank, so it is cut hard: a quote plus 39 characters,
		// then the remaining 6 plus the closing quote, both lines indented by 46 spaces.
		assertTrue(pages[0].contains("- \n" + " ".repeat(46) + "\"" + "x".repeat(39) + "\n" + " ".repeat(46) + "xxxxxx\"\n"));
	}
}
