/*
 * Stand-in for the outside class com.talrivex.utility.exp.LongValueFunction, which no registry serves:
 * the expression function long(x), converting its one argument by RawDataTypes.toLong.
 */
package com.talrivex.utility.exp;

import com.talrivex.inms.common.adapter.util.RawDataTypes;

import java.util.Stack;

import org.nfunk.jep.ParseException;
import org.nfunk.jep.function.PostfixMathCommand;

public class LongValueFunction extends PostfixMathCommand
{
    public LongValueFunction()
    {
        numberOfParameters = 1;
    }

    public void run(Stack stack) throws ParseException
    {
        checkStack(stack);
        stack.push(RawDataTypes.toLong(stack.pop()));
    }
}
