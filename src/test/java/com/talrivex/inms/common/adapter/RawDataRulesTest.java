/*
 * Checks RawDataTypes parsing, type codes and conversions, plus the record cursor of RawDataValue,
 * directly and without a profile. Every expected failure is an IllegalArgumentException caught by
 * assertRejected.
 */
package com.talrivex.inms.common.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talrivex.inms.common.adapter.util.RawDataTypes;

import org.junit.Test;

public class RawDataRulesTest
{
    /**
     * Passes only on IllegalArgumentException. Any other runtime exception propagates and fails
     * the test, and fail's AssertionError is not caught.
     */
    private static void assertRejected(Runnable conversion)
    {
        try
        {
            conversion.run();
            fail("conversion accepted");
        }
        catch(IllegalArgumentException expected)
        {
        }
    }

    @Test
    public void typesParseAndTransformByTheirCodes()
    {
        assertEquals(RawDataTypes.LIST, RawDataTypes.getTypeCode("list"));
        assertEquals(RawDataTypes.UNSUPPORTED, RawDataTypes.getTypeCode("colour"));

        assertEquals(Integer.valueOf(12), RawDataTypes.parse("12", RawDataTypes.INT));
        // Boolean parsing does not treat "yes" as true.
        assertEquals(Boolean.FALSE, RawDataTypes.parse("yes", RawDataTypes.BOOLEAN));
        assertRejected(() -> RawDataTypes.parse("2015-08-21 18:00:00", RawDataTypes.DATE));
        assertRejected(() -> RawDataTypes.parse("12", RawDataTypes.UNSUPPORTED));

        // 300 narrowed to a byte wraps to 300 - 256 = 44, and -2.7 narrowed to int truncates
        // toward zero, giving -2.
        assertEquals(Byte.valueOf((byte)44), RawDataTypes.transform(300, RawDataTypes.BYTE));
        assertEquals(Integer.valueOf(-2), RawDataTypes.transform(-2.7, RawDataTypes.INT));
        assertEquals("8080", RawDataTypes.transform(8080, RawDataTypes.STRING));
        // null passes through OBJECT, while int 1 cannot become a boolean and a string cannot
        // become a map.
        assertNull(RawDataTypes.transform(null, RawDataTypes.OBJECT));
        assertRejected(() -> RawDataTypes.transform(1, RawDataTypes.BOOLEAN));
        assertRejected(() -> RawDataTypes.transform("x", RawDataTypes.MAP));
    }

    @Test
    public void valueHoldsRecordsOfTypedColumns()
    {
        RawDataValue value = new RawDataValue("target", new NameAndTypePair[] {
                new NameAndTypePair("port", RawDataTypes.INT) });
        // put parses text by the column's INT type, while putAsObject takes an already typed
        // value. With one record there is no next record.
        value.put("port", "8080");
        assertFalse(value.hasNext());
        value.append();
        value.putAsObject("port", Integer.valueOf(22));

        // append moves the cursor to the new record, so first is needed before reading from record
        // one.
        assertEquals(2, value.getRecordCount());
        value.first();
        assertEquals(Integer.valueOf(8080), value.get("port"));
        assertTrue(value.hasNext());
        value.next();
        assertEquals(Integer.valueOf(22), value.get("port"));
        assertFalse(value.hasNext());

        // put rejects a name that is not a declared column, and putAsObject rejects null.
        assertRejected(() -> value.put("colour", "red"));
        assertRejected(() -> value.putAsObject("port", null));
    }
}
