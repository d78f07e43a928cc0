/*
 * Implementers expose the Fahrtenbuch2Ut they use through getFahrtenbuchUt.
 */
package com.evbedex.gjc2ac.fahrtenbuch2;

public interface HasFahrtenbuch2Ut {
    Fahrtenbuch2Ut getFahrtenbuchUt();
}
