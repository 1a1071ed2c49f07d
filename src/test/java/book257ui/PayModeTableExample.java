package book257ui;

import Common.CommonFunctions;

import java.util.ArrayList;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import opus.domain.accounting.PayOrderPayMode;
import opus.domain.cash.CheckData;
import opus.lang.tools.GenericJTableModel;
import opus.ws.persistence.OpusBasicController;

/**
 *
 * A short example of the pay modes table, run by the README's command.
 *
 */
public class PayModeTableExample {

    /** JDBC URL of an in-memory H2 database made from the schema and the tests' data */
    public static final String URL = "jdbc:h2:mem:paymodes;INIT=RUNSCRIPT FROM 'classpath:schema.sql'\\;RUNSCRIPT FROM 'classpath:data.sql'";

    /**
     * Shows two payments, a check and a repeated entry in the pay modes table, then prints them
     * @param args not used
     * @throws Exception 
     */
    public static void main(String[] args) throws Exception {
        // H2 runs the INIT scripts of the URL as this connection opens.
        OpusBasicController ctrlBasic = new OpusBasicController(URL);
        ArrayList<PayOrderPayMode> mediosPago = new ArrayList<>();
        mediosPago.add(pago("EF", "1", "11010001", "Caja", "1", "$", "Pesos", 1.0, 1500.0));
        mediosPago.add(pago("CH", "4711", "11020001", "Banco", "2", "U$S", "Dolares", 40.0, 100.0));
        JTable jtblMP = new JTable();
        PayModeTableHelper.setPayModeModelToTable(jtblMP, mediosPago, ctrlBasic);
        GenericJTableModel mgd = (GenericJTableModel) jtblMP.getModel();

        Object[] rowCheque = PayModeTableHelper.getRowFromCheckData("CH", "Cheque", cheque("11020001"), ctrlBasic);
        // -1 means no selected row, so both flags are false and the serie is empty. Once the first
        // payment is loaded, its document is padded to "000001". That gives it the same type,
        // account and document as this row, so this row is the repeated entry.
        Object[] rowCampos = PayModeTableHelper.getRowFromFields(mgd, -1, "EF", "Efectivo", "000001", "11010001", "Caja", "01", "$", 1.0, new Date(), 300.0, ctrlBasic);
        for (Object[] row : new Object[][]{rowCheque, rowCampos}) {
            if (PayModeTableHelper.rowHasDuplicate(row, mgd, -1)) {
                // The dialog call waits while the dialog is open, so it runs later on the event
                // thread and main goes on. The for-each variable row is effectively final, so the
                // lambda can capture it.
                SwingUtilities.invokeLater(() -> PayModeTableHelper.showMsgDuplicatedRow(row, "El medio de pago ya fue ingresado"));
            } else {
                mgd.addRow(row);
            }
        }
        JFrame frame = new JFrame("Medios de pago");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(new JScrollPane(jtblMP));
        frame.pack();
        frame.setVisible(true);

        // Counted rows are 1500 at rate 1, 100 at rate 40 and the check's 250 at rate 1: 1500 +
        // 4000 + 250 = 5750.0. The repeated entry was never added.
        System.out.println("Total en $: " + PayModeTableHelper.totalizar(1.0, mgd));
        // Three payments come back. The check's expiry date is its pay date, 31/01/2027.
        for (PayOrderPayMode pop : PayModeTableHelper.getPaymentsFromTable(mgd)) {
            System.out.println(pop.getType() + " " + pop.getDoc() + " " + pop.getAccId() + " " + pop.getCurrSim() + " "
                    + pop.getAmountMP() + " " + CommonFunctions.showDateFormat.format(pop.getExpDate()));
        }
    }

    /**
     * Makes a check of the account, paid on 31/01/2027
     * @return CheckData check
     */
    static CheckData cheque(String accountId) {
        CheckData cheque = new CheckData();
        cheque.setAccountId(accountId);
        cheque.setAccountDescrip("Banco");
        cheque.setNumber("000812");
        cheque.setSerie("B");
        cheque.setPayDate("20270131");
        cheque.setAmount(250.0);
        return cheque;
    }

    /**
     * Makes a payment that expires today, not yet printed or processed
     * @return PayOrderPayMode payment
     */
    static PayOrderPayMode pago(String type, String doc, String accId, String accDsc, String currId, String currSim, String currDsc, Double exchange, Double amount) {
        PayOrderPayMode pop = new PayOrderPayMode();
        pop.setType(type);
        pop.setDoc(doc);
        pop.setAccId(accId);
        pop.setAccDsc(accDsc);
        pop.setCurrId(currId);
        pop.setCurrSim(currSim);
        pop.setCurrDsc(currDsc);
        // This is the same empty serie that a fields row gets when no row is selected.
        pop.setCheckSerie("");
        pop.setExchange(exchange);
        pop.setAmountMP(amount);
        pop.setExpDate(new Date());
        pop.setYaImp(false);
        pop.setYaProc(false);
        return pop;
    }
}
