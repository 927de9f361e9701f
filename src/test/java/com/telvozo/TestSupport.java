package com.telvozo;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

/**
 * The tests' database (the shipped schema, the example's rows and two products of their own) and
 * the JavaFX thread.
 */
public final class TestSupport {

    /**
     * Shared by all tests, so the database is filled only once per JVM.
     */
    private static Connection connection;

    private TestSupport() {
    }

    /**
     * synchronized so the database is created and filled only once, even when tests run in
     * parallel.
     */
    public static synchronized Connection database() throws Exception {
        if (connection == null) {
            // DB_CLOSE_DELAY=-1 keeps the in-memory database for the whole JVM, even while no
            // connection is open.
            connection = DriverManager.getConnection("jdbc:h2:mem:test;DB_CLOSE_DELAY=-1");
            try (Statement statement = connection.createStatement()) {
                statement.execute("RUNSCRIPT FROM 'classpath:/schema.sql'");
                statement.execute("RUNSCRIPT FROM 'classpath:/com/telvozo/example/sample-data.sql'");
                // 10: three removable ingredients and nothing else (4 cells); 11: a group of 70
                // items (72 cells, two pages).
                statement.execute("INSERT INTO products (id, name, price_sell) VALUES (10, 'Salade composee', 8), (11, 'Grand choix', 5)");
                // number_click is 1; the other columns take their schema defaults.
                statement.execute("INSERT INTO supplements (id, name, number_click) VALUES (9, 'Choix', 1)");
                // Items 101 to 170, named Choix 1 to Choix 70, each priced 1.
                statement.execute("INSERT INTO supplement_items SELECT 100 + X, 9, 'Choix ' || X, 1 FROM SYSTEM_RANGE(1, 70)");
                // Product 10 gets group 1 and product 11 gets group 9.
                statement.execute("INSERT INTO product_supplements VALUES (10, 1), (11, 9)");
            }
        }
        return connection;
    }

    /**
     * Runs the task on the JavaFX thread, starting JavaFX the first time, and gives its result.
     */
    public static synchronized <T> T onFx(Callable<T> task) throws Exception {
        // Implicit exit is off, so closing a test's last stage does not stop the JavaFX thread for
        // later tests.
        try {
            Platform.startup(() -> Platform.setImplicitExit(false));
        } catch (IllegalStateException alreadyStarted) {
            // started by an earlier call
        }
        FutureTask<T> future = new FutureTask<>(task);
        Platform.runLater(future);
        // A task that hangs fails the caller after 20 seconds. An exception thrown inside it comes
        // back wrapped in an ExecutionException.
        return future.get(20, TimeUnit.SECONDS);
    }
}
