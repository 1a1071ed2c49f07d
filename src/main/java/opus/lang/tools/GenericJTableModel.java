package opus.lang.tools;

import javax.swing.table.DefaultTableModel;

/**
 *
 * A table model whose editable cells and column classes are given per column.
 *
 */
public class GenericJTableModel extends DefaultTableModel {

    private final boolean[] canEdit;
    private final Class[] columnType;

    /**
     * Creates the table model
     * @param data rows of the model, or null for no rows
     * @param columns column names
     * @param canEdit flag per column to indicate if its cells can be edited
     * @param columnType class per column of its values
     */
    public GenericJTableModel(Object[][] data, String[] columns, boolean[] canEdit, Class[] columnType) {
        super(data, columns);
        // The arrays are kept, not copied, so later changes to them show in the model. Each needs
        // an entry for every column index asked for.
        this.canEdit = canEdit;
        this.columnType = columnType;
    }

    /**
     * Returns a flag to indicate if the cell can be edited
     * @param row row of the cell
     * @param column column of the cell
     * @return boolean flag of the cell's column
     */
    @Override
    public boolean isCellEditable(int row, int column) {
        // The row is ignored, so a whole column is editable or not, and the check answers even
        // when there are no rows.
        return canEdit[column];
    }

    /**
     * Returns the class of the column values
     * @param column column index
     * @return Class of the column values
     */
    @Override
    public Class getColumnClass(int column) {
        return columnType[column];
    }
}
