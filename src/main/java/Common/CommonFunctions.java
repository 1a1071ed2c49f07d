package Common;

import java.text.SimpleDateFormat;

import opus.ws.persistence.OpusBasicController;

/**
 *
 * Common formats and look-ups of the screens.
 *
 */
public class CommonFunctions {

    /** Format of the dates as they are shown */
    public static final SimpleDateFormat showDateFormat = new SimpleDateFormat("dd/MM/yyyy");
    /** Format of the dates as they are stored */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * Pads the value on the left with zeros
     * @param value value to pad
     * @param length length of the padded value
     * @return String value with zeros on the left up to length
     */
    public static String fillWIthCeros(String value, int length) {
        // StringBuilder(null) throws NullPointerException, so value must not be null.
        StringBuilder res = new StringBuilder(value);
        // The value is never cut. A value already at or over length comes back unchanged: ("123",
        // 6) gives "000123", and ("1234567", 6) gives "1234567".
        while (res.length() < length) {
            res.insert(0, '0');
        }
        return res.toString();
    }

    /**
     * Gets the currency of the account
     * @param cuenta account id
     * @param ctrlBasic basic controller object
     * @return String currency id, or null when the account is not found
     * @throws Exception 
     */
    public static String getMonedaCuenta(String cuenta, OpusBasicController ctrlBasic) throws Exception {
        // The cast expects the moneda column to come back as a String. The result is also null
        // when the account exists but its moneda is null.
        return (String) ctrlBasic.getValue("SELECT moneda FROM cuenta WHERE id = ?", cuenta);
    }

    /**
     * Gets the symbol of the currency
     * @param moneda currency id
     * @param ctrlBasic basic controller object
     * @return String currency symbol, or null when the currency is not found
     * @throws Exception 
     */
    public static String getSimboloMoneda(String moneda, OpusBasicController ctrlBasic) throws Exception {
        return (String) ctrlBasic.getValue("SELECT simbolo FROM moneda WHERE id = ?", moneda);
    }

    /**
     * Gets the description of the currency
     * @param moneda currency id
     * @param ctrlBasic basic controller object
     * @return String currency description, or null when the currency is not found
     * @throws Exception 
     */
    public static String getDescripcionMoneda(String moneda, OpusBasicController ctrlBasic) throws Exception {
        return (String) ctrlBasic.getValue("SELECT descripcion FROM moneda WHERE id = ?", moneda);
    }

    /**
     * Gets the short description of the document type
     * @param tipo document type
     * @param ctrlBasic basic controller object
     * @return String short description, or null when the type is not found
     * @throws Exception 
     */
    public static String getDesCortaTipoDoc(String tipo, OpusBasicController ctrlBasic) throws Exception {
        return (String) ctrlBasic.getValue("SELECT des_corta FROM tipo_doc WHERE tipo = ?", tipo);
    }
}
