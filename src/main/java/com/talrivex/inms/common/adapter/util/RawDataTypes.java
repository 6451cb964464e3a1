/*
 * Maps type names to integer codes and converts strings or arbitrary objects into the boxed Java
 * value for a code. getTypeCode turns a name such as "int" into a code. parse accepts only strings
 * and handles a subset of codes through the wrapper valueOf methods. transform dispatches to the
 * toX helpers, which return same-type values unchanged, narrow or widen other Numbers and parse
 * Strings. MAP, DYNLIST, LIST and HASHTABLE have codes, but neither parse nor transform converts
 * them, and both throw IllegalArgumentException for them.
 */
package com.talrivex.inms.common.adapter.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RawDataTypes {


    /**
     * Matches the name against fourteen type names, ignoring case; anything else, such as "char",
     * yields UNSUPPORTED (0). A null name throws NullPointerException from toUpperCase.
     */
    public static int getTypeCode(String typeString) {

        int ret = UNSUPPORTED;
        if (typeString.toUpperCase().equals("STRING"))
            ret = STRING;
        else if (typeString.toUpperCase().equals("INT"))
            ret = INT;
        else if (typeString.toUpperCase().equals("FLOAT"))
            ret = FLOAT;
        else if (typeString.toUpperCase().equals("OBJECT"))
            ret = OBJECT;
        else if (typeString.toUpperCase().equals("BOOLEAN"))
            ret = BOOLEAN;
        else if (typeString.toUpperCase().equals("BYTE"))
            ret = BYTE;
        else if (typeString.toUpperCase().equals("SHORT"))
            ret = SHORT;
        else if (typeString.toUpperCase().equals("LONG"))
            ret = LONG;
        else if (typeString.toUpperCase().equals("DOUBLE"))
            ret = DOUBLE;
        else if (typeString.toUpperCase().equals("DATE"))
            ret = DATE;
        else if (typeString.toUpperCase().equals("MAP"))
            ret = MAP;
        else if (typeString.toUpperCase().equals("DYNLIST"))
            ret = DYNLIST;
        else if (typeString.equalsIgnoreCase("LIST"))
            ret = LIST;
        else if (typeString.equalsIgnoreCase("HASHTABLE"))
            ret = HASHTABLE;
        return ret;
    }

    /**
     * Codes run from 0 to 14; 0 means no match and is the value getTypeCode starts from.
     */
    public static final int   UNSUPPORTED = 0;

    public static final int   STRING      = 1;

    public static final int   INT         = 2;

    public static final int   FLOAT       = 3;

    public static final int   OBJECT      = 4;

    public static final int   BOOLEAN     = 5;

    public static final int   BYTE        = 6;

    public static final int   SHORT       = 7;

    public static final int   LONG        = 8;

    public static final int   DOUBLE      = 9;

    public static final int   DATE        = 10;

    public static final int   MAP         = 11;

    public static final int   DYNLIST     = 12;

    public static final int   LIST        = 13;

    public static final int   HASHTABLE   = 14;

    /**
     * Null guard for parse, so a null string fails with IllegalArgumentException before any
     * valueOf call is reached.
     */
    private final static void check(String str) {
        if (null == str) {
            throw new java.lang.IllegalArgumentException("parameter str should not be null!");
        }
    }

    /**
     * Only STRING and the seven wrapper codes are handled; DATE, OBJECT and the collection codes
     * reach default. Bad numeric text surfaces as NumberFormatException, e.g. parse("12x", INT).
     * BOOLEAN never fails and returns false for anything but "true", ignoring case.
     */
    public static final Object parse(String str, int rawdataType) {
        check(str);

        switch (rawdataType) {
        case STRING:
            return str;
        case SHORT:
            return Short.valueOf(str);
        case INT:
            return Integer.valueOf(str);
        case LONG:
            return Long.valueOf(str);
        case BOOLEAN:
            return Boolean.valueOf(str);
        case BYTE:
            return Byte.valueOf(str);
        case FLOAT:
            return Float.valueOf(str);
        case DOUBLE:
            return Double.valueOf(str);
        // Gives a different message from default, separating an unrecognised type name from a
        // known type that cannot be parsed.
        case UNSUPPORTED:
            throw new java.lang.IllegalArgumentException("unsupported type:" + rawdataType);
        default:
            throw new java.lang.IllegalArgumentException("raw data of type[" + rawdataType
                    + "] cannot be parsed from string");

        }

    }

    /**
     * Returns a Byte as is, narrows any other Number and parses a String; null and other types
     * throw IllegalArgumentException, since instanceof is false for null.
     */
    public static Byte toByte(Object obj) {

        if (obj instanceof Byte) {
            return (Byte) obj;
        }
        else if (obj instanceof Number) {
            // byteValue keeps only the low 8 bits: Integer 300 becomes 44, and Double 3.9 becomes
            // 3.
            byte byteValue = ((Number) obj).byteValue();
            return new Byte(byteValue);
        }
        else if (obj instanceof String) {
            // String input is parsed as decimal and throws NumberFormatException outside
            // -128..127, unlike the silent narrowing above.
            return Byte.valueOf((String) obj);
        }
        else {
            throw new IllegalArgumentException("Trying to tranform an non-numeric nor valid string to byte. [value:" + obj);
        }

    }
    
    
    public static Short toShort(Object obj){
        
        if (obj instanceof Short ) {
            return (Short) obj;
        }else if (obj instanceof Number) {
            // Same order as toByte; shortValue keeps 16 bits, so 70000 becomes 4464.
            short value = ((Number)obj).shortValue();
            return new Short(value);
        }else if (obj instanceof String) {
            return Short.valueOf((String)obj);
        }else {
            throw new IllegalArgumentException("Trying to tranform an non-numeric nor valid string to short. [value:"+obj+"]");
        }
        
    }

    public static Integer toInteger(Object obj) {
        if (obj instanceof Integer) {
            return (Integer) obj;
        }
        else if (obj instanceof Number) {
            // Narrowing wraps silently, e.g. Long 5000000000 becomes 705032704.
            int intValue = ((Number) obj).intValue();
            return new Integer(intValue);
        }
        else if (obj instanceof String) {
            return Integer.valueOf((String) obj);
        }
        else {
            throw new IllegalArgumentException("Trying to tranform an non-numeric nor valid string to int. [value:"
                    + obj);
        }

    }

    public static Long toLong(Object obj) {
        if (obj instanceof Long) {
            return (Long) obj;
        }
        if (obj instanceof Number) {
            // Fractional values truncate toward zero, e.g. Double 2.7 becomes 2.
            return new Long(((Number) obj).longValue());
        }
        else if (obj instanceof String) {
            return Long.valueOf((String) obj);
        }
        throw new IllegalArgumentException("Trying to tranform an non-numeric nor valid string to long. [value:" + obj);
    }

    public static Float toFloat(Object obj) {

        // There is no exact-type shortcut, so a Float is also rebuilt; a Double beyond float
        // range, such as 1e40, becomes Infinity.
        if (obj instanceof Number) {
            return new Float(((Number) obj).floatValue());
        }
        else if (obj instanceof String) {
            return Float.valueOf((String) obj);
        }
        throw new IllegalArgumentException("Trying to tranform an non-numeric nor valid string to float. [value:"
                + obj);
    }

    public static Double toDouble(Object obj) {
        if (obj instanceof Number) {
            return new Double(((Number) obj).doubleValue());
        }
        else if (obj instanceof String) {
            return Double.valueOf((String) obj);
        }
        throw new IllegalArgumentException("Trying to tranform an non-numeric nor valid string to double. [value:"
                + obj);

    }

    /**
     * Any non-String goes through its own toString, so null throws NullPointerException rather
     * than IllegalArgumentException.
     */
    public static String toString(Object obj) {
        if (obj instanceof String) {
            return (String) obj;
        }
        else
            return obj.toString();
    }

    /**
     * Numbers are rejected, e.g. Integer 1 throws; any string other than "true", ignoring case,
     * gives false.
     */
    public static Boolean toBoolean(Object obj) {
        if (obj instanceof String) {
            return Boolean.valueOf((String) obj);
        }
        else if (obj instanceof Boolean) {
            return (Boolean) obj;
        }
        else {
            throw new IllegalArgumentException("trying to transform an invalid object to Boolean. [value:" + obj);
        }
    }

    public static Date toDate(Object obj) {

        if (obj instanceof Date) {
            return (Date) obj;
        }
        else if (obj instanceof String) {

            // A new formatter is made for each call; the text must begin with a full
            // year-month-day hour:minute:second stamp in the default time zone, so text without
            // the time part fails.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                return sdf.parse((String) obj);
            }
            catch (ParseException ex) {
                // Unparseable text surfaces as UnsupportedOperationException, unlike the
                // IllegalArgumentException used by the other branches.
                throw new UnsupportedOperationException("to do [value=" + obj + "]");
            }

        }
        else if (obj instanceof Long) {
            // Only a Long is read as epoch milliseconds; an Integer count falls through to the
            // exception below.
            long millsec = (Long) obj;
            return new Date(millsec);
        }
        else {
            throw new IllegalArgumentException("trying to transform an invalid object to Date! [value=" + obj + "]");
        }
    }

    /**
     * Unlike parse, this handles DATE and non-String input; OBJECT passes the value through
     * unchanged, and every other code, UNSUPPORTED and the collection codes included, throws.
     */
    public static Object transform(Object obj, int type){
        
        switch (type) {
            case STRING : return toString(obj);
            case BOOLEAN : return toBoolean(obj);    
            case BYTE : return toByte(obj);
            case SHORT : return toShort(obj);
            case INT : return toInteger(obj);
            case LONG : return toLong(obj);
            case FLOAT : return toFloat(obj);
            case DOUBLE : return toDouble(obj);
            case DATE : return toDate(obj);
            
            case OBJECT : return obj;
            default: throw new IllegalArgumentException("Trying to to transform an object to non-number by numberTranslform() ");
        }
    
    }

}
