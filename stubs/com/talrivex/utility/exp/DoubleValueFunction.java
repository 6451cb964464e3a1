/*
 * Stand-in for the outside class com.talrivex.utility.exp.DoubleValueFunction, which no registry serves:
 * the expression function double(x), converting its one argument by RawDataTypes.toDouble.
 */
package com.talrivex.utility.exp;

import com.talrivex.inms.common.adapter.util.RawDataTypes;

import java.util.Stack;

import org.nfunk.jep.ParseException;
import org.nfunk.jep.function.PostfixMathCommand;

public class DoubleValueFunction extends PostfixMathCommand
{
    public DoubleValueFunction()
    {
        numberOfParameters = 1;
    }

    public void run(Stack stack) throws ParseException
    {
        checkStack(stack);
        stack.push(RawDataTypes.toDouble(stack.pop()));
    }
}
