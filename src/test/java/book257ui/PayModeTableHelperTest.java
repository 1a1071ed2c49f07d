/*
 * Checks PayModeTableHelper against the in-memory H2 database that openDatabase opens once before
 * any test runs, held in the shared static ctrl. Payments are loaded into a JTable through load,
 * and rows are then compared as 13-value Object arrays read straight from the model with rowOf.
 * The tests cover row building from payments, checks and form fields, reading payments back,
 * duplicate detection, in-place updates, the duplicate dialog and the converted total.
 */
package book257ui;

import static book257ui.PayModeTableExample.cheque;
import static book257ui.PayModeTableExample.pago;
import static org.junit.Assert.*;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import opus.domain.accounting.PayOrderPayMode;
import opus.ws.persistence.OpusBasicController;
import org.junit.BeforeClass;
import org.junit.Test;

public class PayModeTableHelperTest {

    /**
     * Stays null until openDatabase runs; every test reads the same database through it.
     */
    private static OpusBasicController ctrl;

    @BeforeClass
    public static void openDatabase() throws Exception {
        ctrl = new OpusBasicController(PayModeTableExample.URL);
    }

    /**
     * GregorianCalendar months start at zero, so 11 is December and the expiry is 25/12/2026; the
     * serie "A" and the two true flags fill the row's last three values.
     */
    private static PayOrderPayMode pagoCheque(String doc, Double exchange, Double amount) {
        PayOrderPayMode pop = pago("CH", doc, "11020001", "Banco", "2", "U$S", "Dolares", exchange, amount);
        pop.setExpDate(new GregorianCalendar(2026, 11, 25).getTime());
        pop.setCheckSerie("A");
        pop.setYaImp(true);
        pop.setYaProc(true);
        return pop;
    }

    /**
     * Returns the model that the helper set on the table, so the asserts read the same data the
     * table shows.
     */
    private static TableModel load(JTable table, PayOrderPayMode... payments) throws Exception {
        PayModeTableHelper.setPayModeModelToTable(table, new ArrayList<>(Arrays.asList(payments)), ctrl);
        return table.getModel();
    }

    /**
     * Reads the data vector directly, so it also returns the values of model columns the table
     * does not show.
     */
    private static Object[] rowOf(TableModel mgd, int row) {
        return ((DefaultTableModel) mgd).getDataVector().get(row).toArray();
    }

    @Test
    public void emptyTableShowsEightColumnsAndNoEditableCell() {
        JTable table = new JTable();
        PayModeTableHelper.setPayModeModelToTable(table);
        TableModel mgd = table.getModel();
        assertEquals(0, mgd.getRowCount());
        // The model holds 13 columns, but the table view lists only the 8 names below.
        assertEquals(13, mgd.getColumnCount());
        String[] shown = new String[table.getColumnCount()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = table.getColumnName(i);
        }
        assertArrayEquals(new String[]{"Tipo", "Docum.", "Cuenta", "Descrip.", "Mon", "T/C", "Vencim.", "Importe"}, shown);
        for (int c = 0; c < 13; c++) {
            // Row 0 is asked about although there are no rows, since GenericJTableModel answers by
            // column alone.
            assertFalse(mgd.isCellEditable(0, c));
        }
        assertEquals(Double.class, mgd.getColumnClass(PayModeTableHelper.colsEnum.Importe.getValue()));
    }

    @Test
    public void loadingPaymentsReplacesRowsInOrder() throws Exception {
        JTable table = new JTable();
        load(table, pagoCheque("1", 1.0, 5.0));
        // The second load replaces the first payment rather than adding to it. Doc "123" becomes
        // "000123", currency "2" becomes "02", the type is joined to its description, and the date
        // is shown as dd/MM/yyyy.
        TableModel mgd = load(table, pagoCheque("123", 40.0, 20.0), pago("EF", "7", "11010001", "Caja", "1", "$", "Pesos", 1.0, 10.0));
        assertEquals(2, mgd.getRowCount());
        assertArrayEquals(new Object[]{"CH - Cheque", "000123", "11020001", "Banco", "02", "U$S", "Dolares", 40.0, "25/12/2026", 20.0, true, true, "A"}, rowOf(mgd, 0));
        assertEquals("EF - Efectivo", mgd.getValueAt(1, 0));
    }

    @Test
    public void paymentsReadBackAsLoaded() throws Exception {
        PayOrderPayMode pop = pagoCheque("123", 40.0, 20.0);
        ArrayList<PayOrderPayMode> back = PayModeTableHelper.getPaymentsFromTable(load(new JTable(), pop));
        assertEquals(1, back.size());
        assertEquals("CH", back.get(0).getType());
        assertEquals("000123", back.get(0).getDoc());
        assertEquals("02", back.get(0).getCurrId());
        // Equal rows from the original and the read-back payment show that every row value
        // survives the round trip.
        assertArrayEquals(PayModeTableHelper.getRowFromPayment(pop, ctrl), PayModeTableHelper.getRowFromPayment(back.get(0), ctrl));
    }

    @Test
    public void checkRowTakesCurrencyFromItsAccount() throws Exception {
        Object[] row = PayModeTableHelper.getRowFromCheckData("CH", "Cheque", cheque("11020001"), ctrl);
        // The rate is 1.0 and the pay date 20270131 is shown as 31/01/2027; "U$S" and "Dolares"
        // are not set on the check.
        assertArrayEquals(new Object[]{"CH - Cheque", "000812", "11020001", "Banco", "02", "U$S", "Dolares", 1.0, "31/01/2027", 250.0, false, false, "B"}, row);
    }

    @Test
    public void checkWithoutAccountIsRefused() {
        for (String account : new String[]{null, "", "00000000"}) {
            try {
                PayModeTableHelper.getRowFromCheckData("CH", "Cheque", cheque(account), ctrl);
                // fail throws an AssertionError, which catch (Exception) does not catch, so a
                // returned row fails the test.
                fail("accepted " + account);
            } catch (Exception e) {
                assertEquals("El cheque debe tener una cuenta", e.getMessage());
            }
        }
    }

    private static Object[] fieldsRow(TableModel mgd, int selected, String doc) throws Exception {
        return PayModeTableHelper.getRowFromFields(mgd, selected, "EF", "Efectivo", doc, "11010001", "Caja", "01", "$", 1.0,
                new GregorianCalendar(2026, 11, 25).getTime(), 30.0, ctrl);
    }

    @Test
    public void fieldsRowCarriesFlagsOfTheSelectedRowOnly() throws Exception {
        TableModel mgd = load(new JTable(), pagoCheque("123", 40.0, 20.0));
        // "Pesos" is not among the arguments, so it is read through ctrl. With no selected row
        // (-1), the flags are false and the serie is empty.
        assertArrayEquals(new Object[]{"EF - Efectivo", "000009", "11010001", "Caja", "01", "$", "Pesos", 1.0, "25/12/2026", 30.0, false, false, ""}, fieldsRow(mgd, -1, "000009"));
        // With row 0 selected, the last three values are copied from that row.
        assertArrayEquals(new Object[]{true, true, "A"}, Arrays.copyOfRange(fieldsRow(mgd, 0, "000009"), 10, 13));
    }

    @Test
    public void duplicatesMatchTipoCuentaAndDocum() throws Exception {
        // Rows 0 and 2 share the type, account and doc "000001"; row 1 differs only by doc.
        TableModel mgd = load(new JTable(), pagoCheque("1", 1.0, 1.0), pagoCheque("2", 1.0, 1.0), pagoCheque("1", 1.0, 1.0));
        assertTrue(PayModeTableHelper.rowHasDuplicate(0, mgd));
        assertFalse(PayModeTableHelper.rowHasDuplicate(1, mgd));
        Object[] second = rowOf(mgd, 1);
        assertTrue(PayModeTableHelper.rowHasDuplicate(second, mgd, -1));
        // With row 1 selected, its own row is skipped, so nothing matches.
        assertFalse(PayModeTableHelper.rowHasDuplicate(second, mgd, 1));
        // The selected row matches first, then after another match.
        assertTrue(PayModeTableHelper.rowHasDuplicate(rowOf(mgd, 0), mgd, 0));
        assertTrue(PayModeTableHelper.rowHasDuplicate(rowOf(mgd, 0), mgd, 2));
        second[PayModeTableHelper.colsEnum.Cuenta.getValue()] = "11010001";
        // Changing only the account removes the match, so the account is part of the compared key.
        assertFalse(PayModeTableHelper.rowHasDuplicate(second, mgd, -1));
    }

    @Test
    public void updateRowWritesValuesInPlace() throws Exception {
        TableModel mgd = load(new JTable(), pagoCheque("1", 1.0, 1.0), pagoCheque("2", 1.0, 1.0));
        Object[] row = fieldsRow(mgd, 0, "000009");
        PayModeTableHelper.updateRow(mgd, 0, row);
        assertArrayEquals(row, rowOf(mgd, 0));
        assertEquals(2, mgd.getRowCount());
        // Row 1 keeps its values, so the update touched only row 0.
        assertEquals("000002", mgd.getValueAt(1, PayModeTableHelper.colsEnum.Docum.getValue()));
    }

    @Test
    public void duplicateDialogShowsMessageAndRow() {
        // A one-slot array lets the timer lambda hand the pane back to the test method.
        JOptionPane[] shown = new JOptionPane[1];
        // Fires every 100 ms on the event thread, keeps the JOptionPane of a showing dialog and
        // disposes the dialog so that showMsgDuplicatedRow can return.
        Timer closer = new Timer(100, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    shown[0] = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    w.dispose();
                }
            }
        });
        closer.start();
        PayModeTableHelper.showMsgDuplicatedRow(new Object[]{"CH - Cheque", "000123", "11020001"}, "Medio de pago repetido");
        closer.stop();
        assertEquals(JOptionPane.ERROR_MESSAGE, shown[0].getMessageType());
        // Each of the three given values is added on its own "Label: value" line after the text.
        assertEquals("Medio de pago repetido\nTipo: CH - Cheque\nDocum.: 000123\nCuenta: 11020001\n", shown[0].getMessage());
    }

    @Test
    public void totalConvertsEachAmountByItsRate() throws Exception {
        TableModel mgd = load(new JTable(), pagoCheque("1", 40.0, 10.0), pago("EF", "7", "11010001", "Caja", "1", "$", "Pesos", 1.0, 100.0));
        // Target rate 40: the check gives 10 × 40 / 40 = 10, the cash gives 100 × 1 / 40 = 2.5,
        // for a total of 12.5.
        assertEquals(10.0 + 100.0 / 40.0, PayModeTableHelper.totalizar(40.0, mgd), 1e-9);
    }
}
