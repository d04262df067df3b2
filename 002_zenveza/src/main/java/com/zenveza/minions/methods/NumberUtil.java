/*
 * Number helpers: checks for whether a string parses as an int or a double, a direct double parse,
 * and two converters between a delay and a value that is ten times the delay in tenths, each with
 * a lower floor.
 */
package com.zenveza.minions.methods;

public class NumberUtil {
    public static boolean isNumber(String s) {
        try
        {
            // Parse the value.
            Integer.parseInt(s);
            // Valid.
            return true;
        }catch(NumberFormatException nfe)
        {
            // Invalid number.
            return false;
        }
    }
    public static boolean isDouble(String s) {
        try
        {
            // Parse the value.
            Double.parseDouble(s);
            // Valid.
            return true;
        }catch(NumberFormatException nfe)
        {
            // Invalid number.
            return false;
        }
    }
    public static double toNumber(String s) {
        return(Double.valueOf(s));
    }


    /**
     * The delay is rounded up to tenths and multiplied by 10; e.g. 0.25 gives ceil(2.5) = 3 and so
     * 30, and anything below 0.1 gives 10.
     */
    public static Integer delayConverter(double delay) {
        if(delay < 0.1) {
            return(10);
        }
        int divided = (int) Math.ceil(delay/0.1);
        int multiplied = divided*10;
        if(multiplied < 10) {
            return(10);
        }
        return(multiplied);
    }

    /**
     * The reverse of delayConverter: a value is multiplied by 0.01, so 30 gives 0.3, and any input
     * below 10 is floored to 0.1.
     */
    public static Double reverseDelayConverter(double delay) {
        if(delay < 0.1) {
            return(0.1);
        }
        double multipled = (delay*0.1)/10;

        if(multipled < 0.1) {
            return(0.1);
        }
        return(multipled);


    }
}
