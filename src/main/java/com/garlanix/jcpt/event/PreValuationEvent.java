/*
 * A BaseEvent holding a Vin string and an isFromMessage flag; the only constructor takes both, and
 * setters can replace either later.
 */
package com.garlanix.jcpt.event;

public class PreValuationEvent extends BaseEvent {
    private String Vin;
    private boolean isFromMessage;

    public boolean isFromMessage() {
        return isFromMessage;
    }

    public void setFromMessage(boolean fromMessage) {
        isFromMessage = fromMessage;
    }

    public PreValuationEvent(String vin, boolean isFromMessage) {
        Vin = vin;
        this.isFromMessage = isFromMessage;
    }

    public String getVin() {
        return Vin;
    }

    public void setVin(String vin) {
        Vin = vin;
    }
}
