package validation;

public final class InputChecks {

    /**
     * True when the label holds the word: "Units: Metric" matches "Metric".
     */
    public static boolean matches(String text, String word) {
        return text.contains(word);
    }

    public static boolean isMale(String label) {
        return label.equals("Male");
    }
}
