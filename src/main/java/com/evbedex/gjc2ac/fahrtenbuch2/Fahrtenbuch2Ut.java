/*
 * Helpers for logbook rows: they format purpose and article text, check and split an "HH:mm-HH:mm"
 * time part that follows a Zeit: or Time: prefix in the purpose, turn it into hours, and keep the
 * start, end and quantity fields of a Grp consistent. calcSTUNDEN uses calc_kommt_geht_asText,
 * which splits the text only after isZeitValid accepts it, then converts each half with the
 * AppContext time format. init must run before getWegearten or the translate methods, because it
 * fills the two language lists from Wegeart.RAW_LIST that those methods read.
 */
package com.evbedex.gjc2ac.fahrtenbuch2;

import com.evbedex.gjc2sx.Grp;
import com.evbedex.gjc2sx.Initable;
import com.evbedex.gjc2sx.dbx.AppContext;
import com.evbedex.gjc2sx.text.AbstractFdFormat;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Fahrtenbuch2Ut implements Initable {
    public static final String ZEIT_PREFIX_DE = "Zeit:";
    public static final String ZEIT_PREFIX_EN = "Time:";
    public static String VORH_END_STAND = "VORH_END_STAND";
    
    protected AppContext ac = null;
    public Fahrtenbuch2Ut(AppContext ac) {
        this.ac = ac;
    }

    public static String formatZweck(String zweck) {
        // Returns two spaces and the purpose in double quotes, or an empty string for null or
        // empty input; for example Kunde becomes   "Kunde".
        return zweck != null && !"".equals(zweck) ? "  \"" + zweck + "\"" : "";
    }
    
    public static String formatArtikel(String part) {
        // For example A1 becomes   #A1; null or empty input gives an empty string.
        return part != null && !"".equals(part) ? "  #" + part : "";
    }

    /**
    * position of the [Zeit:] or [Time:] prefix within zweck, -1 if none
    */
    public int calcZeitprefixPos(String zweck) {
        int zeitPos = -1;
        if (zweck != null) {
            zeitPos = zweck.indexOf(ZEIT_PREFIX_DE);
            // The English prefix is searched only when the German one is absent, so Zeit: wins
            // even if Time: appears earlier in the text.
            if (zeitPos < 0) zeitPos = zweck.indexOf(ZEIT_PREFIX_EN);
        }
        
        return zeitPos;
    }

    protected String[] calc_kommt_geht_asText(String zweck) {
        String[] res = null;
        // isZeitValid also returns true when there is no prefix, so the zeitPos check below is
        // still needed before taking substrings.
        if (isZeitValid(zweck)) {
            int zeitPos = calcZeitprefixPos(zweck);
            if (zeitPos >= 0) {
                // Both prefixes are 5 characters long, so the fixed offsets fit either one;
                // Zeit:08:15-17:45 gives {"08:15", "17:45"}.
                String zeit = zweck.substring(zeitPos);
            // ... & "Zeit:HH:mm-HH:mm", length 16: offset +5 +11
                res = new String[] {zeit.substring(5, 10), zeit.substring(11)};
            }
        }
        return res;
    }

    /**
    * check if exists & has correct syntax the [Zeit:] or [Time:] Teil of given zweck
    * - len 16; [5]:0..2 [6]:0..3|9 [7]:: [8]:0..5 [9]:0..9 [10]:- [11]:0..2 [12]:0..3|9 [13]:: [14]:0..5 [15]:0..9  
    */
    public boolean isZeitValid(String zweck) {
        boolean res = true; // DEFAULT: true ==> [no Zeit:Teil] without error!
        if (zweck != null) {
            int zeitPos = calcZeitprefixPos(zweck);
            if (zeitPos >= 0) {
                res = false; // invalid unless the check below succeeds
                // The length must be exactly 16, so the time part must end the purpose text and
                // any trailing text makes it invalid. Hours must be 00 to 23, because a first
                // digit of 2 limits the second to 3, and minutes must be 00 to 59.
                String zeit = zweck.substring(zeitPos);
             // ... & "Zeit:HH:mm-HH:mm", length 16: offset +5 +11
                if (zeit.length() == 16
                && (zeit.charAt(5)  >= '0' && zeit.charAt(5)  <= '2')
                && (zeit.charAt(6)  >= '0' && zeit.charAt(6)  <= (zeit.charAt(5) == '2' ? '3' : '9'))
                && (zeit.charAt(7)  == ':')
                && (zeit.charAt(8)  >= '0' && zeit.charAt(8)  <= '5')
                && (zeit.charAt(9)  >= '0' && zeit.charAt(9)  <= '9')
                && (zeit.charAt(10) == '-')
                && (zeit.charAt(11) >= '0' && zeit.charAt(11) <= '2')
                && (zeit.charAt(12) >= '0' && zeit.charAt(12) <= (zeit.charAt(11) == '2' ? '3' : '9'))
                && (zeit.charAt(13) == ':')
                && (zeit.charAt(14) >= '0' && zeit.charAt(14) <= '5')
                && (zeit.charAt(15) >= '0' && zeit.charAt(15) <= '9')
               ) {
                    res = true;
                }
            }
        }
       
        return res;
    }

    /**
    * hours between kommt and geht, taken from the [Zeit:] part of zweck
    * in format HH:mm-HH:mm; null if there is no valid time part
    */
    public BigDecimal calcSTUNDEN(String zweck) {
        BigDecimal menge = null;
        String[] kommt_geht = calc_kommt_geht_asText(zweck);
        if (kommt_geht != null) {
            int kommt1_min = calcTimeToMinutes(kommt_geht[0]);
            int geht1_min  = calcTimeToMinutes(kommt_geht[1]);
            if (geht1_min < kommt1_min ) { // past midnight e.g. 23:50 till 01:50 (+ 1440 minutes)
                geht1_min += 1440;
            }
            // 08:15-17:45 gives 570 minutes, 9.50 hours. 23:50-01:50 gives 110 + 1440 - 1430 = 120
            // minutes, 2.00 hours. Equal times give 0.00. The double quotient is rounded half up
            // to two decimals.
            menge = new BigDecimal((geht1_min - kommt1_min)/60.0).setScale(2, BigDecimal.ROUND_HALF_UP);
        }
        return menge;
    }

    protected int calcTimeToMinutes(String time_asText) {
        int res, minutes;
        try {

            // The text is parsed with the application's time format, and hour of day and minute
            // are read from an AppContext Calendar. Any failure is rethrown unchecked.
            AbstractFdFormat timeFormat = ac.getTextUtx().getTimeFormat();
            Date time = (Date)timeFormat.parseObject(time_asText);
            Calendar cal = ac.getUtx().getCalendar(time);
            res     = cal.get(Calendar.HOUR_OF_DAY) * 60;
            minutes = cal.get(Calendar.MINUTE);
            
        } catch (Exception exc) {
            throw new RuntimeException("FahrtenbuchUt.calcTimeToMinutes: failed ("+exc+")"); // e.g. "time_asText" unparseable
        }
        // For example 17:45 gives 17 * 60 + 45 = 1065 minutes.
        return (res + minutes);
    }

    public void recalcEND_STAND(Grp dataGrp) {
        // END_STAND = START_STAND + MENGE, for example 12000 + 35 = 12035; recalcMENGE does the
        // reverse.
        dataGrp.fd(Fahrtenbuchzeilen.END_STAND).setValue(
             dataGrp.fd(Fahrtenbuchzeilen.START_STAND).getNumber().add(
                 dataGrp.fd(Fahrtenbuchzeilen.MENGE).getNumber())
        );
    }
    
    public void recalcMENGE(Grp dataGrp) {
        // MENGE = END_STAND - START_STAND, for example 12035 - 12000 = 35.
        dataGrp.fd(Fahrtenbuchzeilen.MENGE).setValue(
             dataGrp.fd(Fahrtenbuchzeilen.END_STAND).getNumber().subtract(
                 dataGrp.fd(Fahrtenbuchzeilen.START_STAND).getNumber())
        );
    }

    /**
     * Index EN holds the English descriptions and index DE the German ones, both in RAW_LIST
     * order, so entries at equal indexes are translations of each other.
     */
    protected List<String>[] wegeart_list = null;

    @Override
    public void init() throws Exception {
        wegeart_list = new List[] {new ArrayList<String>(), new ArrayList<String>()};
        // The loop runs over the indexes EN through DE, so it needs EN to be 0 and DE to be 1.
        for (int run_en_de = Wegeart.EN; run_en_de <= Wegeart.DE; run_en_de++) {
            for (String[] za : Wegeart.RAW_LIST) {
                wegeart_list[run_en_de].add(za[run_en_de]);
            }
        }
    }
    public List<String> getWegearten(String locale_language, boolean internal_desc) { // internal_desc means un-translated as stored in DB
        // Callers get the list stored in wegeart_list itself. Any language other than de gets the
        // English list unless internal_desc is set.
        List<String> res = wegeart_list[internal_desc || "de".equals(locale_language) ? Wegeart.DE : Wegeart.EN];
        return res;
    }
    protected String translateWegeart(String locale_language, String wegeart, boolean to_locale) { // translate from internal (=> German) to locale and vice versa (locale EN => locale DE)
        String res;
        // Only English is translated. Any other locale, including German, returns the value
        // unchanged, since stored values are German. With to_locale, privat becomes private;
        // without it, business becomes betriebl.
        if ("en".equals(locale_language)) {
            int list_index = wegeart_list[to_locale ? Wegeart.DE : Wegeart.EN].indexOf(wegeart); 
            if (list_index >= 0) { // take the entry at the same index of the other language
                res = wegeart_list[to_locale ? Wegeart.EN : Wegeart.DE].get(list_index);
            } else {
                res = wegeart; // unknown description - just copying
            }
        } else {
            res = wegeart;
        }
        return res;
    }    
    public String translateWegeart_toLocale(String locale_language, String internal_wegeart) { // translate from internal (DE) to locale (EN)
        return translateWegeart(locale_language, internal_wegeart, true);
    }
    /**
     * Turns an English description back into its stored German form; unknown text passes through
     * unchanged.
     */
    public String translateWegeart_toInternal(String locale_language, String locale_wegeart) {
        return translateWegeart(locale_language, locale_wegeart, false);
    }
    /**
     * EN and DE are column indexes into RAW_LIST rows and into wegeart_list.
     */
    public static class Wegeart {
        public static int   EN = 0; // also: list/lang indexes
        public static int   DE = 1;
        /**
         * Assumption: internal DB data are German 
         */
        public static String[][] RAW_LIST = {
              { "business", "betriebl." }
            , { "private",  "privat" }
        };
    }

    public static class Fahrtenbuchzeilen {
        /**
         * Field names used with Grp.fd to read and write a logbook row.
         */
        public static final String START_DATUM   = "start_datum";
        public static final String START_LOC     = "start_loc";
        public static final String STRECKE_VON   = "strecke_von";
        public static final String STRECKE_NACH  = "strecke_nach";
        public static final String END_LOC       = "end_loc";
        public static final String START_STAND   = "start_stand";
        public static final String END_STAND     = "end_stand";
        public static final String MENGE         = "menge";
        public static final String WEGEART       = "wegeart";
        public static final String ZWECK         = "zweck";
        public static final String ARTIKEL       = "artikel";
    }
}
