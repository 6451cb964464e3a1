/*
 * Stand-in for the outside class com.talrivex.utility.exp.StringValueFunction, which no registry serves:
 * the expression function string(x), converting its one argument by RawDataTypes.toString.
 */
package com.talrivex.utility.exp;

import com.talrivex.inms.common.adapter.util.RawDataTypes;

import java.util.Stack;

import org.nfunk.jep.ParseException;
import org.nfunk.jep.function.PostfixMathCommand;

public class StringValueFunction extends PostfixMathCommand
{
    public StringValueFunction()
    {
        numberOfParameters = 1;
    }

    public void run(Stack stack) throws ParseException
    {
        checkStack(stack);
        stack.push(RawDataTypes.toString(stack.pop()));
    }
}
