package com.mivaria.calculator;

import java.math.BigInteger;

/**
 * Whole numbers in English words, in the capitals of the currency words they are joined with:
 * 1234 is "One Thousand Two Hundred Thirty Four", -5 is "Minus Five".
 */
public final class NumberToWords {
    private static final String[] ONES = {"Zero", "One", "Two", "Three", "Four", "Five", "Six",
            "Seven", "Eight", "Nine", "Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen",
            "Sixteen", "Seventeen", "Eighteen", "Nineteen"};
    private static final String[] TENS = {"", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty",
            "Seventy", "Eighty", "Ninety"};
    private static final String[] SCALES = {"", "Thousand", "Million", "Billion", "Trillion"};
    private static final BigInteger THOUSAND = BigInteger.valueOf(1000);

    /**
     * Any size: past the trillions the count of trillions is itself put in words, so 10^15 is
     * "One Thousand Trillion".
     */
    public static String convert(BigInteger number) {
        if (number.signum() < 0) {
            return "Minus " + convert(number.negate());
        }
        if (number.compareTo(THOUSAND) < 0) {
            return belowThousand(number.intValue());
        }
        int scale = Math.min(SCALES.length - 1, (number.toString().length() - 1) / 3);
        BigInteger[] parts = number.divideAndRemainder(THOUSAND.pow(scale));
        String words = convert(parts[0]) + " " + SCALES[scale];
        return parts[1].signum() == 0 ? words : words + " " + convert(parts[1]);
    }

    private static String belowThousand(int number) {
        if (number < 20) {
            return ONES[number];
        }
        if (number < 100) {
            return TENS[number / 10] + (number % 10 == 0 ? "" : " " + ONES[number % 10]);
        }
        return ONES[number / 100] + " Hundred" + (number % 100 == 0 ? "" : " " + belowThousand(number % 100));
    }
}
