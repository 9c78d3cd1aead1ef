package currency;

public final class CurrencyFormatter {

    /**
     * Puts the symbol in front of an amount that is already formatted: "$" and "1234,50" give
     * "$1234,50". The amount is not parsed, so a decimal comma stays.
     */
    public static String withSymbol(String amount, String symbol) {
        return symbol + amount;
    }
}
