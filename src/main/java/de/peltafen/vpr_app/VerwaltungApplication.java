/*
 * Starts the JavaFX app on the login screen and keeps the primary stage in a static field, so
 * controllers can swap scenes without holding a stage reference. start must run first, because
 * sceneWechseln and abmelden read that field. Scene changes load an FXML file found next to this
 * class. Load failures show an error alert instead of propagating.
 */
package de.peltafen.vpr_app;

import java.io.IOException;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Control;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;

/**
 * Klasse für die Main, extends javafx.application.Application
 */
public class VerwaltungApplication extends Application {

    /**
     * Set only at the end of start and null before that.
     */
    private static Stage stage;

    public static void abmelden(){
        sceneWechseln("login-view.fxml");
    }
    @Override
    public void start(Stage stage) throws IOException {
        FXMLLoader fxmlLoader = new FXMLLoader(VerwaltungApplication.class.getResource("login-view.fxml"));
        Scene scene = new Scene(fxmlLoader.load());
        /*
        * set height and width of the current stage
        * */
        stage.setWidth(960);
        stage.setHeight(540);

        /*
        * set the MinWidth of the current stage to ensure a certain amount of usability
        * */
        stage.setMinWidth(960);
        stage.setMinHeight(540);
        stage.setScene(scene);
        stage.show();
        setStage(stage);
    }
    public static Stage getStage(){
        return stage;
    }
    public static void setStage(Stage stage){
        VerwaltungApplication.stage = stage;
    }
    /**
     * @param fxml url of scene that needs to be changed to
     */
    public static void sceneWechseln (String fxml){
        FXMLLoader fxmlLoader = new FXMLLoader(VerwaltungApplication.class.getResource(fxml));
        Stage akt = getStage();
        // The width and height are read before the swap and set again afterwards, so the window
        // keeps its current size.
        double breite = akt.getWidth();
        double hoehe = akt.getHeight();
        try {
            Scene scene = new Scene(fxmlLoader.load());
            akt.setScene(scene);
            akt.show();
            akt.setWidth(breite);
            akt.setHeight(hoehe);
        } catch (IOException e) {
            Alert alert = new Alert(Alert.AlertType.ERROR);
            alert.setContentText("Beim Laden der Maske ist ein Fehler aufgetreten");
            alert.showAndWait();
            e.printStackTrace();
        }
    }
    /**
     * This variant works on a given stage and sets an explicit size. It also catches
     * RuntimeException, so runtime failures during loading end in the alert as well.
     */
    public static void sceneWechseln (Stage neue, int width, int height, String fxml){
        FXMLLoader fxmlLoader = new FXMLLoader(VerwaltungApplication.class.getResource(fxml));
        try {
            Scene scene = new Scene(fxmlLoader.load());
            neue.setScene(scene);
            neue.show();
            neue.setHeight(height);
            neue.setWidth(width);
        } catch (IOException | RuntimeException e) {
            Alert alert = new Alert(Alert.AlertType.ERROR);
            alert.setContentText("Beim Laden der Maske ist ein Fehler aufgetreten");
            alert.showAndWait();
            e.printStackTrace();
        }
    }

    public static void responsiveBreiteGrid(GridPane grid){
        // On each width change, every Control child gets an equal share of the width. For example,
        // a 900-pixel grid with 3 columns gives each control a preferred width of 300. Other
        // children are left unchanged.
        grid.widthProperty().addListener((obs, oldValue, newValue) -> {
            for (Node n: grid.getChildren()) {
                if (n instanceof Control){
                    ((Control) n).setPrefWidth((newValue.floatValue()/grid.getColumnCount()));
                }
            }
        });
    }

    public static void main(String[] args) {
        launch();
    }
}
