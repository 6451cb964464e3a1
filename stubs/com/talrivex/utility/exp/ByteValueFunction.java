/*
 * Stand-in for the outside class com.talrivex.utility.exp.ByteValueFunction, which no registry serves:
 * the expression function byte(x), converting its one argument by RawDataTypes.toByte.
 */
package com.talrivex.utility.exp;

import com.talrivex.inms.common.adapter.util.RawDataTypes;

import java.util.Stack;

import org.nfunk.jep.ParseException;
import org.nfunk.jep.function.PostfixMathCommand;

public class ByteValueFunction extends PostfixMathCommand
{
    public ByteValueFunction()
    {
        numberOfParameters = 1;
    }

    public void run(Stack stack) throws ParseException
    {
        checkStack(stack);
        stack.push(RawDataTypes.toByte(stack.pop()));
    }
}
