/*
 * Stand-in for the outside class com.talrivex.utility.exp.IntValueFunction, which no registry serves:
 * the expression function int(x), converting its one argument by RawDataTypes.toInteger.
 */
package com.talrivex.utility.exp;

import com.talrivex.inms.common.adapter.util.RawDataTypes;

import java.util.Stack;

import org.nfunk.jep.ParseException;
import org.nfunk.jep.function.PostfixMathCommand;

public class IntValueFunction extends PostfixMathCommand
{
    public IntValueFunction()
    {
        numberOfParameters = 1;
    }

    public void run(Stack stack) throws ParseException
    {
        checkStack(stack);
        stack.push(RawDataTypes.toInteger(stack.pop()));
    }
}
