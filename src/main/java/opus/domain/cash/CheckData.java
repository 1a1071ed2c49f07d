package opus.domain.cash;

/**
 *
 * A check.
 *
 */
public class CheckData {

    /**
     * A check row takes its currency from this account through the database, so the account must
     * be set. The tests show a null or empty id refused.
     */
    private String accountId;
    private String accountDescrip;
    private String number;
    private String serie;
    /**
     * Kept as text such as "20270131", which the pay modes table shows as "31/01/2027".
     */
    private String payDate;
    /**
     * This is a primitive, so an unset amount reads 0.0 rather than null, unlike
     * PayOrderPayMode.amountMP.
     */
    private double amount;

    /** @return account id */
    public String getAccountId() {
        return accountId;
    }

    /** @param accountId account id */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /** @return account description */
    public String getAccountDescrip() {
        return accountDescrip;
    }

    /** @param accountDescrip account description */
    public void setAccountDescrip(String accountDescrip) {
        this.accountDescrip = accountDescrip;
    }

    /** @return check number */
    public String getNumber() {
        return number;
    }

    /** @param number check number */
    public void setNumber(String number) {
        this.number = number;
    }

    /** @return check serie */
    public String getSerie() {
        return serie;
    }

    /** @param serie check serie */
    public void setSerie(String serie) {
        this.serie = serie;
    }

    /** @return pay date, in CommonFunctions.dateFormat */
    public String getPayDate() {
        return payDate;
    }

    /** @param payDate pay date, in CommonFunctions.dateFormat */
    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    /** @return amount */
    public double getAmount() {
        return amount;
    }

    /** @param amount amount */
    public void setAmount(double amount) {
        this.amount = amount;
    }
}
