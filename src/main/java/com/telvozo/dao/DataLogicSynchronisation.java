/*
 * Opens one JDBC connection from the db.URL, db.user and db.password settings when the application
 * initialises the bean, then replaces the local carte with the master's on demand. persistGlobal
 * empties PRODUCTS and CATEGORIES, inserts the category rows and then the product rows from
 * CarteParser's two lists, and commits only when every statement succeeded. Any SQLException rolls
 * everything back and is rethrown.
 */
package com.telvozo.dao;

import com.telvozo.basic.BasicException;
import com.telvozo.pos.forms.AppView;
import com.telvozo.pos.forms.BeanFactoryApp;
import com.telvozo.pos.forms.BeanFactoryException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Properties;

/**
 * Enregistre dans la base locale la carte reçue du poste maître.
 */
public class DataLogicSynchronisation implements BeanFactoryApp {

    /**
     * Kept for the bean's lifetime; StartPOS caches the bean, so later persistGlobal calls reuse
     * this connection.
     */
    private Connection connection;

    public void init(AppView app) throws BeanFactoryException {
        Properties properties = app.getProperties();
        try {
            connection = DriverManager.getConnection(properties.getProperty("db.URL"),
                    properties.getProperty("db.user"), properties.getProperty("db.password"));
        } catch (SQLException ex) {
            throw new BeanFactoryException(ex);
        }
    }

    public Object getBean() {
        return this;
    }

    /**
     * Remplace, en une transaction, la carte locale par celle du poste maître.
     *
     * @param result {catégories, produits}, tel que le rend CarteParser.parseCategories
     */
    @SuppressWarnings("unchecked")
    public void persistGlobal(Object[] result) throws BasicException, SQLException {
        // Turning autocommit off makes the two deletes and all the inserts one unit; the finally
        // block turns it back on after either outcome.
        connection.setAutoCommit(false);
        try (Statement statement = connection.createStatement()) {
            statement.executeUpdate("DELETE FROM PRODUCTS");
            statement.executeUpdate("DELETE FROM CATEGORIES");
            insert("INSERT INTO CATEGORIES (ID, NAME) VALUES (?, ?)", (List<Object[]>) result[0]);
            insert("INSERT INTO PRODUCTS (ID, REFERENCE, CODE, NAME, PRICESELL, CATEGORY) VALUES (?, ?, ?, ?, ?, ?)",
                    (List<Object[]>) result[1]);
            connection.commit();
        } catch (SQLException ex) {
            // Undoes the deletes as well, so a failed insert, such as a duplicate product id,
            // leaves the previous carte intact.
            connection.rollback();
            throw ex;
        } finally {
            connection.setAutoCommit(true);
        }
    }

    private void insert(String sql, List<Object[]> rows) throws SQLException {
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            for (Object[] row : rows) {
                for (int i = 0; i < row.length; i++) {
                    // JDBC parameters start at 1: a product row of six values binds parameters 1
                    // to 6, so each row's length must match the placeholders in sql.
                    statement.setObject(i + 1, row[i]);
                }
                statement.executeUpdate();
            }
        }
    }
}
