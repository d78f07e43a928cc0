package com.evbedex.gjc2sx.textx;

import com.evbedex.gjc2sx.Fd;
import com.evbedex.gjc2sx.Grp;
import com.evbedex.gjc2sx.Initable;
import com.evbedex.gjc2sx.PrintableGj;
import com.evbedex.gjc2sx.dbx.AppContext;
import com.evbedex.gjc2sx.helpers.DefaultFd;
import com.evbedex.gjc2sx.text.NumberFdFormat;
import com.evbedex.gjc2sx.text.PrintGj;

import java.math.BigDecimal;

/**
 * A printer with sums: sum[level][field] adds up field number "field" of each printed group on
 * every level. Replacing an output by null closes the report: every level's sums are printed,
 * innermost first.
 */
public abstract class PrintSum extends PrintGj implements Initable {
	protected BigDecimal[][] sum = null;

	public PrintSum(AppContext ac) {
		super(ac);
	}

	protected abstract int getSumLevelCount();

	protected abstract int getSumFieldCount();

	public abstract void printSum(int sumLevel);

	@Override
	public void init() throws Exception {
		sum = new BigDecimal[getSumLevelCount()][getSumFieldCount()];
		for (int level = 0; level < sum.length; level++)
			clearSum(level);
	}

	@Override
	public void setOut(PrintableGj out) {
		if ((this.out != null) && (out == null)) {
			for (int level = getSumLevelCount() - 1; level >= 0; level--)
				printSum(level);
		}
		super.setOut(out);
	}

	protected void adjustSum(Grp srcGrp) {
		for (int field = 0; field < getSumFieldCount(); field++) {
			BigDecimal number = srcGrp.fd(field).getNumber();
			for (int level = 0; level < getSumLevelCount(); level++)
				sum[level][field] = sum[level][field].add(number);
		}
	}

	protected void clearSum(int sumLevel) {
		for (int field = 0; field < getSumFieldCount(); field++)
			sum[sumLevel][field] = NumberFdFormat.NUMBER_0;
	}

	/**
	 * Wraps the group of a source row; by number it gives the sum fields, which subclasses
	 * define, by name the row's fields.
	 */
	public static class SourceGrp extends Grp {
		protected AppContext ac = null;
		protected Grp srcGrp = null;
		protected Fd zeroFd = null;

		public SourceGrp(AppContext ac, Grp srcGrp) {
			this.ac = ac;
			this.srcGrp = srcGrp;
			this.zeroFd = new DefaultFd("zero", ac.getTextUtx().getNumkeyFormat(), 1, 0);
			this.zeroFd.setValue(NumberFdFormat.NUMBER_0);
		}

		@Override
		public Fd fd(String name) {
			return srcGrp.fd(name);
		}

		@Override
		public Fd fd(int fdNo) {
			return srcGrp.fd(fdNo);
		}

		@Override
		public void dispose() throws Exception {
			srcGrp = null;
		}
	}
}
