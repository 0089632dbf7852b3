package dorrolia.entity;

/**
 * Insurance type shown in the picker and the value sent for it.
 */
public class ElectronicSoildTypeObj {

    private String cardtypename;
    private String cardValue;

    public String getCardtypename() {
        return cardtypename;
    }

    public void setCardtypename(String cardtypename) {
        this.cardtypename = cardtypename;
    }

    public String getCardValue() {
        return cardValue;
    }

    public void setCardValue(String cardValue) {
        this.cardValue = cardValue;
    }
}
