package opus.domain.accounting;

import java.util.Date;

/**
 *
 * A payment of a pay order.
 *
 */
public class PayOrderPayMode {

    /**
     * Every field starts null. Unboxing an unset Double or Boolean throws NullPointerException.
     */
    private String type;
    /**
     * After a round trip through the pay modes table, a document such as "123" comes back as
     * "000123".
     */
    private String doc;
    private String accId;
    private String accDsc;
    /**
     * After a round trip through the pay modes table, "2" comes back as "02", so compare ids with
     * that padding in mind.
     */
    private String currId;
    private String currSim;
    private String currDsc;
    private String checkSerie;
    /**
     * The tests show totalizar counting amountMP times this rate, divided by the rate asked for.
     * An amount of 10 at rate 40 counts 10 toward a rate-40 total, and 100 at rate 1 counts 2.5.
     */
    private Double exchange;
    private Double amountMP;
    private Date expDate;
    private Boolean yaImp;
    private Boolean yaProc;

    /** @return document type */
    public String getType() {
        return type;
    }

    /** @param type document type */
    public void setType(String type) {
        this.type = type;
    }

    /** @return document number */
    public String getDoc() {
        return doc;
    }

    /** @param doc document number */
    public void setDoc(String doc) {
        this.doc = doc;
    }

    /** @return account id */
    public String getAccId() {
        return accId;
    }

    /** @param accId account id */
    public void setAccId(String accId) {
        this.accId = accId;
    }

    /** @return account description */
    public String getAccDsc() {
        return accDsc;
    }

    /** @param accDsc account description */
    public void setAccDsc(String accDsc) {
        this.accDsc = accDsc;
    }

    /** @return currency id */
    public String getCurrId() {
        return currId;
    }

    /** @param currId currency id */
    public void setCurrId(String currId) {
        this.currId = currId;
    }

    /** @return currency symbol */
    public String getCurrSim() {
        return currSim;
    }

    /** @param currSim currency symbol */
    public void setCurrSim(String currSim) {
        this.currSim = currSim;
    }

    /** @return currency description */
    public String getCurrDsc() {
        return currDsc;
    }

    /** @param currDsc currency description */
    public void setCurrDsc(String currDsc) {
        this.currDsc = currDsc;
    }

    /** @return check serie */
    public String getCheckSerie() {
        return checkSerie;
    }

    /** @param checkSerie check serie */
    public void setCheckSerie(String checkSerie) {
        this.checkSerie = checkSerie;
    }

    /** @return exchange rate */
    public Double getExchange() {
        return exchange;
    }

    /** @param exchange exchange rate */
    public void setExchange(Double exchange) {
        this.exchange = exchange;
    }

    /** @return amount */
    public Double getAmountMP() {
        return amountMP;
    }

    /** @param amountMP amount */
    public void setAmountMP(Double amountMP) {
        this.amountMP = amountMP;
    }

    /** @return expiration date */
    public Date getExpDate() {
        return expDate;
    }

    /** @param expDate expiration date */
    public void setExpDate(Date expDate) {
        this.expDate = expDate;
    }

    /** @return flag to indicate if it is already printed */
    public Boolean getYaImp() {
        return yaImp;
    }

    /** @param yaImp flag to indicate if it is already printed */
    public void setYaImp(Boolean yaImp) {
        this.yaImp = yaImp;
    }

    /** @return flag to indicate if it is already processed */
    public Boolean getYaProc() {
        return yaProc;
    }

    /** @param yaProc flag to indicate if it is already processed */
    public void setYaProc(Boolean yaProc) {
        this.yaProc = yaProc;
    }
}
