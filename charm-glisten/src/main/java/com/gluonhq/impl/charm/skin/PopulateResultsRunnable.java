/*
 * Fills the auto-complete popup with one node per search result; SearchTask queues it on the
 * JavaFX thread through Platform.runLater. It shows the popup and clears earlier results. It then
 * sizes the popup to the field's width and builds each node with the field's result node factory.
 * A press on a node chooses that node's value.
 */
package com.gluonhq.impl.charm.skin;

import com.gluonhq.charm.glisten.control.AutoCompleteTextField;

import java.util.List;

import javafx.geometry.Insets;
import javafx.scene.Node;

final class PopulateResultsRunnable implements Runnable { 

    private final SearchTask task;
    private final AutoCompleteTextField field;
    private final List list;

    private PopulateResultsRunnable(SearchTask task, AutoCompleteTextField field, List list) {
        this.task = task;
        this.field = field;
        this.list = list;
    }

    public final void run() {
        AutoCompleteSkin localSkin = task.skin;
    
        localSkin.popup.show();
        localSkin.contentBox.getChildren().clear();
        double width = field.getBoundsInLocal().getWidth();
        double height = field.prefHeight(width);
        // The offset equals the field's preferred height at its current width, so the popup is
        // shifted down by the field's height.
        localSkin.popup.setVerticalOffset(height);
        localSkin.popup.setPrefWidth(width);
        for (Object obj : list) {
            Node n = (Node) field.getResultNodeFactory().apply(obj);

            if (AutoCompleteSkin.DEFAULT_RESULT_NODE_FACTORY_KEY.equals(n.getUserData())) {
                Insets padding = localSkin.inputField.getPadding();

                // CSS padding order is top, right, bottom, left. With input padding of 8 on the
                // left and 8 on the right, the style becomes "-fx-padding: 0 7 0 9;".
                n.setStyle(new StringBuilder().append("-fx-padding: 0 ").append( // NOI18N
                        padding.getRight() - 1).append(" 0 ").append(  // NOI18N
                                padding.getLeft() + 1).append(";").toString()); // NOI18N
            }
            // Each handler holds its own result object, which it stores on the field when pressed.
            n.setOnMousePressed(SuggestionClickHandler.create(localSkin, field, obj));
            localSkin.contentBox.getChildren().add(n);
        }
    }

    public static Runnable create(SearchTask task, AutoCompleteTextField field, List list) {
        return new PopulateResultsRunnable(task, field, list);
    }
}
