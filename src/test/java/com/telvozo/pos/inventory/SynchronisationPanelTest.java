/*
 * Checks the synchronisation button end to end. A local HTTP server on localhost:9095 answers
 * /items/list with the JSON held in catalogue, and each panel is built through StartPOS against a
 * shared in-memory H2 database. The button is clicked on the Swing thread, then the tables are
 * read back through a separate connection. The tests cover a first sync, full replacement by a
 * later one, a rollback on a duplicate id, a missing master address and a master that never
 * answers.
 */
package com.telvozo.pos.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.telvozo.pos.forms.StartPOS;
import com.telvozo.pos.notify.NotifyWindow;

import java.awt.Component;
import java.awt.Window;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class SynchronisationPanelTest {

    /**
     * DB_CLOSE_DELAY=-1 keeps the in-memory database alive after connections close, so the panel's
     * writes stay visible to rows() and to later tests; INIT runs schema.sql on each new
     * connection.
     */
    private static final String DB_URL = "jdbc:h2:mem:sync;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:schema.sql'";
    /**
     * Two categories holding three products; SMALL has one category and one product, so a second
     * sync shows whether the old rows are removed.
     */
    private static final String FULL = "{\"categories\":["
            + "{\"id\":\"C1\",\"name\":\"Boissons\",\"products\":["
            + "{\"id\":\"P1\",\"reference\":\"COLA33\",\"code\":\"5449000000996\",\"name\":\"Cola 33cl\",\"pricesell\":2.5},"
            + "{\"id\":\"P2\",\"reference\":\"EAU50\",\"code\":\"3274080005003\",\"name\":\"Eau 50cl\",\"pricesell\":1.2}]},"
            + "{\"id\":\"C2\",\"name\":\"Desserts\",\"products\":["
            + "{\"id\":\"P3\",\"reference\":\"TARTE\",\"code\":\"2000000000013\",\"name\":\"Tarte aux pommes\",\"pricesell\":4}]}]}";
    private static final String SMALL = "{\"categories\":[{\"id\":\"C2\",\"name\":\"Desserts\",\"products\":["
            + "{\"id\":\"P4\",\"reference\":\"FLAN\",\"code\":\"2000000000020\",\"name\":\"Flan\",\"pricesell\":3}]}]}";

    private static HttpServer master;
    /**
     * Static so the server's handler thread reads the body that sync sets just before each click.
     */
    private static String catalogue;

    @BeforeClass
    public static void startMaster() throws Exception {
        master = HttpServer.create(new InetSocketAddress("localhost", 9095), 0);
        master.createContext("/items/list", exchange -> {
            byte[] body = catalogue.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        master.start();
    }

    @AfterClass
    public static void stopMaster() {
        master.stop(0);
    }

    /**
     * A fresh StartPOS per call gives a new panel bean with its own connection; a null ipMaster
     * leaves ip.master unset.
     */
    private static JButton syncButton(String ipMaster) throws Exception {
        Properties settings = new Properties();
        if (ipMaster != null) {
            settings.setProperty("ip.master", ipMaster);
        }
        settings.setProperty("db.URL", DB_URL);
        settings.setProperty("db.user", "sa");
        settings.setProperty("db.password", "");
        SynchronisationPanel panel = (SynchronisationPanel) new StartPOS(settings)
                .getBean("com.telvozo.pos.inventory.SynchronisationPanel");
        for (Component component : panel.getComponents()) {
            if (component instanceof JButton) {
                return (JButton) component;
            }
        }
        throw new AssertionError("no button");
    }

    private static void sync(JButton button, String served) throws Exception {
        catalogue = served;
        // invokeAndWait returns only after the click handler has run on the event thread, so the
        // assertions come after the click.
        SwingUtilities.invokeAndWait(button::doClick);
    }

    private static List<String> rows(String table) throws SQLException {
        List<String> rows = new ArrayList<>();
        try (Connection connection = DriverManager.getConnection(DB_URL, "sa", "");
                ResultSet result = connection.createStatement().executeQuery("SELECT * FROM " + table + " ORDER BY ID")) {
            while (result.next()) {
                List<String> row = new ArrayList<>();
                for (int i = 1; i <= result.getMetaData().getColumnCount(); i++) {
                    row.add(result.getString(i));
                }
                rows.add(String.join("|", row));
            }
        }
        return rows;
    }

    @Test
    public void buttonStoresTheMastersCatalogue() throws Exception {
        sync(syncButton("localhost"), FULL);

        assertEquals(Arrays.asList("C1|Boissons", "C2|Desserts"), rows("CATEGORIES"));
        // The JSON price 4 is read with getDouble, so the row is expected to show 4.0.
        assertEquals(Arrays.asList("P1|COLA33|5449000000996|Cola 33cl|2.5|C1",
                "P2|EAU50|3274080005003|Eau 50cl|1.2|C1",
                "P3|TARTE|2000000000013|Tarte aux pommes|4.0|C2"), rows("PRODUCTS"));
        // Passes if any showing NotifyWindow has the success message in the first component of its
        // content pane.
        assertTrue(Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof NotifyWindow && w.isShowing()
                && "Synchronisation faite avec succ\u00e8s.".equals(((JLabel) ((NotifyWindow) w).getContentPane().getComponent(0)).getText())));
    }

    @Test(timeout = 30000)
    public void laterSyncReplacesTheCatalogueOrLeavesItWhole() throws Exception {
        JButton button = syncButton("localhost");
        sync(button, FULL);
        // After SMALL, C1 and products P1 to P3 must be gone rather than merged with the new rows.
        sync(button, SMALL);
        List<String> small = Arrays.asList("P4|FLAN|2000000000020|Flan|3.0|C2");
        assertEquals(Arrays.asList("C2|Desserts"), rows("CATEGORIES"));
        assertEquals(small, rows("PRODUCTS"));

        // the same product twice: the insert fails and the whole transaction is rolled back
        sync(button, FULL.replace("\"P2\"", "\"P1\""));
        assertEquals(small, rows("PRODUCTS"));

        // Without ip.master the click must leave the tables as they were.
        sync(syncButton(null), FULL);
        assertEquals(small, rows("PRODUCTS"));

        // a master that takes the connection and never answers: the screen comes back after the timeout
        try (ServerSocket silent = new ServerSocket(9095, 1, InetAddress.getByName("127.0.0.2"))) {
            sync(syncButton("127.0.0.2"), FULL);
        }
        assertEquals(small, rows("PRODUCTS"));
    }
}
