/*
 * Stand-in for the outside class com.talrivex.utility.exp.BooleanValueFunction, which no registry serves:
 * the expression function boolean(x), converting its one argument by RawDataTypes.toBoolean.
 */
package com.talrivex.utility.exp;

import com.talrivex.inms.common.adapter.util.RawDataTypes;

import java.util.Stack;

import org.nfunk.jep.ParseException;
import org.nfunk.jep.function.PostfixMathCommand;

public class BooleanValueFunction extends PostfixMathCommand
{
    public BooleanValueFunction()
    {
        numberOfParameters = 1;
    }

    public void run(Stack stack) throws ParseException
    {
        checkStack(stack);
        stack.push(RawDataTypes.toBoolean(stack.pop()));
    }
}
