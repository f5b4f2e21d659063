/*
 * Holds detection rows as immutable values. Each DetectionItem carries a code, a title, a content
 * text and an Action, which pairs a button text with a url. Every field is set once in a
 * constructor and read through an accessor named like the field.
 */
package model;

/**
 * A state-detection result row as the detection cards read it.
 */
public final class DetectionResult {

    public static final class DetectionItem {
        private final String code;
        private final String title;
        private final String content;
        private final Action action;

        public DetectionItem(String code, String title, String content, Action action) {
            this.code = code;
            this.title = title;
            this.content = content;
            this.action = action;
        }

        public String code() { return code; }
        public String title() { return title; }
        public String content() { return content; }
        public Action action() { return action; }
    }

    public static final class Action {
        private final String text;
        private final String url;

        public Action(String text, String url) {
            this.text = text;
            this.url = url;
        }

        public String text() { return text; }
        public String url() { return url; }
    }
}
