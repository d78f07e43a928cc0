/*
 * Lets callers read and write the raw internal wegeart value while the spinner itself shows and
 * stores the locale wording. getValue turns the displayed string into the internal value with the
 * Fahrtenbuch2Ut taken from the app context, and setValue does the reverse before passing the
 * value to the superclass, both using the language given at construction.
 */
package com.evbedex.gjc2a.fahrtenbuch2;

import android.widget.Spinner;

import com.evbedex.gjc2ac.fahrtenbuch2.Fahrtenbuch2Ut;
import com.evbedex.gjc2ax.win.Spinner_withValue;
import com.evbedex.gjc2ax.win.event.AUpdListener;

/* Special (locale dependent) Spinner value;
 * returning the raw internal wegeart value
 */
public class WegeartSpinner_withValue extends Spinner_withValue {
	
	protected Fahrtenbuch2Ut fahrtenbuchUt=null;
	protected String locale_language=null;

    public WegeartSpinner_withValue(FahrtenbuchAppContext ac,AUpdListener activity_withUpdListener,
    			                              Spinner view,String locale_language) {
        super(ac,activity_withUpdListener,view);
        
        // Held for the whole life of the spinner, because every later getValue and setValue call
        // goes through it.
        fahrtenbuchUt=ac.getFahrtenbuchUt();
        this.locale_language=locale_language;
    }
    
    public Object getValue() { // raw internal wegeart:
        String locale_wegeart=(String)super.getValue();
        String internal_wegeart=fahrtenbuchUt.translateWegeart_toInternal(
        		                                             locale_language,locale_wegeart); 
        return internal_wegeart;
    }
    
    public void setValue(Object raw_internal_wegeart) { // raw internal wegeart:
        String internal_wegeart=(String)raw_internal_wegeart;
        String locale_wegeart=fahrtenbuchUt.translateWegeart_toLocale(
        		                                             locale_language,internal_wegeart); 
        super.setValue(locale_wegeart);
    }
}
