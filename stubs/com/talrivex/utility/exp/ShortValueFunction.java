/*
 * Stand-in for the outside class com.talrivex.utility.exp.ShortValueFunction, which no registry serves:
 * the expression function short(x), converting its one argument by RawDataTypes.toShort.
 */
package com.talrivex.utility.exp;

import com.talrivex.inms.common.adapter.util.RawDataTypes;

import java.util.Stack;

import org.nfunk.jep.ParseException;
import org.nfunk.jep.function.PostfixMathCommand;

public class ShortValueFunction extends PostfixMathCommand
{
    public ShortValueFunction()
    {
        numberOfParameters = 1;
    }

    public void run(Stack stack) throws ParseException
    {
        checkStack(stack);
        stack.push(RawDataTypes.toShort(stack.pop()));
    }
}
