/*
 * Turns driver-log rows into paged text with subtotals per week, month and year. For each row,
 * println takes the year, the month (YYYY-MM) and a calendar-week label from start_datum. When any
 * of these differs from the stored cur_ keys, it prints and clears the finer sums first, then the
 * coarser ones, and starts a new page on a year or month change. It then adds the row to the sums
 * and prints it, wrapping the route and purpose text onto blank-prefixed lines. EASourceGrp
 * supplies the three summed columns, putting menge under business or private by wegeart and
 * reading hours from zweck.
 */
package com.evbedex.gjc2ac.fahrtenbuch2;

import com.evbedex.gjc2sx.Fd;
import com.evbedex.gjc2sx.Grp;
import com.evbedex.gjc2sx.dbx.AppContext;
import com.evbedex.gjc2sx.helpers.DefaultFd;
import com.evbedex.gjc2sx.helpersx.Utx;
import com.evbedex.gjc2sx.textx.PrintSum;
import com.evbedex.gjc2sx.textx.Translate;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

/* Print version of the driver log report
 *  with sum levels: year, month, week
 *  with fields:
 *  - start_datum,start_stand,end_stand,menge,wegeart,strecke_von,strecke_nach,zweck,artikel
 */
public class Fahrtenbuch2Print extends PrintSum { 
    
	/**
	 * Used both as column indexes into sum[level][...] and as field numbers for
	 * EASourceGrp.fd(int); getSumFieldCount returns 3 to match.
	 */
	public static final int MENGE_BETRIEBL=0;
	public static final int MENGE_PRIVAT=1;
	public static final int STUNDEN=2;

	protected  Fahrtenbuch2Ut fahrtenbuchUt=null;

	protected String report_condition=null;
	protected Translate translate=null;
	protected String fuer_kfz=null;
    protected boolean mit_zeiten=false;
	
    /**
     * These start empty, so the first row always takes the year branch in println and sets all
     * three keys.
     */
    protected String cur_YEAR="";
    protected String cur_MONTH="";
    protected String cur_WEEK="";

    protected Calendar tmpCal=null;

	public Fahrtenbuch2Print(AppContext ac,String report_condition,String fuer_kfz,
	                                       boolean mit_zeiten,Translate translate) { 
		super(ac);
        
        this.fahrtenbuchUt=((HasFahrtenbuch2Ut)ac).getFahrtenbuchUt();
        
        this.num2Format=ac.getTextUtx().getNumkeyFormat();
        this.report_condition=report_condition;
        this.translate=translate;
        this.fuer_kfz=fuer_kfz;
        this.mit_zeiten=mit_zeiten;
        
        this.tmpCal=ac.getUtx().getCalendar(null);
        
		this.blankTopLines=1;
        this.blankLeftChars=0;
        this.maxLines=57;
       
	}
	
    public void dispose() throws Exception {
        super.dispose();
    }
    
    /**
     * The four levels, as printSum labels them: 0 overall, 1 year, 2 month, 3 week.
     */
    protected int getSumLevelCount() {
        return 4;
    }
    
    protected int getSumFieldCount() {
        return 3;
    }
    
    protected void headerPrint() { // for 1 page
    	super.headerPrint();
    	
		// The vehicle part appears only when fuer_kfz is non-empty, and the condition, in
		// parentheses, only when it is non-null.
		rawPrint(t("driverlog",0)+" "+this.cur_YEAR+
				(fuer_kfz==null || "".equals(fuer_kfz) ? "" : " "+t("for",0)+" \""+fuer_kfz+"\"") +
                                    (report_condition==null ? "" : "  ("+report_condition+")"),true);
		rawPrint("",true);
		rawPrint(str("",10)+strR(t("start",0),8)+strR(t("end",0),9),true);
		rawPrint(t("date",10)+t("mi_or_km_counter",8)+" "+t("mi_or_km_counter",8)+" "+
				        str(fahrtenbuchUt.translateWegeart_toLocale(t("locale_language",0),"betriebl."),9)+" "+
				        str(fahrtenbuchUt.translateWegeart_toLocale(t("locale_language",0),"privat"),7)+
				        (mit_zeiten ? " "+t("hours",7) : "")+" "+
				        t("from_to",0)+"  \""+t("purpose",0)+"\" "+" #"+t("project",0),true);
		rawPrint("--------- -------- -------- --------  -------"+(mit_zeiten ? " -------" : "")+
		                " -----------------------------------",true);
    }

	public void println(Object line) { 
	try {
		Grp srcGrp=(Grp)line;

        String start_datum=srcGrp.fd("start_datum").toString();  // YYYY-MM-DD
        Date start_date=ac.getTextUtx().convertTextYYYYMMDD_to_Date(start_datum);
        tmpCal.setTime(start_date);
        int week_of_year=tmpCal.get(Calendar.WEEK_OF_YEAR);   // 1,..,53, see Calendar.getFirstDayOfWeek()
     	// Pads the week number to two digits, for example week 7 gives "KW-07" and week 23 gives
     	// "KW-23".
     	String start_woche="KW-"+(week_of_year < 10 ? "0" : "")+week_of_year;

        // Inner totals print before outer ones (week, month, year). Level 0 is never printed from
        // here.
        if (!cur_YEAR.equals(start_datum.substring(0,4))) { // some/first year-value changed
       	 	printSum(3); // week
       	 	printSum(2); // month
       	 	printSum(1); // year
       	 	cur_WEEK=start_woche;
	   	 	cur_MONTH=start_datum.substring(0,7);
       	 	cur_YEAR=start_datum.substring(0,4);
            super.println("\f"); 
           
        } else {
	        if (!cur_MONTH.equals(start_datum.substring(0,7))) { // some/first month-value changed 
	       	 	printSum(3); // week
	       	 	printSum(2);
	       	 	cur_WEEK=start_woche;
	       	 	cur_MONTH=start_datum.substring(0,7);
	            super.println("\f");
	           
	        } else {
	        	if (!cur_WEEK.equals(start_woche)) { // some/first week-value changed 
	           	 	printSum(3);
	           	 	cur_WEEK=start_woche;
	        	}
	        }
        }
   	 
        // Runs after the break handling so the row counts toward the new group, not the one just
        // printed.
        adjustSum(srcGrp); // if necessary
       
        // print line:
        String ln=ac.getTextUtx().formatDayOfWeek(start_datum)+" "+
        		  start_datum.substring(8)+"."+start_datum.substring(5,7)+"."+" "+
                  numR(srcGrp.fd("start_stand").getNumber(),8)+
                  numR(srcGrp.fd("end_stand").getNumber(),9)+
                  numR(srcGrp.fd(MENGE_BETRIEBL).getNumber(),9,true,false,false)+
                  numR(srcGrp.fd(MENGE_PRIVAT).getNumber(),9,true,false,false)+
                  (mit_zeiten ? numR(srcGrp.fd(STUNDEN).getNumber(),8,true,false,false) : "")+" ";
        // Kept so that continuation lines can be indented to the same width by a blank prefix.
        int ln_len=ln.length();
        
        String long_text=srcGrp.fd("strecke_von").toString()+"-"+srcGrp.fd("strecke_nach").toString()+
                         Fahrtenbuch2Ut.formatZweck(srcGrp.fd("zweck").toString())+
                         Fahrtenbuch2Ut.formatArtikel(srcGrp.fd("artikel").toString());
        // Text over 40 characters is split at each " / ", so every part goes on its own line,
        // starting with "/ ".
        if (long_text.length() > 40)
            long_text=long_text.replace(" / ",Utx.nl()+"/ ");
                     
        StringTokenizer text_lines=new StringTokenizer(long_text,Utx.nl(),false);
        if (text_lines.hasMoreTokens()) {
            while (text_lines.hasMoreTokens()) { // for each text line
                String text=text_lines.nextToken();
                while (text.length() != 0) {
                     // Each pass prints at most 40 characters cut at a blank. After the first
                     // piece, ln becomes blanks, so the date and numbers appear only once per row.
                     int text_part_len=Utx.str_toBlank(text,40); // cut at blank to max. 40 chars
                     super.println(ln+text.substring(0,text_part_len));
                     text=text.substring(text_part_len).trim();
                     ln=str("",ln_len);
                }
                // text == ""
            }  
        
        } else
            super.println(ln);
    } catch (Exception exc) {
        // Rethrows any failure unchecked, with its message and stack text.
        throw new RuntimeException("FahrtenbuchPrint.println: failed ("+
            Utx.excMsgWithStack(exc)+")");
    }
	}
	
	/**
	 * Level 0 only clears its sum. Week totals (3) get no dash line and no trailing blank line,
	 * and their numbers are marked with "*".
	 */
	public void printSum(int sumLevel) {
		if (!isEmpty() && sumLevel != 0) {
			if (sumLevel != 3)
				rawPrint("                            --------  -------"+(mit_zeiten ? " -------" : ""),true);
			super.println(str(sumLevel == 0 ? "Gesamt" : (sumLevel == 1 ? t("total",0)+" "+cur_YEAR :
				      (sumLevel == 2 ? t("total",0)+" "+cur_MONTH : "   *"+cur_WEEK)),27)  +
			     numR(sum[sumLevel][MENGE_BETRIEBL],9,false,sumLevel==3,false)+
			     numR(sum[sumLevel][MENGE_PRIVAT],9,true,sumLevel==3,false)+
			     (mit_zeiten ? numR(sum[sumLevel][STUNDEN],8,true,sumLevel==3,false) : "")
			);
			if (sumLevel != 3)
				super.println("");
		}
		clearSum(sumLevel);
	}
	
	protected String numR(BigDecimal value,int len,boolean trimZeros,boolean starPrefix,boolean withPlus) {
	    // When trimZeros is false, an exact "0,00" becomes "0" and any other value is trimmed;
	    // when it is true, every value is trimmed. Then a "+" is optionally added to non-negative
	    // values, a "*" prefix is optionally added, and the result is right-aligned to len.
	    String res=num2Format.format(value);
	    if (!trimZeros) {
	    	if ("0,00".equals(res))
	    		res="0";
	    	else
	    		res=ac.getUtx().trimZeros(res,false);
	    } else
    		res=ac.getUtx().trimZeros(res,false);
	    if (withPlus && !"".equals(res) && res.charAt(0) != '-')
    		res="+"+res;
	    if (starPrefix && !"".equals(res)) {
	    	res="*"+res;
	    }
	        
	    return strR(res,len);
	}

	/**
	 * With len 0 the translation is returned at its own length; any other len passes it through
	 * str with that width.
	 */
	public String t(String res_string,int len) {
		String res=translate.t(res_string);
		if (len != 0)
			res=str(res,len);
		return res;
	}
	
	// helper class:
	public static class EASourceGrp extends PrintSum.SourceGrp {
		
		private Fahrtenbuch2Ut fahrtenbuchUt=null;

		/**
		 * One instance is reused, so each STUNDEN call overwrites the value returned by the
		 * previous one.
		 */
		private Fd stundenFd=null;
		
		public EASourceGrp(AppContext ac,Grp cursorGrp) {
			super(ac,cursorGrp);
	        this.fahrtenbuchUt=((HasFahrtenbuch2Ut)ac).getFahrtenbuchUt();

			this.stundenFd=new DefaultFd("stunden",ac.getTextUtx().getNum2Format(),14,2);
		}
		
		/**
		 * Only an exact "betriebl." wegeart puts menge under MENGE_BETRIEBL; any other value puts
		 * it under MENGE_PRIVAT, so each row's menge lands in exactly one of the two columns.
		 * STUNDEN is zero when calcSTUNDEN finds nothing in zweck. Any other field number throws.
		 */
		public Fd fd(int prt_fdNo) {
			Fd res;
			if (prt_fdNo == Fahrtenbuch2Print.MENGE_BETRIEBL) {
				if ("betriebl.".equals(fd("wegeart").getValue()))
					res=fd("menge");
				else
					res=zeroFd;
					
			} else if (prt_fdNo == Fahrtenbuch2Print.MENGE_PRIVAT) {
				if ("betriebl.".equals(fd("wegeart").getValue()))
					res=zeroFd;
				else
					res=fd("menge");
					
			} else if (prt_fdNo == Fahrtenbuch2Print.STUNDEN) {
				BigDecimal stunden=fahrtenbuchUt.calcSTUNDEN(fd("zweck").toString());
				if (stunden == null)
					res=zeroFd;
				else {
					stundenFd.setValue(stunden);
					res=stundenFd;
				}
					
			} else
				throw new RuntimeException("FahrtenbuchPrint.SourceGrp.fd("+prt_fdNo+"): isn't supported");
			return res;
		}
	}
}
