/*
 * Stand-in for the outside class com.talrivex.utility.exp.FloatValueFunction, which no registry serves:
 * the expression function float(x), converting its one argument by RawDataTypes.toFloat.
 */
package com.talrivex.utility.exp;

import com.talrivex.inms.common.adapter.util.RawDataTypes;

import java.util.Stack;

import org.nfunk.jep.ParseException;
import org.nfunk.jep.function.PostfixMathCommand;

public class FloatValueFunction extends PostfixMathCommand
{
    public FloatValueFunction()
    {
        numberOfParameters = 1;
    }

    public void run(Stack stack) throws ParseException
    {
        checkStack(stack);
        stack.push(RawDataTypes.toFloat(stack.pop()));
    }
}
