/*
 * Runs a demo of the options popup. It loads the schema and sample rows into an in-memory H2
 * database and reads the chosen product's name and price. It then shows the FXML popup modally
 * through its controller and turns the controller's result array into a TicketLineInfo, shown as
 * HBoxCell rows in a ListView. The popup reaches the data only through the AppView lambda, which
 * answers the one bean name it asks for. start goes on only after showAndWait returns, so the
 * basket is built from the finished choices.
 */
package com.telvozo.example;

import com.telvozo.components.HBoxCell;
import com.telvozo.controllers.popUpOptionControllerNew;
import com.telvozo.pos.forms.AppView;
import com.telvozo.pos.forms.DataLogicSales;
import com.telvozo.pos.ticket.ItemOrderInfo;
import com.telvozo.pos.ticket.OptionItemOrder;
import com.telvozo.pos.ticket.ProductTicket;
import com.telvozo.pos.ticket.TicketLineInfo;
import com.telvozo.pos.util.AppVarUtils;

import java.awt.Dimension;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.ListView;
import javafx.stage.Stage;

/**
 * Plays the till: an H2 database in memory with the sample rows, a DataLogicSales over it handed
 * to the popup through an AppView, the popup for the product whose id is the first argument (the
 * burger when none), then the basket with the line it gave.
 */
public class PopupExample extends Application {

    public static final String VIEW = "/com/telvozo/views/popUpOptionNew.fxml";

    public static void main(String[] args) {
        launch(args);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void start(Stage basketStage) throws Exception {
        // The connection stays open because DataLogicSales runs the popup's queries on it; without
        // DB_CLOSE_DELAY an H2 in-memory database lasts only while a connection to it is open.
        Connection connection = DriverManager.getConnection("jdbc:h2:mem:example");
        try (Statement statement = connection.createStatement()) {
            // The schema runs before the sample rows, since the inserts need its tables.
            statement.execute("RUNSCRIPT FROM 'classpath:/schema.sql'");
            statement.execute("RUNSCRIPT FROM 'classpath:/com/telvozo/example/sample-data.sql'");
        }
        DataLogicSales dlSales = new DataLogicSales(connection);
        // Any other bean name gives null.
        AppView app = beanFactory -> "com.telvozo.pos.forms.DataLogicSales".equals(beanFactory) ? dlSales : null;

        // The first program argument picks the product id, so an argument of 2 opens product 2; no
        // argument gives 1, and a non-numeric one makes parseInt throw NumberFormatException.
        int productID = getParameters().getRaw().isEmpty() ? 1 : Integer.parseInt(getParameters().getRaw().get(0));
        String name;
        double price;
        try (PreparedStatement statement = connection.prepareStatement("SELECT name, price_sell FROM products WHERE id = ?")) {
            statement.setInt(1, productID);
            try (ResultSet resultSet = statement.executeQuery()) {
                // The result of next() is not checked: with an id that has no row, getString
                // throws SQLException and start fails.
                resultSet.next();
                name = resultSet.getString(1);
                price = resultSet.getDouble(2);
            }
        }

        FXMLLoader loader = new FXMLLoader(PopupExample.class.getResource(VIEW));
        Parent root = loader.load();
        popUpOptionControllerNew controller = loader.getController();
        Dimension screen = AppVarUtils.getScreenDimension();
        Stage popup = new Stage();
        popup.setTitle(name);
        // The popup takes 90% of the screen width and the full height less 100 pixels, so 1728 by
        // 980 on a 1920x1080 screen; init gets the same width.
        popup.setScene(new Scene(root, screen.getWidth() * 0.9, screen.getHeight() - 100));
        // Quantity 1, no discount and no note; the three fresh lists are filled in place by the
        // controller, as the tests show by getting their own list back in result[1].
        controller.init(1, productID, price, name, popup, app, screen.getWidth() * 0.9, new ArrayList<>(),
                new ArrayList<>(), new ArrayList<>(), 0, null);
        popup.showAndWait();

        // Result slots read here: 0 removed ingredients, 1 supplements, 2 quantity, 3 unit price,
        // 4 plat products, 5 discount percent, 7 true when Terminer closed the popup and false
        // when close cancelled it.
        Object[] result = controller.getResult();
        // A cancelled popup leaves no basket to show.
        if (!(Boolean) result[7]) {
            return;
        }
        TicketLineInfo line = new TicketLineInfo(name, (Double) result[2], (Double) result[3],
                (List<ItemOrderInfo>) result[0], (List<OptionItemOrder>) result[1], (List<ProductTicket>) result[4],
                (Double) result[5]);
        ListView<HBoxCell> basket = new ListView<>();
        // With true, HBoxCell groups the repeated units of a supplement into one row with a count;
        // index 0 ties the row to this line.
        basket.getItems().add(new HBoxCell(line, 0, true));
        // A discount adds a promotion row with the same index 0, so 10% off a 20.30 line shows
        // 2.03 taken off.
        if (line.getValueDiscount() > 0) {
            basket.getItems().add(new HBoxCell(line, 0));
        }
        // The "next" row gets its own index 1, so its X removes only itself.
        basket.getItems().add(new HBoxCell(new TicketLineInfo("--- Suite ---"), 1, false));
        // The X of a row deletes every row of the same ticket line: the line with its promotion.
        for (HBoxCell row : basket.getItems()) {
            row.getButton().setOnAction(event -> basket.getItems().removeIf(other -> other.getIndex() == row.getIndex()));
        }
        // The width is 30% of the screen plus 20 pixels, 596 on a 1920-wide screen.
        Scene scene = new Scene(basket, screen.getWidth() * 0.3 + 20, 400);
        scene.getStylesheets().add(PopupExample.class.getResource("/com/telvozo/views/style.css").toExternalForm());
        basketStage.setTitle("Panier");
        basketStage.setScene(scene);
        basketStage.show();
    }
}
