package io.beldania.tensorflow;

public class Util {

    /**
     * The constant's upper snake case name in lower camel case: MEAN_SQUARED_ERROR gives
     * meanSquaredError.
     */
    public static String toCamelCase(Enum<?> constant) {
        StringBuilder rval = new StringBuilder();
        for (String word : constant.name().toLowerCase().split("_")) {
            // The first word stays lower case. An empty word, from a double underscore, adds
            // nothing: A__B gives aB.
            rval.append(rval.length() == 0 || word.isEmpty()
                ? word
                : Character.toUpperCase(word.charAt(0)) + word.substring(1));
        }
        return rval.toString();
    }
}
