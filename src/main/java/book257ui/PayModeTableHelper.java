package book257ui;

import Common.CommonFunctions;

import java.util.ArrayList;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import opus.domain.accounting.PayOrderPayMode;
import opus.domain.cash.CheckData;
import opus.lang.tools.GenericJTableModel;
import opus.ws.persistence.OpusBasicController;

/**
 *
 * This is a helper class to treat the pay modes table.
 *
 */
public class PayModeTableHelper {

    public static final int DocumMPMaxChar = 6;
    public static final int SymMonedaMaxChar = 2;

    public static enum colsEnum {
        Tipo(0),
        Docum(1),
        Cuenta(2),
        Descrip(3),
        idMon(4),
        Mon(5),
        MonDesc(6),
        TipoCambio(7),
        Vencim(8),
        Importe(9),
        YaImp(10),
        YaProc(11),
        Serie(12);

        private final int value;

        colsEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }
    
    /**
     * columns, columnType and canEdit must stay the same length and in the order of colsEnum,
     * because every cell is accessed through colsEnum indexes. No cell is editable.
     */
    private static final String[] columns = new String[]{"Tipo", "Docum.", "Cuenta", "Descrip.", "idMon", "Mon", "MonDesc", "T/C", "Vencim.", "Importe", "YaImp", "YaProc", "Serie"};
    private static final Class[] columnType = new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, Double.class, String.class, Double.class, Boolean.class, Boolean.class, String.class};
    private static final boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false, false, false, false, false, false, false};
    /**
     * Must stay in ascending order; setPayModeModelToTable offsets each index by how many columns
     * were removed before it.
     */
    private static final int[] toHide = new int[]{colsEnum.idMon.getValue(), colsEnum.MonDesc.getValue(), colsEnum.YaImp.getValue(), colsEnum.YaProc.getValue(), colsEnum.Serie.getValue()};

    /**
     * Returns the empty pay modes table model
     * @return GenericJTableModel Pay modes table model
     */
    public static GenericJTableModel getPayModesTableModel() {
        // A null data array starts the model with no rows.
        return new GenericJTableModel(null, columns, canEdit, columnType);
    }

    /**
     * Sets the pay modes table model to the filling pay modes table
     * @param table pay modes table
     */
    public static void setPayModeModelToTable(javax.swing.JTable table) {
        table.setModel(getPayModesTableModel());
        int[] colsToHide = getColumnsToHide();
        for (int i = 0; i < colsToHide.length; i++) {
            // Each removal shifts later view columns left by one, so the model index is reduced by
            // the number already removed. This relies on toHide being in ascending order: idMon 4,
            // MonDesc 6, YaImp 10, YaProc 11 and Serie 12 become view indexes 4, 5, 8, 8 and 8.
            // Only the view loses these columns; the model keeps all 13 and they can still be read
            // by their colsEnum index.
            table.removeColumn(table.getColumnModel().getColumn(colsToHide[i] - i));
        }
    }

    /**
     * Sets the pay modes table model to the filling pay modes table
     * @param jtblMP Pay modes table
     * @param mediosPago array with the payment data to put in the table
     * @param ctrlBasic basic controller object
     * @throws Exception 
     */
    public static void setPayModeModelToTable(javax.swing.JTable jtblMP, ArrayList<PayOrderPayMode> mediosPago, OpusBasicController ctrlBasic) throws Exception {
        // Replaces any existing model, so earlier rows are discarded before the payments are added
        // in list order.
        setPayModeModelToTable(jtblMP);
        GenericJTableModel mgd = (GenericJTableModel) jtblMP.getModel();
        for (PayOrderPayMode pop : mediosPago) {
            mgd.addRow(getRowFromPayment(pop, ctrlBasic));
        }
    }

    /**
     * Gets the columns to hide in the pay modes table
     * @return integer array with the columns to hide
     */
    public static int[] getColumnsToHide() {
        return toHide;
    }

    /**
     * Gets the payment list of the pay modes table model
     * @param mgd pay modes table model
     * @return PayOrderPayMode payment array from the pay modes original table
     * @throws Exception 
     */
    public static ArrayList<PayOrderPayMode> getPaymentsFromTable(TableModel mgd) throws Exception {
        ArrayList<PayOrderPayMode> res = new ArrayList();
        for (int i = 0; i < mgd.getRowCount(); i++) {
            res.add(getPayModeFromRow(i, mgd));
        }
        return res;
    }

    /**
     * Gets the payment from the table row
     * @param row table row
     * @param mgd pay modes table model
     * @return PayOrderPayMode payment from the table row
     * @throws Exception 
     */
    private static PayOrderPayMode getPayModeFromRow(int row, TableModel mgd) throws Exception {
        PayOrderPayMode pop = new PayOrderPayMode();
        Object accDsc = mgd.getValueAt(row, colsEnum.Descrip.getValue());
        pop.setAccDsc(accDsc == null ? "" : accDsc.toString());
        // Cuenta, idMon, Docum, Vencim and Tipo are read without a null check and throw
        // NullPointerException if empty. Descrip, Serie, MonDesc and Mon fall back to "". The
        // casts require TipoCambio and Importe to hold Double values and YaImp and YaProc to hold
        // Boolean values.
        pop.setAccId((mgd.getValueAt(row, colsEnum.Cuenta.getValue())).toString());
        pop.setAmountMP((Double) mgd.getValueAt(row, colsEnum.Importe.getValue()));
        
        Object checkSerie = mgd.getValueAt(row, colsEnum.Serie.getValue());
        pop.setCheckSerie(checkSerie == null ? "" : checkSerie.toString());
        
        Object currDsc = mgd.getValueAt(row, colsEnum.MonDesc.getValue());
        pop.setCurrDsc(currDsc == null ? "" : currDsc.toString());
        pop.setCurrId((mgd.getValueAt(row, colsEnum.idMon.getValue())).toString());
        
        Object currSim = mgd.getValueAt(row, colsEnum.Mon.getValue());
        pop.setCurrSim(currSim == null ? "" : currSim.toString());
        pop.setDoc((mgd.getValueAt(row, colsEnum.Docum.getValue())).toString());
        pop.setExchange((Double) mgd.getValueAt(row, colsEnum.TipoCambio.getValue()));
        pop.setExpDate(CommonFunctions.showDateFormat.parse((mgd.getValueAt(row, colsEnum.Vencim.getValue())).toString()));
        pop.setType(getTipoFromTipoAndDesc((mgd.getValueAt(row, colsEnum.Tipo.getValue())).toString()));
        pop.setYaImp((Boolean) mgd.getValueAt(row, colsEnum.YaImp.getValue()));
        pop.setYaProc((Boolean) mgd.getValueAt(row, colsEnum.YaProc.getValue()));
        return pop;
    }
    
    /**
     * Gets the table row values from the check data
     * @param tipo document type
     * @param tipoDesc check description
     * @param cheque check data
     * @param ctrlBasic basic controller object
     * @return Object[] array with the row data
     * @throws Exception 
     */
    public static Object[] getRowFromCheckData(String tipo, String tipoDesc, CheckData cheque, OpusBasicController ctrlBasic) throws Exception {
        // An account is required. A null, empty or "00000000" account id is rejected before any
        // currency lookup is made.
        if (cheque.getAccountId() == null || cheque.getAccountId().equals("") || cheque.getAccountId().equals("00000000")) {
            throw new Exception("El cheque debe tener una cuenta");
        }
        String moneda = CommonFunctions.getMonedaCuenta(cheque.getAccountId(), ctrlBasic);
        String simMoneda = CommonFunctions.getSimboloMoneda(moneda, ctrlBasic);
        String descMoneda = CommonFunctions.getDescripcionMoneda(moneda, ctrlBasic);
        return new Object[]{
            getTipoAndDesc(tipo, tipoDesc),
            cheque.getNumber(),
            cheque.getAccountId(),
            cheque.getAccountDescrip(),
            moneda,
            simMoneda,
            descMoneda,
            1.0d, //TC
            CommonFunctions.showDateFormat.format(CommonFunctions.dateFormat.parse(cheque.getPayDate())),
            Double.valueOf(cheque.getAmount()),
            false,//YaImp
            false,//YaProc
            cheque.getSerie()
        };
    }

    /**
     * Gets the string with the concatenation of DocumentType and Desc
     * @param tipo DocumentType
     * @param desc Desc
     * @return String with the concatenation of DocumentType and Desc
     */
    private static String getTipoAndDesc(String tipo, String desc) {
        // The " - " separator must not appear inside tipo, because getTipoFromTipoAndDesc splits
        // on its first occurrence.
        return tipo + " - " + desc;
    }

    /**
     * Gets the type value of the tipo and desc value
     * @param tipoAndDesc string with the tipo and desc value
     * @return right type value of the string concat
     */
    private static String getTipoFromTipoAndDesc(String tipoAndDesc) {
        return tipoAndDesc.split(" - ")[0];
    }

    /**
     * Gets the description value of the tipo and desc value
     * @param tipoAndDesc string with the tipo and desc value
     * @return the right description value of the tipo and desc value
     */
    private static String getDescFromTipoAndDesc(String tipoAndDesc) {
        // Throws ArrayIndexOutOfBoundsException if the text has no " - ".
        return tipoAndDesc.split(" - ")[1];
    }

    /**
     * Gets the payment row array data
     * @param mgd pay modes table model
     * @param selected selected table row
     * @param tipo Document Type
     * @param tipoDesc Document type description
     * @param nroDocum Document number
     * @param cuenta Account
     * @param descripCuenta Account description
     * @param moneda Currency
     * @param symMoneda Symbol of currency
     * @param tipoCambio Exchange rate
     * @param vencim Expiration date payment
     * @param importe amount
     * @param ctrlBasic basic controller object
     * @return Object[] array with payment row data
     * @throws Exception 
     */
    public static Object[] getRowFromFields(TableModel mgd, int selected, String tipo, String tipoDesc, String nroDocum, String cuenta, String descripCuenta, String moneda, String symMoneda, Double tipoCambio,
            Date vencim, Double importe, OpusBasicController ctrlBasic) throws Exception {
        return new Object[]{
            getTipoAndDesc(tipo, tipoDesc),
            nroDocum,
            cuenta,
            descripCuenta,
            moneda,
            symMoneda,
            CommonFunctions.getDescripcionMoneda(moneda, ctrlBasic),
            tipoCambio,//TC
            CommonFunctions.showDateFormat.format(vencim),
            importe,
            selected >= 0 ? mgd.getValueAt(selected, colsEnum.YaImp.getValue()) : false,//YaImp
            selected >= 0 ? mgd.getValueAt(selected, colsEnum.YaProc.getValue()) : false,//YaProc
            selected >= 0 ? mgd.getValueAt(selected, colsEnum.Serie.getValue()) : ""
        };
    }

    /**
     * Gets the row from the payment data
     * @param pop payment data
     * @param ctrlBasic basic controller object
     * @return Object[] array with the payment row data
     * @throws Exception 
     */
    public static Object[] getRowFromPayment(PayOrderPayMode pop, OpusBasicController ctrlBasic) throws Exception {
        return new Object[]{
            getTipoAndDesc(pop.getType(), CommonFunctions.getDesCortaTipoDoc(pop.getType(), ctrlBasic)),
            CommonFunctions.fillWIthCeros(pop.getDoc(), DocumMPMaxChar),
            pop.getAccId(),
            pop.getAccDsc(),
            CommonFunctions.fillWIthCeros(pop.getCurrId(), SymMonedaMaxChar),
            pop.getCurrSim(),
            pop.getCurrDsc(),
            pop.getExchange(),//TC
            CommonFunctions.showDateFormat.format(pop.getExpDate()),
            pop.getAmountMP(),
            pop.getYaImp(),//YaImp
            pop.getYaProc(),//YaProc
            pop.getCheckSerie()
        };
    }

    /**
     * Returns a flag to indicate if the row has a duplicate payment
     * @param rowID payment row
     * @param mgd pay modes table model
     * @return boolean flag to indicate if the row has a duplicate payment
     */
    public static boolean rowHasDuplicate(int rowID, TableModel mgd) {
        boolean hasDuplicate = false;
        for (int i = 0; i < mgd.getRowCount() && !hasDuplicate; i++) {
            if (i != rowID) {
                // Two rows are duplicates when Tipo, Cuenta and Docum are all equal. The row
                // itself is skipped, and the loop stops at the first match. A null Tipo, Cuenta or
                // Docum cell throws NullPointerException.
                hasDuplicate = mgd.getValueAt(i, colsEnum.Tipo.getValue()).equals(mgd.getValueAt(rowID, colsEnum.Tipo.getValue())) &&
                        mgd.getValueAt(i, colsEnum.Cuenta.getValue()).equals(mgd.getValueAt(rowID, colsEnum.Cuenta.getValue())) &&
                        mgd.getValueAt(i, colsEnum.Docum.getValue()).equals(mgd.getValueAt(rowID, colsEnum.Docum.getValue()));
            }
        }
        return hasDuplicate;
    }

    /**
     * Verifies if the rowvalues is duplicated in the table
     * @param row pay mode row values
     * @param mgd pay modes table model
     * @param selectedRow selected pay modes table row 
     * @return boolean value to indicate if the row is duplicate
     */
    public static boolean rowHasDuplicate(Object[] row, TableModel mgd, int selectedRow) {
        int matches = 0;
        boolean isSelectedOne = false;
        for (int i = 0; i < mgd.getRowCount(); i++) {
            if (mgd.getValueAt(i, colsEnum.Tipo.getValue()).equals(row[colsEnum.Tipo.getValue()])
                    && mgd.getValueAt(i, colsEnum.Cuenta.getValue()).equals(row[colsEnum.Cuenta.getValue()])
                    && mgd.getValueAt(i, colsEnum.Docum.getValue()).equals(row[colsEnum.Docum.getValue()])) {
                matches++;
                if (selectedRow >= 0) {
                    isSelectedOne = i == selectedRow;
                }
            }
        }
        // When the selected row is among the matches it is the row being edited, so one match is
        // allowed before it counts as a duplicate. isSelectedOne is overwritten on every match, so
        // it reflects only the last matching row. If a later row also matches, no match is allowed,
        // so any match beside the selected row is reported as a duplicate in either order.
        return matches > (selectedRow >= 0 && isSelectedOne ? 1 : 0);
    }

    /**
     * Updates the pay modes table row values to the mgd model object
     * @param mgd pay modes table model
     * @param row row to update
     * @param rowValues row values
     */
    public static void updateRow(TableModel mgd, int row, Object[] rowValues) {
        for (int i = 0; i < rowValues.length; i++) {
            // Writes rowValues into columns 0..length-1 in order. A longer array than the column
            // count fails at the extra index.
            mgd.setValueAt(rowValues[i], row, i);
        }
    }

    /**
     * Shows a message about the error of the duplicated row
     * @param row row with error
     * @param msg error message
     */
    public static void showMsgDuplicatedRow(Object[] row, String msg) {
        String rowData = "";
        // A null Tipo, Docum or Cuenta in the row throws NullPointerException before the dialog is
        // shown.
        rowData += "Tipo: " + row[colsEnum.Tipo.getValue()].toString() + "\n";
        rowData += "Docum.: " + row[colsEnum.Docum.getValue()].toString() + "\n";
        rowData += "Cuenta: " + row[colsEnum.Cuenta.getValue()].toString() + "\n";
        javax.swing.JOptionPane.showMessageDialog(null, msg + "\n" + rowData, "Error", javax.swing.JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Calculates the payments totals
     * @param tipoCambio exchange rate
     * @param mgd pay modes table model
     * @return double value with the payments totals
     */
    public static double totalizar(Double tipoCambio, TableModel mgd) {
        double total = 0;
        for (int i = 0; i < mgd.getRowCount(); i++) {
            // Each amount is converted by the ratio of the row rate to the target rate. For
            // example, a row with rate 40.0 and amount 10.0, totalled against tipoCambio 20.0,
            // adds 10.0 * 40.0 / 20.0 = 20.0. A null or zero tipoCambio throws or gives
            // Infinity/NaN. The cell values are read through toString, so they may be Double or
            // String.
            double arbitraje = Double.valueOf(mgd.getValueAt(i, PayModeTableHelper.colsEnum.TipoCambio.getValue()).toString()) / tipoCambio;
            double importe = Double.valueOf(mgd.getValueAt(i, PayModeTableHelper.colsEnum.Importe.getValue()).toString());
            importe *= arbitraje;
            total += importe;
        }
        return total;
    }
}
