package com.obrizo.t6app.view.me;

/**
 * Password complexity checks used when a password is set: registration, reset and change. Each
 * check answers false for null.
 */
public class PasswordRules {

    private PasswordRules() {
    }

    /** Length between min and max, both included. */
    public static boolean isLengthValid(String password, int min, int max) {
        return password != null && password.length() >= min && password.length() <= max;
    }

    /** At least one letter a-z or A-Z. */
    public static boolean hasLetter(String password) {
        return password != null && password.matches(".*[a-zA-Z].*");
    }

    public static boolean hasDigit(String password) {
        return password != null && password.matches(".*[0-9].*");
    }

    public static boolean hasLowerCase(String password) {
        return password != null && password.matches(".*[a-z].*");
    }

    public static boolean hasUpperCase(String password) {
        return password != null && password.matches(".*[A-Z].*");
    }

    /** At least one character that is neither a letter, a digit nor white space. */
    public static boolean hasSpecialChar(String password) {
        return password != null && password.matches(".*[^a-zA-Z0-9\\s].*");
    }

    /** No character three or more times in a row, such as "aaa" or "111". */
    public static boolean hasNoRepeats(String password) {
        return password != null && !password.matches(".*(.)\\1\\1.*");
    }
}
