/*
 * Static setters that each assign one QuizBlock field directly, letting code outside QuizBlock
 * install its header, controls panel, body, ordering section and controller, and actions. None of
 * them checks its value, so a null is stored as given.
 */
package unnamed;

public final class FieldWriters {
    public static void setHeader(QuizBlock instance, PanelHeader value) {
        instance.header = value;
    }

    public static void setControlsPanel(QuizBlock instance, QuizControlsPanel value) {
        instance.controlsPanel = value;
    }

    public static void setBody(QuizBlock instance, PanelBody value) {
        instance.body = value;
    }

    public static void setOrderingSection(QuizBlock instance, OrderingQuizSection value) {
        instance.orderingSection = value;
    }

    public static void setOrderingController(QuizBlock instance, OrderingQuizController value) {
        instance.orderingController = value;
    }

    public static void setActions(QuizBlock instance, PanelActions value) {
        instance.actions = value;
    }
}
