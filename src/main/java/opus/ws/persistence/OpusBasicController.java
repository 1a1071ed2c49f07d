package opus.ws.persistence;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 *
 * The basic persistence controller: reads the database through JDBC.
 *
 */
public class OpusBasicController {

    private final Connection connection;

    /**
     * Opens the connection to the database
     * @param url JDBC URL of the database, given by the caller
     * @throws SQLException if the connection can't be opened
     */
    public OpusBasicController(String url) throws SQLException {
        // One connection is held for the life of the object and shared by every getValue call.
        connection = DriverManager.getConnection(url);
    }

    /**
     * Runs a query that answers one value
     * @param sql query with a ? for each parameter
     * @param params parameter values, in order
     * @return Object first column of the first row, or null when there is no row
     * @throws SQLException if the query fails
     */
    public Object getValue(String sql, Object... params) throws SQLException {
        try (PreparedStatement ps = connection.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                // JDBC parameters are 1-based, so params[0] fills the first ?.
                ps.setObject(i + 1, params[i]);
            }
            try (ResultSet rs = ps.executeQuery()) {
                // Further rows are ignored. Null also comes back when the first column holds SQL
                // NULL, so null alone can't tell a missing row from a null value.
                return rs.next() ? rs.getObject(1) : null;
            }
        }
    }
}
